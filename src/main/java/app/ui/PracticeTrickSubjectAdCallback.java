/*
 * Interstitial ad listener for the trick subject screen. Only the close event does any work: it
 * requests a fresh ad on the activity's interstitial and then opens the selected subject.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import rk.mpgkinhindi.PracticeTrickSubjectActivity;

public class PracticeTrickSubjectAdCallback extends AdListener {
    public final PracticeTrickSubjectActivity activity;

    public PracticeTrickSubjectAdCallback(PracticeTrickSubjectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdClosed() {
        // request the next interstitial, then continue
        AdRequest adRequest = new AdRequest.Builder().build();
        // The next ad is requested before openSelectedSubject runs, so loading starts while this
        // activity still holds the interstitial.
        this.activity.interstitialAd.loadAd(adRequest);
        PracticeTrickSubjectActivity.openSelectedSubject(this.activity);
    }
}
