package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity;

public class CurrentAffairOptionClickListener implements View.OnClickListener {
    public final CurrentAffairQuestionsActivity.QuestionAdapter parent;
    public final CurrentAffairQuestionsActivity.QuestionAdapter.QuestionViewHolder item;
    public final int position;

    public CurrentAffairOptionClickListener(CurrentAffairQuestionsActivity.QuestionAdapter parent, CurrentAffairQuestionsActivity.QuestionAdapter.QuestionViewHolder item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = item.getAdapterPosition();
        // Only unplayed questions are recorded, so repeat clicks add no further rows to
        // current_affairs_play.
        if (!parent.outer.session.isCurrentAffairsPlayed(Integer.valueOf(parent.outer.questionIds.get(adapterPosition)))) {
            // Remember the question as played
            SQLiteDatabase database = parent.outer.session.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("ca_id", parent.outer.questionIds.get(adapterPosition));
            database.insert("current_affairs_play", null, values);
            // The database is closed straight after the single insert, so each recording click
            // opens it again.
            database.close();
            // Greying the status text shows the played state without rebinding the row.
            item.statusView.setTextColor(Color.parseColor("#D7DBDD"));
        }
        // Set before branching so the value is in place whichever path follows.
        parent.outer.selectedPosition = item.getAdapterPosition();
        // scrollIndex only grows here; from the fourth click on, every click takes the ad branch
        // when its checks pass.
        parent.outer.scrollIndex++;
        // Show the loaded interstitial except on the first and third click; otherwise continue directly
        if (parent.outer.scrollIndex != 1 && parent.outer.scrollIndex != 3 &&
                parent.outer.connectivity.isNetworkAvailable() &&
 parent.outer.interstitialAd != null && parent.outer.interstitialAd.isLoaded()) {
            if (parent.outer.interstitialAd != null && parent.outer.interstitialAd.isLoaded()) {
                parent.outer.interstitialAd.show();
            }
        } else {
            CurrentAffairQuestionsActivity.openQuestionDetail(parent.outer);
        }
    }
}
