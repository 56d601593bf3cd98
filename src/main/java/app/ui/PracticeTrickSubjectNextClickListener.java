/*
 * Decides, for each tap on a trick subject row, whether that subject opens at once or an
 * interstitial is shown first. The tapped row's adapter position is stored on the activity before
 * either path runs.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeTrickSubjectActivity;

/**
 * Handles a tap on a row of the trick subject list: opens its tricks, on some taps through the
 * interstitial.
 */
public class PracticeTrickSubjectNextClickListener implements View.OnClickListener {
    public final PracticeTrickSubjectActivity.SubjectAdapter adapter;
    public final PracticeTrickSubjectActivity.SubjectAdapter.SubjectViewHolder holder;

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = holder.getAdapterPosition();
        adapter.activity.clickCount += 1;
        // clickCount is a single counter on the activity, shared by all rows. Taps 1 and 3 always
        // open the subject directly; tap 2 and every tap after the third try the ad.
        if (adapter.activity.clickCount == 1 || adapter.activity.clickCount == 3) {
            PracticeTrickSubjectActivity.openSelectedSubject(adapter.activity);
        } else {
            // With no network, no ad object, or an ad that has not finished loading, the subject
            // opens immediately instead.
            if (!adapter.activity.isNetworkAvailable() || adapter.activity.interstitialAd == null ||
                    !adapter.activity.interstitialAd.isLoaded())
            {
                PracticeTrickSubjectActivity.openSelectedSubject(adapter.activity);
            } else {
                if (adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded()) {
                    // Nothing navigates here on the ad path; the subject is opened only if the
                    // ad's listener does so.
                    adapter.activity.interstitialAd.show();
                }
            }
        }
    }

    public PracticeTrickSubjectNextClickListener(PracticeTrickSubjectActivity.SubjectAdapter adapter, PracticeTrickSubjectActivity.SubjectAdapter.SubjectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
