package app.ui;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;
import rk.mpgkinhindi.PracticeSetListActivity;

public class PracticeSetListAdListener extends c_2 {
	public final PracticeSetListActivity activity;

	@Override
	public void n(int i) {

	}

	@Override
	public void z() {

	}

	@Override
	public void c() {
		// Passes a newly built request to interstitialAd.a.b, then opens the practice set.
		activity.interstitialAd.a.b(new e_2.a_2().a().a);
		PracticeSetListActivity.openPracticeSet(activity);
	}

	public PracticeSetListAdListener(PracticeSetListActivity activity) {
		this.activity = activity;
	}
}
