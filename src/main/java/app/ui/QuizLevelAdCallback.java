package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import rk.mpgkinhindi.QuizLevelActivity;

/**
 * Only onAdClosed goes on to launchQuizPage; the other callbacks leave the level list on screen.
 */
public class QuizLevelAdCallback extends AdListener {
    public final QuizLevelActivity activity;

    public QuizLevelAdCallback(QuizLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial, then continue
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        QuizLevelActivity.launchQuizPage(activity);
    }

    @Override
    public void onAdLoaded() {
    }
}
