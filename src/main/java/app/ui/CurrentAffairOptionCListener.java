/*
 * Click handler that answers the current question with option "C", reaching the question detail
 * activity through the public activity field of the QuestionResponseListener it holds.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

public class CurrentAffairOptionCListener implements View.OnClickListener {
    public final CurrentAffairQuestionDetailActivity.QuestionResponseListener listener;

    public CurrentAffairOptionCListener(CurrentAffairQuestionDetailActivity.QuestionResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.selectAnswer("C");
    }
}
