/*
 * Keeps the category question screen's toolbar counter and bookmark icon in step with the
 * ViewPager page. On each selection it reads the pager's current item and updates both from the
 * activity's shared lists.
 */
package app.ui;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import rk.mpgkinhindi.CategoryWiseQuestionActivity;
import rk.mpgkinhindi.R;

public class CategoryWisePageChangeListener implements ViewPager.OnPageChangeListener {
    private final CategoryWiseQuestionActivity activity;

    public CategoryWisePageChangeListener(CategoryWiseQuestionActivity activity) {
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
        int current = activity.viewPager.getCurrentItem();

        // Shows a one-based counter, so position 0 of 12 questions gives "1 / 12".
        String counterText = (current + 1) + " / " + activity.questionIds.size();
        MenuItem item = activity.optionsMenu.findItem(R.id.action_submit_quiz);
        item.setTitle(counterText);

        // Filled icon when the page's question number is in bookmarkedNumbers, outline otherwise.
        int bookmarkedIcon = activity.bookmarkedNumbers.contains(activity.questionNumbers.get(current))
                ? R.drawable.ic_bookmark_white_24dp
                : R.drawable.ic_bookmark_border_white_24dp;
        activity.bookmarkButton.setImageResource(bookmarkedIcon);
    }
}
