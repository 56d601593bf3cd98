package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity.CurrentAffairDialogHost;

/**
 * Same effect as CurrentAffairDialogListener: any button on the dialog calls refreshData on the
 * outer activity.
 */
public class CurrentAffairDialogActionListener implements DialogInterface.OnClickListener {
    public final CurrentAffairDialogHost host;

    public CurrentAffairDialogActionListener(CurrentAffairDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.outer.loadQuestions();

    }
}
