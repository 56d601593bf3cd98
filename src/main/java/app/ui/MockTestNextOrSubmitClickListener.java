/*
 * Handles the mock test's next button. The button fades in, then the ViewPager moves one page
 * forward with a smooth scroll. On the last question it instead asks for confirmation and calls
 * submitTest only on YES.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import rk.mpgkinhindi.MockTestPageActivity;
import rk.mpgkinhindi.R;

public class MockTestNextOrSubmitClickListener implements View.OnClickListener {
    public final MockTestPageActivity activity;

    public MockTestNextOrSubmitClickListener(MockTestPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeInAnimation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.fade_in);
        activity.nextButton.startAnimation(activity.fadeInAnimation);

        int position = activity.viewPager.getCurrentItem();
        // The last page is questionIds.size() - 1. With 20 questions, pages 0 to 18 advance, and
        // page 19 opens the submit dialog.
        if (position != activity.questionIds.size() - 1) {
            activity.viewPager.setCurrentItem(position + 1, true);
        } else {
            activity.fadeInAnimation = AnimationUtils.loadAnimation(
                    activity.getApplicationContext(), R.anim.fade_in);
            // A fresh builder replaces the activity's dialogBuilder each time, so buttons from
            // earlier dialogs do not carry over.
            activity.dialogBuilder = new AlertDialog.Builder(activity);
            AlertDialog.Builder builder = activity.dialogBuilder;
            // Back presses and outside touches cannot dismiss the dialog; only No or YES closes
            // it.
            builder.setCancelable(false);
            builder.setMessage("Do you want to submit the test ?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.submitTest();
                }
            });
            builder.setNegativeButton("No", null);
            builder.show();
        }
    }
}
