/*
 * Dialog button handler that starts MainActivity.synchronizeData for the held activity, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import rk.mpgkinhindi.MainActivity;

public class MainSyncClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public MainSyncClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.synchronizeData(activity);
    }
}
