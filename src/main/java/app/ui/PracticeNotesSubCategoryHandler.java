package app.ui;

import rk.mpgkinhindi.PracticeNotesSubCategoryActivity;

/**
 * The interstitial AdListener of the notes sub category list: when the ad is closed it loads the
 * next one and opens the chosen notes.
 */
public class PracticeNotesSubCategoryHandler extends com.google.android.gms.ads.AdListener {

    public final PracticeNotesSubCategoryActivity activity;

    public PracticeNotesSubCategoryHandler(PracticeNotesSubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        PracticeNotesSubCategoryActivity.openNotes(activity);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {


    }
}
