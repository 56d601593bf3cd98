package app.ui;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;
import rk.mpgkinhindi.QuizResultActivity;

public class QuizResultAdListener extends c_2 {

	public final QuizResultActivity activity;

	@Override
	public void n(int i) {

	}

	@Override
	public void z() {

	}

	@Override
	public void c() {
		// Passes a newly built request to interstitialAd.a.b, then opens the solutions.
		activity.interstitialAd.a.b(new e_2.a_2().a().a);
		activity.openSolutionActivity();
	}

	public QuizResultAdListener(QuizResultActivity activity) {
		this.activity = activity;
	}
}
