package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

/**
 * Dialog button handler that asks the activity reachable through the callback holder to retry.
 */
public class DailyQuestionDetailDialogListener implements DialogInterface.OnClickListener {
    private final DailyQuestionDetailActivity.DetailHolder holder;

    public DailyQuestionDetailDialogListener(DailyQuestionDetailActivity.DetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.loadQuestions();
    }
}
