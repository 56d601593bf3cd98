package app.ui;

import rk.mpgkinhindi.PracticeNotesCategoryActivity;

/**
 * The interstitial AdListener of the notes category list: when the ad is closed it loads the next
 * one and opens the chosen category.
 */
public class PracticeNotesCategoryHandler extends com.google.android.gms.ads.AdListener {

    public final PracticeNotesCategoryActivity activity;

    public PracticeNotesCategoryHandler(PracticeNotesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        PracticeNotesCategoryActivity.openSubCategory(activity);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {


    }
}
