package app.ui;

import rk.mpgkinhindi.CategoryActivity;

public class CategoryActivityHandler extends com.google.android.gms.ads.AdListener {

    public final CategoryActivity activity;

    public CategoryActivityHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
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
