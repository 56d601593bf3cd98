/*
 * Handles a failed sync request. It dismisses any loading dialog, then reuses the activity's
 * dialog builder to offer Try Again, which restarts the sync, or No. The dialog is shown only if
 * the activity is not finishing.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import rk.mpgkinhindi.MainActivity;

public class MainSyncErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public MainSyncErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        AlertDialog.Builder builder = activity.dialogBuilder;
        builder.setMessage("An error occurred while fetching data from the server.");
        builder.setPositiveButton("Try Again",
                new MainSyncClickListener(activity));
        builder.setNegativeButton("No",
                null);
        // Skipped while the activity is finishing, since its window may already be going away.
        if (!activity.isFinishing()) {
            activity.dialogBuilder.show();
        }
    }
}
