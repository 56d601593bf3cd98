package app.ui;

import android.view.View;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

public class DailyQuestionDetailClickListener implements View.OnClickListener
{
    public final DailyQuestionDetailActivity.DetailHolder owner;

    public DailyQuestionDetailClickListener(DailyQuestionDetailActivity.DetailHolder owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectAnswer("A");
    }
}
