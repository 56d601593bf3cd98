/*
 * Handles the mock test's previous button. The button fades in, then the ViewPager steps back one
 * page with a smooth scroll. On the first page a short toast says there is no previous question.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import rk.mpgkinhindi.MockTestPageActivity;
import rk.mpgkinhindi.R;

public class MockTestPrevClickListener implements View.OnClickListener {
    public final MockTestPageActivity activity;

    public MockTestPrevClickListener(MockTestPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.previousButton.startAnimation(activity.fadeInAnimation);

        int position = activity.viewPager.getCurrentItem();
        // On page 0 the pager stays where it is and only the toast appears.
        if (position != 0) {
            activity.viewPager.setCurrentItem(position - 1, true);
        } else {
            Toast.makeText(activity, "There is no previous questions.", Toast.LENGTH_SHORT).show();
        }
    }
}
