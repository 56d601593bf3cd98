/*
 * Dialog button handler for the daily question detail screen that calls loadQuestions() on the
 * activity held by the server response listener, whichever button fires it.
 */
package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

public class DailyQuestionDetailRetryClickListener implements DialogInterface.OnClickListener {
    private final DailyQuestionDetailActivity.ServerResponseListener holder;

    public DailyQuestionDetailRetryClickListener(DailyQuestionDetailActivity.ServerResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.loadQuestions();
    }
}
