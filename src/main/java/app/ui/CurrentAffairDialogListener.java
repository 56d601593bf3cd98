package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity.CurrentAffairDialogHost;

/**
 * Any dialog button routed here reloads the activity's data, whichever button was pressed.
 */
public class CurrentAffairDialogListener implements DialogInterface.OnClickListener {
    public final CurrentAffairDialogHost host;

    public CurrentAffairDialogListener(CurrentAffairDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.outer.loadQuestions();

    }
}
