/*
 * Passes a tap on option C to the daily question activity, reached through the response listener,
 * as the answer letter "C".
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.DailyQuestionDetailActivity.ServerResponseListener;

public class DailyQuestionOptionCClickListener implements View.OnClickListener {
	public final ServerResponseListener holder;

	public DailyQuestionOptionCClickListener(ServerResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.selectAnswer("C");
	}
}
