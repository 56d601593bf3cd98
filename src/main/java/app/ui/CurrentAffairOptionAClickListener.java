package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

/**
 * Tap handler for option A that passes the letter "A" to selectOption on the detail activity.
 */
public class CurrentAffairOptionAClickListener implements View.OnClickListener {
    private final CurrentAffairQuestionDetailActivity.DataCallback holder;

    public CurrentAffairOptionAClickListener(CurrentAffairQuestionDetailActivity.DataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.selectAnswer("A");
    }
}
