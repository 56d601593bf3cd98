/*
 * Advances the question pager by one page when the next button is tapped, first replaying a
 * fade-in on the button; it reads and writes only the activity's shared fields.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.CategoryWiseQuestionActivity;
import rk.mpgkinhindi.R;

public class CategoryWiseQuestionNextListener implements View.OnClickListener {
	public final CategoryWiseQuestionActivity activity;

	public CategoryWiseQuestionNextListener(CategoryWiseQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh animation is loaded on each tap and stored on the activity, replacing the one
		// from the last tap.
		activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.fade_in);
		activity.nextButton.startAnimation(activity.fadeAnimation);

		int pos = activity.viewPager.getCurrentItem();

		// On the last page, index size - 1 (e.g. 9 of 10), a toast is shown; otherwise setCurrentItem gets the
		// next index.
		if (pos != activity.questionIds.size() - 1) {
			activity.viewPager.setCurrentItem(pos + 1, true);
		} else {
			Toast.makeText(activity, "There is no next questions.", Toast.LENGTH_SHORT).show();
		}

	}
}
