/*
 * Lists the subject projects whose ids arrive in the launching Intent and opens CategoryActivity
 * for the chosen one. onCreate reads the "subjectIds" and "subjectTitle" extras, queries the
 * projects table, and copies each row into three parallel lists (ids, titles, codes). The adapter
 * and openCategoryActivity index all three lists by the same position. If exactly one subject is
 * found, it forwards straight away and finishes. With a network connection it also loads a banner
 * and an interstitial ad. The database helper opened in onCreate is closed in onDestroy.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;
import app.ui.SubjectsAdCallback;
import app.ui.SubjectRowClickListener;

import java.util.ArrayList;
import java.util.List;

public class SubjectsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public SubjectAdapter subjectAdapter;
    /**
     * Highest row position that has already played the scale animation. It starts at -1 so that
     * position 0 animates on its first bind, and rows bound again at or below it, such as when
     * scrolling back up, don't replay the animation.
     */
    public int lastAnimatedPosition = -1;
    public QuestionDatabase databaseHelper; // Database variable
    /**
     * categoryTitles, categoryIds and categoryCodes are parallel: index i in each refers to the
     * same project row, in query order.
     */
    public List<String> categoryTitles;
    public List<String> categoryIds;
    public List<String> categoryCodes;
    /**
     * Placed as-is inside the IN (...) clause of the projects query, so it must already be SQL
     * list text such as "3,7".
     */
    public String subjectIds;
    public String subjectTitle;

    // create a variable for AdView
    public AdView adView;
    // Interstitial ad
    public InterstitialAd interstitialAd;
    /**
     * Index into the parallel lists that openCategoryActivity sends onward. It must be valid for
     * categoryIds before that method runs.
     */
    public int selectedIndex;

    public int clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameters);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar); // Enable Appbar
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // Enable the home button (back arrow)
        }

        // Receive the subject ids and title passed to this activity
        Bundle bundle = getIntent().getExtras();

        // Both extras come from the launching Intent: subjectIds feeds the query below and
        // subjectTitle becomes the screen title.
        subjectIds = bundle.getString("subjectIds");
        subjectTitle = bundle.getString("subjectTitle");
        this.setTitle(subjectTitle);

        categoryTitles = new ArrayList<>();
        categoryIds = new ArrayList<>();
        categoryCodes = new ArrayList<>();

        databaseHelper = new QuestionDatabase(this); // Initialize database
        databaseHelper.openDatabase(); // Open the database

        // Load the subject projects with the given ids
        List<PracticeQuestion> subjects = new ArrayList<>();
        String query = "SELECT  * FROM  projects where project_type='subject' AND id IN (" + subjectIds + ")";
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                PracticeQuestion row = new PracticeQuestion();
                // Columns are read by position: 0 is the id, stored as text and parsed to int; 1
                // is the title; 3 is the category code. A change in the projects column order
                // would shift these.
                row.id = Integer.parseInt(cursor.getString(0));
                row.title = cursor.getString(1);
                row.categoryCode = cursor.getString(3);
                subjects.add(row);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The copy keeps the cursor order, so list position 0 is the first row the query returned.
        for (PracticeQuestion subject : subjects) {
            categoryIds.add(String.valueOf(subject.id));
            categoryTitles.add(subject.title);
            categoryCodes.add(subject.categoryCode);
        }

        // With no rows, only a toast appears (with the raw id text appended) and no adapter is
        // attached, so the screen stays empty.
        if (categoryIds.size() == 0) {
            Toast.makeText(getApplicationContext(), "No Data to Display." + subjectIds, Toast.LENGTH_SHORT).show();
        } else {
            // Initialize the subject list
            recyclerView = findViewById(R.id.recycler_view);
            subjectAdapter = new SubjectAdapter();
            GridLayoutManager subjectLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(subjectLayoutManager);

            // Set the adapter to the recycler view list
            recyclerView.setAdapter(subjectAdapter);
        }

        // A single subject skips the choice: index 0 is forwarded and this activity finishes so
        // Back does not return here. finish() does not end onCreate, so the ad setup below still
        // runs.
        if (categoryIds.size() == 1) {
            // Navigate directly to CategoryActivity
            selectedIndex = 0;
            openCategoryActivity();
            finish(); // Close SubjectsActivity
        }

        // Check if a network connection is available
        if (isNetworkAvailable()) {
            // Setup AdMob
            adView = findViewById(R.id.banner_AdView); // assign adView variable
            // Ads are requested only when a connection is reported. The banner view is made
            // visible first.
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build(); // create our ad request
            adView.loadAd(adRequest); // load the banner ad

            // Setup Interstitial Ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new SubjectsAdCallback(this));
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper that onCreate opened.
        databaseHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String packageName = getApplicationContext().getPackageName();
            String shareHeader = getResources().getString(R.string.share_app);
            // The shared text is the share_app header followed by a store link built from this
            // app's package name.
            String shareBody = "http://play.google.com/store/apps/details?id=" + packageName;

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareHeader + shareBody);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the outer activity's lists: the item count and row text are read live from
     * categoryTitles.
     */
    public class SubjectAdapter extends RecyclerView.Adapter {
        public final SubjectsActivity activity = SubjectsActivity.this;

        public class SubjectViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView numberText;
            public LinearLayout layoutCategory;

            public SubjectViewHolder(View v) {
                super(v);

                titleText = v.findViewById(R.id.textViewCategory);
                numberText = v.findViewById(R.id.textViewNumber);
                layoutCategory = v.findViewById(R.id.layoutCategory);
            }
        }

        @Override
        public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.parameter_list_view, parent, false);

            return new SubjectViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SubjectViewHolder holder = (SubjectViewHolder) viewHolder;

            // Adjust List Row with sub set equal to the row position
            holder.titleText.setText(categoryTitles.get(position));
            // Row numbers are 1-based, so position 0 shows "1".
            holder.numberText.setText(String.valueOf(position + 1));

            // A fresh click listener is set on every bind, replacing any left from the row's
            // previous position.
            holder.layoutCategory.setOnClickListener(new SubjectRowClickListener(this, holder));

            // Add animation
            if (position > lastAnimatedPosition) {
                // Scales each row from zero to full size around its own centre, with the pivot at
                // 0.5 of its width and height, over one second.
                ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1000); // duration - 1 second
                holder.itemView.startAnimation(animation);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return categoryTitles.size();
        }
    }

    /**
     * Sends the id and title at selectedIndex as "categoryId" and "categoryTitle"; the category
     * code is not passed. It does not finish this activity itself.
     */
    public final void openCategoryActivity() {
        // Call next activity "CategoryActivity"
        Intent intent = new Intent(this, CategoryActivity.class);

        // Pass event reference parameter to next Activity
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryIds.get(selectedIndex));
        bundle.putString("categoryTitle", categoryTitles.get(selectedIndex));
        intent.putExtras(bundle);

        startActivity(intent);
    }

    //network status
    public final boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports itself connected. With no
        // active network, the first check short-circuits to false.
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo()
                .isConnected());
    }
}
