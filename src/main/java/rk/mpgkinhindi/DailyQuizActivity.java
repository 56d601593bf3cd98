/*
 * Lists the day's quizzes from a server in a single-column RecyclerView with pull-to-refresh.
 * onCreate opens the local database, shows the refresh spinner, and calls loadQuizzes after one
 * second; a swipe calls it after half a second. loadQuizzes posts the category code, rebuilds
 * three parallel lists from the JSON reply, and attaches a new QuizAdapter to them. Rows whose
 * quiz the database reports as played hide their status label, and a row click leads, through
 * selectedQuiz, to openQuizPage. Failures stop the spinner and show a non-cancelable alert with a
 * retry.
 */
package rk.mpgkinhindi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.DailyQuizAdCallback;
import app.ui.DailyQuizRetryClickListener;
import app.ui.DailyQuizRowClickListener;
import app.ui.DailyQuizReloadRunnable;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuizActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * totalQuestions stays at 20 and is sent to the quiz page as is. lastAnimatedPosition starts
     * at -1, so row 0 is the first one that animates.
     */
    public int totalQuestions = 20, clickCount = 0, selectedQuiz, lastAnimatedPosition = -1;

    /**
     * Parallel lists indexed by row position; null until the first successful response.
     */
    public List<String> quizNames, quizIds, quizTimes;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * A new adapter is created on every successful load; getItemCount reads quizNames directly.
     */
    public QuizAdapter quizAdapter;
    public NetworkChecker networkChecker;
    public QuestionDatabase dbHelper;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public AlertDialog.Builder alertBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz);

        // Get the action bar and set it
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true); // Show the Up button in the action bar.

        // Initialize database helper and open db
        dbHelper = new QuestionDatabase(DailyQuizActivity.this);
        // The database must be open before loadQuizzes and row binding, which read the server URL,
        // the category code and the played flags from it.
        dbHelper.openDatabase();

        // Initialize the views
        recyclerView = findViewById(R.id.recycler_view);

        networkChecker = new NetworkChecker(getApplicationContext());

        // Initialize the swipe refresh layout, set refresh listener, set color schemes
        swipeRefresh = findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED, Color.MAGENTA);
        // A short pull distance is enough to start a refresh.
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner is shown right away to cover the one-second delay before the first load.
        swipeRefresh.setRefreshing(true);

        // Delaying by one second means loadQuizzes runs after onCreate has returned, with the
        // views already set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuizzes();
            }
        }, 1000);

        // Ads
        if (networkChecker.isNetworkAvailable()) {
            // Banner ads
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

            // Interstitial ads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new DailyQuizAdCallback(this));
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_daily_quiz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Finish the activity
                finish();
                return true;
            case R.id.action_share:
                // This item does not send a share intent. It starts the refresh spinner and runs
                // DailyQuizReloadRunnable after one second.
                swipeRefresh.setRefreshing(true);
                new Handler().postDelayed(new DailyQuizReloadRunnable(this), 1000);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // A half-second delay before reloading. The spinner the layout started for the swipe is
        // stopped inside loadQuizzes.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuizzes();
            }
        }, 500);
    }

    /**
     * Sends a Volley POST to daily_quiz.php. A parsed "Success" reply rebuilds the lists and the
     * adapter. Any other status shows the server's message with a retry, and parse or transport
     * errors show a generic message. Every path, including the one without network, stops the
     * spinner.
     */
    public void loadQuizzes() {
        alertBuilder = new AlertDialog.Builder(DailyQuizActivity.this); // Alert dialog builder
        alertBuilder.setCancelable(false);

        /** Check Internet connection */
        if (!networkChecker.isNetworkAvailable()) {
            // The spinner is stopped before the alert so it doesn't keep turning behind the
            // dialog.
            swipeRefresh.setRefreshing(false);
            alertBuilder.setMessage("Please check your internet connection.");
            alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadQuizzes();
                }
            });
            alertBuilder.setNegativeButton("No", null);
            // The alert is skipped when the activity is finishing, since its window may no longer
            // accept dialogs.
            if (!isFinishing()) alertBuilder.show();
        }
        else {
            // Get the quizzes list from the server
            String url = dbHelper.getServerUrl() + "daily_quiz.php";

            // Server request to get quiz data
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new ServerResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            /** Json parsing of response message */
                            try {
                                JSONObject jsonObject = new JSONObject(response); // Json Object
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");

                                // Stopped once status and message have parsed, before the status
                                // is checked, so it stops for every status. A parse failure before
                                // this point stops it in the catch block instead.
                                swipeRefresh.setRefreshing(false);
                                if (status.equals("Success")) {
                                    // Fresh lists on every success, so a refresh replaces the
                                    // shown quizzes instead of appending to them.
                                    quizNames = new ArrayList<>();
                                    quizIds = new ArrayList<>();
                                    quizTimes = new ArrayList<>();

                                    JSONArray jsonArray = jsonObject.getJSONArray("results"); // Json Array
                                    // Loop through each and assign to Array lists
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject quiz = jsonArray.getJSONObject(i);

                                        // The keys are case-sensitive; a missing key throws
                                        // JSONException, which ends in the catch block with the
                                        // generic message.
                                        quizIds.add(quiz.getString("QuizId"));
                                        quizNames.add(quiz.getString("QuizName"));
                                        quizTimes.add(quiz.getString("QuizTime"));
                                    }

                                    // Assign array lists to Adapter and set adapter to recycler view
                                    quizAdapter = new QuizAdapter();

                                    // A grid with a span count of 1 lays the rows out as a single
                                    // vertical column.
                                    GridLayoutManager layoutManager = new GridLayoutManager(DailyQuizActivity.this, 1);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(quizAdapter);
                                }
                                else {
                                    // Any status other than "Success", including an empty result,
                                    // shows the server's message text.
                                    alertBuilder.setMessage("" + message);
                                    // Here `this` is the ServerResponseListener;
                                    // DailyQuizRetryClickListener can reach the activity through
                                    // its activity field.
                                    alertBuilder.setPositiveButton("Try Again", new DailyQuizRetryClickListener(this));
                                    alertBuilder.setNegativeButton("No", null);
                                    if (!isFinishing()) alertBuilder.show();
                                }
                            } catch (JSONException e) {
                                // The spinner is stopped again here because a JSONException thrown
                                // while reading status or message skips the call in the try block.
                                swipeRefresh.setRefreshing(false);
                                alertBuilder.setMessage("An error occurred while fetching data from the server.");
                                alertBuilder.setPositiveButton("Try Again", new DailyQuizRetryClickListener(this));
                                alertBuilder.setNegativeButton("No", null);
                                if (!isFinishing()) alertBuilder.show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            swipeRefresh.setRefreshing(false);
                            alertBuilder.setMessage("An error occurred while fetching data from the server.");
                            alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadQuizzes();
                                }
                            });
                            alertBuilder.setNegativeButton("No", null);
                            if (!isFinishing()) alertBuilder.show();
                        }
                    }
            ) {
                @Override
                public Map<String, String> getParams() {
                    // Parameters of the string request
                    HashMap<String, String> params = new HashMap<>();
                    // Volley calls getParams when it builds the POST body. Unlike the
                    // daily-questions request, no date is sent.
                    params.put("type", "daily_quiz");
                    params.put("p_num", getResources().getString(R.string.p_num));
                    params.put("category_code", dbHelper.getCategoryCode());
                    return params;
                }
            };

            // Add string request to request queue
            Volley.newRequestQueue(this).add(stringRequest);
        }
    }

    /**
     * Reads row selectedQuiz from the current lists, so selectedQuiz must be set before the call
     * and must be in range for them. Integer.valueOf throws NumberFormatException unless the quiz
     * id is a decimal integer string.
     */
    public static void openQuizPage(DailyQuizActivity activity) {
        Intent intent = new Intent(activity, DailyQuizPageActivity.class); // Intent
        Bundle extras = new Bundle();
        extras.putString("mockTestName", activity.quizNames.get(activity.selectedQuiz));
        extras.putInt("mockTestId", Integer.valueOf(activity.quizIds.get(activity.selectedQuiz)));
        extras.putInt("totalQuestions", activity.totalQuestions);
        intent.putExtras(extras);
        activity.startActivity(intent); // Start Page Activity
    }

    /**
     * Gives objects handed the listener instance access to the activity through the activity
     * field.
     */
    public abstract class ServerResponseListener implements Response.Listener<String> {
        public final DailyQuizActivity activity = DailyQuizActivity.this;
    }

    public class QuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposes the activity to DailyQuizRowClickListener, which receives the adapter as `this`
         * from onBindViewHolder.
         */
        public final DailyQuizActivity activity = DailyQuizActivity.this;
        @Override
        public int getItemCount() {
            // The adapter is attached only after quizNames is filled, so this count matches the
            // parsed results.
            return quizNames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Create new views (invoked by the layout manager)
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_quiz_list_view, parent, false);
            return new QuizViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listPosition) {
            // Safe because onCreateViewHolder only ever creates QuizViewHolder instances.
            QuizViewHolder quizHolder = (QuizViewHolder) holder;
            // Hide the status for quizzes already played
            quizHolder.statusView.setVisibility(View.VISIBLE);
            if (dbHelper.isDailyQuizPlayed(Integer.valueOf(quizIds.get(listPosition)))) {
                // INVISIBLE rather than GONE keeps the label's space, so played and unplayed rows
                // keep the same layout.
                quizHolder.statusView.setVisibility(View.INVISIBLE);
            }
            // Assign data to views
            quizHolder.nameView.setText(quizNames.get(listPosition));
            quizHolder.timeView.setText(quizTimes.get(listPosition));
            // Passes the position so the click handler knows which quiz the row stands for.
            quizHolder.layoutView.setOnClickListener(new DailyQuizRowClickListener(this, quizHolder, listPosition));

            // Scale in items that have not been animated yet
            if (listPosition > lastAnimatedPosition) {
                // Scales the row from zero to full size around its own center over one second.
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(1000);
                holder.itemView.startAnimation(anim);
                lastAnimatedPosition = listPosition;
            }
        }

        /**
         * Holds the row's views, looked up once when the holder is created and reused on every
         * bind.
         */
        public class QuizViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, statusView, timeView;
            public LinearLayout layoutView;

            public QuizViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                nameView = itemLayoutView.findViewById(R.id.textViewCategory);
                statusView = itemLayoutView.findViewById(R.id.textViewQuizStatus);
                timeView = itemLayoutView.findViewById(R.id.textViewCategoryQuestions);
                layoutView = itemLayoutView.findViewById(R.id.layoutCategory);
            }
        }
    }
}
