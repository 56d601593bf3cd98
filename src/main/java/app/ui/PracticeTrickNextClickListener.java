package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeTrickActivity;

public class PracticeTrickNextClickListener implements View.OnClickListener {
    public final PracticeTrickActivity.PracticeTrickAdapter outer;
    public final PracticeTrickActivity.PracticeTrickAdapter.TrickViewHolder inner;

    @Override
    public void onClick(View v) {
        outer.activity.selectedIndex = inner.getAdapterPosition();
        outer.activity.counter += 1;
        if (outer.activity.counter == 1 || outer.activity.counter == 3) {
            PracticeTrickActivity.openTrickView(outer.activity);
        } else {
            if (!outer.activity.hasNetwork() || outer.activity.interstitialAd == null ||
                    !outer.activity.interstitialAd.isLoaded())
            {
                PracticeTrickActivity.openTrickView(outer.activity);
            } else {
                if (outer.activity.interstitialAd != null && outer.activity.interstitialAd.isLoaded()) {
                    outer.activity.interstitialAd.show();
                }
            }
        }
    }

    public PracticeTrickNextClickListener(PracticeTrickActivity.PracticeTrickAdapter outer, PracticeTrickActivity.PracticeTrickAdapter.TrickViewHolder inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
