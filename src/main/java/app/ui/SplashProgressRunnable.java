package app.ui;

import android.content.Intent;

import rk.mpgkinhindi.MainActivity;
import rk.mpgkinhindi.SplashScreen;

/**
 * Background ticker that fills the splash progress bar, then opens MainActivity.
 */
public class SplashProgressRunnable implements Runnable {
    private final SplashScreen.SyncTask.SyncSuccessListener holder;

    public SplashProgressRunnable(SplashScreen.SyncTask.SyncSuccessListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SplashScreen ss = holder.task.screen;
        // Starting from zero, 100 ticks of 150 ms take about 15 seconds.
        while (ss.progressCounter < 100) {
            ss.progressCounter++;
            ss.handler.post(new Runnable() {
                @Override
                public void run() {
                    holder.task.screen.secondaryProgress.setProgress(holder.task.screen.progressCounter);
                    // Reaching 100 launches MainActivity and finishes the splash, so it cannot be
                    // returned to with Back.
                    if (holder.task.screen.progressCounter >= 100) {
                        Intent mainIntent = new Intent(holder.task.screen, MainActivity.class);
                        holder.task.screen.startActivity(mainIntent);
                        holder.task.screen.finish();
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
