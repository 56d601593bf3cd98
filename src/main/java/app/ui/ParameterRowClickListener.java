/*
 * Handles a tap on a category row. It stores the row's adapter position on the activity and counts
 * the click. It then either shows the loaded interstitial or opens the subjects screen directly.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.ParametersActivity;

public class ParameterRowClickListener implements View.OnClickListener {
    public final ParametersActivity.CategoryAdapter parent;
    public final ParametersActivity.CategoryAdapter.CategoryViewHolder item;

    public ParameterRowClickListener(ParametersActivity.CategoryAdapter parent, ParametersActivity.CategoryAdapter.CategoryViewHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        parent.activity.selectedPosition = item.getAdapterPosition();
        // clickCount is never reset here, so from the fourth click on, every click shows the ad
        // when its checks pass. If the network is down or no ad is loaded, the click opens
        // subjects at once.
        parent.activity.clickCount++;
        // Show the loaded interstitial except on the first and third click; otherwise continue directly
        if (parent.activity.clickCount != 1 && parent.activity.clickCount != 3 &&
                parent.activity.isNetworkConnected() && parent.activity.interstitialAd != null && parent.activity.interstitialAd.isLoaded()) {
            if (parent.activity.interstitialAd != null && parent.activity.interstitialAd.isLoaded()) {
                parent.activity.interstitialAd.show();
            }
        } else {
            ParametersActivity.openSubjects(parent.activity);
        }
    }
}
