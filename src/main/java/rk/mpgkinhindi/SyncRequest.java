package rk.mpgkinhindi;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request for the sync. getParams() supplies the form fields sent with it.
 */
public class SyncRequest extends StringRequest {
    public final SyncTask syncTask;

    public SyncRequest(SyncTask syncTask, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.syncTask = syncTask;
    }

    @Override
    public Map<String, String> getParams() {
        // p_num is read from resources, so each build sends its own project number. data_type is
        // always "install".
        Map<String, String> params = new HashMap<>();
        params.put("type", "sync_data");
        params.put("p_num", syncTask.splashScreen.getResources().getString(R.string.p_num)); // Project number
        params.put("data_type", "install"); // Data type
        params.put("category_code", syncTask.splashScreen.databaseHelper.getCategoryCode()); // Stored category code
        return params;
    }
}
