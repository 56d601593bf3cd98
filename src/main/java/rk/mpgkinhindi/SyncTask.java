package rk.mpgkinhindi;

import android.view.View;

import androidx.appcompat.app.AlertController;

import b.b.c.i;
import b.v.f_2;

/**
 * Posted by startSync() on the main thread. It either shows the offline dialog or sends the sync
 * request.
 */
public class SyncTask implements Runnable {
    public final SplashScreen splashScreen;

    public SyncTask(SplashScreen splashScreen) { this.splashScreen = splashScreen; }

    @Override
    public void run() {
        // A new builder per run, so each Try Again gets a dialog with new button listeners.
        splashScreen.dialogBuilder = new i.a_2(splashScreen);
        splashScreen.dialogBuilder.a.m = false;

        if (!splashScreen.networkChecker.isNetworkAvailable()) {
            splashScreen.primaryProgress.setVisibility(View.GONE);
            splashScreen.subMessageText.setVisibility(View.GONE);
            splashScreen.errorText.setVisibility(View.GONE);

            // Show error dialog or alert
            AlertController.b_2 dialogParams = splashScreen.dialogBuilder.a;
            dialogParams.f = "Please check your internet connection.";
            dialogParams.g = "Try Again";
            dialogParams.h = new SyncRetryListener(this);
            dialogParams.i = "No";
            dialogParams.j = new SyncExitListener(this);
            if (!splashScreen.isFinishing()) {
                splashScreen.dialogBuilder.d();
            }
        } else {
            // The stored base is joined to the file name with no separator added, so it must
            // already end with one.
            String Url = splashScreen.databaseHelper.getCategoryName() + "synchronize_data_sw.php";

            // Method 1 is a POST request
            SyncRequest stringRequest = new SyncRequest(this, 1, Url, new SyncSuccessListener(this), new SyncErrorListener(this));
            f_2.x(splashScreen).a(stringRequest);
        }
    }
}
