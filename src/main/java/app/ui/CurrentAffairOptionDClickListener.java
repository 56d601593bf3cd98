/*
 * Click handler that answers the current question with option "D", reaching the question detail
 * activity through the public activity field of the QuestionResponseListener it holds.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

public class CurrentAffairOptionDClickListener implements View.OnClickListener {
    public final CurrentAffairQuestionDetailActivity.QuestionResponseListener listener;

    public CurrentAffairOptionDClickListener(CurrentAffairQuestionDetailActivity.QuestionResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.selectAnswer("D");
    }
}
