package app.ui;

import rk.mpgkinhindi.CurrentAffairQuestionsActivity;

/**
 * Wraps refreshData as a Runnable so it can be posted or scheduled.
 */
public class CurrentAffairQuestionsRefreshTask implements Runnable {
    public final CurrentAffairQuestionsActivity activity;

    public CurrentAffairQuestionsRefreshTask(CurrentAffairQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadQuestions();

    }
}
