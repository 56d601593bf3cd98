/*
 * Builds and shows a rate-the-app dialog that cannot be cancelled, using server-supplied strings
 * held on the activity. Each button stores a next prompt time under "date_first_launch" through
 * the given editor, and the positive one also calls openAppPage with this app's package name.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import rk.mpgkinhindi.MainActivity;

public class RateAlertRunnable implements Runnable {
	public final MainActivity activity;
	public final SharedPreferences.Editor editor;

	@Override
	public void run() {
		// The builder is shared with the share dialog, so if either has already made one, nothing
		// is shown. It is never cleared here, so this dialog appears at most once per activity.
		if (activity.dialogBuilder == null) {
			String title = activity.rateAlertStrings.get("title");
			String message = activity.rateAlertStrings.get("message");
			String btn3 = activity.rateAlertStrings.get("btn3");
			String btn1 = activity.rateAlertStrings.get("btn1");
			String btn2 = activity.rateAlertStrings.get("btn2");

			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setCancelable(false);
			activity.dialogBuilder.setTitle(title);
			activity.dialogBuilder.setMessage(message);

			activity.dialogBuilder.setPositiveButton(btn3, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String packageName = activity.getApplicationContext().getPackageName();
					// 172800000 ms is 48 hours, so choosing this button pushes the next prompt two
					// days out.
					long nextPromptTime = System.currentTimeMillis() + 172800000L;

					if (editor != null) {
						editor.putLong("date_first_launch", nextPromptTime);
						editor.apply();
					}

					activity.openAppPage(packageName);
				}
			});
			activity.dialogBuilder.setNegativeButton(btn2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// 10000 ms puts the next prompt only 10 seconds away.
					long nextPromptTime = System.currentTimeMillis() + 10000L;
					if (editor != null) {
						editor.putLong("date_first_launch", nextPromptTime);
						editor.apply();
					}
				}
			});

			// Third button of the dialog
			activity.dialogBuilder.setNeutralButton(btn1,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// 86400000 ms is 24 hours, so the next prompt comes one day later.
					long nextPromptTime = System.currentTimeMillis() + 86400000L;
					if (editor != null) {
						editor.putLong("date_first_launch", nextPromptTime);
						editor.apply();
					}
				}
			});

			// Showing a dialog on a finishing activity can fail, so it is skipped in that case.
			if (!activity.isFinishing()) {
				activity.dialogBuilder.show();
			}
		}
	}

	public RateAlertRunnable(MainActivity activity, SharedPreferences.Editor editor) {
		this.activity = activity;
		this.editor = editor;
	}
}
