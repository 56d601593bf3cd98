/*
 * Shows one daily question fetched from a server, under a month calendar whose days after today
 * get a light background. onCreate opens the local question database, loads ads only when the
 * network is up, sets up the calendar, and then calls loadQuestions. loadQuestions sends a POST
 * with today's date and the stored category code, rebuilds a set of parallel lists from the JSON
 * reply, and reveals the first question with a slide-down animation. Every failure path shows a
 * non-cancelable alert, most with a retry button. The share menu reads the same lists, but only
 * once currentQuestionId has been set by a successful load.
 */
package rk.mpgkinhindi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.stacktips.view.DayDecorator;

import com.google.android.gms.ads.AdView;
import com.stacktips.view.CustomCalendarView;
import com.stacktips.view.DayView;

import app.ui.DailyQuestionsRetryDialogListener;
import app.ui.DailyQuestionsShowAnswerClickListener;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;
import app.ui.QuestionsAdCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to show Daily Questions.
 */
public class DailyQuestionsActivity extends AppCompatActivity {

    /**
     * Built at most once, by the first networked loadQuestions call, and reused on retries. Each
     * outcome dismisses it, and the null checks matter because the no-network branch can run
     * before it has ever been built.
     */
    public Dialog progressDialog;

    /**
     * Both views stay GONE until a response yields at least one question.
     */
    public TextView questionView, showAnswerView;
    public int clickCount = 0;
    /**
     * Empty until a load fills the lists with at least one question. The share menu uses this
     * emptiness as its test for whether the lists at index 0 can be read.
     */
    public String currentQuestionId = "";

    /**
     * Parallel lists: the same index in each describes one question. They are null before the
     * first successful response and are replaced, not appended to, on each later success.
     */
    public List<String> questions, optionA, optionB, optionC, optionD, answers, solutions, statuses, questionIds, questionNumbers;

    public QuestionDatabase dbHelper;
    public NetworkChecker networkChecker;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public AlertDialog.Builder alertBuilder;

    /**
     * selectedDate is set at the start of every loadQuestions call and read later by the request's
     * getParams.
     */
    public String questionDate, questionDateString, selectedDate;

    public CustomCalendarView calendarView;

    /**
     * Static, taking the activity as an argument, so code holding only an activity reference can
     * start the detail screen. Both date fields are copied as string extras under their own field
     * names.
     */
    public static void openQuestionDetail(DailyQuestionsActivity activity) {
        Intent detailIntent = new Intent(activity, DailyQuestionDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("questionDate", activity.questionDate);
        extras.putString("questionDateString", activity.questionDateString);
        detailIntent.putExtras(extras);
        activity.startActivity(detailIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_questions);

        // Get the action bar and set it
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true); // Show the Up button in the action bar.

        // Initialize database helper and open database
        dbHelper = new QuestionDatabase(DailyQuestionsActivity.this);
        // The database must be open before loadQuestions runs, because the server URL and the
        // category code are both read from it.
        dbHelper.openDatabase();

        networkChecker = new NetworkChecker(getApplicationContext());

        // Without a network at startup, no ad is requested, and bannerAdView and interstitialAd
        // stay null.
        if (networkChecker.isNetworkAvailable()) {
            // Banner ads
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

            // Interstitial ads
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new QuestionsAdCallback(this));
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        // Initialize views
        questionView = findViewById(R.id.textViewQuestion);
        showAnswerView = findViewById(R.id.textViewShowAnswer);
        // Hidden here and revealed only in the success path of loadQuestions.
        questionView.setVisibility(View.GONE);
        showAnswerView.setVisibility(View.GONE);

        calendarView = findViewById(R.id.calendar_view);
        // Initialize calendar with date
        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        // The week starts on Monday; currentCalendar holds the current moment in the default
        // locale.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.refreshCalendar(currentCalendar);

        // The listener overrides nothing, so selecting a date or changing the month runs no code
        // in this activity.
        calendarView.setCalendarListener(new com.stacktips.view.CalendarListener() {});

        // Calendar day decorators
        ArrayList<DayDecorator> decorators = new ArrayList<>();
        decorators.add(new DateDecorator());
        calendarView.setDecorators(decorators);

        // Refreshed a second time, now with the DateDecorator in place.
        calendarView.refreshCalendar(currentCalendar);

        // Load questions from the server
        loadQuestions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate, so its life matches the activity's.
        dbHelper.close();
    }

