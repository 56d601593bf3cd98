/*
 * Passes a tap on option B to the daily question activity, reached through the response listener,
 * as the answer letter "B".
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.DailyQuestionDetailActivity.ServerResponseListener;

public class DailyQuestionOptionBClickListener implements View.OnClickListener {
	public final ServerResponseListener holder;

	public DailyQuestionOptionBClickListener(ServerResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.selectAnswer("B");
	}
}
