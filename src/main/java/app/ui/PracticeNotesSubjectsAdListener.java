/*
 * Reacts to the subjects screen's interstitial ad. Only a close matters: it reloads the ad and
 * then opens the category that the earlier click deferred.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import rk.mpgkinhindi.PracticeNotesSubjectsActivity;

public class PracticeNotesSubjectsAdListener extends AdListener {
	public final PracticeNotesSubjectsActivity activity;

	/**
	 * Ignored, so a failed load leaves isLoaded false and later clicks open the category directly.
	 */
	@Override
	public void onAdFailedToLoad(int i) {

	}

	@Override
	public void onAdLoaded() {

	}

	@Override
	public void onAdClosed() {
		// Passes a newly built request to interstitialAd.loadAd, then opens the category screen.
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());

		PracticeNotesSubjectsActivity.openCategory(activity);
	}

	public PracticeNotesSubjectsAdListener(PracticeNotesSubjectsActivity activity) {
		this.activity = activity;
	}
}
