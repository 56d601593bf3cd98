package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.MainActivity;

/**
 * Dialog handler that restarts the sync on the task's activity, whichever button fired it.
 */
public class MainSyncCancelListener implements DialogInterface.OnClickListener {
    private final MainDataResponseListener task;

    public MainSyncCancelListener(MainDataResponseListener task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.synchronizeData(task.activity);
    }
}
