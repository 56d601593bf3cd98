// Stand-in for the ads SDK's reward: what the rewarded-ad stand-in grants.
package com.google.android.gms.ads.rewarded;

public class RewardItem
{
    public String getType()
    {
        return "reward";
    }

    public int getAmount()
    {
        return 1;
    }
}
