package app.ui;

import android.view.View;

import rk.mpgkinhindi.PracticeTrickSubjectActivity;

public class PracticeTrickSubjectNextClickListener implements View.OnClickListener {
    public final PracticeTrickSubjectActivity.SubjectAdapter outer;
    public final PracticeTrickSubjectActivity.SubjectAdapter.SubjectViewHolder inner;

    @Override
    public void onClick(View v) {
        outer.activity.selectedIndex = inner.e();
        outer.activity.position += 1;
        if (outer.activity.position == 1 || outer.activity.position == 3) {
            PracticeTrickSubjectActivity.openTricks(outer.activity);
        } else {
            if (!outer.activity.isNetworkAvailable() || outer.activity.interstitialAd == null ||
                    !outer.activity.interstitialAd.a())
            {
                PracticeTrickSubjectActivity.openTricks(outer.activity);
            } else {
                if (outer.activity.interstitialAd != null && outer.activity.interstitialAd.a()) {
                    outer.activity.interstitialAd.f();
                }
            }
        }
    }

    public PracticeTrickSubjectNextClickListener(PracticeTrickSubjectActivity.SubjectAdapter outer, PracticeTrickSubjectActivity.SubjectAdapter.SubjectViewHolder inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
