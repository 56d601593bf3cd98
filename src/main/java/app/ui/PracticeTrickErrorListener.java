package app.ui;

import rk.mpgkinhindi.PracticeTrickViewActivity;

/**
 * Errors are swallowed here; this listener tells the activity nothing.
 */
public class PracticeTrickErrorListener implements c.a.b.o.a_2 {

    public PracticeTrickErrorListener(PracticeTrickViewActivity activity) {
    }

    @Override
    public void a(c.a.b.s error) {
    }
}
