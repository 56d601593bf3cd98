package app.ui;

import rk.mpgkinhindi.QuizLevelActivity;

/**
 * Only c goes on to launchQuizPage; n and z leave the level list on screen.
 */
public class QuizLevelAdCallback extends c.b.b.a.a.c_2 {
    public final QuizLevelActivity activity;

    public QuizLevelAdCallback(QuizLevelActivity activity) {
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
        QuizLevelActivity.launchQuizPage(activity);
    }

    @Override
    public void z() {
    }
}
