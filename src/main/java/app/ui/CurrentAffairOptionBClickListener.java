package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

/**
 * Tap handler for option B that passes the letter "B" to selectAnswer on the detail activity.
 */
public class CurrentAffairOptionBClickListener implements View.OnClickListener {
    private final CurrentAffairQuestionDetailActivity.QuestionResponseListener listener;

    public CurrentAffairOptionBClickListener(CurrentAffairQuestionDetailActivity.QuestionResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.selectAnswer("B");
    }
}
