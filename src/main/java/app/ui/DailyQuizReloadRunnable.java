/*
 * Runnable that reloads the daily quiz list by calling loadQuizzes on the activity it was given.
 */
package app.ui;

import rk.mpgkinhindi.DailyQuizActivity;

public class DailyQuizReloadRunnable implements Runnable {
    public final DailyQuizActivity activity;

    public DailyQuizReloadRunnable(DailyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadQuizzes();
    }
}
