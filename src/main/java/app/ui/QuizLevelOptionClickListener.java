package app.ui;

import android.view.View;

import rk.mpgkinhindi.QuizLevelActivity;

/**
 * A tap on an unlocked level: opens its quiz, on some taps after the interstitial.
 */
public class QuizLevelOptionClickListener implements View.OnClickListener {
    public final QuizLevelActivity.LevelAdapter parent;
    public final QuizLevelActivity.LevelAdapter.LevelViewHolder item;

    public QuizLevelOptionClickListener(QuizLevelActivity.LevelAdapter parent, QuizLevelActivity.LevelAdapter.LevelViewHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored before branching, so it is already set whichever path runs next.
        parent.activity.selectedPosition = item.getAdapterPosition();
        // clickCount is never reset here, so after the third click every later click takes the
        // ad branch when its checks pass.
        parent.activity.clickCount++;
        // Show the loaded interstitial except on the first and third click; otherwise continue directly
        if (parent.activity.clickCount != 1 && parent.activity.clickCount != 3 &&
                parent.activity.isNetworkAvailable() && parent.activity.interstitialAd != null && parent.activity.interstitialAd.isLoaded()) {
            // If the ad is shown, launchQuizPage is not called from this listener.
            if (parent.activity.interstitialAd != null && parent.activity.interstitialAd.isLoaded()) {
                parent.activity.interstitialAd.show();
            }
        } else {
            QuizLevelActivity.launchQuizPage(parent.activity);
        }
    }
}
