/*
 * Handles a tap on a practice-set row. The position and click count go onto the activity, then a
 * loaded interstitial is shown or the set opens at once.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeSetListActivity;
import rk.mpgkinhindi.PracticeSetListActivity.SetAdapter;

public class PracticeSetListClickListener implements View.OnClickListener{
	public final SetAdapter.SetViewHolder holder;
	public final SetAdapter adapter;

	public PracticeSetListClickListener(SetAdapter adapter, SetAdapter.SetViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		adapter.activity.selectedIndex = holder.getAdapterPosition();

		adapter.activity.clickCount += 1;
		// An ad is possible only from the 2nd click on, skipping the 3rd, and only when connected
		// with an ad object; for example, the 4th click shows it if it has loaded.
		if (adapter.activity.clickCount != 1 && adapter.activity.clickCount != 3 &&
				adapter.activity.isNetworkConnected() &&
				adapter.activity.interstitialAd != null) {
			// When show() is called, this click does not open the set itself.
			if (adapter.activity.interstitialAd.isLoaded()) {
				if (adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded()) {
					adapter.activity.interstitialAd.show();
				}
			} else {
				PracticeSetListActivity.openPracticeSet(adapter.activity);
			}
		} else {
			PracticeSetListActivity.openPracticeSet(adapter.activity);
		}

	}
}
