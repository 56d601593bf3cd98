package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SplashScreen;

public class SplashRetryClickListener implements DialogInterface.OnClickListener {
    public final SplashScreen.SyncRequest.SyncSuccessListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.outer.screen.startSync();
    }

    public SplashRetryClickListener(SplashScreen.SyncRequest.SyncSuccessListener owner) {
        this.owner = owner;
    }
}
