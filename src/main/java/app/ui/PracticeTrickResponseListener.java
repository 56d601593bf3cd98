package app.ui;

import rk.mpgkinhindi.PracticeTrickViewActivity;

/**
 * Keeps no reference to the activity; every reply string is discarded unread.
 */
public class PracticeTrickResponseListener implements c.a.b.o.b_2<String> {

    public PracticeTrickResponseListener(PracticeTrickViewActivity activity) {
    }

    @Override
    public void a(String response) {
    }
}
