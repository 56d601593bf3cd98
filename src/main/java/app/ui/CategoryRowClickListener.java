/*
 * Handles a tap on a category row. It records the tapped row on the activity and counts taps. It
 * then either opens the questions at once or shows the interstitial, whose close callback opens
 * them.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.CategoryActivity;

public class CategoryRowClickListener implements View.OnClickListener
{
    public final CategoryActivity.CategoryAdapter outer;
    public final CategoryActivity.CategoryAdapter.CategoryViewHolder item;

    public CategoryRowClickListener(CategoryActivity.CategoryAdapter outer, CategoryActivity.CategoryAdapter.CategoryViewHolder item)
    {
        this.outer=outer;
        this.item=item;
    }

    @Override
    public void onClick(View v)
    {
        // Stored on the activity before branching, so the selection is already set whichever path
        // runs next.
        outer.activity.selectedPosition = item.getAdapterPosition();
        outer.activity.clickCount = outer.activity.clickCount + 1;

        // Example: taps 1 and 3 always open directly. Tap 2, and every tap from 4 on, shows the ad
        // only when the device is online and an ad is loaded; otherwise it also opens directly.
        if (outer.activity.clickCount == 1 || outer.activity.clickCount == 3 || !outer.activity.isNetworkAvailable() || outer.activity.interstitialAd == null || !outer.activity.interstitialAd.isLoaded())
        {
            CategoryActivity.startCategoryQuestions(outer.activity);
        }
        else
        {
            if (outer.activity.interstitialAd != null && outer.activity.interstitialAd.isLoaded())
            {
                if (outer.activity.interstitialAd!=null && outer.activity.interstitialAd.isLoaded())
                    outer.activity.interstitialAd.show();
            }
        }
    }
}
