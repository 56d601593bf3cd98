package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.PracticeSetQuestionActivity;
import rk.mpgkinhindi.R;

/**
 * Opens a mail chooser that is prefilled to report the question on the current practice page.
 */
public class PracticeSetReportClickListener implements View.OnClickListener {
    private final PracticeSetQuestionActivity activity;

    public PracticeSetReportClickListener(PracticeSetQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PracticeSetQuestionActivity msq = activity;
        msq.fadeAnimation = AnimationUtils.loadAnimation(msq.getApplicationContext(), R.anim.fade_in);
        msq.reportButton.startAnimation(msq.fadeAnimation);
        int position = msq.viewPager.getCurrentItem();
        Intent mailReport = new Intent(Intent.ACTION_SENDTO);
        mailReport.setData(Uri.parse("mailto: feedback@quizapp.example"));
        mailReport.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + msq.getString(R.string.app_name) + " App");
        // The body names the questionNumbers entry at the pager index, so that list must keep one
        // entry per page in page order.
        mailReport.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + msq.questionNumbers.get(position));
        msq.startActivity(Intent.createChooser(mailReport, "Send Mail"));
    }
}
