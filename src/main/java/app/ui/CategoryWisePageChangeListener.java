package app.ui;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import rk.mpgkinhindi.CategoryWiseQuestionActivity;
import rk.mpgkinhindi.R;

/**
 * Keeps the page counter and the bookmark icon in step with the category-wise pager.
 */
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
        // The counter uses a 1-based page number over questionIds. For example, item 0 of 15 shows
        // "1 / 15".
        int q_no = activity.viewPager.getCurrentItem();

        String pageNoQuestionCount = (q_no + 1) + " / " + activity.questionIds.size();
        MenuItem item = activity.optionsMenu.findItem(R.id.action_submit_quiz);
        item.setTitle(pageNoQuestionCount);

        // The bookmark lookup is keyed by questionNumbers at the same index.
        int bookmarkedIcon = activity.bookmarkedIds.contains(activity.questionNumbers.get(q_no))
                ? R.drawable.ic_bookmark_white_24dp
                : R.drawable.ic_bookmark_border_white_24dp;
        activity.bookmarkButton.setImageResource(bookmarkedIcon);
    }
}
