/*
 * Shares the practice set question on the current page as plain text through a system chooser. A
 * click fades in the share button and reads the pager position. It then joins that question, its
 * four lettered options and a store page link built from the app's package name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

public class PracticeSetShareClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetShareClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.shareButton.startAnimation(activity.fadeAnimation);
        int position = activity.viewPager.getCurrentItem();
        // The question and option lists are read at one index, so they must match the pager pages
        // in length and order. The answer is withheld, and the text invites the reader to get the
        // app.
        String message = new StringBuilder().append(activity.questionTexts.get(position))
                .append("\nA). ").append(activity.optionATexts.get(position))
                .append("\nB). ").append(activity.optionBTexts.get(position))
                .append("\nC). ").append(activity.optionCTexts.get(position))
                .append("\nD). ").append(activity.optionDTexts.get(position))
                .append("\n\nTo check answer please download app. Link :\n").toString();
        String link = "http://play.google.com/store/apps/details?id="
                + activity.getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message + link);
        sharingIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