    /**
     * Fetches today's questions through a Volley POST (method constant 1). A missing network shows
     * a retry alert instead. On a reply, the JSON status picks one of three paths: show the
     * question, report that there are none, or show the server message with a retry. Parse errors
     * and transport errors get a generic message.
     */
    public void loadQuestions() {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Formatted as year, month and day separated by hyphens. getParams sends this value as
        // questionDate.
        this.selectedDate = dateFormat.format(today.getTime());

        // A new builder on each call, so a retry starts with no message or buttons left over from
        // the previous attempt.
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);

        // Check Internet connection
        if (!networkChecker.isNetworkAvailable()) {
            // On a retry without network, this clears any spinner left over from an earlier
            // attempt.
            if (progressDialog != null) progressDialog.dismiss();
            alertBuilder.setMessage("Please check your internet connection.");
            alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // Retrying calls loadQuestions again, so the network check and the new builder
                    // run once more.
                    loadQuestions();
                }
            });
            alertBuilder.setNegativeButton("No", null);
            // The alert is skipped when the activity is finishing, since its window may no longer
            // accept dialogs.
            if (!isFinishing()) alertBuilder.show();
        }
        else {
            // Show progress dialog from waiting to get data from server
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(DailyQuestionsActivity.this, "", "Please wait...");
                // Tapping outside only hides the spinner; the request keeps running, and its
                // callbacks still update the views.
                progressDialog.setCanceledOnTouchOutside(true);
            }

            // Concatenated without adding a separator, so the server URL must already end with
            // one.
            String url = dbHelper.getServerUrl() + "daily_questions.php";

            // Server request to get questions data
            StringRequest stringRequest = new StringRequest(1, url,
                    new ServerResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // getString throws JSONException when a key is absent, so even a
                                // successful reply needs both status and message, or it goes to
                                // the catch block.
                                JSONObject jsonObject = new JSONObject(response); // Json Object
                                String status = jsonObject.getString("status"); // Request status
                                String message = jsonObject.getString("message"); // Server message

                                // Exact, case-sensitive match; any status other than "Success" or
                                // "NoQuestions" is treated as a server error and shows its
                                // message.
                                if (status.equals("Success")) {
                                    if (progressDialog != null) progressDialog.dismiss();

                                    // Initialize the array lists
                                    questions = new ArrayList<>();
                                    // All lists are created fresh before parsing. A JSONException
                                    // partway through the loop therefore leaves them partly
                                    // filled.
                                    optionA = new ArrayList<>();
                                    optionB = new ArrayList<>();
                                    optionC = new ArrayList<>();
                                    optionD = new ArrayList<>();
                                    answers = new ArrayList<>();
                                    solutions = new ArrayList<>();
                                    statuses = new ArrayList<>();
                                    questionIds = new ArrayList<>();
                                    questionNumbers = new ArrayList<>();

                                    // A missing "results" array also throws and ends up in the
                                    // catch block.
                                    JSONArray results = jsonObject.getJSONArray("results"); // Json Array to hold questions data
                                    // Loop through each question paper and assign to arrays
                                    for (int i = 0; i < results.length(); i++) {
                                        JSONObject questionObject = results.getJSONObject(i); // Json object to hold each question data

                                        questions.add(questionObject.getString("question"));
                                        optionA.add(questionObject.getString("option_a"));
                                        optionB.add(questionObject.getString("option_b"));
                                        optionC.add(questionObject.getString("option_c"));
                                        optionD.add(questionObject.getString("option_d"));
                                        answers.add(questionObject.getString("answer"));
                                        solutions.add(questionObject.getString("solution"));
                                        // Every fetched question gets status "S".
                                        statuses.add("S");
                                        // String.valueOf on a String returns that string, and
                                        // question_id is read twice, so questionIds and
                                        // questionNumbers end up holding the same values.
                                        questionIds.add(String.valueOf(questionObject.getString("question_id")));
                                        questionNumbers.add(String.valueOf(questionObject.getString("question_id")));
                                    }

                                    // An empty results array shows a toast only: the views stay
                                    // hidden and currentQuestionId keeps whatever value it had
                                    // before.
                                    if (questionIds.size() == 0) {
                                        Toast.makeText(DailyQuestionsActivity.this, "No Questions", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        // Initialize to first question of the paper
                                        currentQuestionId = questionIds.get(0);
                                        // Only index 0 is ever shown. Html.fromHtml renders tags
                                        // inside the question text instead of showing them
                                        // literally.
                                        questionView.setText(Html.fromHtml(questions.get(0)));
                                        // Animate the question view with slide down animation
                                        questionView.setVisibility(View.VISIBLE);
                                        showAnswerView.setVisibility(View.VISIBLE);
                                        Animation dailyQuestionSlideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.daily_question_slide_down);
                                        questionView.startAnimation(dailyQuestionSlideDownAnimation);
                                        // One Animation instance drives both views, so they slide
                                        // down together.
                                        showAnswerView.startAnimation(dailyQuestionSlideDownAnimation);

                                        // Handle taps on the show-answer view
                                        showAnswerView.setOnClickListener(new DailyQuestionsShowAnswerClickListener(this));
                                    }
                                }
                                else {
                                    // With no questions there is nothing to retry, so this dialog
                                    // offers only an Ok button.
                                    if (status.equals("NoQuestions")) {
                                        if (progressDialog != null) progressDialog.dismiss();
                                        alertBuilder.setMessage("No Questions");
                                        alertBuilder.setNegativeButton("Ok", null);
                                        if (!isFinishing()) alertBuilder.show();
                                    }
                                    else {
                                        if (progressDialog != null) progressDialog.dismiss();
                                        alertBuilder.setMessage("" + message);
                                        // Here `this` is the ServerResponseListener, not the
                                        // activity; the listener reaches the activity through its
                                        // activity field.
                                        alertBuilder.setPositiveButton("Try Again", new DailyQuestionsRetryDialogListener(this));
                                        alertBuilder.setNegativeButton("No", null);
                                        if (!isFinishing()) alertBuilder.show();
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed response shows the same text as a network failure,
                                // and its retry goes through DailyQuestionsRetryDialogListener.
                                if (progressDialog != null) progressDialog.dismiss();
                                alertBuilder.setMessage("An error occurred while fetching data from the server.");
                                alertBuilder.setPositiveButton("Try Again", new DailyQuestionsRetryDialogListener(this));
                                alertBuilder.setNegativeButton("No", null);
                                if (!isFinishing()) alertBuilder.show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Error in string request
                            if (progressDialog != null) progressDialog.dismiss();
                            // Volley transport errors, such as timeouts or HTTP failures, share
                            // their message with the parse-error path. Their retry, though, calls
                            // loadQuestions directly.
                            alertBuilder.setMessage("An error occurred while fetching data from the server.");
                            alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    loadQuestions();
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
                    // Volley calls getParams when it builds the POST body, so selectedDate is read
                    // at send time. p_num comes from resources and category_code from the
                    // database.
                    params.put("type", "daily_questions");
                    params.put("questionDate", String.valueOf(DailyQuestionsActivity.this.selectedDate));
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
     * Exposes the enclosing activity as a public field, so objects given the listener instance
     * (the `this` inside onResponse) can reach the activity.
     */
    public abstract class ServerResponseListener implements Response.Listener<String> {
        public final DailyQuestionsActivity activity = DailyQuestionsActivity.this;
    }

    // Decorate the calendar
    public class DateDecorator implements DayDecorator {
        @Override
        public void decorate(DayView dayView) {
            // Called for each day cell the calendar draws; "today" is worked out again on every
            // call.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String todayText = dateFormat.format(calendar.getTime());

            // Both dates are formatted to the same day-level string, so the time of day doesn't
            // affect the match. Only days that are neither today nor in the past pass: a cell for
            // tomorrow gets the background, while today's and yesterday's cells keep the defaults.
            if (!todayText.equals(dateFormat.format(dayView.getDate())) && !com.stacktips.view.utils.CalendarUtils.isPastDay(dayView.getDate())) {
                int dayBackground = Color.parseColor("#f4f7f9"); // Background color for these days
                dayView.setBackgroundColor(dayBackground);
                // The click handler only repaints the cell with the same color, so a future day
                // keeps its look after being tapped.
                dayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keep the original color after selection
                        dayView.setBackgroundColor(dayBackground);
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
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
                String shareBody;
                // A non-empty currentQuestionId guarantees the lists exist and hold index 0, which
                // the builder reads from each option list.
                if (!currentQuestionId.equals("")) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(questions.get(0)).append("\nA). ").append(optionA.get(0));
                    builder.append("\nB). ").append(optionB.get(0)).append("\nC). ").append(optionC.get(0)).append("\nD). ");
                    shareBody = builder.append(optionD.get(0)).append("\n\nTo check answer please download app. Link :\n").toString();
                }
                else {
                    shareBody = getResources().getString(R.string.share_app);
                }
                // The body text ends in "Link :\n", so appending the store address straight after
                // it puts the link on its own line.
                String shareSub = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody + shareSub);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
