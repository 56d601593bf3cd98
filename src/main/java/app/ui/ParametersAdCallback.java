package app.ui;

import rk.mpgkinhindi.ParametersActivity;

/**
 * Only onAdClosed continues to the subjects screen; onAdFailedToLoad and onAdLoaded do nothing, so the user stays where they are.
 */
public class ParametersAdCallback extends com.google.android.gms.ads.AdListener {
    public final ParametersActivity activity;

    public ParametersAdCallback(ParametersActivity activity) {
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
        ParametersActivity.openSubjects(activity);
    }

    @Override
    public void onAdLoaded() {
    }
}
