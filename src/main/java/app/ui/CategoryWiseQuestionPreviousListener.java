/*
 * Moves the question pager back one page when the previous button is tapped, after replaying a
 * fade-in on the button; all state lives on the activity.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.CategoryWiseQuestionActivity;
import rk.mpgkinhindi.R;

public class CategoryWiseQuestionPreviousListener implements View.OnClickListener {
	public final CategoryWiseQuestionActivity activity;

	public CategoryWiseQuestionPreviousListener(CategoryWiseQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each tap loads a new animation into the activity's shared fadeAnimation field, which the
		// next and previous buttons both overwrite.
		activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.fade_in);
		activity.previousButton.startAnimation(activity.fadeAnimation);

		int pos = activity.viewPager.getCurrentItem();

		// Page 0 has nothing before it, so a toast is shown; otherwise setCurrentItem gets the previous index,
		// e.g. 4 becomes 3.
		if (pos != 0) {
			activity.viewPager.setCurrentItem(pos - 1, true);
		} else {
			Toast.makeText(activity, "There is no previous questions.", Toast.LENGTH_SHORT).show();
		}
	}
}
