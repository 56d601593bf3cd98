/*
 * Lists the categories of one project from category_master, each with its question count, in a
 * single-column RecyclerView. Tapping a row opens CategoryQuestionListActivity for that category.
 * onCreate reads "categoryId" and "categoryTitle" from the intent and fills three parallel lists
 * that CategoryAdapter binds by position. When a network is connected, it also loads a banner ad
 * and an interstitial ad, whose listener is built with this activity. The static
 * startCategoryQuestions uses selectedPosition from the activity it is given.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.CategoryAdListener;
import app.ui.CategoryItem;
import app.ui.CategoryRowClickListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Sent as "startPage" so the question list always opens at its first page.
     */
    public static final int FIRST_PAGE = 0;
    public CategoryAdapter categoryAdapter;
    public RecyclerView recyclerView;
    public String categoryId;
    public String categoryTitle;
    public QuestionDatabase dbHelper;
    /**
     * categoryNames, categoryQuestionCounts and categoryIds are parallel: index i belongs to one
     * category. They are filled together in onCreate.
     */
    public List<String> categoryNames;
    public List<String> categoryQuestionCounts;
    public List<String> categoryIds;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    /**
     * The highest position animated so far. Starting at -1 lets row 0 animate on its first bind.
     */
    public int lastAnimatedPosition = -1;
    public int selectedPosition;
    public int clickCount = 0;

    /**
     * selectedPosition must index a loaded category before this runs. Ids were stored via
     * String.valueOf(int), so Integer.valueOf reads them back. The question list opens at page
     * FIRST_PAGE.
     */
    public static void startCategoryQuestions(CategoryActivity activity) {
        Intent categoryIntent = new Intent(activity, CategoryQuestionListActivity.class);
        Bundle categoryBundle = new Bundle();
        categoryBundle.putString("categoryName", activity.categoryNames.get(activity.selectedPosition));
        categoryBundle.putInt("startPage", FIRST_PAGE);
        categoryBundle.putInt("categoryId", Integer.valueOf(activity.categoryIds.get(activity.selectedPosition)));
        categoryIntent.putExtras(categoryBundle);
        activity.startActivity(categoryIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras. If getExtras returned null, these calls would
        // throw.
        categoryId = extras.getString("categoryId");
        categoryTitle = extras.getString("categoryTitle");
        setTitle(categoryTitle);
        categoryNames = new ArrayList<>();
        categoryQuestionCounts = new ArrayList<>();
        categoryIds = new ArrayList<>();
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        ArrayList<CategoryItem> categories = new ArrayList<>();
        // Selects the categories whose project_id equals the id received in the intent.
        String query = "SELECT  * FROM category_master where project_id=" + categoryId;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                CategoryItem category = new CategoryItem();
                // Columns are read by position, with 0 as the id and 1 as the name.
                category.id = Integer.parseInt(cursor.getString(0));
                category.name = cursor.getString(1);
                categories.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        for (CategoryItem category : categories) {
            categoryIds.add(String.valueOf(category.id));
            categoryNames.add(category.name);
            // Each count comes from countQuestions and is followed by a space and a fixed suffix.
            // For example, 25 questions give "25 " plus that suffix.
            categoryQuestionCounts.add(String.valueOf(dbHelper.countQuestions(category.id)) + " \u092a\u094d\u0930\u0936\u094d\u0928");
        }
        recyclerView = findViewById(R.id.recycler_view);
        categoryAdapter = new CategoryAdapter();
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);
        if (isNetworkAvailable()) {
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest bannerAdRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(bannerAdRequest);
            // The interstitial is only created when connected, so interstitialAd stays null
            // offline.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new CategoryAdListener(this));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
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
                finish();
                return true;
            case R.id.action_share:
                String packageName = getApplicationContext().getPackageName();
                String shareText = getResources().getString(R.string.share_app);
                // The shared text is the share_app string followed by a store link built from the
                // package name.
                String packageLink = "http://play.google.com/store/apps/details?id=" + packageName;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText + packageLink);
                intent.setType("text/plain");
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. onCreate
     * checks this once.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public class CategoryAdapter extends RecyclerView.Adapter {
        public final CategoryActivity activity = CategoryActivity.this;
        @Override
        public int getItemCount() {
            return categoryNames.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.titleView.setText(categoryNames.get(position));
            holder.countView.setText(categoryQuestionCounts.get(position));
            // A new listener is made on each bind and holds this adapter and the holder, so a
            // reused holder gets a fresh listener for its current row.
            holder.containerLayout.setOnClickListener(new CategoryRowClickListener(this,holder));
            View viewToAnimate = holder.itemView;
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastAnimatedPosition) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f,
                        0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                viewToAnimate.startAnimation(scaleAnimation);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_list_view, parent, false);
            return new CategoryViewHolder(view);
        }

        /**
         * Looks up the row's title, count and clickable container once per inflated view so that
         * binding can reuse them.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView countView;
            public LinearLayout containerLayout;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.textViewCategory);
                countView = itemView.findViewById(R.id.textViewCategoryQuestions);
                containerLayout = itemView.findViewById(R.id.layoutCategory);
            }
        }
    }

}
