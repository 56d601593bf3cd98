/*
 * Walks the notes screens: subjects, then their categories, then each category's note list, then a
 * single note. Screens are reached from the home screen or built straight from an intent after
 * AppRun.home has run the first-run sync. The list helper waits on a RecyclerView's child count,
 * so rows exist before they are read or tapped. For the interstitial checks, each screen's
 * interstitialAd is replaced by a counted ad carrying that screen's own listener class. The tests
 * read one shared counter, which is reset to zero before the taps.
 */
package rk.mpgkinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PracticeNotesActivityHandler;
import app.ui.PracticeNotesCategoryHandler;
import app.ui.PracticeNotesSubCategoryHandler;
import app.ui.PracticeNotesSubjectsAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 11 jobs 1, 2 and the notes lists' ad gating: notes from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {
    private static RecyclerView list(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for exactly rows children; a list with more or fewer fails on the 60-second
        // timeout.
        AppRun.await(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void notesTileOpensSubjectsCategoriesAndTheirNotes() {
        MainActivity home = AppRun.home();
        AffairsJobsTest.tile(home, R.string.home_notes);
        PracticeNotesSubjectsActivity subjects = AppRun.next(home, PracticeNotesSubjectsActivity.class);
        assertEquals("Notes", subjects.getTitle().toString());
        assertEquals("Science Notes", AffairsJobsTest.row(list(subjects, 2), 1, R.id.textViewCategory));
        // Row 0 is History Notes, whose categories open next.
        list(subjects, 2).getChildAt(0).performClick();
        PracticeNotesCategoryActivity categories = AppRun.next(subjects, PracticeNotesCategoryActivity.class);
        assertEquals("History Notes", categories.getTitle().toString());
        assertEquals("Freedom Struggle", AffairsJobsTest.row(list(categories, 2), 1, R.id.textViewCategory));
        list(categories, 2).getChildAt(0).performClick();
        PracticeNotesSubCategoryActivity notes = AppRun.next(categories, PracticeNotesSubCategoryActivity.class);
        // Notes are numbered from 1, so the second row shows 2.
        assertEquals("2", AffairsJobsTest.row(list(notes, 3), 1, R.id.textViewNumber));
        list(notes, 3).getChildAt(2).performClick();
        assertEquals("Ashoka", AppRun.next(notes, PracticeNotesActivity.class).getTitle().toString());
        list(categories, 2).getChildAt(1).performClick(); // one note: it opens at once
        PracticeNotesSubCategoryActivity single = AppRun.next(categories, PracticeNotesSubCategoryActivity.class);
        // A list with a single note finishes itself as it opens that note.
        assertTrue(single.isFinishing());
        assertEquals("Non-Cooperation Movement", AppRun.next(single, PracticeNotesActivity.class).getTitle().toString());
    }

    @Test
    public void notesListsShowTheInterstitialOnTheSecondAndFourthTap() {
        // Called only for the first-run sync; the screens below are built straight from intents.
        AppRun.home();
        PracticeNotesSubjectsActivity subjects = Robolectric.buildActivity(PracticeNotesSubjectsActivity.class,
                new Intent().putExtra("title", "Notes")).setup().get();
        subjects.interstitialAd = AppRun.countedAd(subjects, new PracticeNotesSubjectsAdListener(subjects), AffairsJobsTest.shown);
        PracticeNotesCategoryActivity categories = Robolectric.buildActivity(PracticeNotesCategoryActivity.class,
                new Intent().putExtra("subjectId", "1")).setup().get();
        categories.interstitialAd = AppRun.countedAd(categories, new PracticeNotesCategoryHandler(categories), AffairsJobsTest.shown);
        PracticeNotesSubCategoryActivity notes = Robolectric.buildActivity(PracticeNotesSubCategoryActivity.class,
                new Intent().putExtra("categoryId", 1)).setup().get();
        notes.interstitialAd = AppRun.countedAd(notes, new PracticeNotesSubCategoryHandler(notes), AffairsJobsTest.shown);
        Activity[] screens = {subjects, categories, notes};
        Class<?>[] next = {PracticeNotesCategoryActivity.class, PracticeNotesSubCategoryActivity.class, PracticeNotesActivity.class};
        int[] rows = {2, 2, 3};
        // Reset once, so the count carries on across all three screens.
        AffairsJobsTest.shown[0] = 0;
        for (int i = 0; i < screens.length; i++) {
            for (int tap = 1; tap <= 4; tap++) {
                list(screens[i], rows[i]).getChildAt(0).performClick();
                // In integer division tap / 2 gives 0, 1, 1, 2 for taps 1 to 4, and each earlier
                // screen adds 2. On the third screen the fourth tap therefore expects 2 * 2 + 2 =
                // 6.
                assertEquals(i * 2 + tap / 2, AffairsJobsTest.shown[0]);
                // Every tap must start the next screen, whether or not the ad was shown first.
                assertEquals(next[i].getName(), shadowOf(screens[i]).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void noteShowsItsTextTellsTheServerAndMovesWithPrevNextAndShares() {
        AppRun.home();
        // The server's view count for notes_view with id 1, taken before the note opens.
        int views = AppRun.server().views("notes_view", "1");
        PracticeNotesActivity first = Robolectric.buildActivity(PracticeNotesActivity.class,
                new Intent().putExtra("categoryId", 1).putExtra("categoryStart", 0)).setup().get();
        assertEquals("Chandragupta Maurya", first.getTitle().toString());
        assertEquals("Chandragupta Maurya founded the Maurya Empire in about 321 BC with the help of Chanakya.",
                ((TextView) first.findViewById(R.id.textViewDescription)).getText().toString().trim());
        // Opening the note must raise that count by exactly one.
        AppRun.await(() -> AppRun.server().views("notes_view", "1") == views + 1);
        // categoryStart 0 is the first note, so Previous is disabled.
        assertFalse(first.previousButton.isEnabled());
        first.interstitialAd = AppRun.countedAd(first, new PracticeNotesActivityHandler(first), AffairsJobsTest.shown);
        AffairsJobsTest.shown[0] = 0;
        first.nextButton.performClick(); // from an even index through the interstitial
        assertEquals(1, AffairsJobsTest.shown[0]);
        // The note finishes once it has opened the next one.
        assertTrue(first.isFinishing());
        PracticeNotesActivity second = AppRun.next(first, PracticeNotesActivity.class);
        assertEquals("Bindusara", second.getTitle().toString());
        second.nextButton.performClick();
        PracticeNotesActivity last = AppRun.next(second, PracticeNotesActivity.class);
        assertEquals("Ashoka", last.getTitle().toString());
        // Next is disabled on the third and last note of the category.
        assertFalse(last.nextButton.isEnabled());
        last.shareButton.performClick();
        Intent share = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Download it: http://play.google.com/store/apps/details?id=rk.mpgkinhindi"));
        last.previousButton.performClick();
        // Previous on the last note opens the note before it.
        assertEquals("Bindusara", AppRun.next(last, PracticeNotesActivity.class).getTitle().toString());

    }
}
