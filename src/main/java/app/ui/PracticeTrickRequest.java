package app.ui;

import java.util.HashMap;
import java.util.Map;

import rk.mpgkinhindi.PracticeTrickViewActivity;
import rk.mpgkinhindi.R;

public class PracticeTrickRequest extends c.a.b.u.h {
    public final PracticeTrickViewActivity activity;

    public PracticeTrickRequest(PracticeTrickViewActivity activity, int method, String practiceForm, c.a.b.o.b_2<String> responseListener, c.a.b.o.a_2 errorListener) {
        super(method, practiceForm, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Form fields sent with the request; type is fixed to daily_questions here too, and trick_id
     * is sent as text.
     */
    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "daily_questions");
        params.put("trick_id", String.valueOf(activity.trickId));

        // p_num comes from a string resource and category_code from the database helper, both read
        // on each call.
        params.put("p_num", activity.getResources().getString(R.string.p_num));
        params.put("category_code", activity.dbHelper.getCategoryCode());
        return params;
    }
}
