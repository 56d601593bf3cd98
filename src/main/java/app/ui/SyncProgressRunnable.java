/*
 * Drives MainActivity's sync progress dialog from syncProgress up to 100. Each loop raises the
 * shared counter, posts a UI update through the activity's handler and sleeps 200 ms, so a full
 * run from 0 lasts about 20 seconds. The posted task sets the bar and switches the message to
 * "Almost Done..." from 75 on. At 100 it dismisses the dialog and shows a success toast.
 */
package app.ui;

import android.widget.Toast;

import rk.mpgkinhindi.MainActivity;

public class SyncProgressRunnable implements Runnable {
    private final MainDataResponseListener responseListener;

    public SyncProgressRunnable(MainDataResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        MainActivity activity = responseListener.activity;
        while (activity.syncProgress < 100) {
            activity.syncProgress++;
            // The posted task reads syncProgress when it runs, not the value it had when posted.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity activity = responseListener.activity;
                    activity.progressDialog.setProgress(activity.syncProgress);
                    if (responseListener.activity.syncProgress >= 75) {
                        responseListener.activity.progressDialog.setMessage("Almost Done...");
                    }
                    if (responseListener.activity.syncProgress == 100) {
                        responseListener.activity.progressDialog.dismiss();
                        Toast.makeText(responseListener.activity.getApplicationContext(),
                                "Data has synchronized successfully.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // Interrupts are only logged and do not stop the loop.
                e.printStackTrace();
            }
        }
    }
}
