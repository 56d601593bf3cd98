/*
 * Robolectric tests that drive the current-affairs screens from the home screen, using the server
 * set in category_list. They cover the month list, a month's questions, one question's detail, and
 * the error dialogs for offline, unreachable, non-JSON and non-success replies. Each screen loads
 * asynchronously, so checks on server data first wait with AppRun.await. The static shown counter,
 * handed to AppRun.countedAd, is read as the number of interstitials shown.
 */
package rk.mpgkinhindi;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.ui.CurrentAffairAdCallback;
import app.ui.CurrentAffairDetailAdCallback;
import app.ui.CurrentAffairsHandler;
import app.ui.QuestionDatabase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: current affairs from the home screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AffairsJobsTest {
    /**
     * Message that every screen's error dialog shows when the request fails or the reply cannot be
     * used.
     */
    private static final String ERROR = "An error occurred while fetching data from the server.";
    /**
     * A one-element array, so lambdas and the ad helper can share and change the count; tests set
     * it to zero before counting.
     */
    static final int[] shown = {0};

    /**
     * findViewsWithText also matches views that merely contain the text, so only a Button with
     * exactly that text is clicked; if there is none, the test fails.
     */
    static void tile(MainActivity home, int text) {
        ArrayList<View> found = new ArrayList<>();
        home.findViewById(R.id.drawer_layout).findViewsWithText(found, home.getString(text), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(home.getString(text))) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + home.getString(text));
    }

    /**
     * Text of the TextView with the given id inside the list's child at index row; only laid-out
     * children are reachable this way.
     */
    static String row(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Returns null for no dialog or a dialog without a standard message view, so await can poll
     * before any dialog exists.
     */
    static String message(Dialog dialog) {
        TextView view = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Screens may raise framework or appcompat AlertDialogs, so the cast follows the runtime type.
     */
    static Button button(Dialog dialog, int which) {
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
    }

    /**
     * Assumes the view's background is a GradientDrawable; any other drawable throws
     * ClassCastException.
     */
    static int background(Activity activity, int id) {
        return ((GradientDrawable) activity.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Opens the month list from its home tile and waits until three month rows are laid out.
     */
    private static CurrentAffairsActivity months() {
        MainActivity home = AppRun.home();
        tile(home, R.string.home_current_affairs);
        CurrentAffairsActivity months = AppRun.next(home, CurrentAffairsActivity.class);
        AppRun.await(() -> months.recyclerView.getChildCount() == 3);
        return months;
    }

    @Test
    public void monthsListWithCountsReloadOnPullAndMenu() {
        CurrentAffairsActivity months = months();
        assertEquals("Current Affairs", months.getTitle().toString());
        assertEquals("January 2024", row(months.recyclerView, 0, R.id.textViewCategory));
        assertEquals("3 Questions", row(months.recyclerView, 0, R.id.textViewQuizStatus));
        assertEquals("0 Questions", row(months.recyclerView, 2, R.id.textViewQuizStatus));
        CurrentAffairsActivity.MonthAdapter first = months.adapter;
        // A pull-to-refresh builds a new adapter, so waiting for a different instance shows that
        // the reload finished.
        months.onRefresh();
        AppRun.await(() -> months.adapter != first);
        CurrentAffairsActivity.MonthAdapter second = months.adapter;
        // The share menu item is seen to start the refresh spinner. The wait ends once a third
        // adapter is in place and the spinner has stopped.
        shadowOf(months).clickMenuItem(R.id.action_share);
        assertTrue(months.swipeRefresh.isRefreshing());
        AppRun.await(() -> months.adapter != second && !months.swipeRefresh.isRefreshing());
    }

    @Test
    public void monthOpensItsQuestionsAndATapMarksItPlayed() {
        CurrentAffairsActivity months = months();
        shown[0] = 0;
        months.interstitialAd = AppRun.countedAd(months, new CurrentAffairsHandler(months), shown);
        // The first tap on this screen goes straight through, and the started intent carries the
        // tapped month's key.
        months.recyclerView.getChildAt(1).performClick();
        assertEquals("2024-02", shadowOf(months).getNextStartedActivity().getStringExtra("month_string"));
        months.recyclerView.getChildAt(0).performClick(); // the 2nd tap goes through the interstitial
        assertEquals(1, shown[0]);
        // After the ad, the next screen is the first month's questions, titled with its name.
        CurrentAffairQuestionsActivity questions = AppRun.next(months, CurrentAffairQuestionsActivity.class);
        assertEquals("January 2024", questions.getTitle().toString());
        AppRun.await(() -> questions.recyclerView.getChildCount() == 3);
        assertEquals("3. Which festival in mid-January marks the sun's northward journey?",
                row(questions.recyclerView, 0, R.id.textViewCategory));
        assertEquals("2024-01-14", row(questions.recyclerView, 0, R.id.textViewQuizStatus));
        questions.interstitialAd = AppRun.countedAd(questions, new CurrentAffairAdCallback(questions), shown);
        questions.recyclerView.getChildAt(1).performClick();
        // Tapping a question marks its id as played in the database and changes its status text
        // colour.
        assertTrue(questions.dbHelper.isCurrentAffairsPlayed(2));
        TextView status = questions.recyclerView.getChildAt(1).findViewById(R.id.textViewQuizStatus);
        assertEquals(Color.parseColor("#D7DBDD"), status.getCurrentTextColor());
        Intent detail = shadowOf(questions).getNextStartedActivity();
        // The detail intent carries the question id and the numbered prefix shown in the row.
        assertEquals("2", detail.getStringExtra("ca_id"));
        assertEquals("2. ", detail.getStringExtra("q_string"));
        // This is the second tap on this screen, so it goes through this screen's ad, raising
        // shown from 1 to 2, and still ends at the detail screen.
        questions.recyclerView.getChildAt(2).performClick();
        assertEquals(2, shown[0]);
        assertEquals(CurrentAffairQuestionDetailActivity.class.getName(),
                shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Extras the detail screen needs: question id, numbered prefix and month name.
     */
    private static Intent detailIntent() {
        return new Intent()
                .putExtra("ca_id", "2").putExtra("q_string", "2. ").putExtra("month_string", "January 2024");
    }

    @Test
    public void detailAnswersOnceThroughTheInterstitialWithReportAndShare() {
        AppRun.home();
        CurrentAffairQuestionDetailActivity detail = Robolectric.buildActivity(
                CurrentAffairQuestionDetailActivity.class, detailIntent()).setup().get();
        AppRun.await(() -> detail.contentLayout.isShown());
        assertEquals("2. Where was the Ram temple consecrated on 22 January 2024?",
                ((TextView) detail.findViewById(R.id.textViewQuestion)).getText().toString());
        assertEquals("Explanation : The consecration took place in Ayodhya, Uttar Pradesh.",
                ((TextView) detail.findViewById(R.id.textViewSolution)).getText().toString());
        shown[0] = 0;
        detail.interstitialAd = AppRun.countedAd(detail, new CurrentAffairDetailAdCallback(detail), shown);
        // On this screen the very first option tap shows the ad. After it, the tapped option A and
        // option B, which the share text shows as Ayodhya, get different backgrounds.
        detail.findViewById(R.id.textViewOptionA).performClick();
        assertEquals(1, shown[0]);
        assertEquals(Color.parseColor("#F1948A"), background(detail, R.id.textViewOptionA));
        assertEquals(Color.parseColor("#82E0AA"), background(detail, R.id.textViewOptionB));
        detail.findViewById(R.id.textViewOptionB).performClick();
        // A second option tap is refused with a toast, so an answer can be given only once.
        assertEquals("You cannot change your answer.", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).clickMenuItem(R.id.action_report);
        // The report menu starts a chooser; its wrapped intent holds the mail text with question
        // number 802.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I report on Question Number - 802 (Current Affairs)", mail.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("2. Where was the Ram temple consecrated on 22 January 2024?\nA). Varanasi\nB). Ayodhya"));
    }

    /** Each screen's first load fails through fault with its dialog; after heal, Try Again loads. */
    private static void eachScreenFails(Runnable fault, String expected, Runnable heal) {
        // Screens and intents line up by index. Each screen is built fresh after fault runs, so
        // its first load meets the fault.
        Class<?>[] screens = {CurrentAffairsActivity.class, CurrentAffairQuestionsActivity.class,
                CurrentAffairQuestionDetailActivity.class};
        Intent[] intents = {new Intent().putExtra("title", "Current Affairs"), january(), detailIntent()};
        for (int i = 0; i < screens.length; i++) {
            fault.run();
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intents[i]).setup().get();
            // Polls the newest dialog until its message matches, because the request fails
            // asynchronously.
            AppRun.await(() -> expected.equals(message(ShadowDialog.getLatestDialog())));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("No", button(dialog, BUTTON_NEGATIVE).getText().toString());
            heal.run();
            // Heal runs before Try Again, so the retry must succeed: the detail screen shows its
            // content and each list gets at least one row.
            button(dialog, BUTTON_POSITIVE).performClick();
            AppRun.await(() -> screen instanceof CurrentAffairQuestionDetailActivity
                    ? ((CurrentAffairQuestionDetailActivity) screen).contentLayout.isShown()
                    : ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount() > 0);
        }
    }

    /**
     * Intent for the first month's questions screen: its display name and the key sent as
     * month_string.
     */
    private static Intent january() {
        return new Intent().putExtra("month_name", "January 2024").putExtra("month_string", "2024-01");
    }

    /**
     * Writes one column of category_list row 1 with a bound value. The column name is joined into
     * the SQL, so only the fixed names used here are passed.
     */
    private static void set(String column, String value) {
        new QuestionDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE category_list SET " + column + " = ? WHERE id = 1", new Object[] {value});
    }

    @Test
    public void offlineAsksToCheckTheConnection() {
        AppRun.home();
        // Keeps the live network info, so heal can restore it after each screen's offline check.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        eachScreenFails(() -> shadowOf(cm).setActiveNetworkInfo(null), "Please check your internet connection.",
                () -> shadowOf(cm).setActiveNetworkInfo(online));
    }

    @Test
    public void unreachableServerOrNonJsonReplyShowsTheErrorDialog() {
        String url = AppRun.home().database.getServerUrl();
        // Two faults end in the same ERROR dialog: a server url where nothing answers, and a url
        // whose page does not reply with JSON.
        eachScreenFails(() -> set("wu", "http://127.0.0.1:1/"), ERROR, () -> set("wu", url));
        eachScreenFails(() -> set("wu", url + "syllabus.php?page="), ERROR, () -> set("wu", url));
    }

    @Test
    public void statusOtherThanSuccessShowsTheServersMessage() {
        AppRun.home();
        // An unknown category code makes the server answer with a non-success status, and the
        // dialog shows the server's message text as it came.
        eachScreenFails(() -> set("category_code", "xx"), "Unknown category_code: xx", () -> set("category_code", AppRun.CODE));
        // A month with no questions gives a dialog with only an Ok button; the positive button
        // exists but is hidden.
        Robolectric.buildActivity(CurrentAffairQuestionsActivity.class,
                new Intent().putExtra("month_name", "March 2024").putExtra("month_string", "2024-03")).setup();

        AppRun.await(() -> "No questions for March 2024 yet.".equals(message(ShadowDialog.getLatestDialog())));
        assertEquals("Ok", button(ShadowDialog.getLatestDialog(), BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.GONE, button(ShadowDialog.getLatestDialog(), BUTTON_POSITIVE).getVisibility());
    }
}
