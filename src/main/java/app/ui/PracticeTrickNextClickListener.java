/*
 * Decides, for each tap on a trick row, whether the trick opens at once or an interstitial is
 * shown first. The tapped row's adapter position is stored on the activity before either path
 * runs.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeTrickActivity;

/**
 * Handles a tap on a row of the trick list: opens that trick, on some taps through the
 * interstitial.
 */
public class PracticeTrickNextClickListener implements View.OnClickListener {
    public final PracticeTrickActivity.PracticeTrickAdapter adapter;
    public final PracticeTrickActivity.PracticeTrickAdapter.TrickViewHolder holder;

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = holder.getAdapterPosition();
        adapter.activity.clickCount += 1;
        // clickCount lives on the activity and is shared by every row. Taps 1 and 3 always open
        // directly, while tap 2 and every tap from 4 onward show the ad if one is ready.
        if (adapter.activity.clickCount == 1 || adapter.activity.clickCount == 3) {
            PracticeTrickActivity.openTrickView(adapter.activity);
        } else {
            // With no network, no ad object, or an ad still loading, the trick opens immediately,
            // so a tap on an ad turn never does nothing.
            if (!adapter.activity.hasNetwork() || adapter.activity.interstitialAd == null ||
                    !adapter.activity.interstitialAd.isLoaded())
            {
                PracticeTrickActivity.openTrickView(adapter.activity);
            } else {
                if (adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded()) {
                    // On this path nothing navigates here; any opening after the ad is left to the
                    // ad's listener.
                    adapter.activity.interstitialAd.show();
                }
            }
        }
    }

    public PracticeTrickNextClickListener(PracticeTrickActivity.PracticeTrickAdapter adapter, PracticeTrickActivity.PracticeTrickAdapter.TrickViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
