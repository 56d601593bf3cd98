/*
 * Animates the splash screen's secondary progress bar from its current counter up to 100, then
 * opens MainActivity. Each loop raises the shared progressCounter, posts a UI task through the
 * splash handler and sleeps 150 ms. A climb from 0 therefore takes 100 steps, about 15 seconds.
 */
package app.ui;

import android.content.Intent;

import rk.mpgkinhindi.MainActivity;
import rk.mpgkinhindi.SplashScreen;

public class SplashProgressRunnable implements Runnable {
    private final rk.mpgkinhindi.SyncSuccessListener successListener;

    public SplashProgressRunnable(rk.mpgkinhindi.SyncSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void run() {
        SplashScreen splash = successListener.syncTask.splashScreen;
        while (splash.progressCounter < 100) {
            splash.progressCounter++;
            // The posted task reads progressCounter when it runs, so several tasks may see the
            // same later value.
            splash.handler.post(new Runnable() {
                @Override
                public void run() {
                    successListener.syncTask.splashScreen.secondaryProgress.setProgress(successListener.syncTask.splashScreen.progressCounter);
                    // Reaching 100 launches MainActivity and finishes the splash, so it cannot be
                    // returned to with Back.
                    // Later ticks that also see 100 find it finishing and open nothing more.
                    if (successListener.syncTask.splashScreen.progressCounter >= 100 && !successListener.syncTask.splashScreen.isFinishing()) {
                        Intent mainIntent = new Intent(successListener.syncTask.splashScreen, MainActivity.class);
                        successListener.syncTask.splashScreen.startActivity(mainIntent);
                        successListener.syncTask.splashScreen.finish();
                    }
                }
            });
            try {
                Thread.sleep(150L);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps going until the counter reaches
                // 100.
                e.printStackTrace();
            }
        }
    }
}
