package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizSolutionActivity.DailyQuizSolutionHost;

/**
 * Any button on this dialog reloads the solution screen through refreshData; the button index is
 * ignored.
 */
public class DailyQuizSolutionDialogListener implements DialogInterface.OnClickListener {
    public final DailyQuizSolutionHost host;

    public DailyQuizSolutionDialogListener(DailyQuizSolutionHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.outer.loadQuestions();
    }
}
