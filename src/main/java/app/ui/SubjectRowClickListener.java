/*
 * Handles a tap on a subject row. It stores the tapped index and counts taps. It opens the
 * category screen on taps 1 and 3, or when offline or with no loaded ad; otherwise it shows the
 * interstitial.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.SubjectsActivity;

public class SubjectRowClickListener implements View.OnClickListener {
    public final SubjectsActivity.SubjectAdapter outer;
    public final SubjectsActivity.SubjectAdapter.SubjectViewHolder inner;

    @Override
    public void onClick(View v) {
        outer.activity.selectedIndex = inner.getAdapterPosition();
        outer.activity.clickCount += 1;
        // Example: tapping five subjects in turn opens directly on taps 1 and 3. Taps 2, 4 and 5
        // show the ad when online and an ad is loaded.
        if (outer.activity.clickCount == 1 || outer.activity.clickCount == 3) {
            outer.activity.openCategoryActivity();
        } else {
            if (!outer.activity.isNetworkAvailable() || outer.activity.interstitialAd == null ||
                    !outer.activity.interstitialAd.isLoaded())
            {
                outer.activity.openCategoryActivity();
            } else {
                if (outer.activity.interstitialAd != null && outer.activity.interstitialAd.isLoaded()) {
                    outer.activity.interstitialAd.show();
                }
            }
        }
    }

    public SubjectRowClickListener(SubjectsActivity.SubjectAdapter outer, SubjectsActivity.SubjectAdapter.SubjectViewHolder inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
