package app.ui;

import rk.mpgkinhindi.PracticeNotesActivity;

/**
 * Holds no activity reference; each reply string is dropped without being read.
 */
public class PracticeNotesResponseListener implements c.a.b.o.b_2<String> {

    public PracticeNotesResponseListener(PracticeNotesActivity activity) {
    }

    @Override
    public void a(String response) {
    }
}
