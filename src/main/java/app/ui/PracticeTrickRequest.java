/*
 * A Volley string request for a practice trick. Its form fields are read from the activity when
 * Volley calls getParams, so trickId and the category code are taken as they stand at send time.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import rk.mpgkinhindi.PracticeTrickViewActivity;
import rk.mpgkinhindi.R;

public class PracticeTrickRequest extends com.android.volley.toolbox.StringRequest {
    public final PracticeTrickViewActivity activity;

    public PracticeTrickRequest(PracticeTrickViewActivity activity, int method, String practiceForm, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, practiceForm, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "daily_questions");
        // trickId is turned into text with String.valueOf because every form value must be a
        // String.
        params.put("trick_id", String.valueOf(activity.trickId));

        params.put("p_num", activity.getResources().getString(R.string.p_num));
        params.put("category_code", activity.dbHelper.getCategoryCode());
        return params;
    }
}
