/*
 * String request that posts the sync form fields: a fixed type and data_type, the p_num string
 * resource, and the category code read from the local database.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import rk.mpgkinhindi.MainActivity;
import rk.mpgkinhindi.R;

public class MainSyncRequest extends com.android.volley.toolbox.StringRequest
{
    public final MainActivity activity;

    public MainSyncRequest(MainActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put("type", "daily_quiz");
        params.put("p_num", activity.getResources().getString(R.string.p_num));
        params.put("data_type", "sync");
        // Volley calls getParams when it builds the body, so the category code is read at send
        // time, not when the request is created.
        params.put("category_code", activity.database.getCategoryCode());

        return params;
    }
}
