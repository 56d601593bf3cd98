package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

/**
 * Advances the practice pager, or on the last page asks whether to submit the test.
 */
public class PracticeSetNextClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetNextClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PracticeSetQuestionActivity msq = activity;
        msq.fadeAnimation = AnimationUtils.loadAnimation(msq.getApplicationContext(), R.anim.fade_in);
        msq.nextButton.startAnimation(msq.fadeAnimation);
        int position = msq.viewPager.getCurrentItem();
        // The last question is at index size()-1. With 20 ids, positions 0 to 18 advance, and
        // position 19 shows the submit prompt.
        if (position != msq.questionIds.size() - 1) {
            msq.viewPager.setCurrentItem(position + 1, true);
        } else {
            // Last question reached: ask whether to submit the test
            msq.fadeAnimation = AnimationUtils.loadAnimation(msq.getApplicationContext(), R.anim.fade_in);
            // A new builder is made on every last-page click and is stored on the activity.
            msq.resultDialogBuilder = new AlertDialog.Builder(msq);
            AlertDialog.Builder resultDialogBuilderParams = msq.resultDialogBuilder;
            resultDialogBuilderParams.setCancelable(false);
            resultDialogBuilderParams.setMessage("Do you want to submit the test ?");
            DialogInterface.OnClickListener resultPositiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The quiz is submitted only through this YES handler.
                    activity.submitQuiz();
                }
            };
            resultDialogBuilderParams.setPositiveButton("YES", resultPositiveListener);
            String resultNegativeButtonText = "No";
            resultDialogBuilderParams.setNegativeButton(resultNegativeButtonText, null);
            // "No" is paired with a null listener, so declining never submits and leaves the pager
            // on the last page.
            msq.resultDialogBuilder.show();
        }
    }
}
