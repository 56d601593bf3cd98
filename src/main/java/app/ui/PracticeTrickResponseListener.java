/*
 * Receives the trick response string and does nothing with it; the activity argument is not
 * stored.
 */
package app.ui;

import rk.mpgkinhindi.PracticeTrickViewActivity;

public class PracticeTrickResponseListener implements com.android.volley.Response.Listener<String> {

    public PracticeTrickResponseListener(PracticeTrickViewActivity activity) {
    }

    @Override
    public void onResponse(String response) {
    }
}
