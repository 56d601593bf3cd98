/*
 * Handles a tap on a question-list row. It stores the row's position and bumps a click counter on
 * the activity, then either shows the loaded interstitial or opens the questions at once. When the
 * ad is shown, opening is left to the ad listener's onAdClosed.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.CategoryQuestionListActivity;
import rk.mpgkinhindi.CategoryQuestionListActivity.QuestionListAdapter;

public class CategoryQuestionListClickListener implements View.OnClickListener {
	public final QuestionListAdapter.QuestionViewHolder holder;
	public final QuestionListAdapter owner;

	public CategoryQuestionListClickListener(QuestionListAdapter owner, QuestionListAdapter.QuestionViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		owner.activity.selectedPosition = holder.getAdapterPosition();

		owner.activity.clickCount += 1;
		// Clicks 1 and 3 never show an ad, and neither does any click while offline or without an
		// ad object; for example, click 2 or 4 shows one if it has loaded.
		if (owner.activity.clickCount != 1 && owner.activity.clickCount != 3 &&
				owner.activity.isNetworkAvailable() &&
				owner.activity.interstitialAd != null) {
			// When show() is called, this click does not open the questions itself.
			if (owner.activity.interstitialAd.isLoaded()) {
				if (owner.activity.interstitialAd != null && owner.activity.interstitialAd.isLoaded()) {
					owner.activity.interstitialAd.show();
				}
			} else {
				CategoryQuestionListActivity.openCategoryWiseQuestions(owner.activity);
			}
		} else {
			CategoryQuestionListActivity.openCategoryWiseQuestions(owner.activity);
		}

	}
}
