/*
 * Robolectric tests for the level quiz, its result and solution screens and the mock tests, each
 * reached from a home screen tile. Helpers click views by text, confirm the latest alert dialog,
 * find a pager page by its numbered question text and tap options like a user. play answers a
 * chosen number of questions right and wrong, then submits through the last page's Next to reach
 * the result. Tests read the activities' fields and count rows in QuestionDatabase tables. A
 * stored level or bookmark therefore carries over to screens opened later in the same test, which
 * the unlocking test relies on.
 */
package rk.mpgkinhindi;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.ui.QuestionDatabase;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: level quiz, results and solutions, mock tests, each from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    /**
     * Option view ids in A to D order, so the index of a letter in "ABCD" picks its view.
     */
    private static final int[] OPTIONS = {R.id.textViewOptionA, R.id.textViewOptionB, R.id.textViewOptionC, R.id.textViewOptionD};
    /**
     * Option background colours the tests expect: GREEN and RED mark right and wrong in quizzes
     * and solutions, BLUE a mock test pick and GREY a mock option no longer picked.
     */
    private static final int GREEN = 0xFF82E0AA, RED = 0xFFF1948A, BLUE = 0xFF5DADE2, GREY = 0xFFD7DBDD;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible view showing exactly this text (tiles, the result screen's links). */
    private static boolean click(View view, String text) {
        // Only shown views match; a match whose performClick returns false, meaning no click
        // listener ran, lets the search go on to later views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown())
            return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static void click(Activity activity, String text) {
        // Fails with the text as its message when nothing was clicked, then idles so screens
        // started by the click are created.
        assertTrue(text, click(activity.getWindow().getDecorView(), text));
        idle();
    }

    /**
     * Returns the dialog's message after pressing its positive button, so callers check which
     * question was confirmed.
     */
    private static String dialogYes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        ((AlertDialog) dialog).getButton(BUTTON_POSITIVE).performClick();
        idle();
        return message;
    }

    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Position is 0-based and the page text 1-based: position 0 matches a question
            // starting "1. ".
            if (((TextView) page.findViewById(R.id.textViewQuestion)).getText().toString().startsWith(position + 1 + ". "))
                return page;
        }
        throw new AssertionError("no page " + position);
    }

    private static int color(View page, String option) {
        // A letter outside A to D gives index -1 and an ArrayIndexOutOfBoundsException.
        GradientDrawable background = (GradientDrawable) page.findViewById(OPTIONS["ABCD".indexOf(option)]).getBackground();
        return background.getColor().getDefaultColor();
    }

    private static String wrong(String answer) {
        // Any option other than the answer is wrong: B when the answer is A, otherwise A.
        return answer.equals("A") ? "B" : "A";
    }

    /** Picks an option on page p as a user does: turns to the page and taps the option. */
    private static View pick(ViewPager pager, int p, String option) {
        // Turning without smooth scroll makes the page a laid-out child at once, so page() can
        // find it.
        pager.setCurrentItem(p, false);
        View page = page(pager, p);
        page.findViewById(OPTIONS["ABCD".indexOf(option)]).performClick();
        return page;
    }

    private static long rows(Activity activity, String table) {
        // Counts rows through a new QuestionDatabase, so it sees what the app has committed.
        return DatabaseUtils.queryNumEntries(new QuestionDatabase(activity).getReadableDatabase(), table);
    }

    private static <T extends Activity> T tile(MainActivity home, int tile, Class<T> target) {
        click(home, home.getString(tile));
        return AppRun.next(home, target);
    }

    private static QuizLevelActivity levels() {
        return tile(AppRun.home(), R.string.home_tile_quiz, QuizLevelActivity.class);
    }

    private static View row(QuizLevelActivity levels, int position) {
        // The view holder is null for a row that isn't laid out, which would fail here.
        return levels.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static QuizPageActivity level1() {
        QuizLevelActivity levels = levels();
        row(levels, 0).performClick();
        return AppRun.next(levels, QuizPageActivity.class);
    }

    /** Answers `right` questions right and `wrong` wrong, then submits from the last page's Next. */
    private static QuizResultActivity play(QuizPageActivity quiz, int right, int wrong) {
        // The first right pages get the answer and the next wrong pages another option; the rest
        // stay unanswered and count as skipped.
        for (int p = 0; p < right + wrong; p++) {
            String answer = quiz.correctAnswers.get(p);
            pick(quiz.viewPager, p, p < right ? answer : wrong(answer));
        }
        // Page 9 is the last of a level's ten questions, where Next asks to submit instead of
        // turning.
        quiz.viewPager.setCurrentItem(9, false);
        quiz.nextButton.performClick();
        assertEquals("Do you want to submit the quiz ?", dialogYes());
        return AppRun.next(quiz, QuizResultActivity.class);
    }

    @Test
    public void job1_quizTileShowsThirtyLevelsWithOnlyLevelOneOpen() {
        QuizLevelActivity levels = levels();
        assertEquals("Choose Level", levels.getTitle().toString());
        assertEquals(30, levels.recyclerView.getAdapter().getItemCount());
        assertEquals("लेवल 2", ((TextView) row(levels, 1).findViewById(R.id.textViewCategory)).getText().toString());
        // A locked level only toasts and starts no screen.
        row(levels, 1).performClick();
        assertEquals("You have not unlocked this level.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(levels).getNextStartedActivity());
        row(levels, 0).performClick();
        QuizPageActivity quiz = AppRun.next(levels, QuizPageActivity.class);
        assertEquals(1, quiz.quizLevel);
        assertEquals("Game Level - 1", quiz.quizTitle);
        row(levels, 0).performClick(); // the 2nd tap opens it through the interstitial's close
        assertTrue(levels.interstitialAd.isLoaded());
        assertEquals(1, AppRun.next(levels, QuizPageActivity.class).quizLevel);
    }

    @Test
    public void job2_quizPageLocksAnswersPagesAndAsksBeforeSubmitOrExit() {
        QuizPageActivity quiz = level1();
        assertEquals(10, quiz.viewPager.getAdapter().getCount());
        assertEquals("1 / 10", quiz.currentQuestionView.getText().toString());
        // Two seconds into the countdown the title reads 09:5x, consistent with the ten-minute
        // timer the timer test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(quiz.getTitle().toString().startsWith("Time Left 09:5"));
        quiz.previousButton.performClick();
        assertEquals("There is no previous questions.", ShadowToast.getTextOfLatestToast());
        quiz.nextButton.performClick();
        idle();
        assertEquals("2 / 10", quiz.currentQuestionView.getText().toString());
        // The submit menu item asks the same question as the last page's Next; dismissing it
        // leaves the quiz open.
        shadowOf(quiz).clickMenuItem(R.id.action_submit_quiz);
        Dialog submit = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to submit the quiz ?", ((TextView) submit.findViewById(android.R.id.message)).getText().toString());
        submit.dismiss();
        // Back asks before exiting, and Yes finishes the quiz without starting a result screen.
        quiz.onBackPressed();
        assertEquals("Are you sure you want to exit?", dialogYes());
        assertTrue(quiz.isFinishing());
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void rule_anAnswerIsShownAndLockedAtTheFirstTap() {
        QuizPageActivity quiz = level1();
        String answer = quiz.correctAnswers.get(0), wrong = wrong(answer);
        // A first tap on a wrong option colours it RED and the answer GREEN; tapping the answer
        // afterwards is refused, and givenAnswers keeps the first pick.
        View page = pick(quiz.viewPager, 0, wrong);
        assertEquals(RED, color(page, wrong));
        assertEquals(GREEN, color(page, answer));
        pick(quiz.viewPager, 0, answer);
        assertEquals("You cannot change your answer.", ShadowToast.getTextOfLatestToast());
        assertEquals(wrong, quiz.givenAnswers.get(0));
        assertEquals(RED, color(page, wrong));
        page = pick(quiz.viewPager, 1, quiz.correctAnswers.get(1));
        assertEquals(GREEN, color(page, quiz.correctAnswers.get(1)));
        assertEquals(quiz.correctAnswers.get(1), quiz.givenAnswers.get(1));
    }

    @Test
    public void job3_passingScoresStoresTheLevelAndShowsTheRewardedAdOnce() {
        QuizPageActivity quiz = level1();
        QuizResultActivity result = play(quiz, 5, 2);
        // Both scoring tests fit three points per right and minus one per wrong: 5 right and 2
        // wrong give 15 - 2 = 13.
        assertEquals(13, quiz.score);
        assertEquals(1, rows(result, "quiz_level"));
        assertEquals("Success! You have unlocked the next level", result.status);
        assertEquals(1, quiz.rewardedAdShown);
        // The is_show flag in app_prefrences records that the rewarded ad was shown, so the next
        // quiz loads none.
        assertTrue(quiz.getSharedPreferences("app_prefrences", 0).getBoolean("is_show", false));
        // The ad was shown once: the next quiz goes to its result without it.
        QuizPageActivity again = level1();
        assertNull(again.rewardedAd);
        // Submits with nothing answered, and no rewarded ad is shown.
        play(again, 0, 0);
        assertEquals(0, again.rewardedAdShown);
    }

    @Test
    public void rule_fewerThanFiveRightKeepsTheNextLevelLocked_fiveOpenIt() {
        QuizPageActivity quiz = level1();
        QuizResultActivity failed = play(quiz, 4, 6);
        // 4 right and 6 wrong give 12 - 6 = 6; with fewer than five right no level row is stored.
        assertEquals(4 * 3 - 6, quiz.score);
        assertEquals("Level 1 not completed please try again", failed.status);
        assertEquals(0, rows(failed, "quiz_level"));
        QuizLevelActivity levels = levels();
        row(levels, 1).performClick();
        assertEquals("You have not unlocked this level.", ShadowToast.getTextOfLatestToast());
        // Five right with nothing wrong passes level 1, which opens level 2 but not level 3.
        play(level1(), 5, 0);
        levels = levels();
        row(levels, 2).performClick();
        assertEquals("You have not unlocked this level.", ShadowToast.getTextOfLatestToast());
        row(levels, 1).performClick();
        assertEquals(2, AppRun.next(levels, QuizPageActivity.class).quizLevel);
    }

    @Test
    public void rule_timerEndSubmitsTheQuizAndTheMockTest() {
        QuizPageActivity quiz = level1();
        pick(quiz.viewPager, 0, quiz.correctAnswers.get(0));
        // Ten minutes of looper time ends the quiz timer, which submits with one right and the
        // other nine skipped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        QuizResultActivity result = AppRun.next(quiz, QuizResultActivity.class);
        assertEquals(1, result.rightCount);
        assertEquals(9, result.skippedCount);
        MockTestPageActivity test = mockTest();
        // The mock test timer runs fifteen minutes: nothing has started at 14, and the result with
        // all 20 skipped appears one minute later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertNull(shadowOf(test).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(20, AppRun.next(test, QuizResultActivity.class).skippedCount);
    }

    @Test
    public void rule_aQuizSubmittedInItsLastSecondIsSubmittedOnce() {
        QuizPageActivity quiz = level1();
        // Setting is_show first keeps the rewarded ad out, so submitting goes straight to the
        // result.
        quiz.getSharedPreferences("app_prefrences", 0).edit().putBoolean("is_show", true).commit(); // no rewarded ad
        // The quiz is submitted by hand 599.5 s into its 600 s; the following second lets the
        // timer end, which must not start a second result or change rightCount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599_500));
        play(quiz, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertEquals(1, quiz.rightCount);
    }

    @Test
    public void job4_resultShowsCountsStatusPieChartAndShares() {
        // 6 right, 1 wrong and the remaining 3 of ten skipped.
        QuizResultActivity result = play(level1(), 6, 1);
        assertEquals("6", ((TextView) result.findViewById(R.id.textViewCorrect)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.textViewIncorrect)).getText().toString());
        assertEquals("3", ((TextView) result.findViewById(R.id.textViewSkipped)).getText().toString());
        assertEquals("Success! You have unlocked the next level", ((TextView) result.findViewById(R.id.textViewQuizMessage)).getText().toString());
        // The first pie slice holds the right count; the colours are the three slices in order.
        assertEquals(6f, result.pieChart.getData().getDataSet().getYVals().get(0).getVal(), 0);
        assertEquals(Arrays.asList(0xFF7DCEA0, 0xFFF1948A, 0xFFF7DC6F), result.pieChart.getData().getDataSet().getColors());
        click(result, "Share");
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Download it: http://play.google.com/store/apps/details?id=rk.mpgkinhindi"));
    }

    @Test
    public void job5_solutionsMarkAnswersPageAndBookmark() {
        QuizPageActivity quiz = level1();
        String right = quiz.correctAnswers.get(1);
        // Questions 1 and 2 are answered wrong, and question 2's right option is kept to check the
        // solution colours.
        QuizResultActivity result = play(quiz, 0, 2);
        click(result, "View Solutions");
        // The interstitial is loaded when View Solutions is tapped, and the solution screen gets
        // the quiz's question ids.
        assertTrue(result.interstitialAd.isLoaded());
        QuizSolutionActivity solution = AppRun.next(result, QuizSolutionActivity.class);
        assertEquals(quiz.questionIds, solution.questionIds);
        View page = page(solution.viewPager, 1);
        assertEquals(GREEN, color(page, right));
        assertEquals(RED, color(page, wrong(right)));
        TextView status = solution.findViewById(R.id.textViewQuestionStatus);
        assertEquals("Incorrect", status.getText().toString());
        // Two Nexts reach question 3, which was skipped; the position shows as the submit item's
        // title.
        solution.nextButton.performClick();
        solution.nextButton.performClick();
        idle();
        assertEquals("3 / 10", solution.menu.findItem(R.id.action_submit_quiz).getTitle().toString());
        assertEquals("Skipped", status.getText().toString());
        // The bookmark toggles: the first tap adds a row to my_questions and the second removes
        // it.
        solution.bookmarkButton.performClick();
        assertEquals("Question saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(solution, "my_questions"));
        solution.bookmarkButton.performClick();
        assertEquals(0, rows(solution, "my_questions"));
        solution.reportButton.performClick();
        // Report and share start choosers; the wrapped EXTRA_INTENT carries the action and text,
        // which end with question 3's number or start with its question.
        Intent report = shadowOf(solution).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).endsWith(solution.questionNumbers.get(2)));
        solution.shareButton.performClick();
        Intent share = shadowOf(solution).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(solution.questions.get(2)));
    }

    private static MockTestPageActivity mockTest() {
        MockTestListActivity list = tile(AppRun.home(), R.string.home_tile_test, MockTestListActivity.class);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppRun.next(list, MockTestPageActivity.class);
    }

    @Test
    public void job6_mockTestTileListsOneTestPerTwentyQuestions() {
        MockTestListActivity list = tile(AppRun.home(), R.string.home_tile_test, MockTestListActivity.class);
        long questions = rows(list, "question_master");
        // One mock test per full twenty questions, so the remainder is dropped: 45 questions would
        // give 2 tests.
        assertEquals(questions / 20, list.recyclerView.getAdapter().getItemCount());
        View first = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("20 प्रश्न", ((TextView) first.findViewById(R.id.textViewCategoryQuestions)).getText().toString());
        first.performClick();
        MockTestPageActivity test = AppRun.next(list, MockTestPageActivity.class);
        assertEquals(1, test.mockTestId);
        // The first row has id 1 but is named "Mock Test - " plus questions / 20, the highest
        // number.
        assertEquals("Mock Test - " + questions / 20, test.mockTestName);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick(); // through the ad
        assertEquals(2, AppRun.next(list, MockTestPageActivity.class).mockTestId);
    }

    @Test
    public void job7_mockTestMarksChangeablePicksAndSubmitsToTheResult() {
        MockTestPageActivity test = mockTest();
        assertEquals(20, test.questionIds.size());
        assertEquals("1 / 20", test.currentQuestionText.getText().toString());
        String answer = test.correctAnswers.get(0);
        // A mock test pick is only marked BLUE and can be changed: picking the answer after a
        // wrong option turns the answer BLUE and the earlier pick GREY, with no right or wrong
        // shown.
        View page = pick(test.viewPager, 0, wrong(answer));
        assertEquals(BLUE, color(page, wrong(answer)));
        pick(test.viewPager, 0, answer);
        assertEquals(BLUE, color(page, answer));
        assertEquals(GREY, color(page, wrong(answer)));
        pick(test.viewPager, 1, wrong(test.correctAnswers.get(1)));
        // Question 1 ends right after the change and question 2 wrong, so the result counts 1
        // right, 1 wrong and 18 skipped.
        shadowOf(test).clickMenuItem(R.id.action_submit_quiz);
        assertEquals("Do you want to submit the test ?", dialogYes());
        QuizResultActivity result = AppRun.next(test, QuizResultActivity.class);
        assertEquals(Arrays.asList(1, 1, 18), Arrays.asList(result.rightCount, result.wrongCount, result.skippedCount));
        // A mock test result hides the level message a quiz result shows.
        assertEquals(View.GONE, result.findViewById(R.id.textViewQuizMessage).getVisibility());
        click(result, "View Solutions");
        QuizSolutionActivity solution = AppRun.next(result, QuizSolutionActivity.class);
        assertEquals(20, solution.questionIds.size());
        assertNotNull(solution.viewPager);
    }
}
