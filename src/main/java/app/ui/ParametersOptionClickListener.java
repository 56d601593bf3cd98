package app.ui;

import android.view.View;

import rk.mpgkinhindi.ParametersActivity;

public class ParametersOptionClickListener implements View.OnClickListener {
    public final ParametersActivity.CategoryAdapter parent;
    public final ParametersActivity.CategoryAdapter.CategoryViewHolder item;

    public ParametersOptionClickListener(ParametersActivity.CategoryAdapter parent, ParametersActivity.CategoryAdapter.CategoryViewHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored before branching, so it is already set whichever path runs next.
        parent.outer.selectedPosition = item.getAdapterPosition();
        // This counter is never reset here, so after the third click every later click takes the
        // ad branch when its checks pass.
        parent.outer.lastAnimatedCount++;
        // Show the loaded interstitial except on the first and third click; otherwise continue directly
        if (parent.outer.lastAnimatedCount != 1 && parent.outer.lastAnimatedCount != 3 &&
                parent.outer.isNetworkConnected() && parent.outer.interstitialAd != null && parent.outer.interstitialAd.isLoaded()) {
            // When the ad branch is taken, openSubjects is not called from this listener.
            if (parent.outer.interstitialAd != null && parent.outer.interstitialAd.isLoaded()) {
                parent.outer.interstitialAd.show();
            }
        } else {
            ParametersActivity.openSubjects(parent.outer);
        }
    }
}
