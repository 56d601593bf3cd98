package rk.mpgkinhindi;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.QuestionDatabase;
import app.ui.NetworkChecker;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Entry screen. When the store holds no questions it rebuilds the database, seeds the category row
 * and syncs from the server. Otherwise it waits splashDelayMillis and opens MainActivity.
 */
public class SplashScreen extends AppCompatActivity {
    public QuestionDatabase databaseHelper; // Database variable
    public ProgressBar primaryProgress;
    public ProgressBar secondaryProgress;
    public TextView messageText;
    public TextView subMessageText;
    public TextView syncHintText;
    public int progressCounter = 0;
    /**
     * Wait before MainActivity when questions already exist: 1500 ms.
     */
    public int splashDelayMillis = 1500;
    public Handler handler = new Handler();
    public NetworkChecker networkChecker;
    /**
     * Replaced on every SyncTask run and null before the first one. The sync listeners read it to
     * show their dialogs.
     */
    public AlertDialog.Builder dialogBuilder; // Alert dialog builder

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryLight));

        networkChecker = new NetworkChecker(getApplicationContext());

        // Initialize views
        primaryProgress = findViewById(R.id.progressBar1);
        secondaryProgress = findViewById(R.id.progressBar2);
        messageText = findViewById(R.id.textViewMessage);
        subMessageText = findViewById(R.id.textViewMessage1);
        syncHintText = findViewById(R.id.textViewMessage2);

        // Split the native string into the server URL and code
        String nativeSettings = "" + stringFromJNI2();
        // The native string must contain "K1K". Without it the list has one element and get(1)
        // throws. Example: "AK1KB" gives URL "A" and code "B".
        ArrayList<String> settingParts = new ArrayList<>(Arrays.asList(nativeSettings.split("K1K")));
        String categoryCode = settingParts.get(1);
        String serverUrl = settingParts.get(0);

        // Hide the progress views until needed
        primaryProgress.setVisibility(View.GONE);
        secondaryProgress.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        subMessageText.setVisibility(View.GONE);
        syncHintText.setVisibility(View.GONE);
        databaseHelper = new QuestionDatabase(getApplicationContext()); // Initialize database
        databaseHelper.openDatabase(); // Open the database

        // An empty question table marks a first run. The file is deleted and reopened through a
        // new helper before anything is inserted.
        if (databaseHelper.countAllQuestions() == 0) {
            // Recreate the database when it holds no questions
            databaseHelper.context.deleteDatabase("my_database.sqlite");
            databaseHelper = new QuestionDatabase(getApplicationContext());
            databaseHelper.openDatabase();

            // Count the rows of the category_list table
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM category_list", null);

            int count = 0;
            if (cursor.moveToFirst()) {
                do {
                    count++;
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Check if the category_list table already contains data
            if (count == 0) {
                // If no data exists in the category_list table, insert data
                SQLiteDatabase database = databaseHelper.getReadableDatabase();
                ContentValues categoryList = new ContentValues();
                categoryList.put("category_code", categoryCode); // Insert data in the category_list table
                categoryList.put("wu", serverUrl); // Insert data in the category_list table
                database.insert("category_list", null, categoryList);
                database.close();
            }

            // Start the data synchronization process
            startSync(); // Initiate the sync process after inserting data
        } else {
            // If the database already holds data, proceed to the main screen
            primaryProgress.setVisibility(View.VISIBLE); // Show progress bar initially

            // Runs on the main thread. The splash finishes after MainActivity starts, so Back does
            // not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(SplashScreen.this, MainActivity.class);
                    SplashScreen.this.startActivity(i);
                    SplashScreen.this.finish();
                }
            }, splashDelayMillis);
        }

    }

    /**
     * Called on a first run and by every Try Again button. Each call shows the progress views and
     * runs a new SyncTask one second later, which builds its own dialog.
     */
    public final void startSync() {
        primaryProgress.setVisibility(View.VISIBLE);
        subMessageText.setVisibility(View.VISIBLE);
        syncHintText.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new SyncTask(this), 1000L);
    }


    // Native method returning the category data
    public native String stringFromJNI2();

    // Load the native library
    static {
        // Runs when the class loads, so the library is present before onCreate calls
        // stringFromJNI2().
        System.loadLibrary("native-lib");
    }

}
