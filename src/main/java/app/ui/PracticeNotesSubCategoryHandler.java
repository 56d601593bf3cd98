package app.ui;

import rk.mpgkinhindi.PracticeNotesSubCategoryActivity;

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
