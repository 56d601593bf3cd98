package app.ui;

import rk.mpgkinhindi.CurrentAffairsActivity;

public class CurrentAffairMonthsRefreshTask implements Runnable
{
    public final CurrentAffairsActivity activity;
    public CurrentAffairMonthsRefreshTask(CurrentAffairsActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void run()
    {
        activity.loadMonths();
    }
}
