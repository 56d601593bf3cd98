package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import rk.mpgkinhindi.MainActivity;

public class AppInfoErrorListener implements Response.ErrorListener {

	/**
	 * Error listener of the app-info request (prepare_data.php). The activity is not kept, and
	 * onErrorResponse is empty, so errors are dropped.
	 */
	public AppInfoErrorListener(MainActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
