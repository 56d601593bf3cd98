package app.ui;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

/**
 * Ad callbacks for the daily question detail screen. Only onAdClosed() does any work; the other two
 * callbacks ignore their events.
 */
public class DailyQuestionDetailAdListener extends com.google.android.gms.ads.AdListener {
    private final DailyQuestionDetailActivity activity;

    public DailyQuestionDetailAdListener(DailyQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdClosed() {
        DailyQuestionDetailActivity dqda = activity;
        // Request a fresh ad before moving on
        com.google.android.gms.ads.AdRequest.Builder aBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = aBuilder.build();
        dqda.interstitialAd.loadAd(adRequest);
        activity.highlightOptions();
    }

    @Override
    public void onAdLoaded() {
    }
}
