package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

/**
 * Tap handler for option B that passes the letter "B" to selectOption on the detail activity.
 */
public class CurrentAffairOptionBClickListener implements View.OnClickListener {
    private final CurrentAffairQuestionDetailActivity.DataCallback holder;

    public CurrentAffairOptionBClickListener(CurrentAffairQuestionDetailActivity.DataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.selectAnswer("B");
    }
}
