/*
 * Opens an email chooser to report the quiz solution question on the current page. A click fades
 * in the report button using the activity's animation field, then sends a SENDTO mail intent. The
 * intent has the app name in the subject and the question number at the pager position in the
 * body.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.QuizSolutionActivity;
import rk.mpgkinhindi.R;

public class QuizSolutionReportClickListener implements View.OnClickListener {
    private final QuizSolutionActivity activity;

    public QuizSolutionReportClickListener(QuizSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuizSolutionActivity qsa = activity;
        qsa.animation = AnimationUtils.loadAnimation(qsa.getApplicationContext(), R.anim.fade_in);
        qsa.reportButton.startAnimation(qsa.animation);
        int position = qsa.viewPager.getCurrentItem();
        Intent mailReport = new Intent(Intent.ACTION_SENDTO);
        mailReport.setData(Uri.parse("mailto: feedback@quizapp.example"));
        mailReport.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + qsa.getString(R.string.app_name) + " App");
        // Needs questionNumbers aligned with the pager pages.
        mailReport.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + qsa.questionNumbers.get(position));
        qsa.startActivity(Intent.createChooser(mailReport, "Send Mail"));
    }
}
