package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.DailyQuestionDetailActivity.ServerResponseListener;

public class DailyQuestionDialogClickListener implements DialogInterface.OnClickListener {

	public final ServerResponseListener holder;

	public DailyQuestionDialogClickListener(ServerResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every button, whatever which is, calls loadQuestions on the holder's activity.
		holder.activity.loadQuestions();
	}
}
