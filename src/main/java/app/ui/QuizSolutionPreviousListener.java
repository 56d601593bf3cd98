/*
 * Steps the solutions pager back one page when the previous button is tapped, replaying a fade-in
 * on the button first.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.QuizSolutionActivity;
import rk.mpgkinhindi.R;

public class QuizSolutionPreviousListener implements View.OnClickListener {
	public final QuizSolutionActivity activity;

	public QuizSolutionPreviousListener(QuizSolutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The animation is loaded anew on each tap and stored on the activity, overwriting the one
		// the bookmark listener last set.
		activity.animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
		activity.previousButton.startAnimation(activity.animation);
		int pos = activity.viewPager.getCurrentItem();
		// On the first page a toast is shown; otherwise setCurrentItem goes back one, e.g. 4
		// becomes 3.
		if (pos != 0) {
			activity.viewPager.setCurrentItem(pos - 1, true);
		} else {
			Toast.makeText(activity, "There is no previous questions.", Toast.LENGTH_SHORT).show();
		}
	}
}
