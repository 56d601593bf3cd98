/*
 * Handles the "No" button of the sync error dialog by finishing the splash screen, reached through
 * this listener's sync task.
 */
package rk.mpgkinhindi;

import android.content.DialogInterface;

public class SyncErrorExitListener implements DialogInterface.OnClickListener {
    public final SyncErrorListener syncErrorListener;

    public SyncErrorExitListener(SyncErrorListener syncErrorListener) { this.syncErrorListener = syncErrorListener; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        syncErrorListener.syncTask.splashScreen.finish();
    }
}
