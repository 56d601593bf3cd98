package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizPageActivity.ServerResponseListener;

/**
 * Same as DailyQuizDialogListener: the button index is ignored and the data is reloaded.
 */
public class DailyQuizDialogActionListener implements DialogInterface.OnClickListener {
    public final ServerResponseListener host;

    public DailyQuizDialogActionListener(ServerResponseListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.loadQuestions();
    }
}
