package app.ui;

import rk.mpgkinhindi.PracticeNotesActivity;

/**
 * The interstitial AdListener of the notes screen: when the ad is closed it loads the next one
 * and opens the next note.
 */
public class PracticeNotesActivityHandler extends com.google.android.gms.ads.AdListener {

    public final PracticeNotesActivity activity;

    public PracticeNotesActivityHandler(PracticeNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
        PracticeNotesActivity.openNextNote(activity);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {


    }
}
