package app.ui;

import rk.mpgkinhindi.PracticeNotesSubCategoryActivity;

public class PracticeNotesSubCategoryHandler extends c.b.b.a.a.c_2 {

    public final PracticeNotesSubCategoryActivity activity;

    public PracticeNotesSubCategoryHandler(PracticeNotesSubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2.a_2().a();
        activity.interstitialAd.a.b(adRequest.a);
        PracticeNotesSubCategoryActivity.openNotes(activity);
    }

    @Override
    public void z() {

    }

    @Override
    public void n(int i) {

    }
}
