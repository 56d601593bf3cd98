package app.ui;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity;

/**
 * Only onAdClosed moves on, to the question detail screen; the other two leave the list showing.
 */
public class CurrentAffairAdCallback extends com.google.android.gms.ads.AdListener {
    public final CurrentAffairQuestionsActivity activity;

    public CurrentAffairAdCallback(CurrentAffairQuestionsActivity activity) {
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
        CurrentAffairQuestionsActivity.openQuestionDetail(activity);
    }

    @Override
    public void onAdLoaded() {

    }
}
