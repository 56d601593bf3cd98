package app.ui;

import rk.mpgkinhindi.PracticeNotesCategoryActivity;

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
