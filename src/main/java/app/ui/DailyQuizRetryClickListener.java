/*
 * Dialog button handler that retries the daily quiz load. It reaches the activity through the
 * response listener it holds and ignores which button fired.
 */
package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizActivity;

public class DailyQuizRetryClickListener implements DialogInterface.OnClickListener {
    public final DailyQuizActivity.ServerResponseListener owner;

    public DailyQuizRetryClickListener(DailyQuizActivity.ServerResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loadQuizzes();
    }
}
