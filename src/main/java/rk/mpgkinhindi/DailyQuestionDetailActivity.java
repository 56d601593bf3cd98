/*
 * Shows one daily quiz question for the date given in the launching intent, lets the user answer
 * it once, and marks the result. onCreate opens the question database, requests ads only when a
 * network is available, shows a progress dialog, and calls loadQuestions after a one-second delay.
 * loadQuestions posts the date and category to the server with Volley. A successful JSON reply
 * fills parallel lists, and index 0 of each list feeds the question, option and explanation views.
 * Option clicks go through selectAnswer, which sets the answered flag and then either shows a
 * loaded interstitial or calls highlightOptions to mark the chosen and correct options.
 */
package rk.mpgkinhindi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.DailyQuestionDetailAdListener;
import app.ui.DailyQuestionDetailClickListener;
import app.ui.DailyQuestionDetailRetryClickListener;
import app.ui.DailyQuestionOptionBClickListener;
import app.ui.DailyQuestionOptionCClickListener;
import app.ui.DailyQuestionOptionDClickListener;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuestionDetailActivity extends AppCompatActivity {

    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    /**
     * Opened in onCreate before any request, because loadQuestions reads the server URL and the
     * category code from it.
     */
    public QuestionDatabase dbHelper;
    public NetworkChecker networkChecker;
    /**
     * Read from the launching intent's "questionDate" extra and sent as the questionDate POST
     * parameter.
     */
    public String questionDate;
    public AlertDialog.Builder alertBuilder;
    /**
     * Shown from onCreate; every outcome of loadQuestions dismisses it, whether no network,
     * success, no questions, server message, parse error or request error.
     */
    public Dialog progressDialog;
    /**
     * Stays empty until a question is shown. The share and report menu items check it to decide
     * whether question details exist.
     */
    public String currentQuestionId = "";
    /**
     * These are parallel lists filled from the same "results" entry, so index i of every list
     * describes one question. Only index 0 is displayed.
     */
    public List<String> questions;
    public List<String> optionAList;
    public List<String> optionBList;
    public List<String> optionCList;
    public List<String> optionDList;
    public List<String> answers;
    public List<String> solutions;
    public List<String> answerStates;
    public List<String> questionIds;
    public List<String> questionNumbers;
    /**
     * Until a question loads it holds "S", which matches none of the A to D branches in
     * highlightOptions.
     */
    public String correctAnswer; // captured from answers.get(0)
    public String selectedAnswer; // captured from the option clicked
    public LinearLayout contentLayout;
    /**
     * Set before the ad decision in selectAnswer, so a second tap is refused even while the
     * interstitial is on screen.
     */
    public int answered = 0; // 0 = not answered; 1 = answered

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_question_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        // Starts as a value that matches no option letter, so no option is marked correct until
        // loadQuestions replaces it with answers.get(0).
        correctAnswer = "S";

        contentLayout = findViewById(R.id.content_daily_question_detail);
        // Hidden until a Success reply brings at least one result, so the question views are never
        // seen empty.
        contentLayout.setVisibility(View.GONE);


        networkChecker = new NetworkChecker(getApplicationContext());
        // Ads are set up only when a network is available. Otherwise interstitialAd stays null,
        // which selectAnswer checks before using it.
        if (networkChecker.isNetworkAvailable()) {

            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(bannerRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            // The ad listener is built with a reference to this activity. When selectAnswer shows
            // this ad, it does not call highlightOptions itself.
            interstitialAd.setAdListener(new DailyQuestionDetailAdListener(this));

            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Both extras are read without a null check, so the launching intent must supply them.
        // questionDate goes to the server and questionDateString becomes the title.
        questionDate = extras.getString("questionDate");

        setTitle(extras.getString("questionDateString"));
        // Shown before the delayed load so that progress is visible during the one-second wait and
        // the request. Touching outside cancels it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "Please wait...");
            progressDialog.setCanceledOnTouchOutside(true);
        }

        // Loading is deferred by 1000 ms through a Handler created on the main thread, so
        // loadQuestions runs on the UI thread after the layout is set.
        final int LOAD_DELAY = 1000;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuestions();
            }
        }, LOAD_DELAY);
    }

    // This method handles the action bar item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                String shareBody = getResources().getString(R.string.share_app);
                // With no question loaded, the share text is the share_app string. Once a question
                // is shown, it is the question and its four options from index 0, ending with a
                // "Link :" prompt.
                if (!currentQuestionId.equals("")) {
                    shareBody = questions.get(0) +
                            "\nA). " + optionAList.get(0) +
                            "\nB). " + optionBList.get(0) +
                            "\nC). " + optionCList.get(0) +
                            "\nD). " + optionDList.get(0) +
                            "\n\nTo check answer please download app. " +
                            "Link :\n";
                }
                // The store link is built from the package name and appended to either share text.
                String shareUrl = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody + shareUrl);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            case R.id.action_report:
                // Reporting acts only once a question id is known. Otherwise the menu item is
                // consumed and nothing happens.
                if (!currentQuestionId.equals("")) {
                    String mailSubject = "Report on question" + " from " + getString(R.string.app_name) + " App";
                    String mailText = "I report on Question Number - " + currentQuestionId + " (Daily Questions)";
                    Intent reportIntent = new Intent(Intent.ACTION_SENDTO);
                    reportIntent.setData(Uri.parse("mailto: quiz.reports@mail.example"));
                    reportIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
                    reportIntent.putExtra(Intent.EXTRA_TEXT, mailText);
                    startActivity(Intent.createChooser(reportIntent, "Report on question"));
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Expects an option letter. Example: a first tap with "B" when the answer is "C" and no ad is
     * loaded sets answered to 1. It then gives B redDrawable and C greenDrawable with a blink. Any
     * later tap only shows the toast.
     */
    public void selectAnswer(String option) {
        if (answered == 0) {
            answered = 1;
            selectedAnswer = option;
            // The ad is shown only when the network is up and the interstitial has finished
            // loading. In every other case the result is marked at once.
            if (networkChecker.isNetworkAvailable() &&
                    interstitialAd != null && interstitialAd.isLoaded()) {
                if (interstitialAd != null && interstitialAd.isLoaded())
                    interstitialAd.show();
            } else {
                highlightOptions();
            }
        } else {
            Toast.makeText(this, "You cannot change your answer.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call builds a fresh AlertDialog.Builder, so buttons set by an earlier failed attempt do
     * not carry over. The anonymous Try Again listeners here call this method again, repeating the
     * network check and the request.
     */
    public void loadQuestions() {
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);

        // Without a network no request is made. The dialog's Try Again runs this method again, and
        // No, having a null listener, just closes the dialog.
        if (!networkChecker.isNetworkAvailable()) {
            if (progressDialog != null)
                progressDialog.dismiss();
            alertBuilder.setMessage("Please check your internet connection.");
            DialogInterface.OnClickListener tryAgainListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadQuestions();
                }
            };
            alertBuilder.setPositiveButton("Try Again", tryAgainListener);
            alertBuilder.setNegativeButton("No", null);
            // The isFinishing check keeps a dialog from being shown on an activity that is
            // closing, which Android rejects with a window error.
            if (!isFinishing())
                alertBuilder.show();
        } else {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, "", "Please wait...");
                progressDialog.setCanceledOnTouchOutside(true);
            }
            // The endpoint path is appended to the base URL held in the question database. The
            // request is a form POST whose body comes from getParams.
            String url = dbHelper.getServerUrl() + "daily_questions.php";
            StringRequest questionsRequest = new StringRequest(Request.Method.POST, url,
                    new ServerResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                String status = jsonResponse.getString("status");
                                // "message" is read before status is checked, so a reply without
                                // it throws JSONException and ends in the error dialog even when
                                // status is Success.
                                String message = jsonResponse.getString("message");
                                if (status.equals("Success")) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    // All lists are replaced rather than appended to, so a
                                    // repeated successful load does not mix in older questions.
                                    questions = new ArrayList<>();
                                    optionAList = new ArrayList<>();
                                    optionBList = new ArrayList<>();
                                    optionCList = new ArrayList<>();
                                    optionDList = new ArrayList<>();
                                    answers = new ArrayList<>();
                                    solutions = new ArrayList<>();
                                    answerStates = new ArrayList<>();
                                    questionIds = new ArrayList<>();
                                    questionNumbers = new ArrayList<>();
                                    JSONArray results = jsonResponse.getJSONArray("results");
                                    // A result missing any of its eight keys throws JSONException
                                    // and ends the load in the error dialog, with the content
                                    // still hidden.
                                    for (int i = 0; i < results.length(); i++) {
                                        JSONObject jsonObject = results.getJSONObject(i);
                                        questions.add(jsonObject.getString("question"));
                                        optionAList.add(jsonObject.getString("option_a"));
                                        optionBList.add(jsonObject.getString("option_b"));
                                        optionCList.add(jsonObject.getString("option_c"));
                                        optionDList.add(jsonObject.getString("option_d"));
                                        answers.add(jsonObject.getString("answer"));
                                        solutions.add(jsonObject.getString("solution"));
                                        answerStates.add("S");
                                        questionIds.add(String.valueOf(jsonObject.getString("question_id")));
                                        questionNumbers.add(String.valueOf(jsonObject.getString("question_id")));
                                    }
                                    // An empty results array under Success gives only a toast. The
                                    // content stays hidden and currentQuestionId stays empty, so
                                    // share and report keep their no-question behaviour.
                                    if (questionIds.size() == 0) {
                                        Toast.makeText(DailyQuestionDetailActivity.this, "No questions", Toast.LENGTH_SHORT).show();
                                    } else {
                                        contentLayout.setVisibility(View.VISIBLE);
                                        // Only the first result is shown. Its answer and id drive
                                        // highlightOptions and the menu actions.
                                        correctAnswer = answers.get(0);
                                        currentQuestionId = questionIds.get(0);
                                        TextView textViewQuestion = findViewById(R.id.textViewQuestion);
                                        // Server text is parsed as HTML, so markup in questions,
                                        // options and explanations is rendered rather than shown
                                        // as literal tags.
                                        textViewQuestion.setText(Html.fromHtml(questions.get(0)));
                                        TextView textViewOptionA = findViewById(R.id.textViewOptionA);
                                        textViewOptionA.setText(Html.fromHtml(optionAList.get(0)));
                                        // A separate listener is attached to each option only at
                                        // this point, so options cannot be tapped before data
                                        // exists.
                                        textViewOptionA.setOnClickListener(new DailyQuestionDetailClickListener(this));
                                        TextView textViewOptionB = findViewById(R.id.textViewOptionB);
                                        textViewOptionB.setText(Html.fromHtml(optionBList.get(0)));
                                        textViewOptionB.setOnClickListener(new DailyQuestionOptionBClickListener(this));
                                        TextView textViewOptionC = findViewById(R.id.textViewOptionC);
                                        textViewOptionC.setText(Html.fromHtml(optionCList.get(0)));
                                        textViewOptionC.setOnClickListener(new DailyQuestionOptionCClickListener(this));
                                        TextView textViewOptionD = findViewById(R.id.textViewOptionD);
                                        textViewOptionD.setText(Html.fromHtml(optionDList.get(0)));
                                        textViewOptionD.setOnClickListener(new DailyQuestionOptionDClickListener(this));

                                        TextView textViewSolution = findViewById(R.id.textViewSolution);
                                        // Example: a solution of "" or null shows "Explanation :
                                        // Not available", while "x" shows "Explanation : x".
                                        textViewSolution.setText(Html.fromHtml(solutions.get(0) == null
                                                || solutions.get(0).equals("") ? "Explanation : Not available"
                                                : "Explanation : " + solutions.get(0)));


                                        Animation questionAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.daily_question_slide_down);
                                        textViewQuestion.startAnimation(questionAnimation);

                                        Animation leftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
                                        Animation rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);

                                        // One leftAnimation instance is started on A and C, and
                                        // one rightAnimation instance on B and D, so each pair
                                        // slides in together.
                                        textViewOptionA.startAnimation(leftAnimation);
                                        textViewOptionB.startAnimation(rightAnimation);
                                        textViewOptionC.startAnimation(leftAnimation);
                                        textViewOptionD.startAnimation(rightAnimation);
                                    }
                                } else if (status.equals("NoQuestions")) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    // A "NoQuestions" status offers only an Ok button, with no
                                    // retry.
                                    alertBuilder.setMessage("No Questions");
                                    alertBuilder.setNegativeButton("Ok", null);
                                    if (!isFinishing())
                                        alertBuilder.show();
                                } else {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    // Any other status shows the server's message text with a
                                    // retry choice.
                                    alertBuilder.setMessage("" + message);
                                    alertBuilder.setPositiveButton("Try Again", new DailyQuestionDetailRetryClickListener(this));
                                    alertBuilder.setNegativeButton("No", null);
                                    if (!isFinishing())
                                        alertBuilder.show();
                                }
                            } catch (JSONException e) {
                                // A parse failure ends the same way as other server errors: the
                                // progress dialog is dismissed and a retry dialog is shown.
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                alertBuilder.setMessage("An error occurred while fetching data from the server.");
                                alertBuilder.setPositiveButton("Try Again", new DailyQuestionDetailRetryClickListener(this));
                                alertBuilder.setNegativeButton("No", null);
                                if (!isFinishing())
                                    alertBuilder.show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Volley network and HTTP errors arrive here. Try Again re-runs
                            // loadQuestions from the network check onward.
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            alertBuilder.setMessage("An error occurred while fetching data from the server.");
                            DialogInterface.OnClickListener tryAgainListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadQuestions();
                                }
                            };
                            alertBuilder.setPositiveButton("Try Again", tryAgainListener);
                            alertBuilder.setNegativeButton("No", null);
                            if (!isFinishing())
                                alertBuilder.show();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "daily_questions");
                    params.put("questionDate", String.valueOf(questionDate));
                    params.put("p_num", getResources().getString(R.string.p_num));
                    params.put("category_code", dbHelper.getCategoryCode());
                    return params;
                }
            };
            // A new request queue is created on each call and the request is added to it. Volley
            // delivers the reply on the main thread.
            Volley.newRequestQueue(this).add(questionsRequest);
        }
    }

    /**
     * Base type for the response listener in loadQuestions. Its activity field gives code that
     * holds only the listener a way back to the outer activity.
     */
    public abstract class ServerResponseListener implements Response.Listener<String> {
        public final DailyQuestionDetailActivity activity = DailyQuestionDetailActivity.this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_daily_question_detail, menu);
        return true;
    }

    /**
     * Example: a 350 ms fade to invisible, then one reversed repeat of 350 ms back to visible,
     * about 700 ms in total, ending fully shown.
     */
    public Animation createBlinkAnimation() {
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(350);
        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animation.setRepeatCount(1); // Repeat animation once
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
        return animation;
    }

    /**
     * Marks the outcome by background: the correct option gets greenDrawable and blinks, and a
     * different chosen option gets redDrawable. Example: selected "D" and correct "B" give B
     * greenDrawable with a blink and D redDrawable. A correct answer outside A to D leaves all
     * four options unchanged.
     */
    public final void highlightOptions() {
        // The field is read once into a local, so the switch works on one fixed value.
        final String selectedOption = selectedAnswer;
        // Both drawables use a 2 px stroke in their own fill color and a 50 px corner radius, so
        // the outline matches the fill and the options look rounded.
        GradientDrawable greenDrawable = new GradientDrawable();
        greenDrawable.setColor(Color.parseColor("#82E0AA"));
        greenDrawable.setStroke(2, Color.parseColor("#82E0AA"));
        greenDrawable.setCornerRadius(50);
        GradientDrawable redDrawable = new GradientDrawable();
        redDrawable.setColor(Color.parseColor("#F1948A"));
        redDrawable.setStroke(2, Color.parseColor("#F1948A"));
        redDrawable.setCornerRadius(50);
        TextView textOptionA = findViewById(R.id.textViewOptionA);
        TextView textOptionB = findViewById(R.id.textViewOptionB);
        TextView textOptionC = findViewById(R.id.textViewOptionC);
        TextView textOptionD = findViewById(R.id.textViewOptionD);

        // A switch on a String compares with equals, so only upper-case "A" to "D" match a case.
        switch (selectedOption) {
            case "A":
                if (correctAnswer.equals("A")) {
                    textOptionA.setBackground(greenDrawable);
                    textOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textOptionA.setBackground(redDrawable);
                    textOptionB.setBackground(greenDrawable);
                    textOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textOptionA.setBackground(redDrawable);
                    textOptionC.setBackground(greenDrawable);
                    textOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textOptionA.setBackground(redDrawable);
                    textOptionD.setBackground(greenDrawable);
                    textOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            case "B":
                if (correctAnswer.equals("A")) {
                    textOptionA.setBackground(greenDrawable);
                    textOptionB.setBackground(redDrawable);
                    textOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textOptionB.setBackground(greenDrawable);
                    textOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textOptionB.setBackground(redDrawable);
                    textOptionC.setBackground(greenDrawable);
                    textOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textOptionB.setBackground(redDrawable);
                    textOptionD.setBackground(greenDrawable);
                    textOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            case "C":
                if (correctAnswer.equals("A")) {
                    textOptionA.setBackground(greenDrawable);
                    textOptionC.setBackground(redDrawable);
                    textOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textOptionB.setBackground(greenDrawable);
                    textOptionC.setBackground(redDrawable);
                    textOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textOptionC.setBackground(greenDrawable);
                    textOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textOptionC.setBackground(redDrawable);
                    textOptionD.setBackground(greenDrawable);
                    textOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            case "D":
                if (correctAnswer.equals("A")) {
                    textOptionA.setBackground(greenDrawable);
                    textOptionD.setBackground(redDrawable);
                    textOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textOptionB.setBackground(greenDrawable);
                    textOptionD.setBackground(redDrawable);
                    textOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textOptionC.setBackground(greenDrawable);
                    textOptionD.setBackground(redDrawable);
                    textOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textOptionD.setBackground(greenDrawable);
                    textOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            // A selection outside A to D gives all four options redDrawable and starts no blink.
            default:
                textOptionA.setBackground(redDrawable);
                textOptionB.setBackground(redDrawable);
                textOptionC.setBackground(redDrawable);
                textOptionD.setBackground(redDrawable);
                break;
        }
    }
}
