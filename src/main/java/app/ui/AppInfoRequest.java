/*
 * Builds a Volley string request that sends three form parameters identifying this app's content:
 * a fixed type, a number from string resources and the current category code.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import rk.mpgkinhindi.MainActivity;
import rk.mpgkinhindi.R;

public class AppInfoRequest extends StringRequest {

	public final MainActivity activity;

	public AppInfoRequest(MainActivity activity, int method, String url, Listener<String> responseListener, ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);

		this.activity = activity;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> param = new HashMap<>();
		param.put("type", "app");
		param.put("p_num", activity.getResources().getString(R.string.p_num));
		// Volley reads the params when it sends the request, so the database must be ready by
		// then, and whatever code it holds at that moment is used.
		param.put("category_code", activity.database.getCategoryCode());
		return param;
	}
}
