package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.MainActivity;

/**
 * Dialog handler that restarts the sync on the responseListener's activity, whichever button fired it.
 */
public class MainSyncDialogListener implements DialogInterface.OnClickListener {
    private final MainDataResponseListener responseListener;

    public MainSyncDialogListener(MainDataResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.synchronizeData(responseListener.activity);
    }
}
