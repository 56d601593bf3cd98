package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import rk.mpgkinhindi.MainActivity;

public class MainErrorListener implements Response.ErrorListener {

	/**
	 * The activity is not kept, and onErrorResponse is empty, so errors are dropped.
	 */
	public MainErrorListener(MainActivity activity) {
		super();
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
