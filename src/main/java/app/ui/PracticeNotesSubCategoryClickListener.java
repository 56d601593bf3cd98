/*
 * Handles a tap on a notes sub-category row. It saves the row position and counts the click on the
 * activity, then shows the interstitial if allowed and loaded, or else opens the notes.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeNotesSubCategoryActivity;
import rk.mpgkinhindi.PracticeNotesSubCategoryActivity.SubCategoryAdapter;

public class PracticeNotesSubCategoryClickListener implements View.OnClickListener {
	public final SubCategoryAdapter.SubCategoryViewHolder holder;
	public final SubCategoryAdapter adapter;

	public PracticeNotesSubCategoryClickListener(SubCategoryAdapter adapter, SubCategoryAdapter.SubCategoryViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition is read at click time, so the index reflects the row's current place
		// in the adapter.
		adapter.activity.selectedIndex = holder.getAdapterPosition();
		adapter.activity.clickCount += 1;
		// Only clicks other than the 1st and 3rd, while connected and with an ad object, may show
		// an ad.
		if (adapter.activity.clickCount != 1 && adapter.activity.clickCount != 3 &&
				adapter.activity.isNetworkConnected() &&
				adapter.activity.interstitialAd != null) {
			// When show() is called, this click does not open the notes itself.
			if (adapter.activity.interstitialAd.isLoaded()) {
				//Show the interstitial ad
				if (adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded()) {
					adapter.activity.interstitialAd.show();
				}
			} else {
				//Open next screen
				PracticeNotesSubCategoryActivity.openNotes(adapter.activity);
			}
		} else {
			//Open next screen
			PracticeNotesSubCategoryActivity.openNotes(adapter.activity);
		}
	}
}
