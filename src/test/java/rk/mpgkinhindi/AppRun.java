package rk.mpgkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;

import server.QuizServer;

/** Starts the app in tests as a user would: server stand-in, splash, first-run sync, home screen. */
public final class AppRun {
    /** The category code of the server stand-in's data file ([settings]). */
    public static final String CODE = "gk";
    private static QuizServer server;

    /** Starts the server stand-in once and sets the settings the native stand-in reads. */
    public static QuizServer server() {
        if (server == null) {
            server = QuizServer.start();
        }
        System.setProperty("app.server.url", server.baseUrl());
        System.setProperty("app.category.code", CODE);
        return server;
    }

    /** First run: SplashScreen syncs from the server, ticks its progress and opens MainActivity. */
    public static MainActivity home() {
        server();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        await(splash::isFinishing);
        long ticked = System.currentTimeMillis() + 300; // late ticks that also see 100 must start nothing more
        await(() -> System.currentTimeMillis() > ticked);
        MainActivity home = next(splash, MainActivity.class);
        shadowOf(splash).clearNextStartedActivities();
        return home;
    }

    /** The activity {@code from} started last, created. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Idles the main looper with short real sleeps (for Volley replies and background ticks) until done. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A loaded interstitial stand-in with the screen's listener that counts its show() calls in shown[0]. */
    public static InterstitialAd countedAd(Context context, AdListener listener, int[] shown) {
        InterstitialAd ad = new InterstitialAd(context) {
            @Override
            public void show() {
                shown[0]++;
                super.show();
            }
        };
        ad.setAdListener(listener);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    /** The extra text of the intent wrapped by the chooser that {@code a} started. */
    public static String chosen(Activity a, String action) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner.getStringExtra(Intent.EXTRA_TEXT);
    }
}
