/*
 * Shows one multiple-choice current-affairs question fetched from the server and lets the user
 * answer it once. onCreate reads the item id, a question prefix and a title from the intent
 * extras, loads ads when a network is available, then posts loadQuestions after one second.
 * loadQuestions sends a form POST with Volley, parses the JSON reply into parallel lists, and
 * shows only entry 0 with four clickable options. selectAnswer records the first choice, then
 * either shows a loaded interstitial or calls highlightOptions, which colours the chosen and
 * correct options. Failures, a "NoData" status or a missing network end in an alert dialog, most
 * with a "Try Again" button that loads again.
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

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.CurrentAffairDetailAdCallback;
import app.ui.CurrentAffairOptionAClickListener;
import app.ui.CurrentAffairOptionBClickListener;
import app.ui.CurrentAffairOptionCListener;
import app.ui.CurrentAffairOptionDClickListener;
import app.ui.CurrentAffairRetryClickListener;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public and shared across the activity, the response listener and the option,
 * retry and ad callbacks, which get the activity and read or change this state.
 */
public class CurrentAffairQuestionDetailActivity extends AppCompatActivity {

    /**
     * 0 means no answer has been taken yet; selectAnswer moves answerSubmitted to 1 on the first
     * choice.
     */
    public static final int DEFAULT_ANSWER_STATE = 0;
    /**
     * currentAffairId is sent to the server as ca_id; questionPrefix is put in front of each
     * question's text before it is rendered as HTML.
     */
    public String currentAffairId, questionPrefix;
    /**
     * Parallel lists: index i of every list belongs to the same result from the server, and only
     * index 0 is ever shown or shared.
     */
    public List<String> questions,optionsA, optionsB, optionsC, optionsD, answers, solutions, types, questionNumbers;
    /**
     * correctAnswer holds a letter compared against "A" to "D"; currentQuestionNumber stays ""
     * until a question is displayed, and the menu actions test for that.
     */
    public String correctAnswer, currentQuestionNumber = "";
    public LinearLayout contentLayout;
    /**
     * Replaced on every loadQuestions call, so the response and error callbacks build their dialog
     * on whichever builder is current when they run.
     */
    public AlertDialog.Builder alertBuilder;
    public Dialog progressDialog;
    public QuestionDatabase dbHelper;
    public NetworkChecker networkChecker;
    public int answerSubmitted = DEFAULT_ANSWER_STATE; //Default is non-clicked
    public String selectedAnswer;
    /**
     * Both ad fields stay null when onCreate found no network, so callers must test interstitialAd
     * for null.
     */
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affair_question_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        dbHelper = new QuestionDatabase(this);
        // The database is opened here, before loadQuestions asks it for the server URL and
        // category code.
        dbHelper.openDatabase();
        // Placeholder until a response sets the real answer; "S" matches none of the letters
        // highlightOptions checks, so nothing is coloured for a valid choice before then.
        correctAnswer = "S";
        contentLayout = findViewById(R.id.content_current_affair_question_detail);
        // The question area stays hidden until a successful response with at least one result
        // makes it visible.
        contentLayout.setVisibility(View.GONE);

