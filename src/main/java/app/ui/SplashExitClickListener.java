/*
 * Dialog button handler that finishes the splash screen, reached through the sync success
 * listener's syncTask. The button index is not checked.
 */
package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SyncSuccessListener;

public class SplashExitClickListener implements DialogInterface.OnClickListener {
    public final SyncSuccessListener successListener;

    public SplashExitClickListener(SyncSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        successListener.syncTask.splashScreen.finish();
    }
}
