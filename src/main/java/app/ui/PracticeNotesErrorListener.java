/*
 * Receives Volley errors for the notes request and does nothing with them; the activity argument
 * is not stored.
 */
package app.ui;

import rk.mpgkinhindi.PracticeNotesActivity;

public class PracticeNotesErrorListener implements com.android.volley.Response.ErrorListener {

    public PracticeNotesErrorListener(PracticeNotesActivity activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
