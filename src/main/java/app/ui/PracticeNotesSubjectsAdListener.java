package app.ui;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;
import rk.mpgkinhindi.PracticeNotesSubjectsActivity;

public class PracticeNotesSubjectsAdListener extends c_2 {
	public final PracticeNotesSubjectsActivity activity;

	@Override
	public void n(int i) {

	}

	@Override
	public void z() {

	}

	@Override
	public void c() {
		// Passes a newly built request to interstitialAd.a.b, then opens the category screen.
		activity.interstitialAd.a.b(new e_2.a_2().a().a);
		PracticeNotesSubjectsActivity.openCategory(activity);
	}

	public PracticeNotesSubjectsAdListener(PracticeNotesSubjectsActivity activity) {
		this.activity = activity;
	}
}
