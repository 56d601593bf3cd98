/*
 * Interstitial callbacks for the category list. Closing the ad requests a fresh ad and then opens
 * the selected category's questions, so the tap that showed the ad still goes on.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import rk.mpgkinhindi.CategoryActivity;

public class CategoryAdListener extends AdListener {

    public final CategoryActivity activity;

    public CategoryAdListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        CategoryActivity.startCategoryQuestions(activity);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
