package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SyncSuccessListener;

/**
 * Dialog handler that restarts the splash screen's sync, whichever button fired it.
 */
public class SplashDialogListener implements DialogInterface.OnClickListener {
    private final SyncSuccessListener holder;

    public SplashDialogListener(SyncSuccessListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.syncTask.splashScreen.startSync();
    }
}
