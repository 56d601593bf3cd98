package app.ui;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;

import rk.mpgkinhindi.CurrentAffairQuestionDetailActivity;

public class CurrentAffairAdCallback2 extends c_2 {
    public final CurrentAffairQuestionDetailActivity activity;

    public CurrentAffairAdCallback2(CurrentAffairQuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void z() {

    }

    @Override
    public void n(int i) {

    }

    @Override
    public void c() {
        // request the next interstitial, then continue
        e_2 adRequest = new e_2.a_2().a();
        this.activity.interstitialAd.a.b(adRequest.a);
        this.activity.openNextQuestion();
    }
}
