/*
 * On each tap it records the chosen month on the activity and bumps the activity's tap counter, so
 * both survive until the interstitial closes.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.CurrentAffairsActivity;

/**
 * Handles a tap on a month row of the current affairs list: opens that month's questions, on some
 * taps through the interstitial.
 */
public class CurrentAffairsTabClickListener implements View.OnClickListener
{
    public final CurrentAffairsActivity.MonthAdapter adapter;
    public final CurrentAffairsActivity.MonthAdapter.MonthViewHolder holder;

    public CurrentAffairsTabClickListener(CurrentAffairsActivity.MonthAdapter adapter, CurrentAffairsActivity.MonthAdapter.MonthViewHolder holder)
    {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v)
    {
        // Kept on the activity because the month may be opened later from the ad's close callback,
        // as CurrentAffairsHandler.onAdClosed does through openQuestions.
        adapter.activity.selectedPosition = holder.getAdapterPosition();

        adapter.activity.clickCount = adapter.activity.clickCount + 1;

        // The counter is not reset here, so taps 1 and 3 open directly and taps 2, 4, 5 and later
        // show a loaded ad instead. Offline or without a loaded ad, the month opens at once.
        if (adapter.activity.clickCount == 1 || adapter.activity.clickCount == 3 || !adapter.activity.networkChecker.isNetworkAvailable() || adapter.activity.interstitialAd == null || !adapter.activity.interstitialAd.isLoaded())
        {
            CurrentAffairsActivity.openQuestions(adapter.activity);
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
