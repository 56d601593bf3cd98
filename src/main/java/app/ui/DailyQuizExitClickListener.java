package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizActivity;

public class DailyQuizExitClickListener implements DialogInterface.OnClickListener {
    public final DailyQuizActivity.DailyQuizOwner owner;

    public DailyQuizExitClickListener(DailyQuizActivity.DailyQuizOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loadQuizzes();
    }
}
