/*
 * Keeps the quiz screen's question counter in step with the pager; only page selection is handled.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import rk.mpgkinhindi.QuizPageActivity;

public class QuizPageChangeListener implements ViewPager.OnPageChangeListener {
	public final QuizPageActivity activity;

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onPageSelected(int position) {

		// getCurrentItem is zero-based, so page 0 of 10 reads "1 / 10".
		String counterText = activity.viewPager.getCurrentItem() + 1 + " / " +
				activity.questionIds.size();
		activity.currentQuestionView.setText(counterText);

	}

	public QuizPageChangeListener(QuizPageActivity activity) {
		this.activity = activity;
	}
}
