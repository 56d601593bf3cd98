/*
 * Moves the bookmarked-question pager back one page, with smooth scrolling, when the previous
 * button is tapped. It first reloads the shared fade-in animation and plays it on the button. On
 * the first page it shows a toast and stays.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.BookmarkQuestionActivity;
import rk.mpgkinhindi.R;

public class BookmarkPreviousClickListener implements View.OnClickListener {
    public final BookmarkQuestionActivity activity;

    public BookmarkPreviousClickListener(BookmarkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.previousButton.startAnimation(activity.fadeAnimation);
        int current = activity.viewPager.getCurrentItem();
        // Index 0 is the first page, so there is nothing before it.
        if (current != 0) {
            activity.viewPager.setCurrentItem(current - 1, true);
        } else {
            Toast.makeText(activity, "There is no previous questions.", Toast.LENGTH_SHORT).show();
        }
    }
}
