package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairsActivity;

public class CurrentAffairsTabClickListener implements View.OnClickListener
{
    public final CurrentAffairsActivity.CategoryAdapter outer;
    public final CurrentAffairsActivity.CategoryAdapter.CategoryViewHolder item;

    public CurrentAffairsTabClickListener(CurrentAffairsActivity.CategoryAdapter outer, CurrentAffairsActivity.CategoryAdapter.CategoryViewHolder item)
    {
        this.outer=outer;
        this.item=item;
    }

    @Override
    public void onClick(View v)
    {
        item.getAdapterPosition();
        outer.activity.selectedPosition = item.getAdapterPosition();

        outer.activity.scrollIndex = outer.activity.scrollIndex + 1;

        if (outer.activity.scrollIndex == 1 || outer.activity.scrollIndex == 3 || !outer.activity.connectivity.isNetworkAvailable() || outer.activity.interstitialAd == null || !outer.activity.interstitialAd.isLoaded())
        {
            CurrentAffairsActivity.openQuestions(outer.activity);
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
