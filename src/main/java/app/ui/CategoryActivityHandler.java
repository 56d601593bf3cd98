package app.ui;

import rk.mpgkinhindi.CategoryActivity;

public class CategoryActivityHandler extends c.b.b.a.a.c_2 {

    public final CategoryActivity activity;

    public CategoryActivityHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2.a_2().a();
        activity.interstitialAd.a.b(adRequest.a);
        CategoryActivity.startCategoryQuestions(activity);
    }

    @Override
    public void z() {

    }

    @Override
    public void n(int i) {

    }
}
