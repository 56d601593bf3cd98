/*
 * Handles a tap on a daily quiz row. If the quiz is not yet played, it records the quiz id in
 * daily_quiz_play and hides the row's status view. It then stores the selection, counts taps, and
 * either opens the quiz page or shows the interstitial.
 */
package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import rk.mpgkinhindi.DailyQuizActivity;

public class DailyQuizRowClickListener implements View.OnClickListener {
    public final DailyQuizActivity.QuizAdapter outer;
    public final DailyQuizActivity.QuizAdapter.QuizViewHolder holder;
    public final int position;

    public DailyQuizRowClickListener(DailyQuizActivity.QuizAdapter outer,
                                        DailyQuizActivity.QuizAdapter.QuizViewHolder holder,
                                        int position)
    {
        this.outer = outer;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the index matches the row's current place in quizIds.
        int position = holder.getAdapterPosition();
        // mark that the user has played
        // this daily quiz
        if (!outer.activity.dbHelper.isDailyQuizPlayed(Integer.valueOf(outer.activity.quizIds.get(position)))) {
            SQLiteOpenHelper helper = outer.activity.dbHelper;
            String quizId = outer.activity.quizIds.get(position);
            SQLiteDatabase database = helper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("quiz_id", quizId);
            // The row is inserted only inside this check, so a repeat tap writes nothing once
            // isDailyQuizPlayed reports the quiz as played.
            database.insert("daily_quiz_play", null, values);
            database.close();
            holder.statusView.setVisibility(View.INVISIBLE);
        }
        outer.activity.selectedQuiz = holder.getAdapterPosition();
        outer.activity.clickCount += 1;
        // Taps 1 and 3 open the quiz directly, as does any tap when offline or with no loaded ad;
        // every other tap shows the ad.
        if (outer.activity.clickCount != 1 && outer.activity.clickCount != 3 &&
                outer.activity.networkChecker.isNetworkAvailable() &&
                outer.activity.interstitialAd != null &&
                outer.activity.interstitialAd.isLoaded()) {
            if (outer.activity.interstitialAd != null && outer.activity.interstitialAd.isLoaded()) {
                outer.activity.interstitialAd.show();
            }
        } else {
            DailyQuizActivity.openQuizPage(outer.activity);
        }
    }
}
