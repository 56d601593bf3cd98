package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.QuizPageActivity;
import rk.mpgkinhindi.R;

public class QuizSubmitClickListener implements View.OnClickListener
{
    public final QuizPageActivity activity;

    public QuizSubmitClickListener(QuizPageActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.nextButton.startAnimation(activity.fadeInAnimation);

        int currentQuestion = activity.viewPager.getCurrentItem();

        if (currentQuestion != activity.questionIds.size() - 1)
        {
            activity.viewPager.w(currentQuestion + 1, true);
        }
        else
        {
            activity.dialogBuilder = new b.b.c.i.a_2(activity);
            activity.dialogBuilder.a.m = false;
            activity.dialogBuilder.a.f = "Do you want to submit the quiz ?";
            activity.dialogBuilder.a.g = "YES";
            activity.dialogBuilder.a.h = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    activity.submitQuiz();
                }
            };
            activity.dialogBuilder.a.i = "No";
            activity.dialogBuilder.a.j = null;

            activity.dialogBuilder.d();
        }
    }
}
