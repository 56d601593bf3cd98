/*
 * Steps the quiz ViewPager back one question with a smooth scroll, after replaying the fade-in on
 * the previous button.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.QuizPageActivity;
import rk.mpgkinhindi.R;

public class QuizPagePreviousClickListener implements View.OnClickListener
{
    public final QuizPageActivity activity;

    public QuizPagePreviousClickListener(QuizPageActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.previousButton.startAnimation(activity.fadeInAnimation);

        int currentQuestion = activity.viewPager.getCurrentItem();

        // Item 0 is the first question, so the tap only warns there; from item 3 the pager moves
        // to item 2.
        if (currentQuestion != 0)
        {
            activity.viewPager.setCurrentItem(currentQuestion - 1, true);
        }
        else
        {
            Toast.makeText(activity, "There is no previous questions.", Toast.LENGTH_SHORT).show();
        }

    }
}
