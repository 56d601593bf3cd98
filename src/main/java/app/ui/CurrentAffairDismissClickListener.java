package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

public class CurrentAffairDismissClickListener implements DialogInterface.OnClickListener {
    public final CurrentAffairQuestionDetailActivity.CurrentAffairOwner owner;

    public CurrentAffairDismissClickListener(CurrentAffairQuestionDetailActivity.CurrentAffairOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loadQuestions();
    }
}
