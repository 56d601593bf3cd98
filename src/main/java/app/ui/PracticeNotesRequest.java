package app.ui;

import java.util.HashMap;
import java.util.Map;

import rk.mpgkinhindi.PracticeNotesActivity;
import rk.mpgkinhindi.R;

public class PracticeNotesRequest extends c.a.b.u.h {
    public final PracticeNotesActivity activity;

    public PracticeNotesRequest(PracticeNotesActivity activity, int method, String practiceForm, c.a.b.o.b_2<String> responseListener, c.a.b.o.a_2 errorListener) {
        super(method, practiceForm, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Form fields for the notes request; type is the same daily_questions value the trick request
     * sends.
     */
    @Override
    public Map<String, String> k() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "daily_questions");
        // notes_id takes currentSubCategoryId as it is; p_num and category_code are read afresh on
        // each call.
        params.put("notes_id", activity.currentSubCategoryId);

        params.put("p_num", activity.getResources().getString(R.string.p_num));
        params.put("category_code", activity.dbHelper.getCategoryCode());
        return params;
    }
}
