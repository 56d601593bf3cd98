/*
 * Dialog button handler for the daily questions list that reruns loadQuestions() on the server
 * response listener's activity. The dialog and the button index are ignored.
 */
package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuestionsActivity;

public class DailyQuestionsRetryDialogListener implements DialogInterface.OnClickListener {
    private final DailyQuestionsActivity.ServerResponseListener holder;

    public DailyQuestionsRetryDialogListener(DailyQuestionsActivity.ServerResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        holder.activity.loadQuestions();
    }
}
