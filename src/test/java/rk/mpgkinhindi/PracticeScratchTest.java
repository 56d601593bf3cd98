package rk.mpgkinhindi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.ui.QuestionDatabase;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class PracticeScratchTest {
    static QuizServer server = QuizServer.start();

    static void seed() throws Exception {
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "synchronize_data_sw.php"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("category_code=gk&p_num=1&data_type=install")).build(), HttpResponse.BodyHandlers.ofString()).body();
        JSONObject j = new JSONObject(body);
        QuestionDatabase db = new QuestionDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        db.getWritableDatabase().execSQL("INSERT INTO category_list VALUES (1, 'gk', '" + server.baseUrl() + "')");
        db.replaceAllData(j.getString("ProjectsQueries"), j.getString("CategoriesQueries"), j.getString("QuestionsQueries"), j.getString("OneLinearQuestionsQueries"),
                j.getString("NotesSubjectsQueries"), j.getString("NotesCategoriesQueries"), j.getString("NotesSubCategoriesQueries"),
                j.getString("PracticeTrickSubjectQueries"), j.getString("PracticeTricksQueries"));
        db.addMyQuestion("1003");
        db.addMyQuestion("1030");
    }

    static void dump(View v, String ind, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String s = ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s += " '" + ((TextView) v).getText() + "'";
        out.append(s).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ", out);
    }

    static Bundle b(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) b.putInt((String) kv[i], (Integer) kv[i + 1]);
            else b.putString((String) kv[i], (String) kv[i + 1]);
        }
        return b;
    }

    static void run(Class<? extends Activity> c, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) i.putExtras(extras);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("=== " + c.getSimpleName() + " title=" + a.getTitle() + " toast=" + ShadowToast.getTextOfLatestToast() + "\n");
        dump(a.getWindow().getDecorView(), "", out);
        Intent next = shadowOf(a).peekNextStartedActivity();
        if (next != null) out.append("next: ").append(next).append(' ').append(next.getExtras()).append('\n');
        System.out.println(out);
    }

    @Test
    public void smoke() throws Exception {
        seed();
        run(PracticeActivity.class, b("categoryName", "Practice"));
        run(ParametersActivity.class, b("title", "Category"));
        run(SubjectsActivity.class, b("subjectIds", "3,4,5", "subjectTitle", "All Subjects"));
        run(SubjectsActivity.class, b("subjectIds", "5", "subjectTitle", "Geography Only"));
        run(CategoryActivity.class, b("categoryId", "3", "categoryTitle", "History"));
        run(CategoryQuestionListActivity.class, b("categoryName", "Ancient India", "startPage", 0, "categoryId", 1));
        run(CategoryWiseQuestionActivity.class, b("categoryName", "Ancient India", "startPage", 0, "categoryId", 1, "totalQuestions", 20, "questionView", 2));
        run(BookmarkQuestionActivity.class, null);
        run(ComingSoonActivity.class, b("title", "Coming"));
        run(SyllabusActivity.class, null);
    }
}
