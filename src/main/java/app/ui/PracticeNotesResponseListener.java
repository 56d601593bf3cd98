/*
 * Receives the notes response string and does nothing with it; the activity argument is not
 * stored.
 */
package app.ui;

import rk.mpgkinhindi.PracticeNotesActivity;

public class PracticeNotesResponseListener implements com.android.volley.Response.Listener<String> {

    public PracticeNotesResponseListener(PracticeNotesActivity activity) {
    }

    @Override
    public void onResponse(String response) {

    }
}
