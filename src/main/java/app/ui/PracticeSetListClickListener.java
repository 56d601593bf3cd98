package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeSetListActivity;
import rk.mpgkinhindi.PracticeSetListActivity.SetAdapter;

public class PracticeSetListClickListener implements View.OnClickListener{
	public final SetAdapter.SetViewHolder holder;
	public final SetAdapter owner;

	public PracticeSetListClickListener(SetAdapter owner, SetAdapter.SetViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		owner.activity.selectedIndex = holder.getAdapterPosition();

		// The counter rises on every click. Clicks 1 and 3 always open the set directly; later
		// clicks take the ad path when online and the ad is non-null.
		owner.activity.pageIndex += 1;
		if (owner.activity.pageIndex != 1 && owner.activity.pageIndex != 3 &&
				owner.activity.isNetworkConnected() &&
				owner.activity.interstitialAd != null) {
			// When show() is called, this click does not open the set itself.
			if (owner.activity.interstitialAd.isLoaded()) {
				if (owner.activity.interstitialAd != null && owner.activity.interstitialAd.isLoaded()) {
					owner.activity.interstitialAd.show();
				}
			} else {
				PracticeSetListActivity.openPracticeSet(owner.activity);
			}
		} else {
			PracticeSetListActivity.openPracticeSet(owner.activity);
		}

	}
}
