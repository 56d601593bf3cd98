/*
 * Passes a tap on option D to the daily question activity, reached through the response listener,
 * as the answer letter "D".
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.DailyQuestionDetailActivity.ServerResponseListener;

public class DailyQuestionOptionDClickListener implements View.OnClickListener {

	public final ServerResponseListener holder;

	public DailyQuestionOptionDClickListener(ServerResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.selectAnswer("D");
	}
}
