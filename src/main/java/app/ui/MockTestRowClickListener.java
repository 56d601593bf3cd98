/*
 * Handles a tap on a mock test row. It stores the tapped index on the activity and counts taps. On
 * taps 1 and 3, or when offline or no ad is loaded, it opens the mock test directly; otherwise it
 * shows the interstitial.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.MockTestListActivity;

public class MockTestRowClickListener implements View.OnClickListener {
    public final MockTestListActivity.MockTestAdapter outer;
    public final MockTestListActivity.MockTestAdapter.MockTestViewHolder inner;

    @Override
    public void onClick(View v) {
        // Set before branching, so the index is in place whether the test opens now or after the
        // ad.
        outer.activity.selectedIndex = inner.getAdapterPosition();
        outer.activity.clickCount += 1;
        if (outer.activity.clickCount == 1 || outer.activity.clickCount == 3) {
            MockTestListActivity.openMockTest(outer.activity);
        } else {
            if (!outer.activity.isOnline() || outer.activity.interstitialAd == null ||
                    !outer.activity.interstitialAd.isLoaded())
            {
                MockTestListActivity.openMockTest(outer.activity);
            } else {
                if (outer.activity.interstitialAd != null && outer.activity.interstitialAd.isLoaded()) {
                    outer.activity.interstitialAd.show();
                }
            }
        }
    }

    public MockTestRowClickListener(MockTestListActivity.MockTestAdapter outer, MockTestListActivity.MockTestAdapter.MockTestViewHolder inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
