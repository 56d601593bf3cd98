/*
 * Runnable that reloads the month list of CurrentAffairsActivity by calling its loadMonths each
 * time it runs.
 */
package app.ui;

import rk.mpgkinhindi.CurrentAffairsActivity;

public class CurrentAffairsRefresher implements Runnable
{
    public final CurrentAffairsActivity activity;
    public CurrentAffairsRefresher(CurrentAffairsActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void run()
    {
        activity.loadMonths();
    }
}
