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
import app.ui.PracticeNotesCategoryHandler;
import app.ui.PracticeNotesCategoryTabClickListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories of one subject, read from the local database. Choosing one opens its sub
 * categories.
 */
public class PracticeNotesCategoryActivity extends AppCompatActivity {

    public QuestionDatabase dbHelper;
    public AdView bannerAdView;

    public InterstitialAd interstitialAd;
    public List<String> titles;
    public List<String> categoryIds;

    public PracticeNotesCategoryActivity.CategoryAdapter adapter;
    public RecyclerView recyclerView;

    public String subjectId;

    public int selectedIndex;
    public int clickCount = 0;
    public int lastAnimatedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_notes_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        final Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // The "subjectId" and "subjectTitle" extras may be absent. getString gives null for a
        // missing key, and that null would be joined into the query text.
        subjectId = bundle.getString("subjectId");
        setTitle(bundle.getString("subjectTitle"));

        titles = new ArrayList<>();
        categoryIds = new ArrayList<>();

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        // Load the categories of this subject from the local database
        List<CategoryItem> list = new ArrayList<>();
        // Columns are read by position because of SELECT *: 0 is the id and 2 the name.
        String query = "SELECT  * FROM  practice_notes_category WHERE project_id=" + subjectId;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                CategoryItem item = new CategoryItem();
                // Column 0 must hold a whole number, or parsing throws.
                item.id = Integer.parseInt(cursor.getString(0));
                item.name = cursor.getString(2);
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Ids and titles are added in the same order, so selectedIndex picks matching entries from
        // both lists.
        for (CategoryItem categoryItem : list) {
            categoryIds.add(String.valueOf(categoryItem.id));
            titles.add(categoryItem.name);
        }

        recyclerView = findViewById(R.id.recycler_view);

        adapter = new PracticeNotesCategoryActivity.CategoryAdapter();

        // With a span count of one, the grid shows a single column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Ads load only when connected, and interstitialAd stays null otherwise.
        if (isNetworkConnected()) {
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(bannerRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new PracticeNotesCategoryHandler(this));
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

    /**
     * The item count follows titles, so categoryIds must stay the same length for a click to find
     * its id.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        public final PracticeNotesCategoryActivity activity = PracticeNotesCategoryActivity.this;


        // Create new views (invoked by the layout manager)
        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_notes_list_view, parent, false);

            return new CategoryAdapter.CategoryViewHolder(itemView);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, final int position) {

            // - get element from your data set at this position
            // - replace the contents of the view with that element
            holder.titleView.setText(titles.get(position));
            // Numbers shown to the user start at 1: position 0 shows "1".
            holder.numberView.setText(String.valueOf(position+1));
            // A new listener is attached on every bind, because a held row can be recycled for
            // another position.
            holder.layoutView.setOnClickListener(new PracticeNotesCategoryTabClickListener(this, holder));

            // Only rows beyond the furthest one animated so far grow in. Rows rebound while
            // scrolling back appear at once. Example: after rows 0 to 7 have animated, returning
            // to row 3 does not animate. Starting lastAnimatedPosition at -1 lets row 0 animate.
            if(position > lastAnimatedPosition) {
                ScaleAnimation anim = new ScaleAnimation(
                        0f, 1f, 0f, 1f ,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Scales from nothing to full size around the row's centre over one second.
                anim.setDuration(1000);
                holder.itemView.startAnimation(anim);
                lastAnimatedPosition = position;
            }

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return titles.size();
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView numberView;
            public LinearLayout layoutView;

            public CategoryViewHolder(View v) {
                super(v);

                titleView = v.findViewById(R.id.textViewCategory);
                numberView = v.findViewById(R.id.textViewNumber);
                layoutView = v.findViewById(R.id.layoutCategory);

            }
        }
    }

    // Opens the sub categories of the selected category
    public static void openSubCategory(PracticeNotesCategoryActivity activity) {
        // selectedIndex must point at a valid row before this is called. The id goes back from a
        // string to an int for the next screen's "categoryId" extra.
        Intent i = new Intent(activity, PracticeNotesSubCategoryActivity.class);
        Bundle b = new Bundle();
        b.putInt("categoryId", Integer.valueOf(activity.categoryIds.get(activity.selectedIndex)));
        b.putString("categoryTitle", activity.titles.get(activity.selectedIndex));
        i.putExtras(b);
        activity.startActivity(i);
    }
}
