package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SplashScreen;

public class SplashFinishClickListener implements DialogInterface.OnClickListener {
    public final SplashScreen.SyncRequest.SyncSuccessListener owner;

    public SplashFinishClickListener(SplashScreen.SyncRequest.SyncSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.outer.screen.finish();
    }
}
