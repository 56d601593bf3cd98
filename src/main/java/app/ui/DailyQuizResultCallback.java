package app.ui;

import rk.mpgkinhindi.DailyQuizResultActivity;

/**
 * Only onAdClosed opens the solution screen; onAdFailedToLoad and onAdLoaded take no action.
 */
public class DailyQuizResultCallback extends com.google.android.gms.ads.AdListener {
    public final DailyQuizResultActivity activity;

    public DailyQuizResultCallback(DailyQuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial, then continue
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        activity.openSolutionActivity();
    }

    @Override
    public void onAdLoaded() {
    }
}
