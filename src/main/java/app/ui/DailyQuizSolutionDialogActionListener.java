package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuizSolutionActivity.DailyQuizSolutionHost;

/**
 * Same behaviour as DailyQuizSolutionDialogListener: every button, whatever its index, calls
 * refreshData on the outer activity.
 */
public class DailyQuizSolutionDialogActionListener implements DialogInterface.OnClickListener {
    public final DailyQuizSolutionHost host;

    public DailyQuizSolutionDialogActionListener(DailyQuizSolutionHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.outer.loadQuestions();
    }
}
