/*
 * Drives the daily quiz and daily questions screens through Robolectric against the local quiz
 * server. Screens are reached either from the home screen through quizList and dailyQuestions, or
 * built straight from an intent with extras. Every wait goes through AppRun.await, so each
 * assertion runs only after the server reply it depends on has been bound to views. The failure
 * tests share eachScreen. A fault consumer breaks the network, the server address or the category
 * code in row 1 of category_list. Each screen must then show a given dialog message, and once the
 * fault is undone Try Again must load its data.
 */
package rk.mpgkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.QuestionDatabase;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily quiz and daily questions jobs, from the home screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailyJobsTest {
    /**
     * Message expected both when the server address refuses connections and when the reply is HTML
     * rather than JSON.
     */
    static final String GENERIC = "An error occurred while fetching data from the server.";

    @Test
    public void quizListShowsServerQuizzesAndReloads() {
        // quizList returns only once the list holds three rows, so rows 0 to 2 below are all laid
        // out.
        DailyQuizActivity list = quizList();
        assertEquals("Morning GK Quiz", row(list, 0).nameView.getText().toString());
        assertEquals("06:00 PM", row(list, 2).timeView.getText().toString());
        row(list, 0).layoutView.performClick(); // played
        // The test expects the share menu item to reload the list. reload waits for a new adapter,
        // so a click that kept the old one would time out after 60 seconds.
        reload(list, () -> shadowOf(list).clickMenuItem(R.id.action_share));
        // After the reload, played quiz 1 hides its status while unplayed quiz 2 still shows it,
        // so the played mark outlives the old adapter.
        assertEquals(View.INVISIBLE, row(list, 0).statusView.getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).statusView.getVisibility());
        reload(list, list::onRefresh); // what a pull on the SwipeRefreshLayout calls
        // onRefresh must also stop the refresh indicator once the reload has landed.
        assertFalse(list.swipeRefresh.isRefreshing());
    }

    @Test
    public void aRowReusedForAnUnplayedQuizShowsItsStatus() {
        DailyQuizActivity list = quizList();
        row(list, 0).layoutView.performClick(); // played: the status hides
        list.quizAdapter.onBindViewHolder(row(list, 0), 1); // the row reused for quiz 2, as on a scroll
        // Binding must make the status visible again for an unplayed quiz rather than keep the
        // hidden state left by the previous binding.
        assertEquals(View.VISIBLE, row(list, 0).statusView.getVisibility());
    }

    @Test
    public void aQuizLeftInItsLastSecondIsNotSubmitted() {
        DailyQuizActivity list = quizList();
        row(list, 0).layoutView.performClick();
        DailyQuizPageActivity p = AppRun.next(list, DailyQuizPageActivity.class);
        AppRun.await(() -> p.quizLoaded);
        // 599,500 ms is half a second short of ten minutes, so the quiz timer has under a second
        // left when the page is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599_500));
        p.onBackPressed();
        // One more second carries the clock past the ten-minute mark; a page that was already left
        // must start no result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void quizPageRecordsPlayAnswersAndSubmitsWhenTimeRunsOut() {
        DailyQuizActivity list = quizList();
        row(list, 0).layoutView.performClick();
        // Tapping the row records quiz 1 as played before its page opens.
        assertTrue(list.dbHelper.isDailyQuizPlayed(1));
        DailyQuizPageActivity p = AppRun.next(list, DailyQuizPageActivity.class);
        AppRun.await(() -> p.quizLoaded);
        assertEquals("1 / 5", p.questionCounter.getText().toString());
        // A timer starting at ten minutes reads 09: once it has ticked.
        assertTrue(p.getTitle().toString().startsWith("Time Left 09:"));
        p.previousButton.performClick();
        // On the first question Previous only shows a toast.
        assertEquals("There is no previous questions.", ShadowToast.getTextOfLatestToast());
        page(p.viewPager).findViewById(R.id.textViewOptionB).performClick(); // wrong: A
        p.nextButton.performClick();
        assertEquals("2 / 5", p.questionCounter.getText().toString());
        page(p.viewPager).findViewById(R.id.textViewOptionB).performClick(); // right
        // Idling the full ten minutes runs the timer out and submits without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        Intent result = shadowOf(p).getNextStartedActivity();
        assertEquals(DailyQuizResultActivity.class.getName(), result.getComponent().getClassName());
        // With five questions, one right and one wrong answer leave 5 - 1 - 1 = 3 unattempted.
        assertEquals(Arrays.asList(1, 1, 3), Arrays.asList(result.getIntExtra("quiz_right_answer", -1),
                result.getIntExtra("quiz_wrong_answer", -1), result.getIntExtra("quiz_un_attempt_question", -1)));
        row(list, 2).layoutView.performClick(); // second tap: the interstitial first, its close opens the quiz
        DailyQuizPageActivity empty = AppRun.next(list, DailyQuizPageActivity.class);
        AppRun.await(() -> empty.quizLoaded);
        // Quiz 3 has no questions in the server data, so its page reports this after loading.
        assertEquals("No Questions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultShowsCountsAndSolutionsInOrder() {
        DailyQuizActivity list = quizList();
        row(list, 0).layoutView.performClick();
        DailyQuizPageActivity p = AppRun.next(list, DailyQuizPageActivity.class);
        AppRun.await(() -> p.quizLoaded);
        page(p.viewPager).findViewById(R.id.textViewOptionA).performClick(); // right
        // Four Next clicks move from page 1 to page 5 of 5, leaving questions 2 to 4 unanswered.
        for (int i = 0; i < 4; i++) p.nextButton.performClick();
        page(p.viewPager).findViewById(R.id.textViewOptionD).performClick(); // wrong: A
        p.nextButton.performClick(); // on the last page: "Do you want to submit the test ?"
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // YES
        // The result intent is read only after the page has finished.
        AppRun.await(p::isFinishing);
        DailyQuizResultActivity r = AppRun.next(p, DailyQuizResultActivity.class);
        assertEquals("1 1 3", text(r, R.id.textViewCorrect) + " " + text(r, R.id.textViewIncorrect) + " " + text(r, R.id.textViewSkipped));
        // The third pie entry holds the skipped count, 3.
        assertEquals(3.0f, r.pieChart.getData().getDataSet().getYVals().get(2).getVal(), 0);
        find(r.getWindow().getDecorView(), "View Solutions").performClick(); // interstitial, then the solutions
        DailyQuizSolutionActivity s = AppRun.next(r, DailyQuizSolutionActivity.class);
        AppRun.await(() -> s.questionIds != null);
        // The solutions screen loads the questions in the order of the ids the page passed on.
        assertEquals(Arrays.asList("501", "502", "503", "504", "505"), s.questionIds);
        assertEquals("Correct", text(s, R.id.textViewQuestionStatus));
        // Four Next clicks reach question 505, the one answered D.
        for (int i = 0; i < 4; i++) s.nextButton.performClick();
        assertEquals("Incorrect", text(s, R.id.textViewQuestionStatus));
        View last = page(s.viewPager);
        // The chosen wrong option is painted #F1948A and the right option A is painted #82E0AA.
        assertEquals(Color.parseColor("#F1948A"), color(last.findViewById(R.id.textViewOptionD)));
        assertEquals(Color.parseColor("#82E0AA"), color(last.findViewById(R.id.textViewOptionA)));
        assertTrue(text(last, R.id.textViewSolution).startsWith("Explanation : The Gateway of India"));
        s.reportButton.performClick();
        // The report text names the id of the question on screen, 505.
        assertEquals("I report on Question Number - 505 (Daily Quiz)", chosen(s).getStringExtra(Intent.EXTRA_TEXT));
        s.shareButton.performClick();
        assertTrue(chosen(s).getStringExtra(Intent.EXTRA_TEXT).startsWith("In which city is the Gateway of India?\nA). Mumbai"));
    }

    @Test
    public void dailyQuestionsShowTodaysFirstQuestion() {
        DailyQuestionsActivity d = dailyQuestions();
        String[] byDay = {"Which is the largest hot desert in the world?", "Which is the smallest continent?", "Who invented the telephone?"};
        // The expected question rotates with the day of the month. On the 10th, 10 % 3 = 1 selects
        // "Which is the smallest continent?".
        assertEquals(byDay[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 3], d.questionView.getText().toString());
        assertEquals(View.VISIBLE, d.showAnswerView.getVisibility());
        // The calendar strip must have built at least one child.
        assertTrue(d.calendarView.getChildCount() > 0);
        shadowOf(d).clickMenuItem(R.id.action_share);
        String share = shadowOf(d).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The share text begins with today's question, followed by its option A after "\nA). ".
        assertTrue(share.startsWith(d.questions.get(0) + "\nA). " + d.optionA.get(0)));
    }

    @Test
    public void showAnswerOpensTheQuestionForTheDate() {
        DailyQuestionsActivity d = dailyQuestions();
        d.showAnswerView.performClick();
        DailyQuestionDetailActivity x = AppRun.next(d, DailyQuestionDetailActivity.class);
        // The title is today's date in dd-MMM-yyyy for the default locale.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()), x.getTitle().toString());
        AppRun.await(() -> x.questions != null);
        assertEquals(d.questions.get(0), x.questions.get(0));
        // Takes whichever of A and B is not the right answer, so one option is marked wrong and
        // one right whatever the server's answer is.
        String right = x.correctAnswer, wrong = right.equals("A") ? "B" : "A";
        option(x, wrong).performClick(); // the interstitial stand-in shows and closes, then the options are marked
        assertEquals(Color.parseColor("#F1948A"), color(option(x, wrong)));
        assertEquals(Color.parseColor("#82E0AA"), color(option(x, right)));
        option(x, right).performClick();
        // Once an answer is given, any further tap is refused with this toast.
        assertEquals("You cannot change your answer.", ShadowToast.getTextOfLatestToast());
        shadowOf(x).clickMenuItem(R.id.action_report);
        assertEquals("I report on Question Number - " + x.questionIds.get(0) + " (Daily Questions)", chosen(x).getStringExtra(Intent.EXTRA_TEXT));
        // A date with no questions in the server data: the screen must report it in a dialog.
        Robolectric.buildActivity(DailyQuestionDetailActivity.class, intent(DailyQuestionDetailActivity.class,
                "questionDate", "2019-12-31", "questionDateString", "31-Dec-2019")).setup();
        AppRun.await(() -> "No Questions".equals(dialogText()));
    }

    @Test
    public void offlineShowsTheConnectionDialog() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Breaking the network leaves no active network; mending it restores the NetworkInfo saved
        // before the test.
        eachScreen("Please check your internet connection.", broken -> shadowOf(cm).setActiveNetworkInfo(broken ? null : online));
    }

    @Test
    public void unreachableServerShowsTheGenericError() throws Exception {
        int closed;
        // Port 0 asks for a free port. The socket is closed at once, so connections to that port
        // are refused as long as nothing else binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Column wu of row 1 holds the refused address while broken and the server's base URL
        // again once mended.
        eachScreen(GENERIC, broken -> setCategory("wu", broken ? "http://127.0.0.1:" + closed + "/" : AppRun.server().baseUrl()));
    }

    @Test
    public void nonJsonReplyShowsTheGenericError() throws Exception {
        // A second HTTP server on a free port answers every path with status 200 and an HTML body,
        // which cannot be parsed as JSON.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", ex -> {
            byte[] body = "<html><body>Service unavailable</body></html>".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        html.start();
        eachScreen(GENERIC, broken -> setCategory("wu", broken ? "http://127.0.0.1:" + html.getAddress().getPort() + "/" : AppRun.server().baseUrl()));
        // Stopped without delay once all five screens have recovered.
        html.stop(0);
    }

    @Test
    public void otherStatusShowsTheServersMessage() {
        // An unknown category code makes the server reply with its own message, which each screen
        // must show unchanged.
        eachScreen("Unknown category_code: zz", broken -> setCategory("category_code", broken ? "zz" : AppRun.CODE));
    }

    /** Each server screen started with its caller's extras while broken: the dialog; then mended: Try Again loads. */
    static void eachScreen(String message, Consumer<Boolean> fault) {
        // The database is opened before row 1 is inserted with the test's category code and the
        // server's base URL. setCategory later rewrites those two values by column name.
        new QuestionDatabase(RuntimeEnvironment.getApplication()).openDatabase();
        new QuestionDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO category_list VALUES (1, ?, ?)", new Object[]{AppRun.CODE, AppRun.server().baseUrl()});
        // Each entry pairs a start intent with the name of the public field that stays null until
        // that screen's data has loaded.
        Object[][] screens = {
                {intent(DailyQuizActivity.class), "quizNames"},
                {intent(DailyQuizPageActivity.class, "mockTestName", "Morning GK Quiz", "mockTestId", 1, "totalQuestions", 20), "questions"},
                {intent(DailyQuizSolutionActivity.class, "quiz_question_ids", "[501, 502]", "quiz_given_answers", "[A, S]"), "questions"},
                {intent(DailyQuestionsActivity.class), "questions"},
                {intent(DailyQuestionDetailActivity.class, "questionDate", "2024-05-10", "questionDateString", "10-May-2024"), "questions"}};
        for (Object[] s : screens) {
            // The fault is set before the activity is built, so its first request fails.
            fault.accept(true);
            Intent i = (Intent) s[0];
            Activity a = Robolectric.buildActivity(activityClass(i), i).setup().get();
            // Waits for the latest showing dialog's message; a screen showing any other message
            // fails the test on the 60-second timeout.
            AppRun.await(() -> message.equals(dialogText()));
            // The fault is undone before Try Again, so the retry reaches the working server.
            fault.accept(false);
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // Try Again
            // field reads the value by reflection, so every name in screens must be a public field
            // of its activity.
            AppRun.await(() -> field(a, (String) s[1]) != null);
        }
    }

    static DailyQuizActivity quizList() {
        MainActivity home = AppRun.home();
        // Taps the home tile found by its exact visible label.
        find(home.getWindow().getDecorView(), home.getString(R.string.home_tile_daily_quiz)).performClick();
        DailyQuizActivity list = AppRun.next(home, DailyQuizActivity.class);
        // The server data holds three quizzes. Waiting for three rows makes
        // findViewHolderForAdapterPosition return laid-out rows.
        AppRun.await(() -> list.recyclerView.getChildCount() == 3);
        return list;
    }

    static DailyQuestionsActivity dailyQuestions() {
        MainActivity home = AppRun.home();
        find(home.getWindow().getDecorView(), home.getString(R.string.home_tile_daily_questions)).performClick();
        DailyQuestionsActivity d = AppRun.next(home, DailyQuestionsActivity.class);
        // questions stays null until the reply has been bound.
        AppRun.await(() -> d.questions != null);
        return d;
    }

    static void reload(DailyQuizActivity list, Runnable how) {
        // The current adapter is kept so a fresh load can be told apart from it by identity.
        Object before = list.quizAdapter;
        how.run();
        // Both checks are needed, because a new adapter may not have laid out its rows yet.
        AppRun.await(() -> list.quizAdapter != before && list.recyclerView.getChildCount() == 3);
    }

    static DailyQuizActivity.QuizAdapter.QuizViewHolder row(DailyQuizActivity list, int position) {
        // Returns null for a position that is not laid out, so callers rely on the three-row wait
        // first.
        return (DailyQuizActivity.QuizAdapter.QuizViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The pager's page on screen (pages are added in reverse, so found by their number). */
    static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Question text starts with its 1-based number: current item 4 matches the page whose
            // text begins "5. ". The trailing ". " keeps "1. " from matching "11. ".
            if (text(pager.getChildAt(i), R.id.textViewQuestion).startsWith((pager.getCurrentItem() + 1) + ". ")) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    static View option(Activity a, String letter) {
        // Resolves the id by resource name, so letter must be an option suffix; "C" gives
        // textViewOptionC.
        return a.findViewById(a.getResources().getIdentifier("textViewOption" + letter, "id", a.getPackageName()));
    }

    static View find(View v, String text) {
        // Searches depth-first with children in order. The first TextView whose text equals the
        // given text wins, and null means nothing matched.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String text(Object in, int id) {
        // in must be an Activity or a View; anything else fails the cast.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static int color(View v) {
        // Works only for views whose background is a GradientDrawable; the colour compared is the
        // default of its colour state list.
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    /** The intent inside the chooser the activity started last. */
    static Intent chosen(Activity a) {
        // Unlike AppRun.chosen, this does not check the chooser's action.
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, when it is hidden, or when it has no standard message
        // view.
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static void setCategory(String column, String value) {
        // The column name is joined into the SQL because it cannot be a bound parameter; only the
        // value is bound.
        new QuestionDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE category_list SET " + column + " = ? WHERE id = 1", new Object[]{value});
    }

    static Intent intent(Class<?> type, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        // extras come as name-value pairs. Integer values become int extras, and any other value
        // is cast to String.
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (int) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        return i;
    }

    static Class<? extends Activity> activityClass(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Object field(Object o, String name) {
        try {
            // getField finds only public fields, including inherited ones.
            return o.getClass().getField(name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
