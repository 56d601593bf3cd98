/*
 * Interstitial ad listener for the trick view screen. Unlike the other screens' callbacks, closing
 * the ad only requests the next one and does not navigate anywhere.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import rk.mpgkinhindi.PracticeTrickViewActivity;

public class PracticeTrickViewAdCallback extends AdListener {
    public final PracticeTrickViewActivity activity;

    public PracticeTrickViewAdCallback(PracticeTrickViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdClosed() {
        // request the next interstitial
        AdRequest adRequest = new AdRequest.Builder().build();
        // After closing, the user stays on the current trick view.
        this.activity.interstitialAd.loadAd(adRequest);
    }
}
