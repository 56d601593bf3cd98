/*
 * Handles a failed sync request. It hides the sync progress views and fills the shared
 * non-cancelable dialog builder: "Try Again" runs startSync again and "No" finishes the splash
 * screen.
 */
package rk.mpgkinhindi;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SyncErrorListener implements Response.ErrorListener {
    public final SyncTask syncTask;

    public SyncErrorListener(SyncTask syncTask) { this.syncTask = syncTask; }

    @Override
    public void onErrorResponse(VolleyError error) {
        syncTask.splashScreen.primaryProgress.setVisibility(View.GONE);
        syncTask.splashScreen.subMessageText.setVisibility(View.GONE);
        syncTask.splashScreen.syncHintText.setVisibility(View.GONE);

        AlertDialog.Builder builder = syncTask.splashScreen.dialogBuilder;
        builder.setMessage("An error occurred while fetching data from the server.");
        builder.setPositiveButton("Try Again",
                new SyncErrorRetryListener(this));
        builder.setNegativeButton("No",
                new SyncErrorExitListener(this));
        // The dialog is shown only while the splash screen is not already finishing.
        if (!syncTask.splashScreen.isFinishing()) {
            syncTask.splashScreen.dialogBuilder.show();
        }
    }
}
