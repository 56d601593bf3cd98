/*
 * Moves the bookmarked-question pager forward one page, with smooth scrolling, when the next
 * button is tapped. It first reloads the fade-in animation into the activity's shared
 * fadeAnimation field and plays it on the button. On the last page it shows a toast and does not
 * move.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.BookmarkQuestionActivity;
import rk.mpgkinhindi.R;

public class BookmarkNextClickListener implements View.OnClickListener {
    public final BookmarkQuestionActivity activity;

    public BookmarkNextClickListener(BookmarkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.nextButton.startAnimation(activity.fadeAnimation);
        int current = activity.viewPager.getCurrentItem();
        // The last index is size minus one, so with 5 questions index 4 gets the toast.
        if (current != activity.questionIds.size() - 1) {
            activity.viewPager.setCurrentItem(current + 1, true);
        } else {
            Toast.makeText(activity, "There is no next questions.", Toast.LENGTH_SHORT).show();
        }
    }
}
