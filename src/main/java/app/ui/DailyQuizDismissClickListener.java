package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizActivity;

public class DailyQuizDismissClickListener implements DialogInterface.OnClickListener {
    public final DailyQuizActivity.DailyQuizOwner owner;

    public DailyQuizDismissClickListener(DailyQuizActivity.DailyQuizOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loadQuizzes();
    }
}
