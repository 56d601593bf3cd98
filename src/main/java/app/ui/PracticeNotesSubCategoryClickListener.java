package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeNotesSubCategoryActivity;
import rk.mpgkinhindi.PracticeNotesSubCategoryActivity.SubCategoryAdapter;

public class PracticeNotesSubCategoryClickListener implements View.OnClickListener {
	public final SubCategoryAdapter.SubCategoryViewHolder holder;
	public final SubCategoryAdapter owner;

	public PracticeNotesSubCategoryClickListener(SubCategoryAdapter owner, SubCategoryAdapter.SubCategoryViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		owner.activity.startIndex = holder.getAdapterPosition();
		// The counter rises on every click. Clicks 1 and 3 always open the notes directly; other
		// clicks, e.g. click 2, take the ad path when online and the ad is non-null.
		owner.activity.currentPosition += 1;
		if (owner.activity.currentPosition != 1 && owner.activity.currentPosition != 3 &&
				owner.activity.isNetworkConnected() &&
				owner.activity.interstitialAd != null) {
			// When f() is called, this click does not open the notes itself.
			if (owner.activity.interstitialAd.isLoaded()) {
				//Show the interstitial ad
				if (owner.activity.interstitialAd != null && owner.activity.interstitialAd.isLoaded()) {
					owner.activity.interstitialAd.show();
				}
			} else {
				//Open next screen
				PracticeNotesSubCategoryActivity.openNotes(owner.activity);
			}
		} else {
			//Open next screen
			PracticeNotesSubCategoryActivity.openNotes(owner.activity);
		}
	}
}
