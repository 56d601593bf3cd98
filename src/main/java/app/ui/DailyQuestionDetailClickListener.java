package app.ui;

import android.view.View;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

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
