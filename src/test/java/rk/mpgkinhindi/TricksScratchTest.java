package rk.mpgkinhindi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.ui.QuestionDatabase;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class TricksScratchTest {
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
    }

    static void dump(View v, String ind) {
        String s = ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility();
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("==== " + c.getSimpleName() + " title=" + a.getTitle());
        dump(a.findViewById(android.R.id.content), "");
        return a;
    }

    @Test
    public void smoke() throws Exception {
        seed();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PracticeTrickSubjectActivity.class);
        i.putExtra("title", "Tricks"); i.putExtra("page_type", "category");
        start(PracticeTrickSubjectActivity.class, i);
        i = new Intent(RuntimeEnvironment.getApplication(), PracticeTrickActivity.class);
        i.putExtra("subjectId", "1"); i.putExtra("subjectTitle", "History Tricks"); i.putExtra("page_type", "category");
        start(PracticeTrickActivity.class, i);
        i = new Intent(RuntimeEnvironment.getApplication(), PracticeTrickViewActivity.class);
        i.putExtra("TrickId", 2); i.putExtra("trickTitle", "History Tricks"); i.putExtra("subjectId", "1"); i.putExtra("subjectTitle", "History Tricks");
        start(PracticeTrickViewActivity.class, i);
        for (int k = 0; k < 100 && server.views("trick_view", "2") == 0; k++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("views=" + server.views("trick_view", "2"));
        i = new Intent(RuntimeEnvironment.getApplication(), PracticeSingleActivity.class);
        i.putExtra("practiceSetName", "Practice Set - 2"); i.putExtra("practiceSetId", 1); i.putExtra("totalQuestions", 10); i.putExtra("startQuestion", 1);
        start(PracticeSingleActivity.class, i);
    }
}
