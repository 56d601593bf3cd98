/*
 * Opens an email chooser to report the practice set question on the current pager page. A click
 * fades in the report button, then sends a SENDTO mail intent. Its subject names the app and its
 * body gives the question number at that position.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

public class PracticeSetReportClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetReportClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.reportButton.startAnimation(activity.fadeAnimation);
        int position = activity.viewPager.getCurrentItem();
        Intent mailReport = new Intent(Intent.ACTION_SENDTO);
        mailReport.setData(Uri.parse("mailto: feedback@quizapp.example"));
        mailReport.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + activity.getString(R.string.app_name) + " App");
        // questionNumbers is indexed by the pager position, so it must line up with the pages.
        mailReport.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + activity.questionNumbers.get(position));
        activity.startActivity(Intent.createChooser(mailReport, "Send Mail"));
    }
}
