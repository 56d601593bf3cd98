/*
 * Listens to the practice-set list's interstitial ad. Load and failure events are ignored, and
 * closing the ad reloads it before opening the practice set that the click deferred.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import rk.mpgkinhindi.PracticeSetListActivity;

public class PracticeSetListAdListener extends AdListener {
	public final PracticeSetListActivity activity;

	@Override
	public void onAdFailedToLoad(int i) {

	}

	@Override
	public void onAdLoaded() {

	}

	@Override
	public void onAdClosed() {
		// Loads a newly built request into interstitialAd, then opens the practice set.
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
		PracticeSetListActivity.openPracticeSet(activity);
	}

	public PracticeSetListAdListener(PracticeSetListActivity activity) {
		this.activity = activity;
	}
}
