package app.ui;

import android.widget.Toast;

import rk.mpgkinhindi.MainActivity;

/**
 * Background ticker that drives the sync progress dialog toward 100, with UI work posted to the
 * handler.
 */
public class SyncProgressRunnable implements Runnable {
    private final MainDataResponseListener task;

    public SyncProgressRunnable(MainDataResponseListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        MainActivity ma = task.activity;
        // Starting from zero, 100 ticks of 200 ms take about 20 seconds. At 100 or above, nothing
        // is posted.
        while (ma.loadCount < 100) {
            ma.loadCount++;
            // The posted task reads loadCount when it runs, not the value it had when posted.
            ma.handler.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity ma = task.activity;
                    ma.progressDialog.setProgress(ma.loadCount);
                    if (task.activity.loadCount >= 75) {
                        task.activity.progressDialog.setMessage("Almost Done...");
                    }
                    if (task.activity.loadCount == 100) {
                        task.activity.progressDialog.dismiss();
                        Toast.makeText(task.activity.getApplicationContext(),
                                "Data has synchronized successfully.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps ticking.
                e.printStackTrace();
            }
        }
    }
}
