package app.ui;

import java.util.HashMap;
import java.util.Map;

import c.a.b.o.a_2;
import c.a.b.o.b_2;
import c.a.b.u.h;
import rk.mpgkinhindi.MainActivity;
import rk.mpgkinhindi.R;

public class AppInfoRequest extends h {

	public final MainActivity activity;

	public AppInfoRequest(MainActivity activity, int method, String url, b_2 responseListener, a_2 errorListener) {
		super(method, url, responseListener, errorListener);

		this.activity = activity;
	}

	@Override
	public Map<String, String> k() {
		Map<String, String> param = new HashMap<>();
		param.put("type", "app");
		param.put("p_num", activity.getResources().getString(R.string.p_num));
		param.put("category_code", activity.database.getCategoryCode());
		return param;
	}
}
