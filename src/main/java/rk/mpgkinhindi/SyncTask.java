/*
 * Runs one sync attempt, posted by SplashScreen.startSync after a one-second delay. It first
 * creates a new non-cancelable dialog builder on the splash screen, which every failure path then
 * fills. When offline, it hides the progress views and offers retry or exit. Otherwise it POSTs to
 * the stored server URL through a new Volley queue, and the reply goes to SyncSuccessListener or
 * SyncErrorListener.
 */
package rk.mpgkinhindi;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public class SyncTask implements Runnable {
    public final SplashScreen splashScreen;

    public SyncTask(SplashScreen splashScreen) { this.splashScreen = splashScreen; }

    @Override
    public void run() {
        // A new builder on each attempt means no message or buttons carry over from an earlier
        // failure.
        splashScreen.dialogBuilder = new AlertDialog.Builder(splashScreen);
        splashScreen.dialogBuilder.setCancelable(false);

        if (!splashScreen.networkChecker.isNetworkAvailable()) {
            splashScreen.primaryProgress.setVisibility(View.GONE);
            splashScreen.subMessageText.setVisibility(View.GONE);
            splashScreen.syncHintText.setVisibility(View.GONE);

            // Show error dialog or alert
            AlertDialog.Builder builder = splashScreen.dialogBuilder;
            builder.setMessage("Please check your internet connection.");
            builder.setPositiveButton("Try Again",
                    new SyncRetryListener(this));
            builder.setNegativeButton("No",
                    new SyncExitListener(this));
            if (!splashScreen.isFinishing()) {
                splashScreen.dialogBuilder.show();
            }
        } else {
            // The script name is appended directly, so the stored server URL must already end with
            // a path separator.
            String syncUrl = splashScreen.databaseHelper.getServerUrl() + "synchronize_data_sw.php";

            SyncRequest syncRequest = new SyncRequest(this, Request.Method.POST, syncUrl, new SyncSuccessListener(this), new SyncErrorListener(this));
            Volley.newRequestQueue(splashScreen).add(syncRequest);
        }
    }
}
