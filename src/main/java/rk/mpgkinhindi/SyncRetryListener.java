/*
 * Calls startSync again when "Try Again" is chosen in the no-connection dialog, scheduling a new
 * sync attempt after one second.
 */
package rk.mpgkinhindi;

import android.content.DialogInterface;

public class SyncRetryListener implements DialogInterface.OnClickListener {
    public final SyncTask syncTask;

    public SyncRetryListener(SyncTask syncTask) { this.syncTask = syncTask; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        syncTask.splashScreen.startSync();
    }
}
