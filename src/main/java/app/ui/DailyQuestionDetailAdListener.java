package app.ui;

import rk.mpgkinhindi.DailyQuestionDetailActivity;

/**
 * Ad callbacks for the daily question detail screen. Only c() does any work; the other two
 * callbacks ignore their events.
 */
public class DailyQuestionDetailAdListener extends c.b.b.a.a.c_2 {
    private final DailyQuestionDetailActivity activity;

    public DailyQuestionDetailAdListener(DailyQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void n(int i) {
    }

    @Override
    public void c() {
        DailyQuestionDetailActivity dqda = activity;
        // Request a fresh ad before moving on
        c.b.b.a.a.e_2.a_2 aBuilder = new c.b.b.a.a.e_2.a_2();
        c.b.b.a.a.e_2 adRequest = aBuilder.a();
        dqda.adLoader.a.b(adRequest.a);
        activity.loadAd();
    }

    @Override
    public void z() {
    }
}
