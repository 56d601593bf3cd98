/*
 * Walks the tricks screens: the subject list, a subject's tricks, and the trick view that reveals
 * title, hint and text in timed steps. It also covers favourites kept in my_tricks and the
 * interstitial on every second list tap. SetsJobsTest's tree helpers read and tap list rows, and
 * the database is read directly to check what favourites store. The favourites screens are the
 * same two list activities opened from their menu item, and they must reload when resumed.
 */
package rk.mpgkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.mpgkinhindi.SetsJobsTest.tap;
import static rk.mpgkinhindi.SetsJobsTest.text;
import static rk.mpgkinhindi.SetsJobsTest.texts;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;


import app.ui.PracticeSetListAdListener;
import app.ui.PracticeTrickAdCallback;
import app.ui.PracticeTrickSubjectAdCallback;
import app.ui.QuestionDatabase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 11 jobs 5-7: trick subjects, tricks, a trick's view and favourites, and the ad gating of the lists. */
@RunWith(RobolectricTestRunner.class)
public class TricksJobsTest {
    /**
     * Goes from home through Tricks, the named subject and the named trick by tapping row labels,
     * and returns the trick view that opens.
     */
    private static PracticeTrickViewActivity openTrick(MainActivity home, String subject, String trick) {
        tap(home, home.getString(R.string.home_tricks));
        PracticeTrickSubjectActivity subjects = AppRun.next(home, PracticeTrickSubjectActivity.class);
        tap(subjects, subject);
        PracticeTrickActivity tricks = AppRun.next(subjects, PracticeTrickActivity.class);
        tap(tricks, trick);
        return AppRun.next(tricks, PracticeTrickViewActivity.class);
    }

    /**
     * Counts the my_tricks rows for one trick id through a new database helper, so it sees what
     * the view's button wrote.
     */
    private static long saved(Activity a, String trickId) {
        return DatabaseUtils.queryNumEntries(new QuestionDatabase(a).getReadableDatabase(), "my_tricks", "trick_id = ?", new String[]{trickId});
    }

    /**
     * Advances the main looper's clock, running the delayed steps that fall due in that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The trick view reveals in steps: nothing at first, the title after 1 s, the hint after 2 s
     * and the description after 3.5 s. Opening the trick also raises its view count on the server
     * by one.
     */
    @Test
    public void trickSubjectsTricksAndTheTrickRevealedInTurn() {
        MainActivity home = AppRun.home();
        // Reads trick 2's view count before opening it, so the final wait checks for exactly one
        // more.
        int views = AppRun.server().views("trick_view.php", "2");
        tap(home, home.getString(R.string.home_tricks));
        PracticeTrickSubjectActivity subjects = AppRun.next(home, PracticeTrickSubjectActivity.class);
        assertEquals("Tricks", subjects.getTitle());
        assertEquals(List.of("1", "2"), texts(subjects, R.id.textViewNumber));
        assertEquals(List.of("History Tricks", "Science Tricks"), texts(subjects, R.id.textViewCategory));
        tap(subjects, "History Tricks");
        PracticeTrickActivity tricks = AppRun.next(subjects, PracticeTrickActivity.class);
        assertEquals(List.of("Maurya kings in order", "The four Vedas", "Gupta kings"), texts(tricks, R.id.textViewCategory));
        tap(tricks, "The four Vedas");
        PracticeTrickViewActivity view = AppRun.next(tricks, PracticeTrickViewActivity.class);
        assertEquals("History Tricks", view.getTitle());
        assertFalse(view.titleView.isShown());
        idle(1000);
        assertTrue(view.titleView.isShown() && !view.hintView.isShown());
        assertEquals("The four Vedas", text(view, R.id.textViewTrickTitle));
        idle(1000);
        assertTrue(view.hintView.isShown() && !view.descView.isShown());
        assertEquals("Tricks:- Really Sweet Yellow Apples", text(view, R.id.textViewTrickHint));
        idle(1500);
        assertEquals("Rigveda, Samaveda, Yajurveda, Atharvaveda.", text(view, R.id.textViewTrickDesc));
        // The count rises only after the view's request reaches the server, so it is waited for
        // rather than asserted at once.
        AppRun.await(() -> AppRun.server().views("trick_view.php", "2") == views + 1);
    }

