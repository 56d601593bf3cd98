package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.CurrentAffairsActivity.CurrentAffairsDialogHost;

/**
 * Pressing any button reloads the current affairs list; the which argument is never read.
 */
public class CurrentAffairsDialogListener implements DialogInterface.OnClickListener {
    public final CurrentAffairsDialogHost host;

    public CurrentAffairsDialogListener(CurrentAffairsDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.outer.loadMonths();

    }
}
