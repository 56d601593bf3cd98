package app.ui;

import android.view.View;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

public class DailyQuestionDetailClickListener implements View.OnClickListener
{
    public final DailyQuestionDetailActivity.QuestionAdapter owner;

    public DailyQuestionDetailClickListener(DailyQuestionDetailActivity.QuestionAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectOption("A");
    }
}
