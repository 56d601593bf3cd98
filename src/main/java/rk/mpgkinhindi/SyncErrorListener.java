package rk.mpgkinhindi;

import android.view.View;

import androidx.appcompat.app.AlertController;

import c.a.b.o;
import c.a.b.s;

/**
 * Called when the sync request fails. It hides the progress views and offers Try Again or No under
 * a fixed message.
 */
public class SyncErrorListener implements o.a_2 {
    public final SyncTask syncTask;

    public SyncErrorListener(SyncTask syncTask) { this.syncTask = syncTask; }

    @Override
    public void a(s error) {
        syncTask.splashScreen.primaryProgress.setVisibility(View.GONE);
        syncTask.splashScreen.subMessageText.setVisibility(View.GONE);
        syncTask.splashScreen.errorText.setVisibility(View.GONE);

        AlertController.b_2 dialogParams = syncTask.splashScreen.dialogBuilder.a;
        dialogParams.f = "An error occurred while fetching data from the server.";
        dialogParams.g = "Try Again";
        dialogParams.h = new SyncErrorRetryListener(this);
        dialogParams.i = "No";
        dialogParams.j = new SyncErrorExitListener(this);
        // Skipped when the activity is finishing, since the dialog could not be attached.
        if (!syncTask.splashScreen.isFinishing()) {
            syncTask.splashScreen.dialogBuilder.d();
        }
    }
}
