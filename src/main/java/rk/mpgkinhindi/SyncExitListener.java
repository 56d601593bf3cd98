/*
 * Finishes the splash screen when "No" is chosen in the no-connection dialog built by SyncTask.
 */
package rk.mpgkinhindi;

import android.content.DialogInterface;

public class SyncExitListener implements DialogInterface.OnClickListener {
    public final SyncTask syncTask;

    public SyncExitListener(SyncTask syncTask) { this.syncTask = syncTask; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        syncTask.splashScreen.finish();
    }
}
