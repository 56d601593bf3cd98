package app.ui;

import rk.mpgkinhindi.DailyQuizActivity;

public class DailyQuizRunnable implements Runnable {
    public final DailyQuizActivity activity;

    public DailyQuizRunnable(DailyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadQuizzes();
    }
}
