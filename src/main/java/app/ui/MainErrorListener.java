package app.ui;

import c.a.b.o.a_2;
import c.a.b.s;
import rk.mpgkinhindi.MainActivity;

public class MainErrorListener implements a_2 {

	/**
	 * The activity is not kept, and a(s) is empty, so errors are dropped.
	 */
	public MainErrorListener(MainActivity activity) {
		super();
	}

	@Override
	public void a(s error) {

	}

}
