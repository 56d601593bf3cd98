package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity;

/**
 * Handles a tap on a row of the current affairs question list (not on an answer option): records
 * the question as played, then opens its detail, on some taps through the interstitial.
 */
public class CurrentAffairOptionClickListener implements View.OnClickListener {
    public final CurrentAffairQuestionsActivity.QuestionAdapter adapter;
    public final CurrentAffairQuestionsActivity.QuestionAdapter.QuestionViewHolder holder;
    public final int position;

    public CurrentAffairOptionClickListener(CurrentAffairQuestionsActivity.QuestionAdapter adapter, CurrentAffairQuestionsActivity.QuestionAdapter.QuestionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = holder.getAdapterPosition();
        // Only unplayed questions are recorded, so repeat clicks add no further rows to
        // current_affairs_play.
        if (!adapter.activity.dbHelper.isCurrentAffairsPlayed(Integer.valueOf(adapter.activity.questionIds.get(adapterPosition)))) {
            // Remember the question as played
            SQLiteDatabase database = adapter.activity.dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("ca_id", adapter.activity.questionIds.get(adapterPosition));
            database.insert("current_affairs_play", null, values);
            // The database is closed straight after the single insert, so each recording click
            // opens it again.
            database.close();
            // Greying the status text shows the played state without rebinding the row.
            holder.statusView.setTextColor(Color.parseColor("#D7DBDD"));
        }
        // Set before branching so the value is in place whichever path follows.
        adapter.activity.selectedPosition = holder.getAdapterPosition();
        // clickCount only grows here; from the fourth click on, every click takes the ad branch
        // when its checks pass.
        adapter.activity.clickCount++;
        // Show the loaded interstitial except on the first and third click; otherwise continue directly
        if (adapter.activity.clickCount != 1 && adapter.activity.clickCount != 3 &&
                adapter.activity.networkChecker.isNetworkAvailable() &&
 adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded()) {
            if (adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded()) {
                adapter.activity.interstitialAd.show();
            }
        } else {
            CurrentAffairQuestionsActivity.openQuestionDetail(adapter.activity);
        }
    }
}
