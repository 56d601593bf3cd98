package app.ui;

import android.view.View;

import rk.mpgkinhindi.QuizLevelActivity;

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
        parent.outer.selected_Position = item.getAdapterPosition();
        // quizAttempts is never reset here, so after the third click every later click takes the
        // ad branch when its checks pass.
        parent.outer.i++;
        // Show the loaded interstitial except on the first and third click; otherwise continue directly
        if (parent.outer.i != 1 && parent.outer.i != 3 &&
                parent.outer.isNetworkAvailable() && parent.outer.interstitial != null && parent.outer.interstitial.isLoaded()) {
            // If the ad is shown, launchQuizPage is not called from this listener.
            if (parent.outer.interstitial != null && parent.outer.interstitial.isLoaded()) {
                parent.outer.interstitial.show();
            }
        } else {
            QuizLevelActivity.launchQuizPage(parent.outer);
        }
    }
}
