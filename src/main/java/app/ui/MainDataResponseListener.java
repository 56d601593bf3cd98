/*
 * Handles the server's sync response for the main screen. A JSON body whose status is "Success"
 * carries nine query strings, which go to the database in one replacement call while a horizontal
 * progress dialog shows; a background thread then runs the progress. Any other status shows the
 * server's message, and an unparseable body shows a fixed error. Both of those offer a Try Again
 * button wired to MainSyncDialogListener. The loading dialog, when present, is dismissed on every
 * path.
 */
package app.ui;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import rk.mpgkinhindi.MainActivity;

public class MainDataResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public MainDataResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when a key is missing. A body without "message"
            // therefore lands in the catch block even when its status is "Success".
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            if(status.equals("Success")) {
                // All nine keys are read before any dialog or database change. One missing key
                // aborts the sync with the generic error and leaves the stored data untouched.
                final String projectsQueries = jsonObject.getString("ProjectsQueries");
                final String categoriesQueries = jsonObject.getString("CategoriesQueries");
                final String questionsQueries = jsonObject.getString("QuestionsQueries");
                final String oneLinerQueries = jsonObject.getString("OneLinearQuestionsQueries");
                final String notesSubjectsQueries = jsonObject.getString("NotesSubjectsQueries");
                final String notesCategoriesQueries = jsonObject.getString("NotesCategoriesQueries");
                final String notesSubCategoriesQueries = jsonObject.getString("NotesSubCategoriesQueries");
                final String trickSubjectsQueries = jsonObject.getString("PracticeTrickSubjectQueries");
                final String tricksQueries = jsonObject.getString("PracticeTricksQueries");

                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                // The counter is reset on every successful response, before the replacement and
                // its progress thread start. The dialog's bar runs from 0 to a maximum of 100.
                activity.syncProgress = 0;
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.setMessage("Downloading, Please Wait!");
                activity.progressDialog.setIndeterminate(false);
                activity.progressDialog.setMax(100);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                activity.progressDialog.show();

                // A failed replacement leaves the old data and its error toast; no success follows.
                if (activity.database.replaceAllData(projectsQueries, categoriesQueries, questionsQueries, oneLinerQueries,
                        notesSubjectsQueries, notesCategoriesQueries, notesSubCategoriesQueries,
                        trickSubjectsQueries, tricksQueries)) {
                    // SyncProgressRunnable receives this listener rather than the activity, and
                    // reaches the activity and its progressDialog through the public activity
                    // field.
                    new Thread(new SyncProgressRunnable(this)).start();
                } else {
                    // On this path the user is left on the main screen with no progress dialog and
                    // no retry prompt.
                    activity.progressDialog.dismiss();
                }
            }
            else {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                // This is the activity's shared builder, so the message and buttons set here
                // replace whatever an earlier alert put on it.
                AlertDialog.Builder builder = activity.dialogBuilder;
                builder.setMessage(""+message);
                builder.setPositiveButton("Try Again",
                        new MainSyncDialogListener(this));
                builder.setNegativeButton("No",
                        null);

                // Showing a dialog on a finishing activity fails with a window token error, so in
                // that case the alert is skipped.
                if (!activity.isFinishing()) {
                    activity.dialogBuilder.show();
                }
            }

        } catch (JSONException e) {
            // Reached for malformed JSON or for any missing key, including the nine query keys
            // read on the success path.
            if(activity.loadingDialog != null){
                activity.loadingDialog.dismiss();
            }
            AlertDialog.Builder builder = activity.dialogBuilder;
            builder.setMessage("An error occurred while fetching data from the server.");
            builder.setPositiveButton("Try Again",
                    new MainSyncDialogListener(this));
            builder.setNegativeButton("No",
                    null);
            if (!activity.isFinishing()) {
                activity.dialogBuilder.show();
            }
        }
    }

}
