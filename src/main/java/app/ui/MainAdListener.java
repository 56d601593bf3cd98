package app.ui;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;
import rk.mpgkinhindi.MainActivity;

public class MainAdListener extends c_2 {

	public final MainActivity activity;

	@Override
	public void n(int i) {

	}

	@Override
	public void z() {

	}

	@Override
	public void c() {
		// Passes a newly built request to interstitialAd.a.b, then calls openScreen.
		activity.interstitialAd.a.b(new e_2.a_2().a().a);
		activity.openScreen();
	}

	public MainAdListener(MainActivity activity) {
		this.activity = activity;
	}
}
