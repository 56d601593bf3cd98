package app.ui;

import rk.mpgkinhindi.ParametersActivity;

/**
 * Only c continues to the subjects screen; n and z do nothing, so the user stays where they are.
 */
public class ParametersAdCallback extends c.b.b.a.a.c_2 {
    public final ParametersActivity activity;

    public ParametersAdCallback(ParametersActivity activity) {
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
        ParametersActivity.openSubjects(activity);
    }

    @Override
    public void z() {
    }
}
