package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.QuizSolutionActivity;
import rk.mpgkinhindi.R;

public class QuizSolutionNextListener implements View.OnClickListener {
	public final QuizSolutionActivity activity;

	public QuizSolutionNextListener(QuizSolutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);

		activity.nextButton.startAnimation(activity.animation);
		int pos = activity.viewPager.getCurrentItem();

		// The last index is size - 1, e.g. 10 questions end at 9; there a toast is shown instead
		// of calling setCurrentItem.
		if (pos != activity.questionIds.size() - 1) {
			activity.viewPager.setCurrentItem(pos + 1, true);
		} else {
			Toast.makeText(activity, "There is no next questions.", Toast.LENGTH_SHORT).show();
		}
	}
}
