package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import rk.mpgkinhindi.MainActivity;

public class MainAdListener extends AdListener {

	public final MainActivity activity;

	@Override
	public void onAdFailedToLoad(int i) {

	}

	@Override
	public void onAdLoaded() {

	}

	@Override
	public void onAdClosed() {
		// Loads the interstitial again with a newly built request, then calls openScreen.
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
		activity.openScreen();
	}

	public MainAdListener(MainActivity activity) {
		this.activity = activity;
	}
}
