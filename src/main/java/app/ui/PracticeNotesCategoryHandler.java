package app.ui;

import rk.mpgkinhindi.PracticeNotesCategoryActivity;

public class PracticeNotesCategoryHandler extends c.b.b.a.a.c_2 {

    public final PracticeNotesCategoryActivity activity;

    public PracticeNotesCategoryHandler(PracticeNotesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2.a_2().a();
        activity.interstitialAd.a.b(adRequest.a);
        PracticeNotesCategoryActivity.openSubCategory(activity);
    }

    @Override
    public void z() {

    }

    @Override
    public void n(int i) {

    }
}
