package app.ui;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity;

/**
 * Only c moves on, to the question detail screen; n and z leave the list showing.
 */
public class CurrentAffairAdCallback extends c.b.b.a.a.c_2 {
    public final CurrentAffairQuestionsActivity activity;

    public CurrentAffairAdCallback(CurrentAffairQuestionsActivity activity) {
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
        CurrentAffairQuestionsActivity.openQuestionDetail(activity);
    }

    @Override
    public void z() {
    }
}
