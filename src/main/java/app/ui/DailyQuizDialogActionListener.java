package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizPageActivity.DailyQuizHost;

/**
 * Same as DailyQuizDialogListener: the button index is ignored and the data is reloaded.
 */
public class DailyQuizDialogActionListener implements DialogInterface.OnClickListener {
    public final DailyQuizHost host;

    public DailyQuizDialogActionListener(DailyQuizHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.outer.loadQuestions();
    }
}
