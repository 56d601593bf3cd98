/*
 * Shows the questions for one month, fetched from the server, as a tappable list. onCreate reads
 * the month from the launching intent and opens the local QuestionDatabase. With the refresh
 * spinner already showing, it calls loadQuestions after 1000 ms, and a swipe calls it again after
 * 500 ms. loadQuestions posts the month and category to current_affair_questions.php with Volley.
 * On a "Success" status it refills five parallel lists and installs a new QuestionAdapter over
 * them; every other outcome ends in a dialog the user must answer, with a retry in all but the
 * NoData case. The database stays open from onCreate to onDestroy because both the request and the
 * adapter read from it.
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

import app.ui.CurrentAffairAdCallback;
import app.ui.CurrentAffairOptionClickListener;
import app.ui.CurrentAffairRefreshTask;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentAffairQuestionsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only when the network is available during onCreate; otherwise it stays null.
     */
    public AdView adView;
    public AlertDialog.Builder dialogBuilder;
    public QuestionDatabase dbHelper;
    /**
     * Also set only when the network is available during onCreate, so it can be null for the
     * activity's whole life.
     */
    public InterstitialAd interstitialAd;
    public NetworkChecker networkChecker;
    public RecyclerView recyclerView;
    /**
     * Parallel lists indexed by adapter position and built in one loop, so entry i of each comes
     * from the same result object; they stay null until the first "Success" response.
     */
    public List<String> questionTexts, questionDates, questionDateDisplays, questionIds;
    /**
     * Holds only the "N. " prefix of each row, which openQuestionDetail passes on as q_string.
     */
    public List<String> numberLabels;
    public QuestionAdapter adapter;
    /**
     * Read from the "month_name" extra, used as the screen title and forwarded to the detail
     * screen.
     */
    public String monthName;
    /**
     * Read from the "month_string" extra and sent unchanged as the month_string request parameter.
     */
    public String monthString;
    public SwipeRefreshLayout swipeRefresh;

    public int clickCount = 0;
    /**
     * Highest position that has played the zoom-in animation; it starts at -1 so that row 0
     * animates. It is a field of the activity, not of the adapter, so its value carries over when
     * a reload installs a new adapter.
     */
    public int lastAnimatedPosition = -1;

    /**
     * Index that openQuestionDetail reads into questionIds and numberLabels, so it must lie within
     * the last loaded lists.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affair_questions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // getExtras() is used without a null check, so the launching intent must carry extras, as
        // CurrentAffairsActivity.openQuestions provides.
        Bundle extras = getIntent().getExtras();
        monthName = extras.getString("month_name");
        monthString = extras.getString("month_string");
        setTitle(monthName);
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        recyclerView = findViewById(R.id.recycler_view);
        networkChecker = new NetworkChecker(getApplicationContext());
        swipeRefresh = findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED, Color.MAGENTA);
        swipeRefresh.setDistanceToTriggerSync(20);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner shows before the first load, which is deferred by 1000 ms; loadQuestions
        // turns it off on each outcome once a result or failure arrives.
        swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuestions();
            }
        }, 1000);
        // Ads are requested only if the network is up when the activity is created; a connection
        // that comes up later does not load them.
        if (networkChecker.isNetworkAvailable()) {
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // prepare object Ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new CurrentAffairAdCallback(this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with openDatabase in onCreate; the request parameters and row colouring both read
        // from this database.
        dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                // Shows the spinner, then runs CurrentAffairRefreshTask on the main thread 1000 ms
                // later.
                swipeRefresh.setRefreshing(true);
                new Handler().postDelayed(new CurrentAffairRefreshTask(this), 1000);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // The reload is posted on the view to run 500 ms later; the spinner that the swipe started
        // is cleared inside loadQuestions.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuestions();
            }
        }, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_daily_quiz, menu);
        return true;
    }


    public void loadQuestions() {
        // Each call makes a new builder, so buttons and messages from an earlier attempt do not
        // carry over. The callbacks read this field when they run, not when they are created.
        dialogBuilder = new AlertDialog.Builder(this);
        // Back presses and outside taps cannot close the dialog, so the user must choose one of
        // its buttons.
        dialogBuilder.setCancelable(false);
        if (!networkChecker.isNetworkAvailable()) {
            swipeRefresh.setRefreshing(false);
            dialogBuilder.setMessage("Please check your internet connection.");
            dialogBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadQuestions();
                }
            });
            dialogBuilder.setNegativeButton("No", null);
            // Showing a dialog is skipped once the activity is finishing, because its window would
            // attach to an activity that is going away.
            if (!isFinishing()) {
                dialogBuilder.show();
            }
        } else {
            Response.Listener<String> responseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A body that is not JSON, or that lacks any key read below, throws
                        // JSONException and goes to the catch block.
                        JSONObject jsonObj = new JSONObject(response);
                        String status = jsonObj.getString("status");
                        String message = jsonObj.getString("message");
                        // Cleared only after status and message have both parsed; if either is
                        // missing, the catch block clears it instead.
                        swipeRefresh.setRefreshing(false);
                        if (status.equals("Success")) {
                            questionTexts = new ArrayList<String>();
                            questionIds = new ArrayList<String>();
                            questionDates = new ArrayList<String>();
                            questionDateDisplays = new ArrayList<String>();
                            numberLabels = new ArrayList<String>();
                            JSONArray jsonArray = jsonObj.getJSONArray("results");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                questionIds.add(obj.getString("id"));
                                // The numbers count down. With 3 results, i = 0 gets "3. ", i = 1
                                // gets "2. " and i = 2 gets "1. ", so the first result from the
                                // server shows the highest number.
                                questionTexts.add((jsonArray.length() - i) + ". " + obj.getString("question"));
                                questionDates.add(obj.getString("question_date"));
                                questionDateDisplays.add(obj.getString("question_date"));
                                numberLabels.add((jsonArray.length() - i) + ". ");
                            }
                            // The adapter reads the activity's list fields directly, so it sees
                            // the lists that were just built. A one-column GridLayoutManager lays
                            // the rows out as a single vertical list.
                            adapter = new QuestionAdapter();
                            GridLayoutManager layoutManager = new GridLayoutManager(CurrentAffairQuestionsActivity.this, 1);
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
                            dialogBuilder.setPositiveButton("Try Again", new StatusRetryListener(CurrentAffairQuestionsActivity.this));
                            dialogBuilder.setNegativeButton("No", null);
                            if (isFinishing()) {
                                return;
                            }
                            dialogBuilder.show();
                        }

                    } catch (JSONException e) {
                        // Reached when the body is not valid JSON or lacks status, message,
                        // results or a field of an item; a generic message replaces the server's
                        // text.
                        swipeRefresh.setRefreshing(false);
                        dialogBuilder.setMessage("An error occurred while fetching data from the server.");
                        dialogBuilder.setPositiveButton("Try Again", new ParseErrorRetryListener(CurrentAffairQuestionsActivity.this));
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
                    // Volley calls this on transport failures and error HTTP responses. The retry
                    // button calls loadQuestions again.
                    swipeRefresh.setRefreshing(false);
                    dialogBuilder.setMessage("An error occurred while fetching data from the server.");
                    dialogBuilder.setPositiveButton("Try Again", new RequestErrorRetryListener(CurrentAffairQuestionsActivity.this));
                    dialogBuilder.setNegativeButton("No", null);
                    if (isFinishing()) {
                        return;
                    }
                    dialogBuilder.show();
                }
            };
            // The server address is dbHelper.getServerUrl() with the script name appended.
            String url = dbHelper.getServerUrl();
            url += "current_affair_questions.php";
            // A POST whose form body Volley builds from the map that getParams returns.
            StringRequest questionsRequest = new StringRequest(Request.Method.POST,
                    url, responseListener, errorListener) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "daily_quiz");
                    // p_num comes from a string resource. category_code is read from the open
                    // database at the moment the body is built, not when the request is created.
                    map.put("p_num", getResources().getString(R.string.p_num));
                    map.put("month_string", monthString);
                    map.put("category_code", dbHelper.getCategoryCode());
                    return map;
                }
            };
            // Each load creates a new RequestQueue.
            Volley.newRequestQueue(this).add(questionsRequest);
        }
    }

    /**
     * Retry target for a status other than Success or NoData; it calls loadQuestions on the given
     * activity.
     */
    private class StatusRetryListener implements DialogInterface.OnClickListener {
        private final CurrentAffairQuestionsActivity activity;

        public StatusRetryListener(CurrentAffairQuestionsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.loadQuestions();
        }
    }

    /**
     * Reads the activity's list fields when each row is bound, which is why each reload that
     * replaces the lists also sets a new adapter.
     */
    public class QuestionAdapter extends RecyclerView.Adapter {
        public final CurrentAffairQuestionsActivity activity = CurrentAffairQuestionsActivity.this;

        public class QuestionViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView, statusView;
            public LinearLayout categoryLayout;

            /**
             * Looks up the row views in current_affair_list_view; categoryLayout is the part of
             * the row that responds to taps.
             */
            public QuestionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.textViewCategory);
                statusView = itemView.findViewById(R.id.textViewQuizStatus);
                TextView dateView = itemView.findViewById(R.id.textViewCategoryQuestions);
                categoryLayout = itemView.findViewById(R.id.layoutCategory);
            }
        }


        @Override
        public QuestionAdapter.QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_affair_list_view, parent, false);
            return new QuestionAdapter.QuestionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final QuestionAdapter.QuestionViewHolder holder = (QuestionAdapter.QuestionViewHolder) viewHolder;
            // The status line shows the question's date from questionDates.
            String status = "" + questionDates.get(position);
            StringBuilder stringBuilder = new StringBuilder("");
            stringBuilder.append(status);
            holder.statusView.setText(stringBuilder.toString());
            // Ids must parse as integers, or Integer.valueOf throws NumberFormatException during
            // binding. Played questions get the lighter #D7DBDD and unplayed ones the darker
            // #616161.
            if (dbHelper.isCurrentAffairsPlayed(Integer.valueOf(questionIds.get(position)))) {
                holder.statusView.setTextColor(Color.parseColor("#D7DBDD"));
            } else {
                holder.statusView.setTextColor(Color.parseColor("#616161"));
            }
            holder.titleView.setText(questionTexts.get(position));
            // The listener receives this adapter, the holder and the bound position.
            holder.categoryLayout.setOnClickListener(new CurrentAffairOptionClickListener(this, holder, position));

            //Here we set ZoomInAnimation
            if (position > lastAnimatedPosition) {
                // Grows the row from zero to full size around its centre over 1000 ms.
                Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                holder.itemView.startAnimation(scaleAnimation);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {

            // questionTexts is filled before the adapter is created in the Success branch, so it
            // is not null here.
            return questionTexts.size();
        }
    }

    /**
     * Retry target for a response body that could not be parsed.
     */
    private class ParseErrorRetryListener implements DialogInterface.OnClickListener {
        private final CurrentAffairQuestionsActivity activity;

        public ParseErrorRetryListener(CurrentAffairQuestionsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.loadQuestions();
        }
    }

    /**
     * Retry target for a request that Volley reported as failed.
     */
    private class RequestErrorRetryListener implements DialogInterface.OnClickListener {
        private final CurrentAffairQuestionsActivity activity;

        public RequestErrorRetryListener(CurrentAffairQuestionsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.loadQuestions();
        }
    }

    // The month name is passed on under the "month_string" key.
    public static void openQuestionDetail(CurrentAffairQuestionsActivity activity) {
        // Reads the id and number label at selectedPosition from the last loaded lists, so
        // selectedPosition must be set first and must lie within those lists.
        Intent intent = new Intent(activity, CurrentAffairQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ca_id", activity.questionIds.get(activity.selectedPosition));
        bundle.putString("month_string", activity.monthName);
        // q_string carries the row's "N. " label, for example "3. ".
        bundle.putString("q_string", activity.numberLabels.get(activity.selectedPosition));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
