/*
 * Updates the mock test's position label each time a page is selected, as a one-based index over
 * the question count; index 0 of 20 shows 1 / 20. The scroll callbacks do nothing.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import rk.mpgkinhindi.MockTestPageActivity;

public class MockTestPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MockTestPageActivity activity;

    public MockTestPageChangeListener(MockTestPageActivity activity) {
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
        activity.currentQuestionText.setText((activity.viewPager.getCurrentItem() + 1) + " / " + activity.questionIds.size());
    }
}
