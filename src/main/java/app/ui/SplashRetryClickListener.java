/*
 * Dialog click handler that restarts the splash screen's sync, reaching it through the stored
 * success listener's sync task.
 */
package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SyncSuccessListener;

public class SplashRetryClickListener implements DialogInterface.OnClickListener {
    public final SyncSuccessListener successListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed, so any button retries.
        successListener.syncTask.splashScreen.startSync();
    }

    public SplashRetryClickListener(SyncSuccessListener successListener) {
        this.successListener = successListener;
    }
}
