/*
 * Drives the practice-set screens under Robolectric. It covers the one-liner and objective set
 * lists, paging inside a set, answer colouring and locking, bookmarks, the report and share
 * choosers, and the result screen. The static helpers walk the visible view tree: texts reads
 * TextView texts by id, while find and tap locate a view by its shown text and click it or its
 * nearest clickable ancestor. TricksJobsTest reuses these helpers. Each test starts from AppRun's
 * home activity and moves on by tapping, then taking the activity that tap started.
 */
package rk.mpgkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11 jobs 3 and 4: one-liner sets and objective practice sets, with their set counts and paging. */
@RunWith(RobolectricTestRunner.class)
public class SetsJobsTest {
    /** Texts of the visible views with this id, in tree order. */
    static List<String> texts(Activity a, int id) {
        // Runs queued main-looper work first, so lists filled by adapters or posted tasks are in
        // the tree before it is walked.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        // Passing null for the views list makes collect gather only texts whose TextView id
        // matches.
        collect(a.getWindow().getDecorView(), id, out, null);
        return out;
    }

    /**
     * Collects every visible TextView under v, with a null text list so ids are ignored. It
     * returns the first, in depth-first order, whose text equals the given text exactly. Views
     * that are not TextViews are never compared, and a missing or hidden label fails the test here
     * with an AssertionError.
     */
    static View find(View v, String text) {
        List<View> out = new ArrayList<>();
        collect(v, 0, null, out);
        for (View t : out) if (((TextView) t).getText().toString().equals(text)) return t;
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Depth-first walk that returns at any view not VISIBLE, so nothing under a hidden or gone
     * parent is reported. texts and views are independent outputs, and either may be null to skip
     * it.
     */
    private static void collect(View v, int id, List<String> texts, List<View> views) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && texts != null && v.getId() == id) texts.add(((TextView) v).getText().toString());
        if (v instanceof TextView && views != null) views.add(v);
        // The loop condition rechecks instanceof on each pass, so a leaf view runs zero
        // iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            collect(((ViewGroup) v).getChildAt(i), id, texts, views);
    }

    /** Taps the view showing this text, or the nearest parent that handles the tap. */
    static void tap(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Reads one view by id straight from the activity, without idling the looper first, unlike
     * texts.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The set screens show the position in the submit item's title, such as "1 / 10", so tests
     * read it from the toolbar menu.
     */
    static String menuTitle(Activity a, int item) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(item).getTitle().toString();
    }

    /**
     * A one-liner set: the list shows sets newest first and each screen shows one question with
     * its answer. Previous on the first question only toasts. Next finishes the current screen and
     * starts a new one for the following question.
     */
    @Test
    public void oneLinerSetShowsQuestionsWithAnswers() {
        MainActivity home = AppRun.home();
        tap(home, home.getString(R.string.home_one_linear));
        PracticeSetListActivity list = AppRun.next(home, PracticeSetListActivity.class);
        assertEquals(List.of("Practice Set - 2", "Practice Set - 1"), texts(list, R.id.textViewCategory));
        tap(list, "Practice Set - 2");
        PracticeSingleActivity first = AppRun.next(list, PracticeSingleActivity.class);
        assertEquals("प्रश्न 1. Bhangra is a folk dance of which state?", text(first, R.id.textViewQuestion));
        assertEquals("उत्तर - Punjab", text(first, R.id.textViewAnswer));
        assertEquals("1 / 10", menuTitle(first, R.id.action_submit_quiz));
        first.previousButton.performClick();
        assertEquals("There is no previous questions.", ShadowToast.getTextOfLatestToast());
        first.nextButton.performClick();
        // Next does not page in place here: the screen finishes and a new PracticeSingleActivity
        // opens on question 2.
        assertTrue(first.isFinishing());
        PracticeSingleActivity second = AppRun.next(first, PracticeSingleActivity.class);
        assertEquals("उत्तर - Diamond", text(second, R.id.textViewAnswer));
        second.reportButton.performClick();
        // Report opens a SENDTO chooser whose text names the question number, while share opens a
        // SEND chooser with the question and its answer.
        assertEquals("I report on Question Number - 2024", AppRun.chosen(second, Intent.ACTION_SENDTO));
        second.shareButton.performClick();
        assertTrue(AppRun.chosen(second, Intent.ACTION_SEND).startsWith("प्रश्न :- What is the hardest natural substance?\nउत्तर - Diamond"));
        // Opens the last of the ten questions directly by copying the second screen's intent and
        // overriding startQuestion with 10, instead of pressing next eight times.
        PracticeSingleActivity last = Robolectric.buildActivity(PracticeSingleActivity.class,
                new Intent(second.getIntent()).putExtra("startQuestion", 10)).setup().get();
        assertEquals("उत्तर - Nitrogen", text(last, R.id.textViewAnswer));
        last.nextButton.performClick();
        // On the last question, next only toasts instead of opening another screen.
        assertEquals("There is no next questions.", ShadowToast.getTextOfLatestToast());
    }

    /** The page of the pager that shows question n (1-based). */
    static View page(ViewPager pager, int n) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.textViewQuestion)).getText().toString().startsWith(n + ". ")) return page;
        }
        throw new AssertionError("no page " + n);
    }

    /**
     * The option's background must be a GradientDrawable for the cast, and its solid fill colour
     * is returned.
     */
    static int colour(View page, int option) {
        return ((GradientDrawable) page.findViewById(option).getBackground()).getColor().getDefaultColor();
    }

    /** Home, Practice, Objective Questions: the set list. */
    static PracticeSetListActivity objectiveSets() {
        MainActivity home = AppRun.home();
        tap(home, home.getString(R.string.home_practice));
        PracticeActivity practice = AppRun.next(home, PracticeActivity.class);
        tap(practice, "Objective Questions");
        return AppRun.next(practice, PracticeSetListActivity.class);
    }

    /**
     * A paged objective set. A right answer colours its option, and a wrong one colours both the
     * chosen and the right option. An answer cannot be changed once given, and submitting from the
     * last page counts right, wrong and skipped questions.
     */
    @Test
    public void objectiveSetAnswersBookmarksAndSubmits() {
        PracticeSetListActivity list = objectiveSets();
        assertEquals(4, texts(list, R.id.textViewCategory).size());
        tap(list, "Practice Set - 4");
        PracticeSetQuestionActivity set = AppRun.next(list, PracticeSetQuestionActivity.class);
        ViewPager pager = set.viewPager;
        page(pager, 1).findViewById(R.id.textViewOptionA).performClick(); // Odisha: right
        assertEquals(0xFF82E0AA, colour(page(pager, 1), R.id.textViewOptionA));
        // A second choice on an answered question is refused with a toast and keeps the first
        // colour.
        page(pager, 1).findViewById(R.id.textViewOptionB).performClick();
        assertEquals("You cannot change your answer.", ShadowToast.getTextOfLatestToast());
        set.previousButton.performClick();
        assertEquals("There is no previous questions.", ShadowToast.getTextOfLatestToast());
        set.nextButton.performClick();
        // Unlike the one-liner screen, next pages the same activity in place, and the menu title
        // follows the page.
        assertEquals("2 / 10", menuTitle(set, R.id.action_submit_quiz));
        page(pager, 2).findViewById(R.id.textViewOptionA).performClick(); // Aravalli: wrong, Vindhya is right
        assertEquals(0xFFF1948A, colour(page(pager, 2), R.id.textViewOptionA));
        assertEquals(0xFF82E0AA, colour(page(pager, 2), R.id.textViewOptionD));

        // Opens the app database directly to check what the bookmark button writes.
        QuestionDatabase db = new QuestionDatabase(set);
        set.bookmarkButton.performClick();
        assertEquals("Question saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_bookmark_white_24dp, shadowOf(((ImageView) set.bookmarkButton).getDrawable()).getCreatedFromResId());
        // The stored question number is the same number the report text carries below.
        assertEquals(List.of("1044"), db.getMyQuestionNumbers());
        set.bookmarkButton.performClick();
        assertEquals("Question removed", ShadowToast.getTextOfLatestToast());
        // A second press deletes the row again, leaving my_questions empty.
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "my_questions"));
        set.reportButton.performClick();
        assertEquals("I report on Question Number - 1044", AppRun.chosen(set, Intent.ACTION_SENDTO));
        set.shareButton.performClick();
        assertTrue(AppRun.chosen(set, Intent.ACTION_SEND).startsWith("Which range is the traditional divide of north and south India?\nA). Aravalli\nB). Himalaya"));

        // Jumps to index 9, the tenth and last page, so next asks to submit instead of paging.
        pager.setCurrentItem(9);
        set.nextButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to submit the test ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the result activity started by the dialog's positive handler is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        QuizResultActivity result = AppRun.next(set, QuizResultActivity.class);
        // One right and one wrong answer leave 8 of the 10 questions skipped.
        assertEquals(List.of("1", "1", "8"), List.of(text(result, R.id.textViewCorrect), text(result, R.id.textViewIncorrect),
                text(result, R.id.textViewSkipped)));
    }

    /**
     * Checks that the result view shows only on the page of the last question: with totalQuestions
     * set to 5 it is visible on page 5 and gone on page 4.
     */
    @Test
    public void setOfFiveShowsSubmitOnItsLastPage() {
        PracticeSetListActivity list = objectiveSets();
        tap(list, "Practice Set - 4");
        // Takes the intent the tap started and changes only the set size, keeping its other
        // extras.
        Intent intent = shadowOf(list).getNextStartedActivity().putExtra("totalQuestions", 5);
        PracticeSetQuestionActivity set = Robolectric.buildActivity(PracticeSetQuestionActivity.class, intent).setup().get();
        // Idles so the pager builds its pages before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page(set.viewPager, 5).findViewById(R.id.textViewResult).getVisibility());
        assertEquals(View.GONE, page(set.viewPager, 4).findViewById(R.id.textViewResult).getVisibility());
    }

    /**
     * Keeps only one-liner rows with id up to 20. The list must still show exactly the two sets of
     * ten, newest first, and each set must open on its own first question.
     */
    @Test
    public void setCountsCoverEveryFullSetAndSetsPageNewestFirst() {
        MainActivity home = AppRun.home();
        new QuestionDatabase(home).getWritableDatabase().execSQL("DELETE FROM single_question_master WHERE id > 20");
        tap(home, home.getString(R.string.home_one_linear));
        PracticeSetListActivity list = AppRun.next(home, PracticeSetListActivity.class);
        assertEquals(List.of("Practice Set - 2", "Practice Set - 1"), texts(list, R.id.textViewCategory));
        tap(list, "Practice Set - 2");
        // Set 2 now opens on a different question than with the full data, so sets are cut from
        // the rows left after the delete.
        assertEquals("प्रश्न 1. Which is the largest ocean?", text(AppRun.next(list, PracticeSingleActivity.class), R.id.textViewQuestion));
        tap(list, "Practice Set - 1");
        assertEquals("प्रश्न 1. Who was the first President of India?", text(AppRun.next(list, PracticeSingleActivity.class), R.id.textViewQuestion));
    }
}
