/*
 * Toggles a bookmark on the practice set question shown in the pager. A click fades in the button
 * and looks up the current question number in the activity's bookmarkedNumbers set. If the number
 * is there, the button gets the outline icon, the number leaves the set and
 * dbHelper.removeMyQuestion runs. If it is absent, the reverse happens with addMyQuestion. A short
 * toast reports the outcome.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

public class PracticeSetBookmarkClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetBookmarkClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.bookmarkButton.startAnimation(activity.fadeAnimation);
        int position = activity.viewPager.getCurrentItem();
        String savedMsg;
        // The in-memory set decides the direction of the toggle, so it must mirror the stored
        // bookmarks for each questionNumbers entry.
        if (activity.bookmarkedNumbers.contains(activity.questionNumbers.get(position))) {
            // Icon, in-memory set and database are changed together, so later lookups in the set
            // agree with what is stored.
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            activity.bookmarkedNumbers.remove(activity.questionNumbers.get(position));
            activity.dbHelper.removeMyQuestion(activity.questionNumbers.get(position));
            savedMsg = "Question removed";
        } else {
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            activity.bookmarkedNumbers.add(activity.questionNumbers.get(position));
            activity.dbHelper.addMyQuestion(activity.questionNumbers.get(position));
            savedMsg = "Question saved";
        }
        Toast.makeText(activity, savedMsg, Toast.LENGTH_SHORT).show();
    }
}
