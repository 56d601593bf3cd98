package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.util.AppUtils;
import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

/**
 * Shares the current practice question and its four options as plain text, followed by a store
 * link to this app.
 */
public class PracticeSetShareClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetShareClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PracticeSetQuestionActivity msq = activity;
        msq.fadeAnimation = AnimationUtils.loadAnimation(msq.getApplicationContext(), R.anim.fade_in);
        msq.shareButton.startAnimation(msq.fadeAnimation);
        int position = msq.viewPager.getCurrentItem();
        // All five lists are read at the same pager index, so each must hold one entry per page in
        // the same order.
        String message = AppUtils.appendAndBuild(new StringBuilder().append(msq.questionTexts.get(position))
                .append("\nA). ").append(msq.optionATexts.get(position))
                .append("\nB). ").append(msq.optionBTexts.get(position))
                .append("\nC). ").append(msq.optionCTexts.get(position))
                .append("\nD). "), msq.optionDTexts.get(position),
                "\n\nTo check answer please download app. Link :\n");
        // The link is built from the store details prefix and this app's package name.
        String link = AppUtils.concat("http://play.google.com/store/apps/details?id=",
                msq.getApplicationContext().getPackageName());
        Intent sharingIntent = AppUtils.newIntent(Intent.ACTION_SEND);
        AppUtils.putShareExtras(message, link, sharingIntent, Intent.EXTRA_TEXT, "text/plain");
        msq.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
