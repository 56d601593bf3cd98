/*
 * Handles a tap on a subject row by storing its position and counting the click on the activity,
 * then either showing a loaded interstitial or opening the category straight away.
 */
package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeNotesSubjectsActivity;
import rk.mpgkinhindi.PracticeNotesSubjectsActivity.SubjectAdapter;

public class PracticeNotesSubjectsClickListener implements View.OnClickListener{
	public final SubjectAdapter.SubjectViewHolder holder;
	public final SubjectAdapter adapter;

	public PracticeNotesSubjectsClickListener(SubjectAdapter adapter, SubjectAdapter.SubjectViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectedIndex = holder.getAdapterPosition();
		adapter.activity.clickCount += 1;
		// The counter never resets here, so clicks 1 and 3 go straight through and every other
		// click is a chance for an ad, for example clicks 2, 4 and 5.
		if (adapter.activity.clickCount != 1 && adapter.activity.clickCount != 3 &&
				adapter.activity.isNetworkConnected() &&
				adapter.activity.interstitialAd != null) {
			// When show() is called, this click does not open the category itself.
			if (adapter.activity.interstitialAd.isLoaded()) {
				//Show the interstitial ad
				if (adapter.activity.interstitialAd != null && adapter.activity.interstitialAd.isLoaded()) {
					adapter.activity.interstitialAd.show();
				}
			} else {
				//Open next screen
				PracticeNotesSubjectsActivity.openCategory(adapter.activity);
			}
		} else {
			//Open next screen
			PracticeNotesSubjectsActivity.openCategory(adapter.activity);
		}
	}
}
