package app.ui;

import rk.mpgkinhindi.DailyQuizResultActivity;

/**
 * Only c opens the solution screen; n and z take no action.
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
        activity.admobHandler.loadAd(adRequest);
        activity.openSolutionActivity();
    }

    @Override
    public void onAdLoaded() {
    }
}
