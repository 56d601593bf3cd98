/*
 * Lists the sub categories of one category from the local database and opens the note screen at
 * the position the user picks. When there is exactly one sub category, the list is skipped: the
 * note screen opens at index 0 and this activity finishes, so Back does not return here. With no
 * rows, no list is set up. A tap on a row goes to a click listener built with the adapter and
 * holder, and openNotes reads selectedIndex, which must already hold the chosen row. Banner and
 * interstitial ads load only if the device is online at creation.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.CategoryItem;
import app.ui.PracticeNotesSubCategoryClickListener;
import app.ui.PracticeNotesSubCategoryHandler;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class PracticeNotesSubCategoryActivity extends AppCompatActivity {

    public QuestionDatabase dbHelper;
    public AdView bannerAdView;

    public InterstitialAd interstitialAd;
    /**
     * titles and subCategoryIds are filled in step from the same rows; a row's position is what
     * openNotes passes as "categoryStart".
     */
    public List<String> titles;
    public List<String> subCategoryIds;

    public PracticeNotesSubCategoryActivity.SubCategoryAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Read from the "categoryId" extra and forwarded to the note screen, which runs the same sub
     * category query with it.
     */
    public int categoryId;

    public int clickCount = 0;
    /**
     * Row chosen by the user; openNotes sends it as the start index, so it must be set before that
     * call.
     */
    public int selectedIndex;
    /**
     * Highest row position animated so far; starting at -1 lets row 0 animate on first display.
     */
    public int lastAnimatedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_notes_sub_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        titles = new ArrayList<>();
        subCategoryIds = new ArrayList<>();

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        final Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getInt("categoryId");
        setTitle(bundle.getString("categoryTitle"));

        // Load the sub categories of this category from the local database
        List<CategoryItem> list = new ArrayList<>();
        String query = "SELECT  * FROM  practice_notes_sub_category WHERE category_id=" + categoryId;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                CategoryItem item = new CategoryItem();
                item.id = Integer.parseInt(cursor.getString(0));
                // Only the id and column 3, the name, are read; the note screen reads the
                // description itself.
                item.name = cursor.getString(3);
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (CategoryItem categoryItem : list) {
            subCategoryIds.add(String.valueOf(categoryItem.id));
            titles.add(categoryItem.name);
        }

        if(list.size() != 0) {
            // A single sub category opens its notes directly at index 0, since there would be
            // nothing to choose.
            if(subCategoryIds.size() == 1){
                final Intent intent = new Intent(PracticeNotesSubCategoryActivity.this, PracticeNotesActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("categoryId", categoryId);
                mBundle.putInt("categoryStart", 0);
                intent.putExtras(mBundle);
                // finish() does not end onCreate, so the ad setup below still runs on this path.
                finish();
                startActivity(intent);
            } else {
                recyclerView = findViewById(R.id.recycler_view);
                adapter = new PracticeNotesSubCategoryActivity.SubCategoryAdapter();
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(PracticeNotesSubCategoryActivity.this, 1);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }

        // Offline at creation, interstitialAd stays null and the banner is not made visible.
        if (isNetworkConnected()) {
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(bannerRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new PracticeNotesSubCategoryHandler(this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish(); // close this activity and return to pre-view activity (if there is any)
                return true;

            case R.id.action_share:
                String packageName = getApplicationContext().getPackageName();
                String shareText = getResources().getString(R.string.share_app);
                String link = "http://play.google.com/store/apps/details?id=" + packageName;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText + link);
                intent.setType("text/plain");
                startActivity(intent);
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
        /**
         * Gives code holding the adapter access to the enclosing activity and its fields.
         */
        public final PracticeNotesSubCategoryActivity activity = PracticeNotesSubCategoryActivity.this;


        // Create new views (invoked by the layout manager)
        @Override
        public SubCategoryAdapter.SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_notes_list_view, parent, false);

            return new SubCategoryAdapter.SubCategoryViewHolder(itemView);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(SubCategoryAdapter.SubCategoryViewHolder holder, final int position) {

            // - get element from your data set at this position
            // - replace the contents of the view with that element
            holder.titleView.setText(titles.get(position));
            // Rows are numbered from 1, so position 0 shows "1".
            holder.numberView.setText(String.valueOf(position+1));
            // A new listener is set on every bind and given the adapter and this holder.
            holder.layoutView.setOnClickListener(new PracticeNotesSubCategoryClickListener(this, holder));

            // Only positions beyond the furthest one animated so far are animated, so scrolling
            // back does not replay it; after rows 0 to 5 have shown, rebinding row 3 skips the
            // animation.
            if(position > lastAnimatedPosition) {
                // Grows the row from zero to full size about its centre over 1000 ms.
                ScaleAnimation anim = new ScaleAnimation(
                        0f, 1f, 0f, 1f ,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(1000);
                holder.itemView.startAnimation(anim);
                lastAnimatedPosition = position;
            }

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // One row per loaded sub category.
            return titles.size();
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView numberView;
            public LinearLayout layoutView;

            public SubCategoryViewHolder(View v) {
                super(v);

                // These ids come from the practice_notes_list_view row layout inflated in
                // onCreateViewHolder.
                titleView = v.findViewById(R.id.textViewCategory);
                numberView = v.findViewById(R.id.textViewNumber);
                layoutView = v.findViewById(R.id.layoutCategory);

            }
        }
    }

    // Opens the notes of this category at the selected position
    public static void openNotes(PracticeNotesSubCategoryActivity activity) {
        // selectedIndex must be set to the chosen row first. Unlike the single-row path, this screen
        // stays open, so Back from the notes returns here.
        Intent i = new Intent(activity, PracticeNotesActivity.class);
        // This screen stays open, so Back from the notes returns to this list.
        Bundle b = new Bundle();
        b.putInt("categoryId", activity.categoryId);
        b.putInt("categoryStart", activity.selectedIndex);
        i.putExtras(b);
        activity.startActivity(i);
    }

}
