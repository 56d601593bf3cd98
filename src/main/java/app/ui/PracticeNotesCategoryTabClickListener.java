/*
 * Records the tapped category on PracticeNotesCategoryActivity and counts the tap there. It then
 * either opens the sub categories at once or shows the interstitial first.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeNotesCategoryActivity;

/**
 * Handles a tap on a row of the notes category list: opens its sub categories, on some taps
 * through the interstitial.
 */
public class PracticeNotesCategoryTabClickListener implements View.OnClickListener
{
    public final PracticeNotesCategoryActivity.CategoryAdapter adapter;
    public final PracticeNotesCategoryActivity.CategoryAdapter.CategoryViewHolder holder;

    public PracticeNotesCategoryTabClickListener(PracticeNotesCategoryActivity.CategoryAdapter adapter, PracticeNotesCategoryActivity.CategoryAdapter.CategoryViewHolder holder)
    {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v)
    {
        // Stored on the activity so openSubCategory can read it either now or later, from
        // PracticeNotesCategoryHandler.onAdClosed once the ad is closed.
        adapter.activity.selectedIndex = holder.getAdapterPosition();

        adapter.activity.clickCount = adapter.activity.clickCount + 1;

        // The counter is not reset here, so taps 1 and 3 always open directly and taps 2, 4, 5 and
        // on show a loaded ad. Without a connection or a loaded ad, the category opens at once.
        if (adapter.activity.clickCount == 1 || adapter.activity.clickCount == 3 || !adapter.activity.isNetworkConnected() || adapter.activity.interstitialAd == null || !adapter.activity.interstitialAd.isLoaded())
        {
            PracticeNotesCategoryActivity.openSubCategory(adapter.activity);
        }
        else
        {
            if (adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded())
            {
                if (adapter.activity.interstitialAd!=null && adapter.activity.interstitialAd.isLoaded())
                    adapter.activity.interstitialAd.show();
            }
        }
    }

}
