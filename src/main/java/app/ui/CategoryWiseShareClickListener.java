/*
 * Shares the category screen's current question as plain text through a system chooser. A click
 * fades in the share button and reads the pager position. It then joins that position's question,
 * its four option texts and the app's store page link, which is built from the package name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.CategoryWiseQuestionActivity;
import rk.mpgkinhindi.R;

public class CategoryWiseShareClickListener implements View.OnClickListener {
    private final CategoryWiseQuestionActivity activity;

    public CategoryWiseShareClickListener(CategoryWiseQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CategoryWiseQuestionActivity cwa = activity;
        cwa.fadeAnimation = AnimationUtils.loadAnimation(cwa.getApplicationContext(), R.anim.fade_in);
        cwa.shareButton.startAnimation(cwa.fadeAnimation);
        int position = cwa.viewPager.getCurrentItem();
        // All five lists are read at the same index, so they must match the pager pages in length
        // and order. The answer is left out, and the text ends by pointing the reader to the app.
        String message = new StringBuilder().append(cwa.questionTexts.get(position))
                .append("\nA). ").append(cwa.optionATexts.get(position))
                .append("\nB). ").append(cwa.optionBTexts.get(position))
                .append("\nC). ").append(cwa.optionCTexts.get(position))
                .append("\nD). ").append(cwa.optionDTexts.get(position))
                .append("\n\nTo check answer please download app. Link :\n").toString();
        String link = "http://play.google.com/store/apps/details?id="
                + cwa.getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message + link);
        sharingIntent.setType("text/plain");
        cwa.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
