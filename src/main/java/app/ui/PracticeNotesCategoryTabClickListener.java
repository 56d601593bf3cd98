package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeNotesCategoryActivity;

public class PracticeNotesCategoryTabClickListener implements View.OnClickListener
{
    public final PracticeNotesCategoryActivity.CategoryAdapter outer;
    public final PracticeNotesCategoryActivity.CategoryAdapter.CategoryViewHolder item;

    public PracticeNotesCategoryTabClickListener(PracticeNotesCategoryActivity.CategoryAdapter outer, PracticeNotesCategoryActivity.CategoryAdapter.CategoryViewHolder item)
    {
        this.outer=outer;
        this.item=item;
    }

    @Override
    public void onClick(View v)
    {
        outer.activity.selectedIndex = item.getAdapterPosition();

        outer.activity.currentPosition = outer.activity.currentPosition + 1;

        if (outer.activity.currentPosition == 1 || outer.activity.currentPosition == 3 || !outer.activity.isNetworkConnected() || outer.activity.interstitialAd == null || !outer.activity.interstitialAd.isLoaded())
        {
            PracticeNotesCategoryActivity.openSubCategory(outer.activity);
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
