package rk.mpgkinhindi;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;

import app.ui.SplashProgressRunnable;
import app.ui.SplashRetryClickListener;
import app.ui.SplashExitClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to the sync request. The reply must be a JSON object.
 */
public class SyncSuccessListener implements Response.Listener<String> {
    public final SyncTask syncTask;

    public SyncSuccessListener(SyncTask syncTask) { this.syncTask = syncTask; }

    @Override
    public void onResponse(String response) {
        try {
            // "status" and "message" are both required, even on success. A missing key throws
            // JSONException and ends in the generic error dialog.
            JSONObject jsonResponse = new JSONObject(response);
            String status = jsonResponse.getString("status");
            String message = jsonResponse.getString("message");

            // The match is exact and case-sensitive. Any other status shows the server's message
            // with Try Again and No.
            if (status.equals("Success")) {
                syncTask.splashScreen.primaryProgress.setVisibility(View.GONE);
                syncTask.splashScreen.secondaryProgress.setVisibility(View.VISIBLE);
                syncTask.splashScreen.messageText.setVisibility(View.VISIBLE);
                syncTask.splashScreen.subMessageText.setVisibility(View.GONE);
                syncTask.splashScreen.syncHintText.setVisibility(View.GONE);

                // All nine query fields must be present. One missing key skips replaceAllData
                // entirely and shows the generic error dialog.
                String projectRecords = jsonResponse.getString("ProjectsQueries"); // Fetch str from json and store in a str variable
                String categoryRecords = jsonResponse.getString("CategoriesQueries"); // Fetch str from json and store in a str variable
                String questionRecords = jsonResponse.getString("QuestionsQueries"); // Fetch str from json and store in a str variable
                String oneLinerRecords = jsonResponse.getString("OneLinearQuestionsQueries"); // Fetch str from json and store in a str variable
                String noteSubjectRecords = jsonResponse.getString("NotesSubjectsQueries"); // Fetch str from json and store in a str variable
                String noteCategoryRecords = jsonResponse.getString("NotesCategoriesQueries"); // Fetch str from json and store in a str variable
                String noteRecords = jsonResponse.getString("NotesSubCategoriesQueries"); // Fetch str from json and store in a str variable
                String practiceTrickSubjectRecords = jsonResponse.getString("PracticeTrickSubjectQueries"); // Fetch str from json and store in a str variable
                String practiceTrickRecords = jsonResponse.getString("PracticeTricksQueries"); // Fetch str from json and store in a str variable

                // A failed replacement keeps the old data and ends in the generic error dialog below.
                if (!syncTask.splashScreen.databaseHelper.replaceAllData(projectRecords, categoryRecords, questionRecords, oneLinerRecords, noteSubjectRecords, noteCategoryRecords, noteRecords, practiceTrickSubjectRecords, practiceTrickRecords)) {
                    throw new JSONException("The replacement statements failed");
                }

                // Started only after replaceAllData succeeds, and on its own thread rather than the
                // main one.
                new Thread(new SplashProgressRunnable(this)).start();
            } else {
                syncTask.splashScreen.primaryProgress.setVisibility(View.GONE);
                syncTask.splashScreen.subMessageText.setVisibility(View.GONE);
                syncTask.splashScreen.syncHintText.setVisibility(View.GONE);

                // Show error dialog or alert
                AlertDialog.Builder builder = syncTask.splashScreen.dialogBuilder;
                builder.setMessage("" + message);
                builder.setPositiveButton("Try Again",
                        new SplashRetryClickListener(this));
                builder.setNegativeButton("No",
                        new SplashExitClickListener(this));
                // The dialog is skipped when the activity is already finishing, since it could not
                // be shown over a closing window.
                if (!syncTask.splashScreen.isFinishing()) {
                    syncTask.splashScreen.dialogBuilder.show();
                }
            }
        } catch (JSONException e) {
            // Handle JSON parsing exception
            syncTask.splashScreen.primaryProgress.setVisibility(View.GONE);
            syncTask.splashScreen.subMessageText.setVisibility(View.GONE);
            syncTask.splashScreen.syncHintText.setVisibility(View.GONE);

            AlertDialog.Builder builder = syncTask.splashScreen.dialogBuilder;
            builder.setMessage("An error occurred while fetching data from the server.");
            builder.setPositiveButton("Try Again",
                    new SplashRetryClickListener(this));
            builder.setNegativeButton("No",
                    new SplashExitClickListener(this));
            if (!syncTask.splashScreen.isFinishing()) {
                syncTask.splashScreen.dialogBuilder.show();
            }
        }
    }
}
