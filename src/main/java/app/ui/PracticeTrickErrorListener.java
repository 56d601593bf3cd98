/*
 * Receives Volley errors for the trick request and does nothing with them; the activity argument
 * is not stored.
 */
package app.ui;

import rk.mpgkinhindi.PracticeTrickViewActivity;

public class PracticeTrickErrorListener implements com.android.volley.Response.ErrorListener {

    public PracticeTrickErrorListener(PracticeTrickViewActivity activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
