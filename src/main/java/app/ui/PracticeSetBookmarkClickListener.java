package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

/**
 * Toggles the bookmark of the current practice question in memory, in the database and on the
 * button icon.
 */
public class PracticeSetBookmarkClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetBookmarkClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PracticeSetQuestionActivity msq = activity;
        msq.fadeAnimation = AnimationUtils.loadAnimation(msq.getApplicationContext(), R.anim.fade_in);
        msq.bookmarkButton.startAnimation(msq.fadeAnimation);
        int position = msq.viewPager.getCurrentItem();
        String savedMsg;
        // The in-memory set decides the direction of the toggle, so it must mirror the stored
        // bookmarks for each questionNumbers entry.
        if (msq.bookmarkedNumbers.contains(msq.questionNumbers.get(position))) {
            msq.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            msq.bookmarkedNumbers.remove(msq.questionNumbers.get(position));
            msq.dbHelper.removeMyQuestion(msq.questionNumbers.get(position));
            savedMsg = "Question removed";
        } else {
            msq.bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            msq.bookmarkedNumbers.add(msq.questionNumbers.get(position));
            msq.dbHelper.addMyQuestion(msq.questionNumbers.get(position));
            savedMsg = "Question saved";
        }
        Toast.makeText(msq, savedMsg, Toast.LENGTH_SHORT).show();
    }
}
