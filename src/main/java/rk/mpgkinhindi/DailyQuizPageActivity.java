/*
 * Runs a timed daily quiz. onCreate reads the quiz id and name from the launching intent and opens
 * the question database; one second later loadQuestions sends a Volley POST whose JSON reply fills
 * a set of parallel per-question lists. When questions arrive, setupViewPager shows one page per
 * question through QuestionPagerAdapter, and each option tap calls selectOption to record an
 * answer for the current page in givenAnswers. The submit menu item, the next button on the last
 * page and the result view all confirm and then call submitQuiz, which counts right, wrong and
 * unattempted answers and passes them to DailyQuizResultActivity.
 */
package rk.mpgkinhindi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import app.ui.QuestionDatabase;
import app.ui.NetworkChecker;
import app.ui.DailyQuizDialogListener;
import app.ui.DailyQuizCountdownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuizPageActivity extends androidx.appcompat.app.AppCompatActivity {
    public AlertDialog.Builder alertBuilder;
    public TextView questionCounter;
    public int quizId;
    public String mockTestName;
    /**
     * Parallel lists: entry i of each belongs to question i and to ViewPager page i. All of them
     * are replaced with new lists on each successful load.
     */
    public List<String> questionIds;
    public List<String> questionNumbers;
    public List<String> questions;
    public List<String> optionsA;
    public List<String> optionsB;
    public List<String> optionsC;
    public List<String> optionsD;
    public List<String> solutions;
    public List<String> correctAnswers;
    /**
     * Holds "A" to "D" for a chosen option or "S" for unanswered. selectOption writes it and
     * submitQuiz reads it.
     */
    public List<String> givenAnswers;
    public QuestionDatabase dbHelper;
    public NetworkChecker networkChecker;
    /**
     * Declared as Dialog but holds the ProgressDialog spinner, which is reused and re-shown across
     * retries.
     */
    public Dialog progressDialog;
    public AdView adView;
    public LinearLayout contentLayout;
    public ViewPager viewPager = null;
    public ImageView previousButton;
    public ImageView nextButton;
    public Animation fadeInAnimation;
    /**
     * Set to true on the back, Up and submit paths before the activity finishes; it is not read
     * inside this class.
     */
    public boolean exitRequested = false;
    /**
     * Becomes true only on a "Success" reply, so the submit menu item does nothing until the lists
     * exist.
     */
    public boolean quizLoaded = false;
    /**
     * Stays null until questions load, which is why every exit path checks it before cancelling.
     */
    public android.os.CountDownTimer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar;
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        dbHelper = new QuestionDatabase(this);
        // The database must be open before loadQuestions runs, because the request reads the
        // server URL and category code from it.
        dbHelper.openDatabase();
        networkChecker = new NetworkChecker(getApplicationContext());
        // The launching intent must carry extras with mockTestId and mockTestName; with no extras
        // the bundle is null and getInt throws.
        Bundle bundle = getIntent().getExtras();
        quizId = bundle.getInt("mockTestId");
        mockTestName = bundle.getString("mockTestName");
        setTitle(mockTestName);
        questionCounter = findViewById(R.id.textViewCurrentQuestion);
        contentLayout = findViewById(R.id.content_daily_quiz_page);
        // The quiz content stays hidden until a successful reply makes it visible.
        contentLayout.setVisibility(View.GONE);
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "Please wait...");
            progressDialog.setCanceledOnTouchOutside(true);
        }
        // Loading is deferred by 1000 ms on the main thread's looper, while the spinner is
        // showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuestions();
            }
        }, 1000L);
        // An ad is requested only when a network is available; otherwise the banner keeps its
        // layout visibility.
        if (networkChecker.isNetworkAvailable()) {
            adView = findViewById(R.id.banner_AdView);
            AdRequest adRequest;
            adView.setVisibility(View.VISIBLE);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The tap is consumed even before loading finishes, so this path never calls submitQuiz
        // with null lists.
        if (id == R.id.action_submit_quiz) {
            if (quizLoaded) {
                alertBuilder = new AlertDialog.Builder(DailyQuizPageActivity.this);
                alertBuilder.setCancelable(false);
                alertBuilder.setMessage("Do you want to submit the test ?");
                alertBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        submitQuiz();
                    }
                });
                alertBuilder.setNegativeButton("No", null);
                if (!isFinishing()) {
                    alertBuilder.show();
                }
            }
            return true;
        }
        // The Up arrow behaves like back: it stops the timer and closes without submitting.
        if (id == android.R.id.home) {
            exitRequested = true;
            if (countdownTimer != null) countdownTimer.cancel();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadQuestions() {
        // A new builder is made on each call so a dialog only carries the buttons of the current
        // outcome. The response callbacks below reuse this same builder.
        alertBuilder = new AlertDialog.Builder(DailyQuizPageActivity.this);
        alertBuilder.setCancelable(false);
        // When offline, the spinner is dismissed and "Try Again" re-enters loadQuestions through
        // the dialog.
        if (!networkChecker.isNetworkAvailable()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            alertBuilder.setMessage("Please check your internet connection.");
            alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    loadQuestions();
                }
            });
            alertBuilder.setNegativeButton("No", null);
            if (!isFinishing()) {
                alertBuilder.show();
            }
        } else {
            // The spinner is re-shown on a retry, because the earlier failure dismissed it.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(this, "", "Please wait...");
                progressDialog.setCanceledOnTouchOutside(true);
            }
            // The base URL from the database is joined directly to the script name, so it has to
            // end with a path separator.
            String url = dbHelper.getServerUrl() + "daily_quiz_questions.php";
            // Inside this anonymous listener, "this" is the listener and not the activity. That
            // listener is what DailyQuizDialogListener and DailyQuizCountdownTimer receive; it
            // exposes the activity through its activity field.
            StringRequest questionsRequest = new StringRequest(Request.Method.POST, url, new ServerResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The reply must be a JSON object with string fields message and status. A
                        // missing key throws JSONException, which is handled in the catch below.
                        JSONObject jsonResponse = new JSONObject(response);
                        String message = jsonResponse.getString("message");
                        String status = jsonResponse.getString("status");
                        // Only the exact status "Success" counts as success; any other status
                        // shows the server's message with a retry option.
                        if (status.equals("Success")) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            quizLoaded = true;
                            contentLayout.setVisibility(View.VISIBLE);
                            // Fresh lists are created so that a retry after an earlier success
                            // does not append to old data.
                            questions = new ArrayList<>();
                            optionsA = new ArrayList<>();
                            optionsB = new ArrayList<>();
                            optionsC = new ArrayList<>();
                            optionsD = new ArrayList<>();
                            correctAnswers = new ArrayList<>();
                            solutions = new ArrayList<>();
                            givenAnswers = new ArrayList<>();
                            questionIds = new ArrayList<>();
                            questionNumbers = new ArrayList<>();
                            JSONArray results = jsonResponse.getJSONArray("results");
                            // Each result must have every key read here. One missing key aborts
                            // the whole loop into the catch, by which point quizLoaded is already
                            // true and the content is visible.
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject question = results.getJSONObject(i);
                                questions.add(question.getString("question"));
                                optionsA.add(question.getString("option_a"));
                                optionsB.add(question.getString("option_b"));
                                optionsC.add(question.getString("option_c"));
                                optionsD.add(question.getString("option_d"));
                                correctAnswers.add(question.getString("answer"));
                                solutions.add(question.getString("solution"));
                                // "S" marks a question that has not been answered yet
                                givenAnswers.add("S");
                                // questionIds and questionNumbers both receive the same
                                // question_id value.
                                questionIds.add(String.valueOf(question.getString("question_id")));
                                questionNumbers.add(String.valueOf(question.getString("question_id")));
                            }
                            // With an empty result the footer is hidden and a toast is shown. No
                            // pager or timer is set up, yet quizLoaded is true, so a menu submit
                            // reports zero for every count.
                            if (questionIds.size() == 0) {
                                LinearLayout layoutQuizFooter = findViewById(R.id.layoutQuizFooter);
                                layoutQuizFooter.setVisibility(View.GONE);
                                Toast.makeText(DailyQuizPageActivity.this, "No Questions", Toast.LENGTH_SHORT).show();
                            } else {
                                setupViewPager();
                                // start() returns the timer, and it is kept so that the back, Up
                                // and submit paths can cancel it. The arguments are the listener,
                                // 600000L and 1000L.
                                countdownTimer = new DailyQuizCountdownTimer(this, 600000L, 1000L).start();
                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            alertBuilder.setMessage("" + message);
                            alertBuilder.setPositiveButton("Try Again", new DailyQuizDialogListener(this));
                            alertBuilder.setNegativeButton("No", null);
                            if (!isFinishing()) {
                                alertBuilder.show();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is reported with the same generic message as a
                        // transport error.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        alertBuilder.setMessage("An error occurred while fetching data from the server.");
                        alertBuilder.setPositiveButton("Try Again", new DailyQuizDialogListener(this));
                        alertBuilder.setNegativeButton("No", null);
                        if (!isFinishing()) {
                            alertBuilder.show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    alertBuilder.setMessage("An error occurred while fetching data from the server.");
                    alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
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
                    params.put("type", "daily_quiz");
                    params.put("quiz_id", String.valueOf(quizId));
                    params.put("p_num", getResources().getString(R.string.p_num));
                    params.put("category_code", dbHelper.getCategoryCode());
                    return params;
                }
            };
            // A new request queue is created for each load attempt.
            Volley.newRequestQueue(this).add(questionsRequest);
        }
    }

    public void selectOption(View view, String option) {
        // The answer slot is the pager's current item, not the page's own position; this relies on
        // taps coming from the page on screen.
        int index = viewPager.getCurrentItem();
        // Two new drawables are built on every tap: the selected shape for the chosen option and
        // the normal shape for the rest.
        GradientDrawable selectedShape = new GradientDrawable();
        selectedShape.setColor(Color.parseColor("#5DADE2"));
        selectedShape.setStroke(2, Color.parseColor("#5DADE2"));
        selectedShape.setCornerRadius(50);
        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setColor(Color.parseColor("#D7DBDD"));
        normalShape.setStroke(2, Color.parseColor("#D7DBDD"));
        normalShape.setCornerRadius(50);
        TextView textViewOptionA = view.findViewById(R.id.textViewOptionA);
        TextView textViewOptionB = view.findViewById(R.id.textViewOptionB);
        TextView textViewOptionC = view.findViewById(R.id.textViewOptionC);
        TextView textViewOptionD = view.findViewById(R.id.textViewOptionD);
        // Maps the letter to 0–3. Any other string leaves -1, which falls to default, records "S"
        // and resets every option.
        int optionIndex = -1;
        switch (option) {
            case "A":
                optionIndex = 0;
                break;
            case "B":
                optionIndex = 1;
                break;
            case "C":
                optionIndex = 2;
                break;
            case "D":
                optionIndex = 3;
                break;
        }
        // Each case resets the other options' backgrounds. Case 3 sets D itself and returns early,
        // so the D reset after the switch applies only to cases 0–2 and default.
        switch (optionIndex) {
            case 0:
                givenAnswers.set(index, "A");
                textViewOptionA.setBackground(selectedShape);
                textViewOptionB.setBackground(normalShape);
                textViewOptionC.setBackground(normalShape);
                break;
            case 1:
                givenAnswers.set(index, "B");
                textViewOptionA.setBackground(normalShape);
                textViewOptionB.setBackground(selectedShape);
                textViewOptionC.setBackground(normalShape);
                break;
            case 2:
                givenAnswers.set(index, "C");
                textViewOptionA.setBackground(normalShape);
                textViewOptionB.setBackground(normalShape);
                textViewOptionC.setBackground(selectedShape);
                break;
            case 3:
                givenAnswers.set(index, "D");
                textViewOptionA.setBackground(normalShape);
                textViewOptionB.setBackground(normalShape);
                textViewOptionC.setBackground(normalShape);
                textViewOptionD.setBackground(selectedShape);
                return;
            default:
                givenAnswers.set(index, "S");
                textViewOptionA.setBackground(normalShape);
                textViewOptionB.setBackground(normalShape);
                textViewOptionC.setBackground(normalShape);
                break;
        }
        // Reached for A, B, C and the default case, so D loses any earlier highlight.
        textViewOptionD.setBackground(normalShape);
    }

    public void setupViewPager() {
        // The counter starts at page one, for example "1 / 10" for ten questions.
        final String counterText = "1 / " + questionIds.size();
        questionCounter.setText(counterText);
        viewPager = findViewById(R.id.viewPager);
        previousButton = findViewById(R.id.imageViewPrevious);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                previousButton.startAnimation(fadeInAnimation);
                int currentIndex = viewPager.getCurrentItem();
                // On the first page the pager does not move; a toast is shown instead.
                if (currentIndex != 0) {
                    viewPager.setCurrentItem(currentIndex - 1, true);
                } else {
                    Toast.makeText(DailyQuizPageActivity.this, "There is no previous questions.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        nextButton = findViewById(R.id.imageViewNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                nextButton.startAnimation(fadeInAnimation);
                int currentIndex = viewPager.getCurrentItem();
                // On the last page the next button asks to submit instead of moving; with 10
                // questions that is index 9.
                if (currentIndex == questionIds.size() - 1) {
                    fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    alertBuilder = new AlertDialog.Builder(DailyQuizPageActivity.this);
                    alertBuilder.setCancelable(false);
                    alertBuilder.setMessage("Do you want to submit the test ?");
                    alertBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            submitQuiz();
                        }
                    });
                    alertBuilder.setNegativeButton("No", null);
                    if (!isFinishing()) {
                        alertBuilder.show();
                    }
                } else {
                    viewPager.setCurrentItem(currentIndex + 1, true);
                }

            }
        });
        QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter();
        viewPager.setAdapter(questionPagerAdapter);
        // The offscreen limit equals the question count, so every page stays instantiated.
        // instantiateItem does not restore a highlight from givenAnswers, so a rebuilt page would
        // show no selection.
        viewPager.setOffscreenPageLimit(questionIds.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based; selecting index 4 of 10 shows "5 / 10".
                int currentIndex = viewPager.getCurrentItem();
                final String counterText = (currentIndex + 1) + " / " + questionIds.size();
                questionCounter.setText(counterText);
            }
        });
    }

    /**
     * Builds each page from the parallel lists at its position and wires the option taps to
     * selectOption with a fixed letter.
     */
    public class QuestionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            return questionIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(DailyQuizPageActivity.this);

            final View pageView = inflater.inflate(R.layout.question_list_view, container, false);
            TextView textViewQuestion = pageView.findViewById(R.id.textViewQuestion);
            // Prefixes a 1-based number, so position 2 becomes "3. " followed by the question.
            // Html.fromHtml renders any markup in the server text.
            final String numberedQuestion = (position + 1) + ". " + questions.get(position);
            textViewQuestion.setText(Html.fromHtml(numberedQuestion));
            TextView textViewOptionA = pageView.findViewById(R.id.textViewOptionA);
            textViewOptionA.setText(Html.fromHtml(optionsA.get(position)));
            textViewOptionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(pageView, "A");
                }
            });
            TextView textViewOptionB = pageView.findViewById(R.id.textViewOptionB);
            textViewOptionB.setText(Html.fromHtml(optionsB.get(position)));
            textViewOptionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(pageView, "B");
                }
            });
            TextView textViewOptionC = pageView.findViewById(R.id.textViewOptionC);
            textViewOptionC.setText(Html.fromHtml(optionsC.get(position)));
            textViewOptionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(pageView, "C");
                }
            });
            TextView textViewOptionD = pageView.findViewById(R.id.textViewOptionD);
            textViewOptionD.setText(Html.fromHtml(optionsD.get(position)));
            textViewOptionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(pageView, "D");
                }
            });
            TextView textViewSolution = pageView.findViewById(R.id.textViewSolution);
            // This placeholder is kept when the solution is null or empty; otherwise the solution
            // follows the "Explanation : " label.
            String solutionText = "Explanation : Not available";
            if (solutions.get(position) != null && !solutions.get(position).equals("")) {
                solutionText = new StringBuilder("Explanation : ").append(solutions.get(position)).toString();
            }
            textViewSolution.setText(Html.fromHtml(solutionText));
            final TextView resultView = pageView.findViewById(R.id.textViewResult);
            // Only the last page makes the result view visible; other pages keep its layout
            // visibility, though every page gets the listener below.
            if (position == questionIds.size() - 1) {
                resultView.setVisibility(View.VISIBLE);
            }
            resultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    resultView.startAnimation(fadeInAnimation);
                    alertBuilder = new AlertDialog.Builder(DailyQuizPageActivity.this);
                    alertBuilder.setCancelable(false);
                    alertBuilder.setMessage("Do you want to submit the test ?");
                    alertBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            submitQuiz();
                        }
                    });
                    alertBuilder.setNegativeButton("No", null);
                    if (!isFinishing()) {
                        alertBuilder.show();
                    }
                }
            });

            // The page view itself is the key returned to the pager, hence isViewFromObject()
            // compares by identity and destroyItem() removes it directly.
            container.addView(pageView, 0);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key object, so it is removed directly.
            container.removeView((View) object);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelling the timer stops its ticks once the activity is finishing; back closes without
        // submitting.
        exitRequested = true;
        if (countdownTimer != null) countdownTimer.cancel();
        finish();
    }

    /**
     * An abstract base that holds the enclosing activity in a field. Code given the listener
     * object can reach the activity through it; onResponse comes from the anonymous subclass.
     */
    public abstract class ServerResponseListener implements Response.Listener<String> {
        public final DailyQuizPageActivity activity = DailyQuizPageActivity.this;
    }

    public void submitQuiz() {
        int rightCount = 0;
        int wrongCount = 0;
        exitRequested = true;
        // The timer is stopped before scoring so it does not keep ticking while the result screen
        // opens.
        if (countdownTimer != null) countdownTimer.cancel();
        int totalQuestions = questionIds.size();
        // For example, given A,S,C,S,B against correct A,B,D,C,B: right=2 (index 0 and 4), wrong=1
        // (index 2), and the two "S" entries count as unattempted (5-2-1=2).
        for (int i = 0; i < totalQuestions; i++) {
            if (givenAnswers.get(i).equals(correctAnswers.get(i))) {
                rightCount++;
            } else if (!givenAnswers.get(i).equals("S")) {
                wrongCount++;
            }
        }
        // List toString gives a bracketed, comma-separated text such as "[12, 15, 20]"; the ids
        // and answers line up by index.
        String questionIdsText = questionIds.toString();
        String givenAnswersText = givenAnswers.toString();
        Intent intent = new Intent(this, DailyQuizResultActivity.class);
        Bundle extras = new Bundle();
        // quiz_status is always sent as an empty string from this screen.
        extras.putString("quiz_status", "");
        extras.putInt("quiz_right_answer", rightCount);
        extras.putInt("quiz_wrong_answer", wrongCount);
        extras.putInt("quiz_un_attempt_question", totalQuestions - rightCount - wrongCount);
        extras.putString("quiz_question_ids", questionIdsText);
        extras.putString("quiz_given_answers", givenAnswersText);
        intent.putExtras(extras);
        // This screen finishes before the result activity starts. The no-animation flag and both
        // overridePendingTransition(0, 0) calls suppress the transition animations.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

}
