/*
 * Lists the tricks of one subject from practice_tricks in a single-column RecyclerView. It shows
 * either all of them or, when page_type is "favourite", only those whose id appears in my_tricks.
 * loadTricks rebuilds the parallel trickIds and trickTitles lists that the adapter reads. It runs
 * from onCreate and again on each resume in favourite mode, so changes to my_tricks are reflected.
 * Opening a trick goes through openTrickView, which reads the shared selectedIndex field and
 * starts PracticeTrickViewActivity with the trick's id, title and subject. Banner and interstitial
 * ads are requested only if a network is connected when the screen is created.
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

import app.ui.CategoryItem;
import app.ui.PracticeTrickAdCallback;
import app.ui.PracticeTrickNextClickListener;
import app.ui.QuestionDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class PracticeTrickActivity extends AppCompatActivity {

    public PracticeTrickAdapter adapter;
    /**
     * Parallel with trickIds: the same index refers to the same row, and the adapter's positions
     * index both.
     */
    public List<String> trickTitles;
    public List<String> trickIds;
    public String subjectId;
    public String subjectTitle;
    public QuestionDatabase dbHelper;
    /**
     * Compared against "favourite" in loadTricks, the menu and onResume, so the extra must be
     * present; any other value means all tricks.
     */
    public String pageType;
    public AdView adView;
    /**
     * Stays null when no network was connected at creation time.
     */
    public InterstitialAd interstitialAd;
    /**
     * Index into trickIds and trickTitles of the row to open; openTrickView reads it.
     */
    public int selectedIndex;

    public int clickCount = 0;

    /**
     * Highest adapter position that has already run its entrance animation; -1 means none yet.
     */
    public int lastAnimatedPosition = -1;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_trick);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final Bundle bundle = getIntent().getExtras();
        subjectTitle = bundle.getString("subjectTitle");
        subjectId = bundle.getString("subjectId");
        pageType = bundle.getString("page_type");

        setTitle(subjectTitle);
        loadTricks();
        if (hasNetwork()) {

            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new PracticeTrickAdCallback(PracticeTrickActivity.this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }

    /**
     * Rebuilds both lists and a new adapter on every call. When nothing matches, a toast is shown
     * and the list is emptied.
     */
    public void loadTricks() {
        trickTitles = new ArrayList<>();
        trickIds = new ArrayList<>();
        List<CategoryItem> tricks = new ArrayList<>();
        // The dbHelper field is replaced on each call and closed before the method returns, so it
        // is not left open between calls.
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        String query;
        // Favourite mode restricts the list to tricks named in my_tricks and sorts by id. The full
        // list has no ORDER BY, so its order is whatever SQLite returns.
        if (pageType.equals("favourite")) {
            query = "SELECT  * FROM  practice_tricks WHERE subject_id=? AND id IN (SELECT trick_id FROM my_tricks) ORDER BY id ASC";
        } else {
            query = "SELECT  * FROM  practice_tricks WHERE subject_id=?";
        }
        // subjectId is already a String, bound as the single query parameter.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(subjectId)});
        if (cursor.moveToFirst()) {
            do {
                CategoryItem trick = new CategoryItem();
                // Column 0 is the id, read as text and parsed, and column 1 is the title.
                trick.id = Integer.parseInt(cursor.getString(0));
                trick.name = cursor.getString(1);
                tricks.add(trick);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHelper.close();

        for (CategoryItem trick : tricks) {
            trickIds.add(String.valueOf(trick.id));
            trickTitles.add(trick.name);
        }
        if (trickIds.size() == 0) {
            Toast.makeText(this.getApplicationContext(), "No Tricks.", Toast.LENGTH_SHORT).show();
            ((RecyclerView) this.findViewById(R.id.recycler_view)).setAdapter(null);
        } else {
            // A fresh adapter per call replaces any earlier one, so a favourite list reloaded on
            // resume shows the current rows.
            recyclerView = this.findViewById(R.id.recycler_view);
            adapter = new PracticeTrickAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            recyclerView.setAdapter(adapter);
        }
    }

    public class PracticeTrickAdapter extends RecyclerView.Adapter {
        public PracticeTrickActivity activity = PracticeTrickActivity.this;

        public class TrickViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView numberView;
            public LinearLayout categoryLayout;

            public TrickViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.textViewCategory);
                numberView = view.findViewById(R.id.textViewNumber);
                categoryLayout = view.findViewById(R.id.layoutCategory);
            }
        }

        public PracticeTrickAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_notes_list_view, parent, false);
            return new TrickViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final TrickViewHolder holder = (TrickViewHolder) viewHolder;

            holder.titleView.setText(trickTitles.get(position));
            // The displayed number is the 1-based list position, not the trick id.
            holder.numberView.setText(String.valueOf(position + 1));
            // A new listener is created on every bind, holding this adapter and the holder for the
            // row.
            holder.categoryLayout.setOnClickListener(new PracticeTrickNextClickListener(this, holder));
            setAnimation(holder.itemView, position);
        }

        private void setAnimation(View viewToAnimate, int position) {

            // lastAnimatedPosition only grows, so each position scales in once, the first time it
            // is bound while scrolling down; rows rebound on scrolling up appear without
            // animation. It is not reset when loadTricks replaces the adapter, so after a reload
            // only positions beyond the earlier maximum animate.
            if (position > lastAnimatedPosition) {

                // Scales from zero to full size on both axes about the view's centre over one
                // second.
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(1000);
                viewToAnimate.startAnimation(anim);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return trickTitles.size();
        }
    }

    /**
     * Reads selectedIndex, which must hold a valid index into trickIds when this is called.
     * trickTitle is filled with the selected trick's title.
     */
    public static void openTrickView(PracticeTrickActivity activity) {
        Intent intent = new Intent(activity, PracticeTrickViewActivity.class);
        Bundle bundle = new Bundle();
        // Ids are kept as strings, so the selected one is parsed back to an int for the TrickId
        // extra.
        bundle.putInt("TrickId", Integer.valueOf(activity.trickIds.get(activity.selectedIndex)));
        bundle.putString("trickTitle", activity.trickTitles.get(activity.selectedIndex));
        bundle.putString("subjectId", activity.subjectId);
        bundle.putString("subjectTitle", activity.subjectTitle);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_practice_trick, menu);
        // In favourite mode the first menu item is hidden; the order of items in
        // menu_practice_trick decides which entry that is.
        if (pageType.equals("favourite")) {
            MenuItem item = menu.getItem(0);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            // Starts another instance of this screen in favourite mode for the same subject,
            // titled from a string resource. The current screen is not finished, so back returns
            // to the full list.
            case R.id.action_practice_trick:
                Intent intent = new Intent(PracticeTrickActivity.this, PracticeTrickActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("subjectId", subjectId);
                bundle.putString("subjectTitle", getResources().getString(R.string.home_favourite_tricks));
                bundle.putString("page_type", "favourite");
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In favourite mode this also runs right after onCreate, so the list is loaded twice on
        // first display.
        if (pageType.equals("favourite")) {
            loadTricks();
        }
    }

    public final boolean hasNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
