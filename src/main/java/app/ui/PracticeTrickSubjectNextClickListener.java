package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeTrickSubjectActivity;

public class PracticeTrickSubjectNextClickListener implements View.OnClickListener {
    public final PracticeTrickSubjectActivity.SubjectAdapter outer;
    public final PracticeTrickSubjectActivity.SubjectAdapter.SubjectViewHolder inner;

    @Override
    public void onClick(View v) {
        outer.activity.selectedIndex = inner.getAdapterPosition();
        outer.activity.position += 1;
        if (outer.activity.position == 1 || outer.activity.position == 3) {
            PracticeTrickSubjectActivity.openSelectedSubject(outer.activity);
        } else {
            if (!outer.activity.isNetworkAvailable() || outer.activity.mInterstitialAd == null ||
                    !outer.activity.mInterstitialAd.isLoaded())
            {
                PracticeTrickSubjectActivity.openSelectedSubject(outer.activity);
            } else {
                if (outer.activity.mInterstitialAd != null && outer.activity.mInterstitialAd.isLoaded()) {
                    outer.activity.mInterstitialAd.show();
                }
            }
        }
    }

    public PracticeTrickSubjectNextClickListener(PracticeTrickSubjectActivity.SubjectAdapter outer, PracticeTrickSubjectActivity.SubjectAdapter.SubjectViewHolder inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
