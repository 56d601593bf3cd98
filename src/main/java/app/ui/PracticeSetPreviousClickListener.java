/*
 * Steps the practice set pager back one question with a scroll animation, after fading in the
 * previous button.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

public class PracticeSetPreviousClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetPreviousClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.previousButton.startAnimation(activity.fadeAnimation);
        int position = activity.viewPager.getCurrentItem();
        // Position 0 has nothing before it, so instead of moving, a short toast tells the user
        // there is no previous question.
        if (position != 0) {
            activity.viewPager.setCurrentItem(position - 1, true);
        } else {
            Toast.makeText(activity, "There is no previous questions.", Toast.LENGTH_SHORT).show();
        }
    }
}
