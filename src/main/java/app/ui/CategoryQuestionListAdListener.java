package app.ui;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;
import rk.mpgkinhindi.CategoryQuestionListActivity;

public class CategoryQuestionListAdListener extends c_2 {
	public final CategoryQuestionListActivity activity;

	@Override
	public void n(int i) {

	}

	@Override
	public void z() {

	}

	@Override
	public void c() {
		// Passes a newly built request to interstitialAd.a.b, then opens the next screen.
		activity.interstitialAd.a.b(new e_2.a_2().a().a);
		CategoryQuestionListActivity.openCategoryWiseQuestions(activity);
	}

	public CategoryQuestionListAdListener(CategoryQuestionListActivity activity) {
		this.activity = activity;
	}
}
