/*
 * Handles "Try Again" on the sync error dialog by calling startSync, which shows the progress
 * views again and posts a new SyncTask.
 */
package rk.mpgkinhindi;

import android.content.DialogInterface;

public class SyncErrorRetryListener implements DialogInterface.OnClickListener {
    public final SyncErrorListener syncErrorListener;

    public SyncErrorRetryListener(SyncErrorListener syncErrorListener) { this.syncErrorListener = syncErrorListener; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        syncErrorListener.syncTask.splashScreen.startSync();
    }
}
