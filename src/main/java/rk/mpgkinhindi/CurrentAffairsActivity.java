/*
 * Lists the months that have current affairs questions and opens the question list for the month
 * that is tapped. onCreate opens the local QuestionDatabase, shows the spinner and calls
 * loadMonths after 1000 ms; loadMonths posts the category to current_affairs.php with Volley, and
 * a swipe runs it again after 500 ms. On a "Success" status four parallel lists are rebuilt and a
 * new MonthAdapter shows each month with its question count. Every other outcome ends in a dialog
 * the user must answer, with a retry in all but the NoData case. openQuestions hands the selected
 * month's name and month_string to CurrentAffairQuestionsActivity, which reads them as its extras.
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

import app.ui.CurrentAffairsHandler;
import app.ui.CurrentAffairsRefresher;
import app.ui.CurrentAffairsTabClickListener;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentAffairsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public AdView adView;
    public AlertDialog.Builder dialogBuilder;
    public QuestionDatabase dbHelper;
    public NetworkChecker networkChecker;
    public RecyclerView recyclerView;
    /**
     * Parallel lists by adapter position, all filled from the same result objects on each success
     * and null until the first one. monthStrings holds the value that the question screen sends
     * back to the server.
     */
    public List<String> monthIds, monthNames, totalQuestions, monthStrings;
    public MonthAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    public int clickCount = 0;
    /**
     * Starts at -1 so that row 0 animates. It belongs to the activity, so its value carries over
     * when a reload sets a new MonthAdapter.
     */
    public int lastAnimatedPosition = -1;

    /**
     * Index that openQuestions reads into monthNames and monthStrings, so it must lie within the
     * last loaded lists.
     */
    public int selectedPosition;
    /**
     * Null unless the network was available during onCreate.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The launching intent must carry extras, because getExtras() is used without a check; its
        // "title" entry becomes the screen title.
        Bundle b = getIntent().getExtras();
        setTitle(b.getString("title"));
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        recyclerView = findViewById(R.id.recycler_view);
        networkChecker = new NetworkChecker(getApplicationContext());
        swipeRefresh = findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED, Color.MAGENTA);
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner shows before the load that is deferred by 1000 ms; loadMonths clears it once
        // a result or failure arrives.
        swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMonths();
            }
        }, 1000);

        // Banner and interstitial ads are requested only if the network is up when the activity is
        // created.
        if (networkChecker.isNetworkAvailable()) {
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // prepare object Ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new CurrentAffairsHandler(this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate, which the request parameters are read from.
        dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                swipeRefresh.setRefreshing(true);
                // Shows the spinner and runs CurrentAffairsRefresher on the main thread after 1000
                // ms.
                new Handler().postDelayed(new CurrentAffairsRefresher(this), 1000);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe's reload runs 500 ms later on the view's queue, and loadMonths clears the
        // spinner.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMonths();
            }
        }, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_daily_quiz, menu);
        return true;
    }

    public void loadMonths() {
        // A new builder on each call, so an earlier attempt's buttons do not carry over into this
        // one.
        dialogBuilder = new AlertDialog.Builder(this);
        // The dialog cannot be closed with Back or an outside tap; only its buttons close it.
        dialogBuilder.setCancelable(false);
        if (!networkChecker.isNetworkAvailable()) {
            swipeRefresh.setRefreshing(false);
            dialogBuilder.setMessage("Please check your internet connection.");
            dialogBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadMonths();
                }
            });
            dialogBuilder.setNegativeButton("No", null);
            // Skips the dialog once the activity is finishing, so no window is attached to an
            // activity that is going away.
            if (!isFinishing()) {
                dialogBuilder.show();
            }
        } else {
            Response.Listener<String> responseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A missing key or a body that is not JSON throws JSONException and goes
                        // to the catch block.
                        JSONObject jsonObj = new JSONObject(response);
                        String status = jsonObj.getString("status");
                        String message = jsonObj.getString("message");
                        // Cleared after status and message have parsed; if either is missing, the
                        // catch block clears it instead.
                        swipeRefresh.setRefreshing(false);
                        if (status.equals("Success")) {
                            monthIds = new ArrayList<String>();
                            monthNames = new ArrayList<String>();
                            totalQuestions = new ArrayList<String>();
                            monthStrings = new ArrayList<String>();
                            JSONArray jsonArray = jsonObj.getJSONArray("results");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                monthIds.add(obj.getString("id"));
                                monthNames.add(obj.getString("month_name"));
                                // total_questions is kept as a string and only displayed, so it
                                // does not need to be numeric.
                                totalQuestions.add(obj.getString("total_questions"));
                                monthStrings.add(obj.getString("month_string"));
                            }
                            // The new adapter reads the lists just built; one column gives a plain
                            // vertical list.
                            adapter = new MonthAdapter();
                            GridLayoutManager layoutManager = new GridLayoutManager(CurrentAffairsActivity.this, 1);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                        } else if (status.equals("NoData")) {
                            dialogBuilder.setMessage("" + message);
                            dialogBuilder.setNegativeButton("Ok", null);
                            if (isFinishing()) {
                                return;
                            }
                            dialogBuilder.show();
                        } else {
                            dialogBuilder.setMessage("" + message);
                            dialogBuilder.setPositiveButton("Try Again", new StatusRetryListener(CurrentAffairsActivity.this));
                            dialogBuilder.setNegativeButton("No", null);
                            if (isFinishing()) {
                                return;
                            }
                            dialogBuilder.show();
                        }

                    } catch (JSONException e) {
                        // Covers invalid JSON and missing fields, shows a generic message and
                        // offers a retry through ParseErrorRetryListener.
                        swipeRefresh.setRefreshing(false);
                        dialogBuilder.setMessage("An error occurred while fetching data from the server.");
                        dialogBuilder.setPositiveButton("Try Again", new ParseErrorRetryListener(CurrentAffairsActivity.this));
                        dialogBuilder.setNegativeButton("No", null);
                        if (isFinishing()) {
                            return;
                        }
                        dialogBuilder.show();
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs on transport failures and error HTTP responses reported by Volley.
                    swipeRefresh.setRefreshing(false);
                    dialogBuilder.setMessage("An error occurred while fetching data from the server.");
                    // Re-runs loadMonths, the same as the named retry listeners.
                    dialogBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadMonths();
                        }
                    });
                    dialogBuilder.setNegativeButton("No", null);
                    if (isFinishing()) {
                        return;
                    }
                    dialogBuilder.show();
                }
            };
            // The server address is dbHelper.getServerUrl() with the script name appended.
            String url = dbHelper.getServerUrl();
            url += "current_affairs.php";
            // A POST carrying type, p_num and category_code. Unlike the question request, it sends
            // no month_string, because all months are listed.
            StringRequest monthsRequest = new StringRequest(Request.Method.POST,
                    url, responseListener, errorListener) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "daily_quiz");
                    map.put("p_num", getResources().getString(R.string.p_num));
                    map.put("category_code", dbHelper.getCategoryCode());
                    return map;
                }
            };
            // Each load creates a new RequestQueue.
            Volley.newRequestQueue(this).add(monthsRequest);
        }
    }


    /**
     * Binds one row per entry of monthNames and reads the activity's list fields when each row is
     * bound.
     */
    public class MonthAdapter extends RecyclerView.Adapter {
        public final CurrentAffairsActivity activity = CurrentAffairsActivity.this;

        public class MonthViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView, statusView;
            public LinearLayout categoryLayout;

            /**
             * Uses the same row layout as the question list; categoryLayout is the row's tap
             * target.
             */
            public MonthViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.textViewCategory);
                statusView = itemView.findViewById(R.id.textViewQuizStatus);
                TextView textViewCategoryQuestions = itemView.findViewById(R.id.textViewCategoryQuestions);
                categoryLayout = itemView.findViewById(R.id.layoutCategory);
            }
        }


        @Override
        public MonthAdapter.MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_affair_list_view, parent, false);
            return new MonthAdapter.MonthViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final MonthAdapter.MonthViewHolder holder = (MonthAdapter.MonthViewHolder) viewHolder;
            // The count is shown with a suffix: a total_questions of "12" is displayed as "12
            // Questions".
            String status = "" + totalQuestions.get(position);
            StringBuilder stringBuilder = new StringBuilder("");
            stringBuilder.append(status);
            stringBuilder.append(" Questions");
            holder.statusView.setText(stringBuilder.toString());
            holder.titleView.setText(monthNames.get(position));
            // Unlike the question list, the listener receives only the adapter and the holder, not
            // the position.
            holder.categoryLayout.setOnClickListener(new CurrentAffairsTabClickListener(this, holder));

            //Here we set ZoomInAnimation
            if (position > lastAnimatedPosition) {
                Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                holder.itemView.startAnimation(scaleAnimation);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {

            // monthNames is filled before the adapter is created in the Success branch, so it is
            // not null here.
            return monthNames.size();
        }
    }

    /**
     * Re-runs loadMonths after the response could not be parsed.
     */
    private class ParseErrorRetryListener implements DialogInterface.OnClickListener {
        private final CurrentAffairsActivity activity;

        public ParseErrorRetryListener(CurrentAffairsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.loadMonths();
        }
    }

    /**
     * Re-runs loadMonths after a status other than Success or NoData.
     */
    private class StatusRetryListener implements DialogInterface.OnClickListener {
        private final CurrentAffairsActivity activity;

        public StatusRetryListener(CurrentAffairsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.loadMonths();
        }
    }

    /**
     * Sends the selected month's name and month_string under the keys that
     * CurrentAffairQuestionsActivity.onCreate reads; selectedPosition must be set and must lie
     * within the loaded lists.
     */
    public static void openQuestions(CurrentAffairsActivity activity) {
        Intent intent = new Intent(activity, CurrentAffairQuestionsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("month_name", activity.monthNames.get(activity.selectedPosition));
        bundle.putString("month_string", activity.monthStrings.get(activity.selectedPosition));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
