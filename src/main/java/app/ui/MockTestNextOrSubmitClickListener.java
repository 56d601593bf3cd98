package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertController;

import b.b.c.i.a_2;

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
        if (position != activity.questionIds.size() - 1) {
            activity.viewPager.w(position + 1, true);
        } else {
            activity.fadeInAnimation = AnimationUtils.loadAnimation(
                    activity.getApplicationContext(), R.anim.fade_in);
            activity.dialogBuilder = new a_2(activity);
            a_2 builder = activity.dialogBuilder;
            AlertController.b_2 params = builder.a;
            params.m  = false;
            params.f = "Do you want to submit the test ?";
            params.g = "YES";
            params.h = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.submitTest();
                }
            };
            params.i = "No";
            params.j = null;
            builder.d();
        }
    }
}
