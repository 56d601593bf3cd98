/*
 * Shows a single-column list of thirty quiz levels for the category named in the launching Intent,
 * and marks each level locked or unlocked from the rows stored in the quiz_level table. onCreate
 * reads that table and fills three parallel lists, one entry per position. The inner LevelAdapter
 * binds those lists to rows and attaches a click listener chosen by each row's lock flag.
 * launchQuizPage reads selectedPosition to open QuizPageActivity, so that field must hold the
 * chosen row before the call. When a network is available, a banner ad and an interstitial ad are
 * loaded.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.QuestionDatabase;
import app.ui.QuizLevelAdCallback;
import app.ui.QuizLevelOptionClickListener;
import app.ui.LockedLevelClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuizLevelActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public QuizLevelActivity.LevelAdapter adapter;

    /**
     * levelTitles, levelNumbers and levelLocks are filled together in onCreate, so index i in each
     * describes the same level, and the adapter position is that index.
     */
    public List<String> levelTitles = new ArrayList<String>();
    public List<String> levelNumbers = new ArrayList<String>();
    public List<String> levelLocks = new ArrayList<String>();
    /**
     * Not assigned in this class; launchQuizPage uses it as the index into levelNumbers.
     */
    public int selectedPosition;
    public QuestionDatabase dbHelper;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public int clickCount = 0;
    /**
     * Starting at -1 lets position 0 pass the check in setAnimation, so the first row is animated
     * too.
     */
    public int lastAnimatedPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_level);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching Intent must carry an extras Bundle, because getExtras returns null without
        // one and this line would then throw.
        String categoryName = extras.getString("categoryName");
        setTitle(categoryName);

        dbHelper = new QuestionDatabase(this);
        // The database is opened before the query below and stays open until onDestroy closes it.
        dbHelper.openDatabase();
        // Saved level rows; levels up to one past their count are unlocked
        ArrayList<String> passedLevels = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM quiz_level", null);
        if (cursor.moveToFirst()) {
            do {
                // Only the number of collected values matters for unlocking; the column values
                // themselves are not read afterwards.
                passedLevels.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (int i = 1; i <= 30; i++) {
            levelNumbers.add(String.valueOf(i));
            levelTitles.add("लेवल " + i);

            // With two saved rows, levels 1 to 3 get "UnLock" and levels 4 to 30 get "Lock"; with
            // an empty table, only level 1 is unlocked.
            if (passedLevels.size() + 1 >= i) {
                levelLocks.add("UnLock");
            } else {
                levelLocks.add("Lock");
            }
        }

        recyclerView = findViewById(R.id.recycler_view);
        adapter = new QuizLevelActivity.LevelAdapter();
        // With one column, the grid lays rows out like a vertical list.
        int noOfColumns = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), noOfColumns);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // Offline, no ads are loaded, so bannerAdView and interstitialAd stay null, and any
        // later use must check for that.
        if (isNetworkAvailable()) {
            //Set Banner Ad for Quiz Pades
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

            //Interstitial Ad
            interstitialAd = new InterstitialAd(QuizLevelActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

            //Set interstitial Ad Listener
            interstitialAd.setAdListener(new QuizLevelAdCallback(QuizLevelActivity.this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before isConnected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {
        /**
         * Gives the click listeners, which receive this adapter, a way to reach the enclosing
         * activity and its lists.
         */
        public final QuizLevelActivity activity = QuizLevelActivity.this;

        //Create variable for view holder of RecyclerView
        public class LevelViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public LinearLayout levelLayout;
            public ImageView iconView;

            public LevelViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.textViewCategory);
                levelLayout = view.findViewById(R.id.layoutCategory);
                iconView = view.findViewById(R.id.imageView);
            }
        }

        @Override
        public QuizLevelActivity.LevelAdapter.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_level_list_view, parent, false);

            return new LevelViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(QuizLevelActivity.LevelAdapter.LevelViewHolder viewHolder, final int position) {
            // The same position indexes levelTitles here and levelLocks below, which relies on the
            // lists staying in step.
            viewHolder.titleView.setText(levelTitles.get(position));

            //Generate UnLock and Lock level click
            if (levelLocks.get(position).equals("UnLock")) {
                // Only unlocked rows get the forward arrow and a listener that receives the
                // holder. Locked rows get a listener that receives only the adapter, and their
                // icon is left as the layout sets it.
                viewHolder.iconView.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_arrow_forward_black_24dp));
                viewHolder.levelLayout.setOnClickListener(new QuizLevelOptionClickListener(this, viewHolder));
            } else
                viewHolder.levelLayout.setOnClickListener(new LockedLevelClickListener(this));

            setAnimation(viewHolder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return levelTitles.size();
        }

        // Each position gets its own view type
        @Override
        public int getItemViewType(int position) {
            // Because RecyclerView only reuses holders of the same view type, a view is never
            // rebound to another position, so an arrow set on an unlocked row cannot appear on a
            // locked one.
            return position;
        }

        private void setAnimation(View viewToAnimate, int position) {
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastAnimatedPosition) {
                // Grows the row from zero to full size around its centre, taking one second.
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(1000);
                viewToAnimate.startAnimation(anim);
                // Recording the highest animated position means rows scrolled back into view are
                // not animated again.
                lastAnimatedPosition = position;
            }
        }
    }
    public static void launchQuizPage(QuizLevelActivity activity) {
        Intent intent = new Intent(activity, QuizPageActivity.class);
        Bundle bundle = new Bundle();
        // selectedPosition must be a valid index from 0 to 29; position 4 gives the title "Game
        // Level - 5" and quiz_level 5.
        bundle.putString("quiz_title", "Game Level - " + activity.levelNumbers.get(activity.selectedPosition));
        // The level number is parsed back from its string, so the Bundle carries the same number
        // both as text in the title and as an int.
        bundle.putInt("quiz_level", Integer.valueOf(activity.levelNumbers.get(activity.selectedPosition)));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up navigation closes this screen and returns to whatever launched it.
            finish();
            return true;
        }

        if (id == R.id.action_share) {
            String appPackageName = getApplicationContext().getPackageName();
            String message = getResources().getString(R.string.share_app);

            // The shared text is the share_app string followed directly by the store link built
            // from this app's package name.
            String appLink = "http://play.google.com/store/apps/details?id=" + appPackageName;
            //Initialize the Intent Class resource
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message + appLink);
            shareIntent.setType("text/plain");
            // The ACTION_SEND intent is started directly, without wrapping it in a chooser.
            startActivity(shareIntent);
            return true;
        }

        // Items not handled above fall through to the default handling of the superclass.
        return super.onOptionsItemSelected(item);
    }


}
