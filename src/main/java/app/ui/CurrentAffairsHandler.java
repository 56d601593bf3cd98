package app.ui;

import rk.mpgkinhindi.CurrentAffairsActivity;

/**
 * The interstitial AdListener of the current affairs month list: when the ad is closed it loads
 * the next one and opens the chosen month.
 */
public class CurrentAffairsHandler extends com.google.android.gms.ads.AdListener {

    public final CurrentAffairsActivity activity;

    public CurrentAffairsHandler(CurrentAffairsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        CurrentAffairsActivity.openQuestions(activity);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {


    }
}
