package app.ui;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity;

/**
 * Wraps loadQuestions as a Runnable so it can be posted or scheduled.
 */
public class CurrentAffairRefreshTask implements Runnable {
    public final CurrentAffairQuestionsActivity activity;

    public CurrentAffairRefreshTask(CurrentAffairQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadQuestions();

    }
}
