package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizPageActivity.ServerResponseListener;

/**
 * Whatever button is pressed, this reloads the quiz page's data through loadQuestions.
 */
public class DailyQuizDialogListener implements DialogInterface.OnClickListener {
    public final ServerResponseListener host;

    public DailyQuizDialogListener(ServerResponseListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.loadQuestions();
    }
}
