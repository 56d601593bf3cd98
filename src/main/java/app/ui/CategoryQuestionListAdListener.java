/*
 * Listens to the question-list interstitial ad. Failed and loaded events do nothing, so a failed
 * load only leaves the ad unloaded, and clicks then open the screen directly.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import rk.mpgkinhindi.CategoryQuestionListActivity;

public class CategoryQuestionListAdListener extends AdListener {
	/**
	 * Held so that onAdClosed can reach the activity's ad and navigation.
	 */
	public final CategoryQuestionListActivity activity;

	@Override
	public void onAdFailedToLoad(int i) {

	}

	@Override
	public void onAdLoaded() {

	}

	@Override
	public void onAdClosed() {
		// Passes a newly built request to interstitialAd.loadAd, then opens the next screen.
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
		CategoryQuestionListActivity.openCategoryWiseQuestions(activity);
	}

	public CategoryQuestionListAdListener(CategoryQuestionListActivity activity) {
		this.activity = activity;
	}
}