        networkChecker = new NetworkChecker(getApplicationContext());
        // Ads are requested only if the network is up at creation; the interstitial gets
        // CurrentAffairDetailAdCallback, which receives this activity.
        if (networkChecker.isNetworkAvailable()) {
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest bannerAdRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(bannerAdRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new CurrentAffairDetailAdCallback(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        // The three extras "ca_id", "q_string" and "month_string" are read once here; the month
        // string becomes the toolbar title.
        Bundle extras = getIntent().getExtras();
        currentAffairId = extras.getString("ca_id");
        questionPrefix = extras.getString("q_string");
        String monthName = extras.getString("month_string");
        setTitle(monthName);

        // The field is still null on a fresh activity, so a cancellable progress dialog is always
        // created here; touching outside it dismisses it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(CurrentAffairQuestionDetailActivity.this, "", "Please wait...");
            progressDialog.setCanceledOnTouchOutside(true);
        }

        // The first load runs one second later on the thread that created the Handler, which is
        // the main thread in onCreate, so the UI is touched safely.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuestions();
            }
        }, 1000);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_report:
                // Report only works after a question is shown; the mail body carries that
                // question's number from questionNumbers.get(0).
                if(!currentQuestionNumber.equals("")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto: report@app.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + getString(R.string.app_name) + " App");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + currentQuestionNumber + " (Current Affairs)");
                    startActivity(Intent.createChooser(emailIntent, "Report on question"));
                }
                return true;
            case R.id.action_share:
                String shareMessage;
                // A non-empty currentQuestionNumber means the lists were filled in the same
                // success branch, so index 0 exists; the message holds the question and four
                // options but not the answer.
                if(!currentQuestionNumber.equals(""))
                    shareMessage = questions.get(0) + "\nA). " + optionsA.get(0) + "\nB). " + optionsB.get(0) + "\nC). " + optionsC.get(0) + "\nD). " + optionsD.get(0) + "\n\nTo check answer please download app. Link :\n";
                else
                    shareMessage = this.getResources().getString(R.string.share_app);
                // The store link is built from the package name and appended in both cases, after
                // either the question text or the plain share_app text.
                String shareLink = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + shareLink);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            // The toolbar's up arrow, enabled in onCreate, simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the first call counts. answerSubmitted goes to 1 and nothing shown here sets it back.
     * With a network and an interstitial whose isLoaded() is true, show() is called and highlightOptions is
     * not called from this method.
     */
    public void selectAnswer(String selectedAnswer) {
        if (answerSubmitted == DEFAULT_ANSWER_STATE) {
            answerSubmitted = 1;
            this.selectedAnswer = selectedAnswer;
            // The choice is saved in the field first because highlightOptions takes no argument
            // and reads selectedAnswer from there.
            if (networkChecker.isNetworkAvailable()) {
                if(interstitialAd != null && interstitialAd.isLoaded()) {
                    if(interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } else {
                    highlightOptions();
                }
            } else {
                highlightOptions();
            }
        } else {
            // Any call after the first one only shows this toast; the colours already on screen
            // are left as they are.
            Toast.makeText(CurrentAffairQuestionDetailActivity.this, "You cannot change your answer.", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadQuestions() {
        // A fresh non-cancellable builder per attempt, so the buttons of an earlier dialog are not
        // carried over.
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        // Offline: the progress dialog is closed and a dialog offers to retry, which calls
        // loadQuestions again and rechecks the network, repeating until it is up or the user taps
        // No.
        if (!networkChecker.isNetworkAvailable()) {
            if (progressDialog != null)
                progressDialog.dismiss();

            alertBuilder.setMessage("Please check your internet connection.");
            alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    loadQuestions();
                }
            });
            alertBuilder.setNegativeButton("No", null);
            // A dialog is shown only while the activity is not finishing, because this can run
            // after the user has already left the screen.
            if (!isFinishing()) {
                alertBuilder.show();
            }
        } else {


            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(CurrentAffairQuestionDetailActivity.this, "", "Please wait...");
                progressDialog.setCanceledOnTouchOutside(true);
            }
            // getServerUrl() is used as a URL prefix and must end where the file name can be
            // appended. For example, a prefix ending in "/api/" gives
            // "/api/current_affair_question_detail.php".
            String url = dbHelper.getServerUrl() + "current_affair_question_detail.php";
            // A POST whose body comes from getParams below; Volley delivers both callbacks on the
            // main thread, where the views are updated.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new QuestionResponseListener() {


                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when "status" or "message" is
                                // absent, which sends the whole response to the catch block below.
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");

                                // The status match is exact and case-sensitive; any value other
                                // than "Success" or "NoData" takes the retry branch.
                                if (status.equals("Success")) {

                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // The lists are recreated on every success, so a retry
                                    // replaces the earlier results instead of appending to them.
                                    questions = new ArrayList<>();
                                    optionsA = new ArrayList<>();
                                    optionsB = new ArrayList<>();
                                    optionsC = new ArrayList<>();
                                    optionsD = new ArrayList<>();
                                    answers = new ArrayList<>();
                                    solutions = new ArrayList<>();
                                    types = new ArrayList<>();
                                    questionNumbers = new ArrayList<>();

                                    JSONArray results = jsonObject.getJSONArray("results");
                                    // If any result lacks one of the seven keys, getString throws,
                                    // the lists keep only the earlier entries, and the catch block
                                    // shows the retry dialog with the content still hidden.
                                    for (int i = 0; i < results.length(); i++) {
                                        JSONObject result = results.getJSONObject(i);
                                        // The prefix is joined before Html.fromHtml runs, so any
                                        // markup in it is parsed together with the question.
                                        questions.add(questionPrefix + result.getString("question"));
                                        optionsA.add(result.getString("option_a"));
                                        optionsB.add(result.getString("option_b"));
                                        optionsC.add(result.getString("option_c"));
                                        optionsD.add(result.getString("option_d"));
                                        answers.add(result.getString("answer"));
                                        solutions.add(result.getString("solution"));
                                        types.add("S");
                                        questionNumbers.add(String.valueOf(result.getString("question_id")));
                                    }
                                    // An empty "results" array only shows a toast. The content
                                    // stays hidden and currentQuestionNumber stays "", so report does
                                    // nothing and share falls back to the app text.
                                    if (questionNumbers.size() == 0) {
                                        Toast.makeText(CurrentAffairQuestionDetailActivity.this, "No questions", Toast.LENGTH_SHORT).show();
                                    } else {
                                        contentLayout.setVisibility(View.VISIBLE);
                                        // The first result's answer letter replaces the "S"
                                        // placeholder; highlightOptions compares the chosen letter
                                        // against it.
                                        correctAnswer = answers.get(0);
                                        currentQuestionNumber = questionNumbers.get(0);

                                        TextView textViewQuestion = findViewById(R.id.textViewQuestion);
                                        textViewQuestion.setText(Html.fromHtml(questions.get(0)));

                                        TextView textViewOptionA = findViewById(R.id.textViewOptionA);
                                        textViewOptionA.setText(Html.fromHtml(optionsA.get(0)));
                                        // Here this is the anonymous response listener, not the
                                        // activity, so each click listener receives that object
                                        // and reaches the activity through its activity field.
                                        textViewOptionA.setOnClickListener(new CurrentAffairOptionAClickListener(this));

                                        TextView textViewOptionB = findViewById(R.id.textViewOptionB);
                                        textViewOptionB.setText(Html.fromHtml(optionsB.get(0)));
                                        textViewOptionB.setOnClickListener(new CurrentAffairOptionBClickListener(this));

                                        TextView textViewOptionC = findViewById(R.id.textViewOptionC);
                                        textViewOptionC.setText(Html.fromHtml(optionsC.get(0)));
                                        textViewOptionC.setOnClickListener(new CurrentAffairOptionCListener(this));

                                        TextView textViewOptionD = findViewById(R.id.textViewOptionD);
                                        textViewOptionD.setText(Html.fromHtml(optionsD.get(0)));
                                        textViewOptionD.setOnClickListener(new CurrentAffairOptionDClickListener(this));

                                        TextView textViewSolution = findViewById(R.id.textViewSolution);
                                        // A null or empty solution gives "Explanation : Not
                                        // available"; a solution "xyz" gives "Explanation : xyz",
                                        // both passed through Html.fromHtml.
                                        String solutionText = (solutions.get(0) != null && !solutions.get(0).equals("")) ? "Explanation : " + solutions.get(0) : "Explanation : Not available";
                                        textViewSolution.setText(Html.fromHtml(solutionText));

                                        // The question slides down while options A and C come in
                                        // from the left and B and D from the right.
                                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.daily_question_slide_down);
                                        textViewQuestion.startAnimation(animation);

                                        Animation animation_slide_in_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
                                        Animation animation_slide_in_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
                                        textViewOptionA.startAnimation(animation_slide_in_left);
                                        textViewOptionB.startAnimation(animation_slide_in_right);
                                        textViewOptionC.startAnimation(animation_slide_in_left);
                                        textViewOptionD.startAnimation(animation_slide_in_right);

                                    }
                                } else {
                                    // "NoData" shows the server's message with only an Ok button,
                                    // so there is no retry from this dialog.
                                    if (status.equals("NoData")) {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        alertBuilder.setMessage("" + message);
                                        alertBuilder.setNegativeButton("Ok", null);
                                        if (!isFinishing()) {
                                            alertBuilder.show();
                                        }
                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        alertBuilder.setMessage("" + message);
                                        // Any other status shows the server's message and offers a
                                        // retry through CurrentAffairRetryClickListener, built
                                        // with the response listener.
                                        alertBuilder.setPositiveButton("Try Again", new CurrentAffairRetryClickListener(this));
                                        alertBuilder.setNegativeButton("No", null);
                                        if (!isFinishing()) {
                                            alertBuilder.show();
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                // Malformed JSON or a missing key ends here with a fixed message
                                // and the same retry listener as an unknown status.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                alertBuilder.setMessage("An error occurred while fetching data from the server.");
                                alertBuilder.setPositiveButton("Try Again", new CurrentAffairRetryClickListener(this));
                                alertBuilder.setNegativeButton("No", null);
                                if (!isFinishing()) {
                                    alertBuilder.show();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP failures from Volley show a fixed message; its retry
                            // button calls loadQuestions directly, which rechecks the network
                            // first.
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            alertBuilder.setMessage("An error occurred while fetching data from the server.");
                            alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    loadQuestions();
                                }
                            });
                            alertBuilder.setNegativeButton("No", null);
                            if (!isFinishing()) {
                                alertBuilder.show();
                            }

                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The type sent is "daily_questions" even on this current-affairs screen;
                    // p_num comes from a string resource and category_code from the database.
                    params.put("type", "daily_questions"); //Adding parameters to request
                    params.put("ca_id", String.valueOf(currentAffairId)); //Adding parameters to request
                    params.put("p_num", CurrentAffairQuestionDetailActivity.this.getResources().getString(R.string.p_num));
                    params.put("category_code", dbHelper.getCategoryCode());
                    return params;
                }
            };
            // Each call makes a new request queue for this one request.
            Volley.newRequestQueue(this).add(stringRequest);
        }
    }

    /** The anonymous response listener's types: the option and retry listeners reach the activity through activity. */
    public abstract class QuestionResponseListener implements Response.Listener<String> {
        public final CurrentAffairQuestionDetailActivity activity = CurrentAffairQuestionDetailActivity.this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_daily_question_detail, menu);
        return true;
    }

    /**
     * The view fades from fully visible to invisible in 350 ms, then reverses once, so one blink
     * lasts 700 ms and ends fully visible; a new instance is returned for each view.
     */
    public Animation createBlinkAnimation() {
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(350);
        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animation.setRepeatCount(1); // Fade out and back in once
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Colours the chosen option red and the correct one green, blinking only the green one; when
     * they match, only the green one is set. For example, chosen "C" with correct "A" turns C red
     * and A green with a blink.
     */
    public final void highlightOptions() {
        String answerLabel = selectedAnswer;
        // Two separate rounded drawables are built on every call, one green for the correct option
        // and one red for a wrong one.
        GradientDrawable highlightCorrect = new GradientDrawable();
        highlightCorrect.setColor(Color.parseColor("#82E0AA"));
        highlightCorrect.setStroke(2, Color.parseColor("#82E0AA"));
        highlightCorrect.setCornerRadius(50.0f);

        GradientDrawable highlightWrong = new GradientDrawable();
        highlightWrong.setColor(Color.parseColor("#F1948A"));
        highlightWrong.setStroke(2, Color.parseColor("#F1948A"));
        highlightWrong.setCornerRadius(50.0f);

        TextView textViewOptionA = findViewById(R.id.textViewOptionA);
        TextView textViewOptionB = findViewById(R.id.textViewOptionB);
        TextView textViewOptionC = findViewById(R.id.textViewOptionC);
        TextView textViewOptionD = findViewById(R.id.textViewOptionD);
        // When correctAnswer is not one of "A" to "D", such as the "S" placeholder, no inner
        // branch matches and the options stay as they are.
        switch (answerLabel) {
            case "A":
                if (correctAnswer.equals("A")) {
                    textViewOptionA.setBackground(highlightCorrect);
                    textViewOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textViewOptionA.setBackground(highlightWrong);
                    textViewOptionB.setBackground(highlightCorrect);
                    textViewOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textViewOptionA.setBackground(highlightWrong);
                    textViewOptionC.setBackground(highlightCorrect);
                    textViewOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textViewOptionA.setBackground(highlightWrong);
                    textViewOptionD.setBackground(highlightCorrect);
                    textViewOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            case "B":
                if (correctAnswer.equals("A")) {
                    textViewOptionB.setBackground(highlightWrong);
                    textViewOptionA.setBackground(highlightCorrect);
                    textViewOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textViewOptionB.setBackground(highlightCorrect);
                    textViewOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textViewOptionB.setBackground(highlightWrong);
                    textViewOptionC.setBackground(highlightCorrect);
                    textViewOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textViewOptionB.setBackground(highlightWrong);
                    textViewOptionD.setBackground(highlightCorrect);
                    textViewOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            case "C":
                if (correctAnswer.equals("A")) {
                    textViewOptionC.setBackground(highlightWrong);
                    textViewOptionA.setBackground(highlightCorrect);
                    textViewOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textViewOptionC.setBackground(highlightWrong);
                    textViewOptionB.setBackground(highlightCorrect);
                    textViewOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textViewOptionC.setBackground(highlightCorrect);
                    textViewOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textViewOptionC.setBackground(highlightWrong);
                    textViewOptionD.setBackground(highlightCorrect);
                    textViewOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            case "D":
                if (correctAnswer.equals("A")) {
                    textViewOptionD.setBackground(highlightWrong);
                    textViewOptionA.setBackground(highlightCorrect);
                    textViewOptionA.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("B")) {
                    textViewOptionD.setBackground(highlightWrong);
                    textViewOptionB.setBackground(highlightCorrect);
                    textViewOptionB.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("C")) {
                    textViewOptionD.setBackground(highlightWrong);
                    textViewOptionC.setBackground(highlightCorrect);
                    textViewOptionC.startAnimation(createBlinkAnimation());
                } else if (correctAnswer.equals("D")) {
                    textViewOptionD.setBackground(highlightCorrect);
                    textViewOptionD.startAnimation(createBlinkAnimation());
                }
                break;
            // A chosen label outside "A" to "D" turns all four options red and leaves none green.
            default:
                textViewOptionA.setBackground(highlightWrong);
                textViewOptionB.setBackground(highlightWrong);
                textViewOptionC.setBackground(highlightWrong);
                textViewOptionD.setBackground(highlightWrong);
                break;

        }
    }
}
