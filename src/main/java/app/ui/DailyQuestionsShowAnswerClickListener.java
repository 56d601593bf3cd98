package app.ui;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rk.mpgkinhindi.DailyQuestionsActivity;

/**
 * Opens the answer to the question shown, and sometimes shows an interstitial ad first.
 */
public class DailyQuestionsShowAnswerClickListener implements View.OnClickListener {
    private final DailyQuestionsActivity.ServerResponseListener holder;

    public DailyQuestionsShowAnswerClickListener(DailyQuestionsActivity.ServerResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat questionDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        holder.activity.questionDate = holder.activity.selectedDate;
        // The date string uses the current clock time, not selectedDate, formatted as day, short
        // month name and four-digit year in the default locale.
        holder.activity.questionDateString = questionDateFormat.format(calendar.getTime());
        DailyQuestionsActivity dqa = holder.activity;
        // clickCount counts clicks and is raised before the check, so the first click sees 1.
        dqa.clickCount = dqa.clickCount + 1;
        // Show the interstitial when online and loaded, except on the first and third click
        if (holder.activity.clickCount == 1
                || holder.activity.clickCount == 3
                || !holder.activity.networkChecker.isNetworkAvailable()
                || holder.activity.interstitialAd == null
                || !holder.activity.interstitialAd.isLoaded()) {
            DailyQuestionsActivity.openQuestionDetail(holder.activity);
        } else {
            DailyQuestionsActivity dqa2 = holder.activity;
            // When the ad is shown, openQuestionDetail is not called from this branch.
            if (dqa2.interstitialAd != null && dqa2.interstitialAd.isLoaded()) {
                dqa2.interstitialAd.show();
            }
        }
    }
}
