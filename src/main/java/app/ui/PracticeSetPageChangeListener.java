/*
 * Keeps the practice set toolbar in step with the ViewPager. On each page selection it writes a
 * one-based "current / total" title into the submit menu item and switches the bookmark icon
 * between filled and outlined.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

public class PracticeSetPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PracticeSetQuestionActivity activity;

    public PracticeSetPageChangeListener(PracticeSetQuestionActivity activity) {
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
        // The selected index is read back from the pager instead of the callback argument, then
        // made one-based. Page 0 of 25 shows "1 / 25".
        int position = activity.viewPager.getCurrentItem();
        position += 1;
        final String title = (position) + " / " + activity.questionIds.size();
        activity.menu.findItem(R.id.action_submit_quiz).setTitle(title);
        // position - 1 turns the index back to zero-based for questionNumbers. The icon is filled
        // only when that question's number is in bookmarkedNumbers.
        if (activity.bookmarkedNumbers.contains(activity.questionNumbers.get(position - 1))) {
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
        } else {
            activity.bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
        }
    }
}
