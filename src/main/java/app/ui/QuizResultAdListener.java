/*
 * Listens to the quiz result screen's interstitial. Loaded and failed events do nothing, and
 * closing it reloads the ad and then opens the solutions screen.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import rk.mpgkinhindi.QuizResultActivity;

public class QuizResultAdListener extends AdListener {

	public final QuizResultActivity activity;

	@Override
	public void onAdFailedToLoad(int i) {

	}

	@Override
	public void onAdLoaded() {

	}

	@Override
	public void onAdClosed() {
		// Passes a newly built request to interstitialAd.loadAd, then opens the solutions.
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
		activity.openSolutionActivity();
	}

	public QuizResultAdListener(QuizResultActivity activity) {
		this.activity = activity;
	}
}
