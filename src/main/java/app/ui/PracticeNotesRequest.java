/*
 * A Volley string request for practice notes. Its form fields are read from the activity when
 * Volley calls getParams while building the body, not when the request is constructed.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import rk.mpgkinhindi.PracticeNotesActivity;
import rk.mpgkinhindi.R;

public class PracticeNotesRequest extends com.android.volley.toolbox.StringRequest {
    public final PracticeNotesActivity activity;

    public PracticeNotesRequest(PracticeNotesActivity activity, int method, String practiceForm, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, practiceForm, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Because the values are read at send time, currentSubCategoryId and the database's
        // category code must be ready before the request is dispatched.
        Map<String, String> params = new HashMap<>();
        params.put("type", "daily_questions");
        params.put("notes_id", activity.currentSubCategoryId);

        params.put("p_num", activity.getResources().getString(R.string.p_num));
        params.put("category_code", activity.dbHelper.getCategoryCode());

        return params;
    }
}
