/*
 * Counts down the daily quiz. On each tick it writes the remaining time into the activity title,
 * and when the time runs out it calls submitQuiz. It reaches the activity through the response
 * listener passed to the constructor. It stops itself on the first tick after that activity's
 * exitRequested flag is set.
 */
package app.ui;

import android.os.CountDownTimer;

import rk.mpgkinhindi.DailyQuizPageActivity.ServerResponseListener;

public class DailyQuizCountdownTimer extends CountDownTimer {
    public final ServerResponseListener host;

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the quiz is submitted the timer cancels itself, so onFinish does not call
        // submitQuiz afterwards.
        if (host.activity.exitRequested) {
            cancel();
        } else {
            // Splits the milliseconds into zero-padded minutes and seconds. For example, 125400 ms
            // is 125 s, which is 2 min 5 s, so the title reads Time Left 02:05.
            long seconds = millisUntilFinished / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            String timeLeftText;
            if (minutes <= 9 && minutes >= 0) {
                timeLeftText = "Time Left 0" + minutes + ":";
            } else {
                timeLeftText = "Time Left " + minutes + ":";
            }
            if (seconds <= 9 && seconds >= 0) {
                timeLeftText = timeLeftText + "0" + seconds;
            } else {
                timeLeftText = timeLeftText + seconds;
            }
            host.activity.setTitle(timeLeftText);
        }
    }

    @Override
    public void onFinish() {
        host.activity.submitQuiz();
    }

    public DailyQuizCountdownTimer(ServerResponseListener host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }
}
