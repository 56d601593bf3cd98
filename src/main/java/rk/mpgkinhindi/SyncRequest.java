package rk.mpgkinhindi;

import c.a.b.o;
import c.a.b.u.h;

import java.util.Map;

/**
 * POST request for the sync. k() supplies the form fields sent with it.
 */
public class SyncRequest extends h {
    public final SyncTask syncTask;

    public SyncRequest(SyncTask syncTask, int method, String url, o.b_2 listener, o.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.syncTask = syncTask;
    }

    @Override
    public Map<String, String> k() {
        // p_num is read from resources, so each build sends its own project number. data_type is
        // always "install".
        Map<String, String> params = c.a.a.a.a_2.n("type", "sync_data");
        params.put("p_num", syncTask.splashScreen.getResources().getString(R.string.p_num)); // Project number
        params.put("data_type", "install"); // Data type
        params.put("category_code", syncTask.splashScreen.databaseHelper.getCategoryTitle()); // Stored category code
        return params;
    }
}
