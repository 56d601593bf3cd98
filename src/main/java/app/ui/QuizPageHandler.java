package app.ui;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import rk.mpgkinhindi.QuizPageActivity;

/**
 * The quiz page's rewarded ad callback: when the ad closes, the result screen opens.
 */
public class QuizPageHandler extends RewardedAdCallback {

    public final QuizPageActivity activity;

    public QuizPageHandler(QuizPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedAdClosed() {
        activity.openResultActivity();
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
    }

}
