package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeTrickActivity;

public class PracticeTrickNextClickListener implements View.OnClickListener {
    public final PracticeTrickActivity.PracticeTrickAdapter outer;
    public final PracticeTrickActivity.PracticeTrickAdapter.TrickViewHolder inner;

    @Override
    public void onClick(View v) {
        outer.activity.selectedIndex = inner.e();
        outer.activity.initialPosition += 1;
        if (outer.activity.initialPosition == 1 || outer.activity.initialPosition == 3) {
            PracticeTrickActivity.openTrickView(outer.activity);
        } else {
            if (!outer.activity.hasNetwork() || outer.activity.interstitialAd == null ||
                    !outer.activity.interstitialAd.a())
            {
                PracticeTrickActivity.openTrickView(outer.activity);
            } else {
                if (outer.activity.interstitialAd != null && outer.activity.interstitialAd.a()) {
                    outer.activity.interstitialAd.f();
                }
            }
        }
    }

    public PracticeTrickNextClickListener(PracticeTrickActivity.PracticeTrickAdapter outer, PracticeTrickActivity.PracticeTrickAdapter.TrickViewHolder inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
