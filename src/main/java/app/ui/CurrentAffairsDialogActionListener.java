package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.CurrentAffairsActivity.CurrentAffairsDialogHost;

public class CurrentAffairsDialogActionListener implements DialogInterface.OnClickListener {
    public final CurrentAffairsDialogHost host;

    public CurrentAffairsDialogActionListener(CurrentAffairsDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.outer.loadMonths();

    }
}
