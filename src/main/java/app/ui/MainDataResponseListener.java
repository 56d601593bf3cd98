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
            String responseCode = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            if(responseCode.equals("Success")) {
                final String projects_q = jsonObject.getString("ProjectsQueries");
                final String categories_q = jsonObject.getString("CategoriesQueries");
                final String questions_q = jsonObject.getString("QuestionsQueries");
                final String oneliner_q = jsonObject.getString("OneLinearQuestionsQueries");
                final String notesSubjects_q = jsonObject.getString("NotesSubjectsQueries");
                final String notesCategories_q = jsonObject.getString("NotesCategoriesQueries");
                final String notesSubCategories_q = jsonObject.getString("NotesSubCategoriesQueries");
                final String practiceTrickSubjects_q = jsonObject.getString("PracticeTrickSubjectQueries");
                final String practiceTricks_q = jsonObject.getString("PracticeTricksQueries");

                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                activity.loadCount = 0;
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.setMessage("Downloading, Please Wait!");
                activity.progressDialog.setIndeterminate(false);
                activity.progressDialog.setMax(100);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                activity.progressDialog.show();

                // A failed replacement leaves the old data and its error toast; no success follows.
                if (activity.database.replaceAllData(projects_q, categories_q, questions_q, oneliner_q,
                        notesSubjects_q, notesCategories_q, notesSubCategories_q,
                        practiceTrickSubjects_q, practiceTricks_q)) {
                    new Thread(new SyncProgressRunnable(this)).start();
                } else {
                    activity.progressDialog.dismiss();
                }
            }
            else {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                AlertDialog.Builder params = activity.dialogBuilder;
                params.setMessage(""+message);
                params.setPositiveButton("Try Again",
                        new MainSyncDialogListener(this));
                params.setNegativeButton("No",
                        null);

                if (!activity.isFinishing()) {
                    activity.dialogBuilder.show();
                }
            }

        } catch (JSONException e) {
            if(activity.loadingDialog != null){
                activity.loadingDialog.dismiss();
            }
            AlertDialog.Builder params = activity.dialogBuilder;
            params.setMessage("An error occurred while fetching data from the server.");
            params.setPositiveButton("Try Again",
                    new MainSyncCancelListener(this));
            params.setNegativeButton("No",
                    null);
            if (!activity.isFinishing()) {
                activity.dialogBuilder.show();
            }
        }
    }

}
