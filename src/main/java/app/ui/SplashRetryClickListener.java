package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SyncSuccessListener;

public class SplashRetryClickListener implements DialogInterface.OnClickListener {
    public final SyncSuccessListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.syncTask.splashScreen.startSync();
    }

    public SplashRetryClickListener(SyncSuccessListener owner) {
        this.owner = owner;
    }
}
