/*
 * Keeps the bookmark screen's toolbar in step with the pager. On each page selection it writes a
 * one-based counter into a menu item, so index 2 of 10 reads 3 / 10. It also sets the bookmark
 * icon filled or outlined, depending on whether that page's question number is in the bookmarked
 * set. The scroll callbacks do nothing.
 */
package app.ui;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import rk.mpgkinhindi.BookmarkQuestionActivity;
import rk.mpgkinhindi.R;

public class BookmarkPageChangeListener implements ViewPager.OnPageChangeListener {
    public final BookmarkQuestionActivity activity;

    public BookmarkPageChangeListener(BookmarkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        int current = activity.viewPager.getCurrentItem();
        // optionsMenu must already be set by the time a page is selected, since findItem is called
        // on it directly.
        MenuItem counter = activity.optionsMenu.findItem(R.id.action_submit_quiz);
        counter.setTitle((current + 1) + " / " + activity.questionIds.size());
        if (activity.bookmarkedNumbers.contains(activity.questionNumbers.get(current))) {
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
        } else {
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
        }
    }
}
