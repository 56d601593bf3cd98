package app.ui;

import rk.mpgkinhindi.CurrentAffairsActivity;

public class CurrentAffairsHandler extends c.b.b.a.a.c_2 {

    public final CurrentAffairsActivity activity;

    public CurrentAffairsHandler(CurrentAffairsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2.a_2().a();
        activity.interstitialAd.a.b(adRequest.a);
        CurrentAffairsActivity.openQuestions(activity);
    }

    @Override
    public void z() {

    }

    @Override
    public void n(int i) {

    }
}
