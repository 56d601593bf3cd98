package app.ui;

import android.view.View;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

/**
 * A tap on option A of the daily question; B, C and D have listeners of their own.
 */
public class DailyQuestionDetailClickListener implements View.OnClickListener
{
    public final DailyQuestionDetailActivity.ServerResponseListener owner;

    public DailyQuestionDetailClickListener(DailyQuestionDetailActivity.ServerResponseListener owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectAnswer("A");
    }
}
