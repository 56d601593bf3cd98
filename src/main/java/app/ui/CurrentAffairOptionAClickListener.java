package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

/**
 * Tap handler for option A that passes the letter "A" to selectAnswer on the detail activity.
 */
public class CurrentAffairOptionAClickListener implements View.OnClickListener {
    private final CurrentAffairQuestionDetailActivity.QuestionResponseListener listener;

    public CurrentAffairOptionAClickListener(CurrentAffairQuestionDetailActivity.QuestionResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.selectAnswer("A");
    }
}
