package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.SyncSuccessListener;

public class SplashExitClickListener implements DialogInterface.OnClickListener {
    public final SyncSuccessListener owner;

    public SplashExitClickListener(SyncSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.syncTask.splashScreen.finish();
    }
}
