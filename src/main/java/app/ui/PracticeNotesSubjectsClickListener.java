package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeNotesSubjectsActivity;
import rk.mpgkinhindi.PracticeNotesSubjectsActivity.SubjectAdapter;

public class PracticeNotesSubjectsClickListener implements View.OnClickListener{
	public final SubjectAdapter.SubjectViewHolder holder;
	public final SubjectAdapter owner;

	public PracticeNotesSubjectsClickListener(SubjectAdapter owner, SubjectAdapter.SubjectViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		owner.activity.selectedIndex = holder.getAdapterPosition();
		// The counter rises on every click. Clicks 1 and 3 always open the category directly;
		// other clicks take the ad path when online and the ad is non-null.
		owner.activity.counter += 1;
		if (owner.activity.counter != 1 && owner.activity.counter != 3 &&
				owner.activity.isNetworkConnected() &&
				owner.activity.interstitialAd != null) {
			// When f() is called, this click does not open the category itself.
			if (owner.activity.interstitialAd.isLoaded()) {
				//Show the interstitial ad
				if (owner.activity.interstitialAd != null && owner.activity.interstitialAd.isLoaded()) {
					owner.activity.interstitialAd.show();
				}
			} else {
				//Open next screen
				PracticeNotesSubjectsActivity.openCategory(owner.activity);
			}
		} else {
			//Open next screen
			PracticeNotesSubjectsActivity.openCategory(owner.activity);
		}
	}
}
