/*
 * Shares the quiz solution question on the current page as plain text through a system chooser. A
 * click fades in the share button and reads the pager position. It then joins the question, its
 * four lettered options and a store page link built from the package name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.QuizSolutionActivity;
import rk.mpgkinhindi.R;

public class QuizSolutionShareClickListener implements View.OnClickListener {
    private final QuizSolutionActivity activity;

    public QuizSolutionShareClickListener(QuizSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuizSolutionActivity qsa = activity;
        qsa.animation = AnimationUtils.loadAnimation(qsa.getApplicationContext(), R.anim.fade_in);
        qsa.shareButton.startAnimation(qsa.animation);
        int position = qsa.viewPager.getCurrentItem();
        // This screen keeps its texts in questions and optionA to optionD, all read at one index,
        // so all five must match the pages. The answer is not included.
        String message = new StringBuilder().append(qsa.questions.get(position))
                .append("\nA). ").append(qsa.optionA.get(position))
                .append("\nB). ").append(qsa.optionB.get(position))
                .append("\nC). ").append(qsa.optionC.get(position))
                .append("\nD). ").append(qsa.optionD.get(position))
                .append("\n\nTo check answer please download app. Link :\n").toString();
        String link = "http://play.google.com/store/apps/details?id="
                + qsa.getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message + link);
        sharingIntent.setType("text/plain");
        qsa.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
