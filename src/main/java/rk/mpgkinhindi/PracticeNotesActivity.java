/*
 * Shows one note at a time from the sub categories of one category, picked by an index into rows
 * loaded from the local database. Previous and next do not redraw in place: each one finishes this
 * activity and starts a new copy of it with the index moved by one, so only one note screen sits
 * on the back stack. On even indexes, when the device is online and the interstitial has loaded,
 * pressing next shows the ad and does not call openNextNote here. The database helper is opened in
 * onCreate and closed in onDestroy, and a POST request to the server's notes_view.php is queued on
 * every creation.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.CategoryItem;
import app.ui.PracticeNotesActivityHandler;
import app.ui.PracticeNotesErrorListener;
import app.ui.PracticeNotesRequest;
import app.ui.PracticeNotesResponseListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class PracticeNotesActivity extends AppCompatActivity {

    public QuestionDatabase dbHelper;
    public AdView bannerAdView;
    public Animation fadeAnimation;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView shareButton;
    public InterstitialAd interstitialAd;

    /**
     * Index of the note on screen, read from the "categoryStart" extra; it is used directly with
     * the lists, so it must lie between 0 and size minus one when rows exist.
     */
    public int startIndex;
    /**
     * titles, descriptions and subCategoryIds are filled in step from the same rows, so one index
     * refers to one row in all three.
     */
    public List<String> titles;
    public List<String> descriptions;
    public String currentSubCategoryId;
    public int categoryId;
    /**
     * Copy of startIndex taken when next is pressed; its parity decides whether the interstitial
     * may be shown.
     */
    public int previousIndex = 0;
    public List<String> subCategoryIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_notes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        titles = new ArrayList<>();
        descriptions = new ArrayList<>();
        subCategoryIds = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        // The category whose sub category rows are loaded, passed on unchanged to every reopened
        // copy of this screen.
        categoryId = bundle.getInt("categoryId");
        startIndex = bundle.getInt("categoryStart");

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        // Load the sub categories of this category from the local database
        List<CategoryItem> list = new ArrayList<>();
        String query = "SELECT  * FROM  practice_notes_sub_category WHERE category_id=" + categoryId;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                CategoryItem item = new CategoryItem();
                // Column 0 holds the id as text and is parsed to an int; a value that is not a
                // number throws NumberFormatException.
                item.id = Integer.parseInt(cursor.getString(0));
                item.name = cursor.getString(3);
                item.longDescription = cursor.getString(4);
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (CategoryItem categoryItem : list) {
            titles.add(categoryItem.name);
            descriptions.add(categoryItem.longDescription);
            subCategoryIds.add(String.valueOf(categoryItem.id));
        }

        // With no rows none of the views or buttons are set up, and previousButton, nextButton and
        // currentSubCategoryId stay null.
        if (list.size() != 0) {
            setTitle(titles.get(startIndex));

            currentSubCategoryId = subCategoryIds.get(startIndex);

            TextView descriptionView = findViewById(R.id.textViewDescription);
            // The description is stored as HTML and rendered with its markup.
            descriptionView.setText(Html.fromHtml(descriptions.get(startIndex)));

            previousButton = findViewById(R.id.imageViewPrevious);
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    previousButton.startAnimation(fadeAnimation);

                    // Go back only when there is more than one note and this is not the first one.
                    if ((titles.size() != 1) && (startIndex != 0)) {
                        Intent myIntent = new Intent(PracticeNotesActivity.this, PracticeNotesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("categoryId", categoryId);
                        bundle.putInt("categoryStart", startIndex - 1);
                        myIntent.putExtras(bundle);
                        // Finishing before starting the new copy keeps the old one off the back
                        // stack, so Back returns to the screen that opened the notes.
                        finish();
                        startActivity(myIntent);
                    }
                }
            });

            nextButton = findViewById(R.id.imageViewNext);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    nextButton.startAnimation(fadeAnimation);

                    // For example, with 5 titles, index 4 is the last note and next does nothing.
                    if (titles.size() == 1) {
                        //Do nothing
                    } else if (titles.size() == startIndex + 1) {
                        //Do nothing
                    } else {
                        previousIndex = startIndex;

                        // Indexes 0, 2, 4 and so on may show an ad; from an odd index the next
                        // note opens directly.
                        if ((previousIndex % 2) == 0) {
                            // interstitialAd is null when there was no network at creation, and
                            // then the next note opens directly.
                            if (isNetworkConnected() && (interstitialAd != null && interstitialAd.isLoaded())) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                            } else {
                                openNextNote(PracticeNotesActivity.this);
                            }
                        } else {
                            openNextNote(PracticeNotesActivity.this);
                        }
                    }
                }
            });

            shareButton = findViewById(R.id.imageViewShare);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    shareButton.startAnimation(fadeAnimation);
                    String packageName = getApplicationContext().getPackageName();
                    String shareText = getResources().getString(R.string.share_app);
                    String link = "http://play.google.com/store/apps/details?id=" + packageName;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareText + link);
                    intent.setType("text/plain");
                    startActivity(intent);
                }
            });

            // A single note disables both arrows and dims them to 30% opacity.
            if ((titles.size() == 0) || (titles.size() == 1)) {
                nextButton.setEnabled(false);
                previousButton.setEnabled(false);
                nextButton.setAlpha(.3f);
                previousButton.setAlpha(.3f);
            }

            // The first note has no previous one.
            if (startIndex == 0) {
                previousButton.setEnabled(false);
                previousButton.setAlpha(.3f);
            }

            // The last note has no next one; for example, index 4 of 5 titles.
            if (titles.size() == startIndex + 1) {
                nextButton.setEnabled(false);
                nextButton.setAlpha(.3f);
            }

        }

        // Connectivity is checked only once, at creation; offline, the banner stays as laid out
        // and interstitialAd remains null.
        if (isNetworkConnected()) {
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(bannerRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new PracticeNotesActivityHandler(this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }

        // The URL is the server address kept in the database followed by notes_view.php; the
        // listener objects receive this activity so they can act on it when the reply or error
        // arrives.
        PracticeNotesRequest practiceNotesRequest = new PracticeNotesRequest(PracticeNotesActivity.this, Request.Method.POST, dbHelper.getServerUrl() + "notes_view.php", new PracticeNotesResponseListener(this), new PracticeNotesErrorListener(this));
        Volley.newRequestQueue(PracticeNotesActivity.this).add(practiceNotesRequest);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate.
        dbHelper.close();
    }

    // Reopens this screen on the next note of the same category
    public static void openNextNote(PracticeNotesActivity activity) {
        // Static and given the activity so that other objects can move forward; it always uses
        // startIndex + 1, so the caller must already have ruled out the last note.
        final Intent intent = new Intent(activity, PracticeNotesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", activity.categoryId);
        bundle.putInt("categoryStart", activity.startIndex + 1);
        intent.putExtras(bundle);
        activity.finish();
        activity.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // handle arrow click here
        if (i == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network at all.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
