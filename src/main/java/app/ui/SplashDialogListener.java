package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SplashScreen;

/**
 * Dialog handler that restarts the splash screen's sync, whichever button fired it.
 */
public class SplashDialogListener implements DialogInterface.OnClickListener {
    private final SplashScreen.SyncTask.SyncSuccessListener holder;

    public SplashDialogListener(SplashScreen.SyncTask.SyncSuccessListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.task.screen.startSync();
    }
}
