/*
 * Toggles a bookmark for the question on the current solution page. The activity's in-memory set,
 * the button icon and the database entry all flip together, followed by a short toast.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.QuizSolutionActivity;
import rk.mpgkinhindi.R;

public class QuizSolutionBookmarkListener implements View.OnClickListener {
	public final QuizSolutionActivity activity;

	public QuizSolutionBookmarkListener(QuizSolutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The fade-in is reloaded on each tap into the shared animation field, which the previous
		// listener also writes.
		activity.animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
		activity.bookmarkButton.startAnimation(activity.animation);

		// pos must be a valid index into questionNumbers; the same number is looked up for the set
		// check, the icon choice and the database call.
		int pos = activity.viewPager.getCurrentItem();
		String message;

		// The bookmarkedNumbers set decides the toggle. Icon, set and database change together
		// so they stay in step, and pos must index questionNumbers in pager order.
		if (activity.bookmarkedNumbers.contains(activity.questionNumbers.get(pos))) {
			activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
			activity.bookmarkedNumbers.remove(activity.questionNumbers.get(pos));
			activity.dbHelper.removeMyQuestion(activity.questionNumbers.get(pos));
			message = "Question removed";
		} else {
			activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
			activity.bookmarkedNumbers.add(activity.questionNumbers.get(pos));
			activity.dbHelper.addMyQuestion(activity.questionNumbers.get(pos));
			message = "Question saved";
		}

		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
