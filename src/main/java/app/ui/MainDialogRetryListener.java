package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.MainActivity;

/**
 * Retry button handler that restarts the sync for the given activity, whichever button index
 * fired.
 */
public class MainDialogRetryListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public MainDialogRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.synchronizeData(activity);
    }
}
