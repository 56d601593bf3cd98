// Stand-in for the ads SDK's rewarded ad: it loads at once, and show() reports the ad opened, the
// reward earned and the ad closed at once, so the app's own ad-closed path runs.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd
{
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId)
    {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback)
    {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback)
    {
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
