/*
 * Next button of the quiz pager. It plays a fade on the button, then moves one page forward; on
 * the last page it asks for confirmation instead and calls submitQuiz only on YES.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import rk.mpgkinhindi.QuizPageActivity;
import rk.mpgkinhindi.R;

public class QuizNextOrSubmitClickListener implements View.OnClickListener
{
    public final QuizPageActivity activity;

    public QuizNextOrSubmitClickListener(QuizPageActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.nextButton.startAnimation(activity.fadeInAnimation);

        int currentQuestion = activity.viewPager.getCurrentItem();

        // The last page is questionIds.size() - 1. With 10 questions, pages 0 to 8 advance by one
        // and page 9 opens the submit dialog.
        if (currentQuestion != activity.questionIds.size() - 1)
        {
            activity.viewPager.setCurrentItem(currentQuestion + 1, true);
        }
        else
        {
            // A new builder is made on each click. It is not cancelable, so back or an outside tap
            // cannot dismiss it; No closes it with no action.
            activity.dialogBuilder = new AlertDialog.Builder(activity);
            activity.dialogBuilder.setCancelable(false);
            activity.dialogBuilder.setMessage("Do you want to submit the quiz ?");
            activity.dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    activity.submitQuiz();
                }
            });
            activity.dialogBuilder.setNegativeButton("No", null);

            activity.dialogBuilder.show();
        }
    }
}
