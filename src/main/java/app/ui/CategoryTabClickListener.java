package app.ui;

import android.view.View;

import rk.mpgkinhindi.CategoryActivity;

public class CategoryTabClickListener implements View.OnClickListener
{
    public final CategoryActivity.CategoryAdapter outer;
    public final CategoryActivity.CategoryAdapter.CategoryViewHolder item;

    public CategoryTabClickListener(CategoryActivity.CategoryAdapter outer, CategoryActivity.CategoryAdapter.CategoryViewHolder item)
    {
        this.outer=outer;
        this.item=item;
    }

    @Override
    public void onClick(View v)
    {
        outer.activity.selectedPosition = item.getAdapterPosition();
        outer.activity.selectedCount = outer.activity.selectedCount + 1;

        if (outer.activity.selectedCount == 1 || outer.activity.selectedCount == 3 || !outer.activity.isNetworkAvailable() || outer.activity.interstitialAd == null || !outer.activity.interstitialAd.isLoaded())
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
