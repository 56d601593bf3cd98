/*
 * Robolectric tests that start at the home screen, reach each practice screen by taps, and check
 * what the next screen shows. They cover the parameter, subject and category lists, paged question
 * lists, the question pager that locks answers, bookmarks, sharing and reporting, interstitial
 * gating and the syllabus web view. Static helpers find views by text, read list rows after idling
 * the main looper, and pick the pager page for the current item. Instance helpers such as
 * parameters, history and ancientIndia chain taps so a test can begin at a given screen. Some
 * tests change the QuestionDatabase before navigating, so the screens read the altered rows.
 */
package rk.mpgkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.CategoryAdListener;
import app.ui.CategoryQuestionListAdListener;
import app.ui.ParametersAdCallback;
import app.ui.QuestionDatabase;
import app.ui.SubjectsAdCallback;

import com.google.android.material.navigation.NavigationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: practice by parameter, subject and category, question pages, bookmarks, syllabus. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    /**
     * Screen every test starts from, set again before each test so the navigation helpers always
     * tap from the same place.
     */
    MainActivity home;

    @Before
    public void start() {
        home = AppRun.home();
    }

    /** Taps the visible view showing this text. */
    static void tap(Activity a, String text) {
        // Runs queued main-thread work first, so views posted by an earlier tap are in place
        // before the search; when find returns null the click fails with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        find(a.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first search that skips any view whose visibility isn't VISIBLE together with its
     * whole subtree, so hidden views with the same text are never matched; the first match in
     * child order wins.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the list's rows (id in each row), in order. */
    static List<String> rows(Activity a, int id) {
        // Only rows the RecyclerView has laid out as children are read, so a long list yields just
        // its attached rows; idling first lets the adapter bind them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    static void tapRow(Activity a, int row) {
        // Row is a child index, not an adapter position; the two agree while the list is
        // unscrolled, as in every use here.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String counter(Activity a) {
        // The question screens show their "n / total" position as the title of the submit menu
        // item, so the counter is read from there.
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_submit_quiz).getTitle().toString();
    }

    static String toast() {
        // Null when no toast has been shown, which the syllabus test uses to check that a good
        // load raises no error.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The pager's page for the current item. */
    static View page(ViewPager pager, List<String> questions) {
        // ViewPager keeps neighbouring pages as children in no fixed order, so the page is matched
        // by its question text ending in ". " plus the current item's question; matching the end
        // ignores the number the page puts in front, e.g. "1. Which river valley..." ends with ".
        // Which river valley...".
        for (int i = 0; i < pager.getChildCount(); i++)
            if (text(pager.getChildAt(i), R.id.textViewQuestion).endsWith(". " + questions.get(pager.getCurrentItem()))) return pager.getChildAt(i);
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    static int colour(View page, int option) {
        // Needs the option background to be a GradientDrawable; its default colour is compared as
        // a full ARGB int.
        return ((GradientDrawable) page.findViewById(option).getBackground()).getColor().getDefaultColor();
    }

    static int icon(ImageView v) {
        // Robolectric records the resource id a drawable came from, so the bookmark icon can be
        // compared with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    ParametersActivity parameters() {
        tap(home, home.getString(R.string.home_category));
        return AppRun.next(home, ParametersActivity.class);
    }

    CategoryActivity history() {
        // With the seeded data the first parameter is All Subjects and its first subject History,
        // as the next two tests show.
        ParametersActivity parameters = parameters();
        tapRow(parameters, 0);
        SubjectsActivity subjects = AppRun.next(parameters, SubjectsActivity.class);
        tapRow(subjects, 0);
        return AppRun.next(subjects, CategoryActivity.class);
    }

    CategoryQuestionListActivity ancientIndia() {
        // First category under History is Ancient India, with 22 questions, enough to fill a page
        // of twenty and start a second.
        CategoryActivity category = history();
        tapRow(category, 0);
        return AppRun.next(category, CategoryQuestionListActivity.class);
    }

    @Test
    public void practiceTileOpensSetsInBothModes() {
        // Both rows are tapped on the same PracticeActivity; only the practiceType extra,
        // Objective or Single, tells the two modes apart.
        tap(home, home.getString(R.string.home_practice));
        PracticeActivity practice = AppRun.next(home, PracticeActivity.class);
        tap(practice, "Objective Questions");
        assertEquals("Objective", AppRun.next(practice, PracticeSetListActivity.class).getIntent().getStringExtra("practiceType"));
        tap(practice, "One Liner Questions");
        assertEquals("Single", AppRun.next(practice, PracticeSetListActivity.class).getIntent().getStringExtra("practiceType"));
    }

    @Test
    public void categoryTileListsParametersAndOpensTheirSubjects() {
        ParametersActivity parameters = parameters();
        assertEquals(List.of("All Subjects", "Geography Only"), rows(parameters, R.id.textViewCategory));
        tapRow(parameters, 0);
        SubjectsActivity subjects = AppRun.next(parameters, SubjectsActivity.class);
        // The first parameter passes its subjects on as the comma-joined id string "3,4,5", and
        // its name becomes the next screen's title.
        assertEquals("3,4,5", subjects.subjectIds);
        assertEquals("All Subjects", subjects.getTitle().toString());
    }

    @Test
    public void noParametersToastsNoData() {
        // With every row of project_type parameter deleted, the parameter screen leaves its
        // adapter null and toasts instead of listing.
        new QuestionDatabase(home).getWritableDatabase().execSQL("DELETE FROM projects WHERE project_type = ?", new Object[] {"parameter"});
        assertNull(parameters().adapter);
        assertEquals("No Data to Display.", toast());
    }

    @Test
    public void subjectsOpenTheirCategoriesAndOneSubjectOpensAtOnce() {
        ParametersActivity parameters = parameters();
        tapRow(parameters, 0);
        SubjectsActivity subjects = AppRun.next(parameters, SubjectsActivity.class);
        assertEquals(List.of("History", "Science", "Geography"), rows(subjects, R.id.textViewCategory));
        tapRow(subjects, 1);
        assertEquals("Science", AppRun.next(subjects, CategoryActivity.class).getTitle().toString());
        // The parameter screen is still alive, so its second row can be tapped; that parameter has
        // a single subject, so SubjectsActivity finishes and opens its categories directly.
        tapRow(parameters, 1);
        SubjectsActivity one = AppRun.next(parameters, SubjectsActivity.class);
        assertTrue(one.isFinishing());
        CategoryActivity geography = AppRun.next(one, CategoryActivity.class);
        assertEquals(List.of("Indian Geography"), rows(geography, R.id.textViewCategory));
    }

    @Test
    public void categoriesShowQuestionCountsAndOpenTheirQuestions() {
        CategoryActivity category = history();
        assertEquals(List.of("Ancient India", "Modern India"), rows(category, R.id.textViewCategory));
        // Each row shows its question count followed by a fixed suffix: 22 for Ancient India and 6
        // for Modern India.
        assertEquals(List.of("22 \u092a\u094d\u0930\u0936\u094d\u0928", "6 \u092a\u094d\u0930\u0936\u094d\u0928"),
                rows(category, R.id.textViewCategoryQuestions));
        tapRow(category, 1);
        assertEquals("Modern India", AppRun.next(category, CategoryQuestionListActivity.class).getTitle().toString());
    }

    @Test
    public void questionListPagesTwentyNewestFirst() {
        CategoryQuestionListActivity first = ancientIndia();
        // 22 questions at twenty per page, newest first: the first page holds numbers 22 down to
        // 3, labelled 1-20, with Previous hidden.
        assertEquals(20, first.adapter.getItemCount());
        assertEquals("22. In which state are the Ajanta caves?", rows(first, R.id.textViewCategory).get(0));
        assertEquals("1-20", text(first.getWindow().getDecorView(), R.id.textViewCurrentQuestion));
        assertEquals(View.INVISIBLE, first.previousButton.getVisibility());
        // Next replaces the screen with a new one for the following page instead of refilling it,
        // so this one finishes.
        first.nextButton.performClick();
        assertTrue(first.isFinishing());
        CategoryQuestionListActivity last = AppRun.next(first, CategoryQuestionListActivity.class);
        // The second page holds the last two, numbers 2 and 1, labelled 21-22, with Next hidden.
        assertEquals(List.of("2. Who founded the Maurya Empire?", "1. Which river valley was home to the Harappan civilisation?"),
                rows(last, R.id.textViewCategory));
        assertEquals("21-22", text(last.getWindow().getDecorView(), R.id.textViewCurrentQuestion));
        assertEquals(View.INVISIBLE, last.nextButton.getVisibility());
        last.previousButton.performClick();
        // Previous from the second page opens page index 0 again.
        assertEquals(0, AppRun.next(last, CategoryQuestionListActivity.class).startPage);
        // Row 1 of the second page is question 1, so the question pager opens on that question.
        tapRow(last, 1);
        CategoryWiseQuestionActivity question = AppRun.next(last, CategoryWiseQuestionActivity.class);
        assertEquals("1. Which river valley was home to the Harappan civilisation?",
                text(page(question.viewPager, question.questionTexts), R.id.textViewQuestion));
    }

    @Test
    public void questionPagesMoveAnswerOnceAndHintOnce() {
        CategoryQuestionListActivity list = ancientIndia();
        tapRow(list, 1);
        CategoryWiseQuestionActivity q = AppRun.next(list, CategoryWiseQuestionActivity.class);
        // Opening the question pager shows a hint about swiping; the last step checks the hint
        // appears only once.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("Slide to left or right to change question.", text(hint.getWindow().getDecorView(), android.R.id.message));
        // Row 1 of the first page is question 21, the second newest, so the pager starts at 2 of
        // 20.
        assertEquals("2 / 20", counter(q));
        View page = page(q.viewPager, q.questionTexts); // 21. Aryabhata: A is right
        // A wrong pick colours that option 0xFFF1948A and the right one 0xFF82E0AA and reveals the
        // solution; any later tap on the page is refused with a toast.
        page.findViewById(R.id.textViewOptionB).performClick();
        assertEquals(0xFFF1948A, colour(page, R.id.textViewOptionB));
        assertEquals(0xFF82E0AA, colour(page, R.id.textViewOptionA));
        assertEquals(View.VISIBLE, page.findViewById(R.id.textViewSolution).getVisibility());
        page.findViewById(R.id.textViewOptionA).performClick();
        assertEquals("You cannot change your answer.", toast());
        q.previousButton.performClick();
        assertEquals("1 / 20", counter(q));
        page = page(q.viewPager, q.questionTexts); // 22. Ajanta: B is right
        page.findViewById(R.id.textViewOptionB).performClick();
        assertEquals(0xFF82E0AA, colour(page, R.id.textViewOptionB));
        q.previousButton.performClick();
        assertEquals("There is no previous questions.", toast());
        // Jumping straight to the last item checks the end-of-list toast, as the earlier Previous
        // checked the start.
        q.viewPager.setCurrentItem(19);
        assertEquals("20 / 20", counter(q));
        q.nextButton.performClick();
        assertEquals("There is no next questions.", toast());
        // A second pager opened from the same list leaves the first hint as the latest dialog, so
        // no new hint was shown.
        tapRow(list, 0);
        AppRun.next(list, CategoryWiseQuestionActivity.class);
        assertSame(hint, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bookmarkAQuestionAndRemoveIt() {
        CategoryQuestionListActivity list = ancientIndia();
        // Row 2 is question 20, stored in my_questions as number 1020.
        tapRow(list, 2);
        CategoryWiseQuestionActivity q = AppRun.next(list, CategoryWiseQuestionActivity.class);
        QuestionDatabase db = new QuestionDatabase(q);
        q.bookmarkButton.performClick();
        assertEquals("Question saved", toast());
        assertEquals(R.drawable.ic_bookmark_white_24dp, icon(q.bookmarkButton));
        assertEquals(List.of("1020"), db.getMyQuestionNumbers());
        // Moving on redraws the icon for the next question, which is not saved.
        q.nextButton.performClick();
        assertEquals(R.drawable.ic_bookmark_border_white_24dp, icon(q.bookmarkButton));
        // Reopening the same question reads the saved state back, and a second tap removes the
        // bookmark.
        tapRow(list, 2);
        q = AppRun.next(list, CategoryWiseQuestionActivity.class);
        assertEquals(R.drawable.ic_bookmark_white_24dp, icon(q.bookmarkButton));
        q.bookmarkButton.performClick();
        assertEquals("Question removed", toast());
        assertEquals(R.drawable.ic_bookmark_border_white_24dp, icon(q.bookmarkButton));
        assertEquals(List.of(), db.getMyQuestionNumbers());
    }

    BookmarkQuestionActivity bookmarks() {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        return AppRun.next(home, BookmarkQuestionActivity.class);
    }

    @Test
    public void bookmarkedQuestionsAnswerMoveAndRemove() {
        QuestionDatabase db = new QuestionDatabase(home);
        // Two saved numbers give a two-page pager; the first page shows 1030, the question that
        // remains after page 2's 1003 is removed.
        db.addMyQuestion("1003");
        db.addMyQuestion("1030");
        BookmarkQuestionActivity b = bookmarks();
        assertEquals("1 / 2", counter(b));
        View page = page(b.viewPager, b.questionTexts);
        assertEquals("1. What is the speed of light in vacuum?", text(page, R.id.textViewQuestion));
        page.findViewById(R.id.textViewOptionB).performClick();
        assertEquals(0xFF82E0AA, colour(page, R.id.textViewOptionB));
        b.previousButton.performClick();
        assertEquals("There is no previous questions.", toast());
        b.nextButton.performClick();
        assertEquals("2 / 2", counter(b));
        b.nextButton.performClick();
        assertEquals("There is no next questions.", toast());
        // Removing a bookmark finishes this screen and opens a new one over the questions that
        // remain.
        b.bookmarkButton.performClick();
        assertEquals("Question removed", toast());
        assertTrue(b.isFinishing());
        BookmarkQuestionActivity left = AppRun.next(b, BookmarkQuestionActivity.class);
        assertEquals(List.of("What is the speed of light in vacuum?"), left.questionTexts);
        assertEquals(List.of("1030"), db.getMyQuestionNumbers());
        // Removing the last bookmark restarts the screen again, and that screen toasts the
        // bookmark_label string.
        left.bookmarkButton.performClick();
        AppRun.next(left, BookmarkQuestionActivity.class);
        assertEquals(home.getString(R.string.bookmark_label), toast());
    }

    @Test
    public void reportAndShareAQuestionAndShareTheList() {
        CategoryQuestionListActivity list = ancientIndia();
        shadowOf(list).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Download it: http://play.google.com/store/apps/details?id=rk.mpgkinhindi"));
        tapRow(list, 0);
        CategoryWiseQuestionActivity q = AppRun.next(list, CategoryWiseQuestionActivity.class);
        q.reportButton.performClick();
        // Report and share each go through a chooser; AppRun.chosen gives the text of the intent
        // with the given action, here naming question 22 by number 1022.
        assertEquals("I report on Question Number - 1022", AppRun.chosen(q, Intent.ACTION_SENDTO));
        q.shareButton.performClick();
        // Shared text is the question, its four lettered options, then the download link.
        assertTrue(AppRun.chosen(q, Intent.ACTION_SEND).startsWith("In which state are the Ajanta caves?\nA). Madhya Pradesh\nB). Maharashtra"
                + "\nC). Karnataka\nD). Gujarat\n\nTo check answer please download app. Link :\nhttp://play.google.com/store/apps/details?id="));
    }

    /** Taps the first row four times: the 2nd and 4th taps show the interstitial, whose close opens the next screen. */
    static void gated(Activity a, InterstitialAd ad, AdListener app, Class<?> next) {
        // One-element array so the anonymous listener can change the count; a plain local can't be
        // assigned from inside it.
        int[] shown = {0};
        // Replaces the ad's listener: openings are counted, and onAdClosed is handed to the
        // screen's own callback so closing the ad still opens the next screen.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown[0]++;
            }

            @Override
            public void onAdClosed() {
                app.onAdClosed();
            }
        });
        for (int tap = 1; tap <= 4; tap++) {
            tapRow(a, 0);
            // Integer division gives the expected showings: taps 1 to 4 expect 0, 1, 1, 2, so the
            // ad opens on the 2nd and 4th taps; every tap, with or without the ad, must have
            // started the next screen.
            assertEquals(tap / 2, shown[0]);
            assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void listsShowTheInterstitialOnEverySecondTap() {
        ParametersActivity parameters = parameters();
        // Each list screen is checked with its own callback class, and a fifth tap on its first
        // row then moves on to the next list.
        gated(parameters, parameters.interstitialAd, new ParametersAdCallback(parameters), SubjectsActivity.class);
        tapRow(parameters, 0);
        SubjectsActivity subjects = AppRun.next(parameters, SubjectsActivity.class);
        gated(subjects, subjects.interstitialAd, new SubjectsAdCallback(subjects), CategoryActivity.class);
        tapRow(subjects, 0);
        CategoryActivity category = AppRun.next(subjects, CategoryActivity.class);
        gated(category, category.interstitialAd, new CategoryAdListener(category), CategoryQuestionListActivity.class);
        tapRow(category, 0);
        CategoryQuestionListActivity list = AppRun.next(category, CategoryQuestionListActivity.class);
        gated(list, list.interstitialAd, new CategoryQuestionListAdListener(list), CategoryWiseQuestionActivity.class);
    }

    SyllabusActivity syllabus() {
        tap(home, home.getString(R.string.home_tile_syllabus));
        return AppRun.next(home, SyllabusActivity.class);
    }

    /** Stands in for the web engine: loads the page the app asked for and reports it finished with its title. */
    static void pageFinished(WebView web) throws Exception {
        // Fetches the URL the app loaded over a real connection to the test server; a 404 raises
        // FileNotFoundException and leaves html empty.
        String url = shadowOf(web).getLastLoadedUrl();
        String html = "";
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) { // an error page
        }
        // The lazy group takes the first title; the title, or the URL when there is none, is
        // pushed as the history entry before the app's client hears onPageFinished.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        shadowOf(web).pushEntryToHistory(title.find() ? title.group(1) : url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    @Test
    public void syllabusLoadsFromTheServerAndRefreshes() throws Exception {
        SyllabusActivity s = syllabus();
        // The page comes from syllabus.php under the server's base URL; the web view stays hidden
        // and the spinner runs until the page finishes.
        assertEquals(AppRun.server().baseUrl() + "syllabus.php", shadowOf(s.webView).getLastLoadedUrl());
        assertEquals(View.GONE, s.webView.getVisibility());
        assertTrue(s.swipeRefreshLayout.isRefreshing());
        pageFinished(s.webView);
        assertEquals(View.VISIBLE, s.webView.getVisibility());
        assertFalse(s.swipeRefreshLayout.isRefreshing());
        assertNull(toast());
        pull(s.swipeRefreshLayout);

        assertEquals(View.GONE, s.webView.getVisibility());
        assertTrue(s.swipeRefreshLayout.isRefreshing());
        pageFinished(s.webView);
        assertEquals(View.VISIBLE, s.webView.getVisibility());
        assertFalse(s.swipeRefreshLayout.isRefreshing());
    }

    /** Pulls the page down as a finger would, past the refresh distance. */
    static void pull(SwipeRefreshLayout v) throws Exception {
        // All events share one timestamp: down at y=10, then moves in steps of 20 to y=410, a
        // 400-pixel drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 410; y += 20) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
        assertTrue(v.isRefreshing());
        // The spinner calls its listener when its animation ends, and Robolectric draws no frames: call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
    }

    @Test
    public void syllabusWithAnotherTitleOrOfflineToastsTheError() throws Exception {
        // Pointing the stored base URL in column wu of row 1 at a missing/ path makes the load end
        // on an error page, which the app toasts while keeping the web view hidden.
        new QuestionDatabase(home).getWritableDatabase().execSQL("UPDATE category_list SET wu = ? WHERE id = 1",
                new Object[] {AppRun.server().baseUrl() + "missing/"});
        SyllabusActivity s = syllabus();
        pageFinished(s.webView);
        assertEquals(View.GONE, s.webView.getVisibility());
        assertEquals("Unexpected error occurred. Reload page again.", toast());
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the next syllabus screen toasts and does not start loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        SyllabusActivity offline = syllabus();
        assertEquals("No Internet Connection", toast());
        assertFalse(offline.swipeRefreshLayout.isRefreshing());
        // pull itself checks that the gesture starts the spinner; the app's listener then stops it
        // again because there is no network.
        pull(offline.swipeRefreshLayout);
        assertFalse(offline.swipeRefreshLayout.isRefreshing());
    }
}
