/*
 * Moves the practice set pager forward one question, or asks whether to submit when the last
 * question is shown. A click fades in the next button and compares the pager position with the
 * last index of questionIds. Below that index, the pager scrolls to the next page with animation.
 * At it, a non-cancelable dialog is built and kept on the activity; YES calls submitQuiz() and No
 * only closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

public class PracticeSetNextClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetNextClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.nextButton.startAnimation(activity.fadeAnimation);
        int position = activity.viewPager.getCurrentItem();
        // With 10 questions the last index is 9, so position 9 opens the dialog and positions 0 to
        // 8 advance.
        if (position != activity.questionIds.size() - 1) {
            activity.viewPager.setCurrentItem(position + 1, true);
        } else {
            // Last question reached: ask whether to submit the test
            activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
            activity.resultDialogBuilder = new AlertDialog.Builder(activity);
            activity.resultDialogBuilder.setCancelable(false);
            activity.resultDialogBuilder.setMessage("Do you want to submit the test ?");
            activity.resultDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.submitQuiz();
                }
            });
            activity.resultDialogBuilder.setNegativeButton("No", null);
            activity.resultDialogBuilder.show();
        }
    }
}
