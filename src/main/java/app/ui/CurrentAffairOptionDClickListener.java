package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

public class CurrentAffairOptionDClickListener implements View.OnClickListener {
    public final CurrentAffairQuestionDetailActivity.CurrentAffairOwner owner;

    public CurrentAffairOptionDClickListener(CurrentAffairQuestionDetailActivity.CurrentAffairOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectAnswer("D");
    }
}
