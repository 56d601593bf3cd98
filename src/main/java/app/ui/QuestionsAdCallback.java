package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import rk.mpgkinhindi.DailyQuestionsActivity;

/**
 * The daily questions screen's interstitial callback: when the ad closes, the answer opens.
 */
public class QuestionsAdCallback extends AdListener {
    public final DailyQuestionsActivity activity;

    public QuestionsAdCallback(DailyQuestionsActivity activity) {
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
        // request the next interstitial, then continue
        AdRequest adRequest = new AdRequest.Builder().build();
        this.activity.interstitialAd.loadAd(adRequest);
        DailyQuestionsActivity.openQuestionDetail(this.activity);
    }
}
