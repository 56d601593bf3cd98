package rk.mpgkinhindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AffairsScratchTest {
    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String s = ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "");
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static <T extends Activity> T start(Class<T> c, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k].startsWith("#")) i.putExtra(kv[k].substring(1), Integer.parseInt(kv[k + 1]));
            else i.putExtra(kv[k], kv[k + 1]);
        }
        T a = Robolectric.buildActivity(c, i).setup().get();
        for (int k = 0; k < 100; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); try { Thread.sleep(20); } catch (InterruptedException e) { } }
        System.out.println("==== " + c.getSimpleName() + " title=" + a.getTitle());
        dump(a.getWindow().getDecorView(), "");
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) System.out.println("DIALOG " + d);
        return a;
    }

    @Test
    public void smoke() throws Exception {
        MainActivity home = AppRun.home();
        start(CurrentAffairsActivity.class, "title", "Current Affairs");
        start(CurrentAffairQuestionsActivity.class, "month_name", "January 2024", "month_string", "2024-01");
        start(CurrentAffairQuestionDetailActivity.class, "ca_id", "2", "q_string", "2. ", "month_string", "January 2024");
        start(PracticeNotesSubjectsActivity.class, "title", "Notes");
        start(PracticeNotesCategoryActivity.class, "subjectId", "1", "subjectTitle", "History Notes");
        start(PracticeNotesCategoryActivity.class);
        start(PracticeNotesSubCategoryActivity.class, "#categoryId", "1", "categoryTitle", "Mauryan Empire");
        start(PracticeNotesActivity.class, "#categoryId", "1", "#categoryStart", "1");
    }
}
