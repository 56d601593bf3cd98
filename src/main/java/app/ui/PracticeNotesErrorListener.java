package app.ui;

import rk.mpgkinhindi.PracticeNotesActivity;

/**
 * Failures are ignored; this listener tells the notes activity nothing.
 */
public class PracticeNotesErrorListener implements c.a.b.o.a_2 {

    public PracticeNotesErrorListener(PracticeNotesActivity activity) {
    }

    @Override
    public void a(c.a.b.s error) {
    }
}
