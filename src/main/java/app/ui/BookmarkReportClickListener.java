/*
 * Opens a mail chooser for reporting the question on the current bookmark page, after playing the
 * fade-in on the report button. An ACTION_SENDTO intent with a mailto URI limits the targets to
 * mail apps. The subject names the app from its string resource.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.BookmarkQuestionActivity;
import rk.mpgkinhindi.R;

public class BookmarkReportClickListener implements View.OnClickListener {
    public final BookmarkQuestionActivity activity;

    public BookmarkReportClickListener(BookmarkQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.reportButton.startAnimation(activity.fadeAnimation);
        // The pager index selects the entry in questionNumbers, so that list must line up with the
        // pages one to one.
        int currentItem = activity.viewPager.getCurrentItem();
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto: feedback@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + activity.getString(R.string.app_name) + " App");
        // The body carries the question number at the current page, not the question text or the page
        // position.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + activity.questionNumbers.get(currentItem));
        activity.startActivity(Intent.createChooser(emailIntent, "Send Mail"));
    }
}
