/*
 * Shares the question on the current bookmark page as plain text through the system share chooser,
 * after playing the fade-in on the share button. The text gives the question and its four options
 * labelled A to D. It ends with a store link built from the app's package name, and it does not
 * include the answer.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.BookmarkQuestionActivity;
import rk.mpgkinhindi.R;

public class BookmarkShareClickListener implements View.OnClickListener {
    public final BookmarkQuestionActivity activity;

    public BookmarkShareClickListener(BookmarkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.shareButton.startAnimation(activity.fadeAnimation);
        int currentItem = activity.viewPager.getCurrentItem();
        // All five text lists are indexed by the pager position, so each one needs an entry for
        // every page.
        String message = activity.questionTexts.get(currentItem) + "\nA). " + activity.optionATexts.get(currentItem) + "\nB). " + activity.optionBTexts.get(currentItem) + "\nC). " + activity.optionCTexts.get(currentItem) + "\nD). " + activity.optionDTexts.get(currentItem) + "\n\nTo check answer please download app. Link :\n";
        String link = "http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message + link);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, "Share using"));
    }
}
