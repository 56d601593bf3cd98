/*
 * Refreshes the quiz solution screen as the user pages through it. Each page selection updates the
 * one-based counter in the toolbar menu item, the question status via updateQuestionStatus, and
 * the filled or outline bookmark icon for the current question number.
 */
package app.ui;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import rk.mpgkinhindi.QuizSolutionActivity;
import rk.mpgkinhindi.R;

public class QuizSolutionPageChangeListener implements ViewPager.OnPageChangeListener {
    private final QuizSolutionActivity activity;

    public QuizSolutionPageChangeListener(QuizSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        int currentItem = activity.viewPager.getCurrentItem();

        // Page index 4 of 20 questions shows "5 / 20".
        String counterText = (currentItem + 1) + " / " + activity.questionIds.size();
        MenuItem counterItem = activity.menu.findItem(R.id.action_submit_quiz);
        counterItem.setTitle(counterText);

        // updateQuestionStatus receives the callback argument, not currentItem.
        activity.updateQuestionStatus(i);
        // Filled when bookmarkedNumbers holds the question number at the current item, outline
        // otherwise.
        int bookmarkedIcon = activity.bookmarkedNumbers.contains(activity.questionNumbers.get(currentItem))
                ? R.drawable.ic_bookmark_white_24dp
                : R.drawable.ic_bookmark_border_white_24dp;
        activity.bookmarkButton.setImageResource(bookmarkedIcon);
    }
}
