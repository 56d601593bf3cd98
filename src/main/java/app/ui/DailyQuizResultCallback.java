package app.ui;

import rk.mpgkinhindi.DailyQuizResultActivity;

/**
 * Only c opens the solution screen; n and z take no action.
 */
public class DailyQuizResultCallback extends c.b.b.a.a.c_2 {
    public final DailyQuizResultActivity activity;

    public DailyQuizResultCallback(DailyQuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void n(int errorCode) {
    }

    @Override
    public void c() {
        // Load the next interstitial, then continue
        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2.a_2().a();
        activity.interstitialAd.a.b(adRequest.a);
        activity.openSolutionActivity();
    }

    @Override
    public void z() {
    }
}
