/*
 * Opens an email chooser so the user can report the question on the category screen's current
 * page. A click fades in the report button and reads the pager position. It then builds a SENDTO
 * mail intent whose subject names the app and whose body carries that page's question number.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.CategoryWiseQuestionActivity;
import rk.mpgkinhindi.R;

public class CategoryWiseReportClickListener implements View.OnClickListener {
    private final CategoryWiseQuestionActivity activity;

    public CategoryWiseReportClickListener(CategoryWiseQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CategoryWiseQuestionActivity cwa = activity;
        cwa.fadeAnimation = AnimationUtils.loadAnimation(cwa.getApplicationContext(), R.anim.fade_in);
        cwa.reportButton.startAnimation(cwa.fadeAnimation);
        // The position indexes questionNumbers, so that list must line up with the pager pages.
        int position = cwa.viewPager.getCurrentItem();
        Intent mailReport = new Intent(Intent.ACTION_SENDTO);
        mailReport.setData(Uri.parse("mailto: feedback@quizapp.example"));
        mailReport.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + cwa.getString(R.string.app_name) + " App");
        mailReport.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + cwa.questionNumbers.get(position));
        cwa.startActivity(Intent.createChooser(mailReport, "Report on question"));
    }
}
