/*
 * Tests start-up and the home screen. The splash's first-run download fills the local tables,
 * later runs hop to home after a delay, and failed syncs on the splash and on refresh offer Try
 * Again. Further cases cover the home tiles with their interstitial, the welcome messages and
 * prompts, back handling and the navigation drawer. Small helpers read the latest dialog's
 * message, press its buttons on either AlertDialog type, cut the network, and count each table's
 * expected rows in the stub server's data file. Faults are set before the request they affect,
 * through system properties or the stored category_list row.
 */
package rk.mpgkinhindi;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.ui.MainAdListener;
import app.ui.MainDataResponseListener;
import app.ui.WelcomeResponseHandler;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the start, the first-run sync, the home screen and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Exact dialog texts for the offline case and for any other failed fetch, shared by the splash
     * and refresh tests.
     */
    private static final String OFFLINE = "Please check your internet connection.";
    private static final String ERROR = "An error occurred while fetching data from the server.";

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // Yields null when there is no dialog or it has no standard message view, so a caller can
        // compare it while waiting for a dialog to appear.
        TextView view = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    private static void click(Dialog dialog, int which) {
        // Dialogs here may be either the platform AlertDialog or the AppCompat one, and they share
        // no getButton, so each is cast in turn. Any other Dialog fails the second cast.
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // Idles after the click so the work the button posts, such as a new request or a started
        // activity, has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Counts one table's data lines in the stub server file: the text after its "[table]" header
     * up to the next "[" header, skipping empty lines and lines that start with #. For
     * "[projects]\n# note\nA\nB\n[category_master]" it returns 2. The path is relative to the
     * directory the tests run in.
     */
    private static long rows(String table) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/quiz-data.txt")), "UTF-8");
        // The [1] index throws if the header is missing. For the last section no later header
        // exists, so the second split returns the whole rest.
        return data.split("\\[" + table + "]\n")[1].split("\n\\[")[0].lines()
                .filter(line -> !line.isEmpty() && !line.startsWith("#")).count();
    }

    /**
     * Collects every Button regardless of visibility, in depth-first tree order; the tile test
     * depends on that order matching its target list.
     */
    private static void buttons(View view, ArrayList<View> into) {
        if (view instanceof Button) into.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            buttons(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * On first run the splash shows its spinner, then the download progress and message, then
     * finishes at 100 and opens home. The stored server address and category code must be the
     * test's, and each synced table must hold as many rows as the stub file lists for it.
     */
    @Test
    public void firstRunSyncsWithProgressThenOpensHome() throws Exception {
        String url = AppRun.server().baseUrl();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.primaryProgress.isShown());
        AppRun.await(() -> splash.secondaryProgress.isShown() && splash.messageText.isShown());
        AppRun.await(splash::isFinishing);
        assertEquals(100, splash.secondaryProgress.getProgress());
        MainActivity home = AppRun.next(splash, MainActivity.class);
        assertEquals(url, home.database.getServerUrl());
        assertEquals(AppRun.CODE, home.database.getCategoryCode());
        for (String table : new String[] {"projects", "category_master", "question_master", "single_question_master",
                "practice_notes_subjects", "practice_notes_category", "practice_notes_sub_category",
                "practice_trick_subjects", "practice_tricks"}) {
            assertEquals(table, rows(table), DatabaseUtils.queryNumEntries(home.database.getReadableDatabase(), table));
        }
    }

    /**
     * On a later run the splash waits before opening home. Nothing has started at 1499 ms after
     * creation, and home has started once 100 ms more pass.
     */
    @Test
    public void laterRunOpensHomeAfterOneAndAHalfSeconds() {
        AppRun.home();
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Idles up to exactly 1499 ms after the time taken before setup, subtracting whatever the
        // setup already moved the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** The splash's sync fails: the dialog says why, Try Again runs the sync again, No leaves. */
    private static void splashFails(Runnable fault, String expected) {
        // The fault runs after the server is started and before the splash is built, so it changes
        // what the first sync request meets.
        AppRun.server();
        fault.run();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AppRun.await(() -> latest() != null);
        Dialog first = latest();
        assertEquals(expected, message(first));
        click(first, BUTTON_POSITIVE);
        assertTrue(splash.primaryProgress.isShown());
        // A failed retry shows a new dialog object, so the wait is for the latest dialog to differ
        // from the first.
        AppRun.await(() -> latest() != first);
        assertEquals(expected, message(latest()));
        click(latest(), BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOffline() {
        splashFails(StartTest::offline, OFFLINE);
    }

    @Test
    public void splashServerUnreachable() {
        // Points the server address at a local port where the connection fails. The network is
        // still up, so the splash reports ERROR rather than OFFLINE.
        splashFails(() -> System.setProperty("app.server.url", "http://127.0.0.1:1/"), ERROR);
    }

    @Test
    public void splashServerSaysNo() {
        // An unknown category code makes the server answer with a refusal, and its message is
        // shown as the dialog text.
        splashFails(() -> System.setProperty("app.category.code", "xx"), "Unknown category_code: xx");
    }

    /**
     * Each home tile must open its screen in tree order; the Buttons under the drawer layout are
     * 11 screen tiles plus two link tiles. A counted interstitial shows that every second tap goes
     * through the ad.
     */
    @Test
    public void homeTilesOpenTheirScreensEverySecondThroughTheInterstitial() {
        MainActivity home = AppRun.home();
        assertEquals(home.getString(R.string.app_name), home.getSupportActionBar().getTitle());
        assertTrue(home.bannerAd.isShown());
        int[] shown = {0};
        // Swaps in an ad from AppRun, built with the real MainAdListener; shown[0] is the count
        // read back below.
        home.interstitialAd = AppRun.countedAd(home, new MainAdListener(home), shown);
        ArrayList<View> tiles = new ArrayList<>();
        buttons(home.findViewById(R.id.drawer_layout), tiles);
        Class<?>[] targets = {DailyQuestionsActivity.class, DailyQuizActivity.class, PracticeActivity.class,
                MockTestListActivity.class, QuizLevelActivity.class, ParametersActivity.class, CurrentAffairsActivity.class,
                PracticeNotesSubjectsActivity.class, PracticeSetListActivity.class, SyllabusActivity.class,
                PracticeTrickSubjectActivity.class};
        // Two more buttons than screens: the join-group link and the store link.
        assertEquals(targets.length + 2, tiles.size());
        for (int i = 0; i < targets.length; i++) {
            tiles.get(i).performClick();
            assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Eleven taps with the ad on every second one gives 5, on taps 2, 4, 6, 8 and 10.
        assertEquals(5, shown[0]);
        tiles.get(targets.length).performClick();
        assertEquals(home.getString(R.string.join_group2_link), shadowOf(home).getNextStartedActivity().getDataString());
        tiles.get(targets.length + 1).performClick();
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
    }

    /**
     * The welcome reply fills the message strip and, on the first home, shows the share prompt,
     * and back follows dialog_box type1. A home built later gets the returning text and the rate
     * prompt. A reply with type2 makes back ask in a dialog instead.
     */
    @Test
    public void prepareDataMessagesPromptsAndBack() {
        MainActivity home = AppRun.home();
        AppRun.await(() -> home.messageLayout.isShown() && latest() != null);
        assertTrue(home.messageText.getText().toString().startsWith("Welcome to GK Quiz!"));
        click(latest(), BUTTON_POSITIVE); // the share prompt's Share
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
        home.onBackPressed(); // dialog_box type1: toast first, leave on the second press
        assertEquals("Press Back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Keeps the share dialog so the wait below can tell when the rate prompt has replaced it.
        Dialog share = latest();
        AppRun.await(() -> later.messageLayout.isShown() && latest() != share); // the rate prompt
        assertTrue(later.messageText.getText().toString().startsWith("Welcome back!"));
        assertEquals("If you like the app, please rate it.", message(latest()));
        click(latest(), BUTTON_POSITIVE);
        assertEquals("market://details?id=rk.mpgkinhindi", shadowOf(later).getNextStartedActivity().getDataString());
        // Feeds the handler a reply directly, with unquoted names and values; type2 makes the next
        // back press show its message and buttons.
        new WelcomeResponseHandler(later).onResponse("{status:Success,message:m,welcome_message:w,update_alert:'',"
                + "rate_alert:'',dialog_box:{type:type2,message:'Leave?',btn1:No,btn2:Yes},dialog_share:''}");
        later.onBackPressed();
        assertEquals("Leave?", message(latest()));
        // The positive button is the leave choice here and finishes the activity.
        click(latest(), BUTTON_POSITIVE);
        assertTrue(later.isFinishing());
    }

    /**
     * The refresh item asks first and shows a loading dialog while the request runs. A download
     * progress dialog follows and closes by the time the success toast appears.
     */
    @Test
    public void refreshDataSyncsWithProgress() {
        MainActivity home = AppRun.home();
        shadowOf(home).clickMenuItem(R.id.action_refresh_data);
        assertEquals("Do you want to synchronize data ?", message(latest()));
        click(latest(), BUTTON_POSITIVE);
        assertEquals("Please wait...", shadowOf((ProgressDialog) home.loadingDialog).getMessage().toString());
        // progressDialog is still null until the reply arrives, so it is waited for.
        AppRun.await(() -> home.progressDialog != null);
        assertEquals("Downloading, Please Wait!", shadowOf(home.progressDialog).getMessage().toString());
        AppRun.await(() -> "Data has synchronized successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.progressDialog.isShowing());
        assertTrue(home.database.countAllQuestions() > 0);
    }

    /**
     * Each Try Again rereads the stored settings. A bad category code gives the server's message,
     * a dead address gives ERROR, and a cut network gives OFFLINE. No only dismisses the dialog
     * and home stays open.
     */
    @Test
    public void refreshDataErrorsOfferTryAgain() {
        MainActivity home = AppRun.home();
        // category_list holds the code and address the refresh request uses, so changing it
        // changes the next request.
        home.database.getWritableDatabase().execSQL("UPDATE category_list SET category_code = ?", new Object[] {"xx"});
        shadowOf(home).clickMenuItem(R.id.action_refresh_data);
        click(latest(), BUTTON_POSITIVE);
        AppRun.await(() -> "Unknown category_code: xx".equals(message(latest())));
        home.database.getWritableDatabase().execSQL("UPDATE category_list SET wu = ?", new Object[] {"http://127.0.0.1:1/"});
        click(latest(), BUTTON_POSITIVE);
        AppRun.await(() -> ERROR.equals(message(latest())));
        offline();
        click(latest(), BUTTON_POSITIVE);
        // No wait is needed: with no network the dialog appears within the click, before any
        // request.
        assertEquals(OFFLINE, message(latest()));
        click(latest(), BUTTON_NEGATIVE);
        assertFalse(latest().isShowing());
        assertFalse(home.isFinishing());
    }

    /** A sync reply whose one question statement fails (too few values). */
    private static final String FAILING_SYNC = "{status:Success,message:m,ProjectsQueries:'',CategoriesQueries:'',"
            + "QuestionsQueries:'INSERT INTO question_master VALUES (1)',OneLinearQuestionsQueries:'',NotesSubjectsQueries:'',"
            + "NotesCategoriesQueries:'',NotesSubCategoriesQueries:'',PracticeTrickSubjectQueries:'',PracticeTricksQueries:''}";

    /**
     * Feeds the failing reply straight to the splash's sync listener. The statement error must
     * give the ERROR dialog, and the splash must still not move on to home after 5 seconds. The
     * network is cut first, so the splash's own sync also ends in a dialog and makes no request.
     */
    @Test
    public void splashSyncWithAFailingStatementOffersTryAgain() {
        AppRun.server();
        offline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AppRun.await(() -> latest() != null);
        // A new SyncTask wraps the same splash, so the listener reports to it.
        new SyncSuccessListener(new SyncTask(splash)).onResponse(FAILING_SYNC);
        assertEquals(ERROR, message(latest()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(splash.isFinishing());
    }

    /**
     * A refresh whose reply holds a failing statement toasts the exception text and closes the
     * progress dialog. It also leaves the question count unchanged.
     */
    @Test
    public void refreshDataWithAFailingStatementKeepsTheDataAndClaimsNoSuccess() {
        MainActivity home = AppRun.home();
        int questions = home.database.countAllQuestions();
        new MainDataResponseListener(home).onResponse(FAILING_SYNC);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("exception:"));
        assertFalse(home.progressDialog.isShowing());
        assertEquals(questions, home.database.countAllQuestions());
    }

    /** Runs the drawer's slide to its end; computeScroll is its animation frame (the host draws no frames). */
    private static void settle(DrawerLayout drawer, boolean open) {
        // Keeps stepping until isDrawerOpen and isDrawerVisible both agree with the wanted state,
        // so a drawer still sliding either way keeps the wait going.
        AppRun.await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START) == open && drawer.isDrawerVisible(Gravity.START) == open;
        });
    }

    /**
     * The toggle is found in the toolbar by its content description. Three clicks open, close and
     * open the drawer; back then closes it without a toast and without finishing.
     */
    @Test
    public void drawerOpensClosesAndBackClosesItFirst() {
        MainActivity home = AppRun.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        home.findViewById(R.id.toolbar).findViewsWithText(toggle, home.getString(R.string.navigation_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(drawer, true);
        toggle.get(0).performClick();
        settle(drawer, false);
        toggle.get(0).performClick();
        settle(drawer, true);
        home.onBackPressed();
        settle(drawer, false);
        assertFalse(home.isFinishing());
        // No toast at all shows that back was spent on the drawer and not on the exit handling.
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * The Bookmarks item opens its screen and toasts its label, and Coming Soon opens a screen
     * with that title.
     */
    @Test
    public void drawerItemsOpenBookmarksAndComingSoon() {
        MainActivity home = AppRun.home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        AppRun.next(home, BookmarkQuestionActivity.class);
        assertEquals(home.getString(R.string.bookmark_label), ShadowToast.getTextOfLatestToast());
        nav.getMenu().performIdentifierAction(R.id.nav_coming_soon, 0);
        assertEquals("Coming Soon", AppRun.next(home, ComingSoonActivity.class).getTitle().toString());
    }
}
