/*
 * Handles the server's welcome response. On success it shows a welcome or general message in the
 * main screen's banner, copies the update, rate and exit dialog texts into the activity's maps,
 * and may show a share dialog once per share value. The rate and share dialogs compete for the
 * activity's single dialogBuilder, and the first-launch and last-seen-share markers persist in the
 * "welcome_msg" preferences.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.Response;
import rk.mpgkinhindi.MainActivity;
import rk.mpgkinhindi.R;

public class WelcomeResponseHandler implements Response.Listener<String> {

	public final MainActivity activity;

	@Override
	public void onResponse(String response) {
		JSONObject mainObject, tempObject;
		// Any JSONException, such as one from a missing key, ends handling silently. Whatever was
		// shown or stored before the failing key stays; for example, the banner text survives a
		// missing "update_alert".
		try {
			mainObject = new JSONObject(response);
			String status = mainObject.getString("status");
			String message = mainObject.getString("message");

			// Any status other than "Success" leaves the screen and maps untouched.
			if (status.equals("Success")) {
				String welcomeMessage = mainObject.getString("welcome_message");

				SharedPreferences sharedPref = activity.
						getSharedPreferences("welcome_msg", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = sharedPref.edit();

				// A missing key reads as 0, meaning the welcome has never been shown; the 1
				// written below makes later responses show "message" instead.
				Long firstLaunch = sharedPref.getLong("first_launch", 0);
				String seenShare = sharedPref.getString("share_app", "");

				if (firstLaunch == 0) {
					activity.messageLayout.setVisibility(View.VISIBLE);
					activity.messageText.setText(Html.fromHtml(welcomeMessage));
					activity.messageText.setMovementMethod(LinkMovementMethod.getInstance());
					editor.putLong("first_launch", 1L);
					editor.apply();

					Animation animation = AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.daily_question_slide_down);

					activity.messageText.startAnimation(animation);
				} else {
					activity.messageLayout.setVisibility(View.VISIBLE);
					activity.messageText.setText(Html.fromHtml(message));
					activity.messageText.setMovementMethod(LinkMovementMethod.getInstance());

					Animation animation = AnimationUtils.loadAnimation(
							activity.getApplicationContext(), R.anim.daily_question_slide_down);

					activity.messageText.startAnimation(animation);
				}

				// Getting Update alert
				String updateAlert = mainObject.getString("update_alert");
				// An empty string means no alert and leaves the map's earlier values as they were;
				// each inner key must exist, or the whole handler stops.
				if (!updateAlert.equals("")) {
					tempObject = new JSONObject(updateAlert);

					activity.updateAlertStrings.put("title", tempObject.getString("title"));
					activity.updateAlertStrings.put("message", tempObject.getString("message"));
					activity.updateAlertStrings.put("btn1", tempObject.getString("btn1"));
					activity.updateAlertStrings.put("btn2", tempObject.getString("btn2"));
				}

				// Getting Rate alert
				String rateAlert = mainObject.getString("rate_alert");
				if (!rateAlert.equals("")) {
					tempObject = new JSONObject(rateAlert);

					activity.rateAlertStrings.put("title", tempObject.getString("title"));
					activity.rateAlertStrings.put("message", tempObject.getString("message"));
					activity.rateAlertStrings.put("btn1", tempObject.getString("btn1"));
					activity.rateAlertStrings.put("btn2", tempObject.getString("btn2"));
					activity.rateAlertStrings.put("btn3", tempObject.getString("btn3"));
				}

				// Getting dialog box
				String dialogBox = mainObject.getString("dialog_box");
				if (!dialogBox.equals("")) {
					tempObject = new JSONObject(dialogBox);

					activity.exitDialogConfig.put("type", tempObject.getString("type"));
					activity.exitDialogConfig.put("message", tempObject.getString("message"));
					activity.exitDialogConfig.put("btn1", tempObject.getString("btn1"));
					activity.exitDialogConfig.put("btn2", tempObject.getString("btn2"));
				}

				// Getting share message alert
				String dialogShare = mainObject.getString("dialog_share");
				if (!dialogShare.equals("")) {
					tempObject = new JSONObject(dialogShare);

					// The share dialog shows only when the server's share value differs from the
					// stored one; for example, with "v1" stored and "v2" from the server, it shows
					// once and then "v2" is stored.
					if (!seenShare.equals("") && seenShare.equals(tempObject.getString("share"))) {
					} else {

						// The value is saved before the builder check, so if another dialog
						// already holds the builder, this share value is marked as seen without
						// being shown.
						editor.putString("share_app", tempObject.getString("share"));
						editor.apply();


						if (activity.dialogBuilder == null) {

							activity.dialogBuilder = new AlertDialog.Builder(activity);
							activity.dialogBuilder.setCancelable(false);

							// An empty title is skipped, so the dialog shows no title text.
							if (!tempObject.getString("title").equals("")) {
								activity.dialogBuilder.setTitle(tempObject.getString("title"));
							}

							activity.dialogBuilder.setMessage(tempObject.getString("message"));

							activity.dialogBuilder.setPositiveButton(tempObject.getString("btn2"),
									new ShareDialogClickListener(this));

							// A null listener makes this button simply dismiss the dialog.
							activity.dialogBuilder.setNegativeButton(
									tempObject.getString("btn1"), null);

							// Showing on a finishing activity is skipped, since the dialog's
							// window could not be shown.
							if (!activity.isFinishing()) {
								activity.dialogBuilder.show();
							}
						}

					}
				}
			}


		} catch (JSONException ignored) {
		}
	}

	public WelcomeResponseHandler(MainActivity activity) {
		this.activity = activity;
	}
}
