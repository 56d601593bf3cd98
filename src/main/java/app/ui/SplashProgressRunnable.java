package app.ui;

import android.content.Intent;

import rk.mpgkinhindi.MainActivity;
import rk.mpgkinhindi.SplashScreen;

/**
 * Background ticker that fills the splash progress bar, then opens MainActivity.
 */
public class SplashProgressRunnable implements Runnable {
    private final rk.mpgkinhindi.SyncSuccessListener holder;

    public SplashProgressRunnable(rk.mpgkinhindi.SyncSuccessListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SplashScreen ss = holder.syncTask.splashScreen;
        // Starting from zero, 100 ticks of 150 ms take about 15 seconds.
        while (ss.progressCounter < 100) {
            ss.progressCounter++;
            ss.handler.post(new Runnable() {
                @Override
                public void run() {
                    holder.syncTask.splashScreen.secondaryProgress.setProgress(holder.syncTask.splashScreen.progressCounter);
                    // Reaching 100 launches MainActivity and finishes the splash, so it cannot be
                    // returned to with Back.
                    // Later ticks that also see 100 find it finishing and open nothing more.
                    if (holder.syncTask.splashScreen.progressCounter >= 100 && !holder.syncTask.splashScreen.isFinishing()) {
                        Intent mainIntent = new Intent(holder.syncTask.splashScreen, MainActivity.class);
                        holder.syncTask.splashScreen.startActivity(mainIntent);
                        holder.syncTask.splashScreen.finish();
                    }
                }
            });
            try {
                Thread.sleep(150L);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps ticking.
                e.printStackTrace();
            }
        }
    }
}
