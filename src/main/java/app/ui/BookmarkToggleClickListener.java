/*
 * Toggles the bookmark on the question at the current pager page, after playing the fade-in on the
 * button. Saving fills the icon, adds the number to the activity's set and to the database, shows
 * a toast, and stays on the page. Removing reverses each of those steps and then restarts the
 * activity with its own intent.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.BookmarkQuestionActivity;
import rk.mpgkinhindi.R;

public class BookmarkToggleClickListener implements View.OnClickListener {
    public final BookmarkQuestionActivity activity;

    public BookmarkToggleClickListener(BookmarkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.bookmarkButton.startAnimation(activity.fadeAnimation);
        int currentItem = activity.viewPager.getCurrentItem();
        // The question number at the pager's current index decides the toggle; the in-memory set and
        // the database change together.
        if (activity.bookmarkedNumbers.contains(activity.questionNumbers.get(currentItem))) {
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            activity.bookmarkedNumbers.remove(activity.questionNumbers.get(currentItem));
            activity.dbHelper.removeMyQuestion(activity.questionNumbers.get(currentItem));
            Toast.makeText(activity, "Question removed", Toast.LENGTH_SHORT).show();
            // Reusing getIntent restarts this same screen. FLAG_ACTIVITY_NO_ANIMATION, together
            // with overridePendingTransition(0, 0) after both finish and startActivity, suppresses
            // the exit and enter transitions, so the restart shows no animation.
            Intent intent = activity.getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } else {
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            activity.bookmarkedNumbers.add(activity.questionNumbers.get(currentItem));
            activity.dbHelper.addMyQuestion(activity.questionNumbers.get(currentItem));
            Toast.makeText(activity, "Question saved", Toast.LENGTH_SHORT).show();
        }
    }
}