    /**
     * Favourite adds a my_tricks row and swaps the icon. Copy puts title, hint and text joined by
     * blank lines on the clipboard, and share sends that same text. Removing the favourite, then
     * resuming both favourites screens, empties them with a "No Tricks." toast.
     */
    @Test
    public void favouriteCopyShareAndTheFavouritesViewRefreshing() {
        MainActivity home = AppRun.home();
        PracticeTrickViewActivity view = openTrick(home, "History Tricks", "The four Vedas");
        view.bookmarkView.performClick();
        assertEquals("Added to Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_white_24dp, shadowOf(view.bookmarkView.getDrawable()).getCreatedFromResId());
        assertEquals(1, saved(view, "2"));
        view.copyView.performClick();
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
        String copied = view.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("The four Vedas\n\nTricks:- Really Sweet Yellow Apples\n\nRigveda, Samaveda, Yajurveda, Atharvaveda."));
        view.shareView.performClick();
        Intent share = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(view).clickMenuItem(R.id.action_practice_trick);
        PracticeTrickSubjectActivity favourites = AppRun.next(view, PracticeTrickSubjectActivity.class);
        assertEquals(view.getString(R.string.home_favourite_tricks), favourites.getTitle());
        tap(favourites, "History Tricks");
        PracticeTrickActivity favouriteTricks = AppRun.next(favourites, PracticeTrickActivity.class);
        assertEquals(List.of("The four Vedas"), texts(favouriteTricks, R.id.textViewCategory));
        tap(favouriteTricks, "The four Vedas");
        PracticeTrickViewActivity again = AppRun.next(favouriteTricks, PracticeTrickViewActivity.class);
        again.bookmarkView.performClick();
        assertEquals("Removed from Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved(again, "2"));
        // Resumes the screen below by hand, as returning to it would, so it reloads from the
        // database.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(favouriteTricks);
        assertEquals("No Tricks.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), texts(favouriteTricks, R.id.textViewCategory));
        // Clears toasts so the next check cannot pass on the toast from the screen above.
        ShadowToast.reset();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(favourites);
        assertEquals("No Tricks.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), texts(favourites, R.id.textViewCategory));
    }

    /**
     * With tricks 3 and 5 saved, the favourite subjects list both subjects and hide the favourites
     * menu item. Each subject lists only its saved tricks, and the tricks screen's own menu item
     * gives the same filtered list.
     */
    @Test
    public void favouritesListOnlySavedTricksAndTheirSubjects() {
        MainActivity home = AppRun.home();
        // Saves two tricks directly, so the favourites screens have rows without visiting each
        // trick.
        new QuestionDatabase(home).getWritableDatabase().execSQL("INSERT INTO my_tricks (trick_id) VALUES (3), (5)");
        tap(home, home.getString(R.string.home_tricks));
        PracticeTrickSubjectActivity subjects = AppRun.next(home, PracticeTrickSubjectActivity.class);
        shadowOf(subjects).clickMenuItem(R.id.action_practice_trick);
        PracticeTrickSubjectActivity favourites = AppRun.next(subjects, PracticeTrickSubjectActivity.class);
        assertEquals(List.of("History Tricks", "Science Tricks"), texts(favourites, R.id.textViewCategory));
        assertFalse(((androidx.appcompat.widget.Toolbar) favourites.findViewById(R.id.toolbar)).getMenu().getItem(0).isVisible());
        tap(favourites, "Science Tricks");
        assertEquals(List.of("Colours of the rainbow"), texts(AppRun.next(favourites, PracticeTrickActivity.class), R.id.textViewCategory));
        tap(subjects, "History Tricks");
        PracticeTrickActivity tricks = AppRun.next(subjects, PracticeTrickActivity.class);
        shadowOf(tricks).clickMenuItem(R.id.action_practice_trick);
        // Only the saved History trick is listed, not all three.
        assertEquals(List.of("Gupta kings"), texts(AppRun.next(tricks, PracticeTrickActivity.class), R.id.textViewCategory));
    }

    /**
     * Each list screen keeps its own tap count and shows the counted ad on its 2nd and 4th taps.
     * After tap n the count is n / 2 in integer division: 1 gives 0, 2 gives 1, 3 gives 1, 4 gives
     * 2. The subject list and the set list are tapped alternately to show the counts are separate,
     * and each row opens the same id whether or not the ad showed.
     */
    @Test
    public void secondAndFourthListTapsGoThroughTheInterstitial() {
        MainActivity home = AppRun.home();
        tap(home, home.getString(R.string.home_tricks));
        PracticeTrickSubjectActivity subjects = AppRun.next(home, PracticeTrickSubjectActivity.class);
        int[] subjectAds = {0};
        subjects.interstitialAd = AppRun.countedAd(subjects, new PracticeTrickSubjectAdCallback(subjects), subjectAds);
        tap(home, home.getString(R.string.home_one_linear)); // the home screen's second tap shows its own ad
        PracticeSetListActivity sets = AppRun.next(home, PracticeSetListActivity.class);
        int[] setAds = {0};
        sets.interstitialAd = AppRun.countedAd(sets, new PracticeSetListAdListener(sets), setAds);
        PracticeTrickActivity tricks = null;
        int[] trickAds = {0};
        for (int tap = 1; tap <= 4; tap++) {
            tap(subjects, "Science Tricks");
            tricks = AppRun.next(subjects, PracticeTrickActivity.class);
            assertEquals(tap / 2, subjectAds[0]);
            tap(sets, "Practice Set - 1");
            // The set row opens the same practiceSetId on ad and non-ad taps.
            assertEquals(2, AppRun.next(sets, PracticeSingleActivity.class).practiceSetId);
            assertEquals(tap / 2, setAds[0]);
        }
        PracticeTrickActivity list = tricks;
        // The last tricks screen started gets its own counted ad; its count starts from zero, as
        // the first assertion of 0 shows.
        list.interstitialAd = AppRun.countedAd(list, new PracticeTrickAdCallback(list), trickAds);
        for (int tap = 1; tap <= 4; tap++) {
            tap(list, "Planets in order");
            // The row opens trickId 4 whether or not the ad was shown.
            assertEquals(4, AppRun.next(list, PracticeTrickViewActivity.class).trickId);
            assertEquals(tap / 2, trickAds[0]);
        }
    }
}
