/*
 * Dialog button handler that reloads the current affair questions by calling loadQuestions on the
 * activity reached through the held response listener. The button index is ignored, so any button
 * given this handler retries.
 */
package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

public class CurrentAffairRetryClickListener implements DialogInterface.OnClickListener {
    public final CurrentAffairQuestionDetailActivity.QuestionResponseListener listener;

    public CurrentAffairRetryClickListener(CurrentAffairQuestionDetailActivity.QuestionResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.loadQuestions();
    }
}
