package app.ui;

import rk.mpgkinhindi.PracticeNotesActivity;

public class PracticeNotesActivityHandler extends c.b.b.a.a.c_2 {

    public final PracticeNotesActivity activity;

    public PracticeNotesActivityHandler(PracticeNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2.a_2().a();
        activity.interstitialAd.a.b(adRequest.a);
        PracticeNotesActivity.openSelectedItem(activity);
    }

    @Override
    public void z() {

    }

    @Override
    public void n(int i) {

    }
}
