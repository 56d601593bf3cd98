/*
 * Runs a timed multiple-choice quiz. onCreate loads ten random rows from question_master into
 * parallel lists, where index i of every list is question i and page i of the ViewPager. Tapping
 * an option calls selectAnswer, which locks one letter per question into givenAnswers and colours
 * that page. The timer, the menu item and the last-page button all lead to submitQuiz, which
 * scores the answers, may record a passed level and then either shows a rewarded ad or opens the
 * result screen. The quizFinished flag is shared state: exit or submit sets it, and the timer
 * reads it.
 */
package rk.mpgkinhindi;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;
import app.ui.QuizPageChangeListener;
import app.ui.QuizPageHandler;
import app.ui.QuizPagePreviousClickListener;
import app.ui.QuizNextOrSubmitClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuizPageActivity extends AppCompatActivity {
    /**
     * Read from the launching intent's "quiz_level" extra; here it is only used in the failure
     * status text.
     */
    public int quizLevel;
    public String quizTitle;
    public TextView currentQuestionView;
    public ViewPager viewPager = null;
    public ImageView previousButton;
    public ImageView nextButton;
    public QuestionDatabase dbHelper;
    public List<String> bookmarkedNumbers;
    public AlertDialog.Builder dialogBuilder;
    public Animation fadeInAnimation;

    /**
     * Parallel lists that must always grow together: onCreate appends one entry to each list per
     * question, and every index-based read assumes equal sizes.
     */
    public List<String> questions = new ArrayList<>();
    public List<String> optionsA = new ArrayList<>();
    public List<String> optionsB = new ArrayList<>();
    public List<String> optionsC = new ArrayList<>();
    public List<String> optionsD = new ArrayList<>();
    public List<String> correctAnswers = new ArrayList<>();
    public List<String> solutions = new ArrayList<>();
    /**
     * "S" marks a question with no answer yet; otherwise it holds "A" to "D". Scoring compares it
     * to correctAnswers by string equality, so those must be the same letters.
     */
    public List<String> givenAnswers = new ArrayList<>();
    public List<String> questionIds = new ArrayList<>();
    public List<String> questionNumbers = new ArrayList<>();

    public String quizStatus;
    /**
     * Set by the exit dialogs and by submitQuiz; the timer checks it on every tick to cancel
     * itself, and in onFinish so it does not submit a second time.
     */
    public boolean quizFinished = false;
    public int rewardedAdShown = 0;
    public int questionCount = 0;
    public int rightCount = 0;
    public int wrongCount = 0;
    public int skippedCount = 0;
    public int unattemptedCount;
    public int score;
    /**
     * Filled by submitQuiz with List.toString output, e.g. "[12, 7, 3]" for three ids, and passed
     * to the result screen.
     */
    public String questionIdsText = "";
    public String givenAnswersText = "";
    public AdView bannerAdView;
    public RewardedAd rewardedAd;


    @Override
    public void onBackPressed() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Are you sure you want to exit?");
        dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quizFinished = true;
                finish();
            }
        });
        dialogBuilder.setNegativeButton("No", null);
        dialogBuilder.show();
    }

    /**
     * Builds the whole quiz: opens the database, reads the intent extras, loads the questions, and
     * sets up the pager, buttons and timer. It then loads ads only when a network is connected.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        Bundle extras = getIntent().getExtras();
        quizLevel = extras.getInt("quiz_level");
        quizTitle = extras.getString("quiz_title");
        setTitle(quizTitle);
        bookmarkedNumbers = dbHelper.getMyQuestionNumbers();
        // A raw list of PracticeQuestion objects; the loop further down casts each element back
        // before copying it into the parallel lists.
        ArrayList questionList = new ArrayList();
        // Picks 10 random rows, then puts those ten in descending id order. The reads below go by
        // column position (0 id, 2 to 8 text, 13 number), so they depend on the column order of
        // question_master.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM (SELECT * FROM question_master ORDER BY RANDOM() LIMIT 10) AS question_master ORDER BY id DESC", null);
        PracticeQuestion storedQuestion;
        // moveToFirst returns false on an empty result, so the lists stay empty and the
        // no-questions branch below is taken.
        if (cursor.moveToFirst()) {
            for (; ; ) {
                PracticeQuestion practiceQuestion = new PracticeQuestion();
                // The id is read as text and parsed to an int here, then turned back into text
                // when it is stored in questionIds.
                practiceQuestion.id = Integer.parseInt(cursor.getString(0));
                practiceQuestion.question = cursor.getString(2);
                practiceQuestion.optionA = cursor.getString(3);
                practiceQuestion.optionB = cursor.getString(4);
                practiceQuestion.optionC = cursor.getString(5);
                practiceQuestion.optionD = cursor.getString(6);
                practiceQuestion.answer = cursor.getString(7);
                practiceQuestion.solution = cursor.getString(8);
                // Column 13 becomes questionNumber, which is kept as text in questionNumbers.
                practiceQuestion.questionNumber = cursor.getInt(13);
                questionList.add(practiceQuestion);
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        cursor.close();
        Iterator iterator = questionList.iterator();
        for (; iterator.hasNext(); ) {
            storedQuestion = (PracticeQuestion) iterator.next();
            questions.add(storedQuestion.question);
            optionsA.add(storedQuestion.optionA);
            optionsB.add(storedQuestion.optionB);
            optionsC.add(storedQuestion.optionC);
            optionsD.add(storedQuestion.optionD);
            correctAnswers.add(storedQuestion.answer);
            solutions.add(storedQuestion.solution);
            // Every question starts out unanswered, so one that is never touched is counted as
            // skipped at submit time.
            givenAnswers.add("S");
            questionIds.add(String.valueOf(storedQuestion.id));
            questionNumbers.add(String.valueOf(storedQuestion.questionNumber));
        }
        currentQuestionView = findViewById(R.id.textViewCurrentQuestion);
        // With no questions, the footer is hidden and neither the pager nor the timer is set up,
        // but the ad block after this still runs.
        if (questionIds.size() == 0) {
            findViewById(R.id.layoutQuizFooter).setVisibility(View.GONE);
            Toast.makeText(this, "No Questions", Toast.LENGTH_SHORT).show();
        } else {
            // The page counter starts at the first page, e.g. "1 / 10" for ten loaded questions.
            currentQuestionView.setText(new StringBuilder("1 / ").append(questionIds.size()).toString());
            viewPager = findViewById(R.id.viewPager);
            previousButton = findViewById(R.id.imageViewPrevious);
            previousButton.setOnClickListener(new QuizPagePreviousClickListener(this));
            nextButton = findViewById(R.id.imageViewNext);
            nextButton.setOnClickListener(new QuizNextOrSubmitClickListener(this));
            viewPager.setAdapter(new QuestionPagerAdapter());
            // Keeping as many offscreen pages as there are questions stops the pager from
            // destroying pages. Answer colours painted on a page therefore survive swiping away
            // and back.
            viewPager.setOffscreenPageLimit(questionIds.size());
            viewPager.addOnPageChangeListener(new QuizPageChangeListener(this));
            // Ten minute quiz timer shown in the title bar
            new CountDownTimer(600000L, 1000L) {
                public void onFinish() {
                    if (!quizFinished) submitQuiz();
                }

                public void onTick(long millisUntilFinished) {
                    if (quizFinished) {
                        cancel();
                    } else {
                        // Worked example: 125000 ms left gives 125 seconds, then 2 minutes and 5
                        // seconds, shown as "Time Left 02:05". Any value up to 9 gets a leading
                        // zero, while 10 minutes shows as "10".
                        long seconds = millisUntilFinished / 1000L;
                        long minutes = seconds / 60L;
                        seconds %= 60L;
                        String titleText = "Time Left " + (minutes <= 9L && minutes >= 0L ? "0" + minutes : String.valueOf(minutes)) + ":"
                                + (seconds <= 9L && seconds >= 0L ? "0" + seconds : String.valueOf(seconds));
                        setTitle(titleText);
                    }
                }
            }.start();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        int connected = 0;
        // getActiveNetworkInfo returns null when there is no active network; in that case no ad is
        // requested and rewardedAd stays null.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (connectivityManager.getActiveNetworkInfo().isConnected()) {
                connected = 1;
            }
            if (connected == 1) {
                bannerAdView = findViewById(R.id.banner_AdView);
                bannerAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                // Preload a rewarded ad unless one has already been shown
                if (!getApplicationContext().getSharedPreferences("app_prefrences", Context.MODE_PRIVATE).getBoolean("is_show", false)) {
                    String adUnitId = getResources().getString(R.string.ad_id_reward);
                    rewardedAd = new RewardedAd(this, adUnitId);
                    RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
                    };
                    AdRequest rewardRequest = new AdRequest.Builder().build();
                    // A load failure is ignored. rewardedAd stays non-null and submitQuiz
                    // checks whether it is loaded.
                    rewardedAd.loadAd(rewardRequest, rewardedAdLoadCallback);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate.
        dbHelper.close();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz_page, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // In Java the position of default does not matter, so any item id that matches no case
        // falls through to the superclass.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            // The submit action asks for confirmation and only YES calls submitQuiz. The timer
            // keeps running while the dialog is open.
            case R.id.action_submit_quiz:
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("Do you want to submit the quiz ?");
                dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        submitQuiz();
                    }
                });
                dialogBuilder.setNegativeButton("No", null);
                dialogBuilder.show();
                return true;
            // The toolbar up arrow uses the same exit confirmation as onBackPressed.
            case android.R.id.home:
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("Are you sure you want to exit?");
                dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        quizFinished = true;
                        finish();
                    }
                });
                dialogBuilder.setNegativeButton("No", null);
                dialogBuilder.show();
                return true;
        }
    }

    /**
     * Alpha goes from 1 to 0 over 350 ms, then reverses once, so the view fades out and back in
     * over 700 ms and ends fully visible.
     */
    public Animation createFadeAnimation() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(350L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Packs the tallies and texts set by submitQuiz into extras for QuizResultActivity, so
     * submitQuiz must run first.
     */
    public void openResultActivity() {
        Intent intent = new Intent(this, QuizResultActivity.class);
        Bundle extras = new Bundle();
        extras.putString("quiz_status", this.quizStatus);
        extras.putInt("quiz_right_answer", this.rightCount);
        extras.putInt("quiz_wrong_answer", this.wrongCount);
        extras.putInt("quiz_un_attempt_question", this.unattemptedCount);
        extras.putString("quiz_question_ids", this.questionIdsText);
        extras.putString("quiz_given_answers", this.givenAnswersText);
        intent.putExtras(extras);
        // Together with both overridePendingTransition(0, 0) calls, the no-animation flag removes
        // the transition when swapping to the result screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Finishing before starting the result screen removes the quiz from the back stack, so
        // back from the results does not return to a finished quiz.
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * The answer is stored against the pager's current item, not against a position tied to
     * pageView. This works because a tap can only land on the page being shown. pageView is only
     * used to find the option views to paint.
     */
    public void selectAnswer(View pageView, String option) {
        int page = viewPager.getCurrentItem();
        // Only the first pick counts. Once a letter is stored, later taps show a toast and change
        // nothing.
        if (givenAnswers.get(page).equals("S")) {
            GradientDrawable correctDrawable = new GradientDrawable();
            correctDrawable.setColor(Color.parseColor("#82E0AA"));
            correctDrawable.setStroke(2, Color.parseColor("#82E0AA"));
            correctDrawable.setCornerRadius(50.0F);
            GradientDrawable wrongDrawable = new GradientDrawable();
            wrongDrawable.setColor(Color.parseColor("#F1948A"));
            wrongDrawable.setStroke(2, Color.parseColor("#F1948A"));
            wrongDrawable.setCornerRadius(50.0F);
            int j = -1;
            // A one-character string's hashCode equals its char code, e.g. "B".hashCode() is 66,
            // which is 'B'. So each case catches one letter, and equals confirms it. Any other
            // input leaves j at -1.
            switch (option.hashCode()) {
                case 'D':
                    if (option.equals("D")) {
                        j = 3;
                        break;
                    }
                    break;
                case 'C':
                    if (option.equals("C")) {
                        j = 2;
                        break;
                    }
                    break;
                case 'B':
                    if (option.equals("B")) {
                        j = 1;
                        break;
                    }
                    break;
                case 'A':
                    if (option.equals("A")) {
                        j = 0;
                        break;
                    }
                    break;
            }

            // Record the chosen option for the current page
            switch (j) {
                // An unrecognised option leaves the question marked as skipped, which also keeps
                // it open for a later pick.
                default:
                    givenAnswers.set(page, "S");
                    break;
                case 0:
                    givenAnswers.set(page, "A");
                    break;
                case 1:
                    givenAnswers.set(page, "B");
                    break;
                case 2:
                    givenAnswers.set(page, "C");
                    break;
                case 3:
                    givenAnswers.set(page, "D");
                    break;
            }
            // Only the current page (j == page) is painted. A right pick turns the correct option
            // green and blinks it. A wrong pick turns the chosen option red and the correct one
            // green.
            for (j = 0; j < questionIds.size(); j++) {
                if (givenAnswers.get(j).equals(correctAnswers.get(j))) {
                    if (page != j) continue;
                    // The option view is found by resource name, e.g. a correct answer of "C"
                    // looks up textViewOptionC. This only resolves when the answer column holds a
                    // letter A to D matching the layout ids.
                    TextView correctAnswerTextViewOption = pageView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(j), "id", getPackageName()));
                    correctAnswerTextViewOption.setBackground(correctDrawable);
                    correctAnswerTextViewOption.startAnimation(createFadeAnimation());
                } else {
                    // Skipped questions are never painted red, even on the current page.
                    if (givenAnswers.get(j).equals("S") || page != j) {
                        continue;
                    }
                    pageView.findViewById(getResources().getIdentifier("textViewOption" + option, "id", getPackageName())).setBackground(wrongDrawable);
                    TextView correctAnswerTextViewOption = pageView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(j), "id", getPackageName()));
                    correctAnswerTextViewOption.setBackground(correctDrawable);
                    correctAnswerTextViewOption.startAnimation(createFadeAnimation());
                }
            }
        } else {
            Toast.makeText(this, "You cannot change your answer.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tallies the answers into right, wrong and skipped, computes the score, and stores a row when
     * the level is passed. It then hands off to the rewarded ad or opens the result screen
     * directly.
     */
    public void submitQuiz() {
        String status;
        quizFinished = true;
        questionCount = questionIds.size();
        for (int i = 0; i < questionCount; i++) {
            if (givenAnswers.get(i).equals(correctAnswers.get(i))) {
                rightCount += 1;
            } else if (givenAnswers.get(i).equals("S")) {
                skippedCount += 1;
            } else {
                wrongCount += 1;
            }
        }
        // Every question is right, wrong or "S", so this equals skippedCount.
        unattemptedCount = questionCount - rightCount - wrongCount;
        // Right answers earn 3 and wrong ones cost 1, while skips cost nothing. For example, 6
        // right, 2 wrong and 2 skipped give 18 - 2 = 16.
        score = rightCount * 3 - wrongCount;
        questionIdsText = questionIds.toString();
        givenAnswersText = givenAnswers.toString();
        // Passing needs at least 5 right answers, no matter how many are wrong. The inserted
        // quiz_level row holds only the score.
        if (rightCount >= 5) {
            SQLiteDatabase levelDatabase = dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("quiz_level_score", Integer.valueOf(score));
            levelDatabase.insert("quiz_level", null, values);
            levelDatabase.close();
            status = "Success! You have unlocked the next level";
        } else {
            status = new StringBuilder("Level ").append(quizLevel).append(" not completed please try again").toString();
        }
        quizStatus = status;
        // The ad is shown only when rewardedAd exists, the flag is unset and the ad has finished
        // loading. The flag is committed before showing, so later quizzes neither load nor show
        // one. When the ad is shown, control goes to the QuizPageHandler callback, and this method
        // does not open the results itself.
        if (rewardedAd != null) {
            if (!getApplicationContext().getSharedPreferences("app_prefrences", Context.MODE_PRIVATE).getBoolean("is_show", false)) {
                if (rewardedAd.isLoaded()) {
                    rewardedAdShown = 1;
                    getApplicationContext().getSharedPreferences("app_prefrences", Context.MODE_PRIVATE).edit().putBoolean("is_show", true).commit();
                    QuizPageHandler quizPageHandler = new QuizPageHandler(this);
                    rewardedAd.show(QuizPageActivity.this, quizPageHandler);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                    openResultActivity();
                }
            } else {
                openResultActivity();
            }
        } else {
            // quiz submitted direct when reward ad not show.
            openResultActivity();
        }

    }

    /**
     * Builds one page per question from the parallel lists, wiring each option to selectAnswer and
     * the last page's result view to a submit confirmation.
     */
    public class QuestionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        QuestionPagerAdapter() {
        }

        /**
         * Removes the page view that instantiateItem added, when the pager discards that page.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public int getCount() {
            // The page count follows questionIds, so all the parallel lists must be at least this
            // long.
            return questionIds.size();
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without attaching it, then added to the container by hand
            // before returning, so destroyItem can remove the same view.
            final View pageView = LayoutInflater.from(QuizPageActivity.this).inflate(R.layout.question_list_view, container, false);
            TextView questionView = pageView.findViewById(R.id.textViewQuestion);
            // Question and option texts are rendered as HTML. The question gets a 1-based number,
            // e.g. position 0 shows "1. " before the text.
            questionView.setText(Html.fromHtml(position + 1 + ". " + questions.get(position)));
            TextView optionAView = pageView.findViewById(R.id.textViewOptionA);
            optionAView.setText(Html.fromHtml(optionsA.get(position)));
            // Each option listener captures this page's view and its own letter, which
            // selectAnswer uses to paint the options.
            optionAView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectAnswer(pageView, "A");
                }
            });
            TextView optionBView = pageView.findViewById(R.id.textViewOptionB);
            optionBView.setText(Html.fromHtml(optionsB.get(position)));
            optionBView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectAnswer(pageView, "B");
                }
            });
            TextView optionCView = pageView.findViewById(R.id.textViewOptionC);
            optionCView.setText(Html.fromHtml(optionsC.get(position)));
            optionCView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectAnswer(pageView, "C");
                }
            });
            TextView optionDView = pageView.findViewById(R.id.textViewOptionD);
            optionDView.setText(Html.fromHtml(optionsD.get(position)));
            optionDView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectAnswer(pageView, "D");
                }
            });
            TextView solutionView = pageView.findViewById(R.id.textViewSolution);
            String solutionText = "Explanation : Not available";
            // A null or empty solution both fall back to "Not available".
            if (solutions.get(position) != null) {
                solutionText = !solutions.get(position).equals("") ? new StringBuilder("Explanation : ").append(solutions.get(position)).toString() : "Explanation : Not available";
            }
            solutionView.setText(Html.fromHtml(solutionText));
            final TextView resultView = pageView.findViewById(R.id.textViewResult);
            // The submit button is only shown on the last page
            if (position == questionIds.size() - 1) {
                resultView.setVisibility(View.VISIBLE);
            }
            // Each page gets this listener, but the view only shows on the last page, so only that
            // page can be tapped to submit.
            resultView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    resultView.startAnimation(fadeInAnimation);
                    dialogBuilder = new AlertDialog.Builder(QuizPageActivity.this);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage("Do you want to submit the quiz ?");
                    dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            submitQuiz();
                        }
                    });
                    dialogBuilder.setNegativeButton("No", null);
                    dialogBuilder.show();
                }
            });
            container.addView(pageView, 0);
            // The inflated view itself is the key object, which is why isViewFromObject compares
            // by identity.
            return pageView;
        }

        /**
         * A page matches a view only when the stored object is that view, since instantiateItem
         * returns the inflated view itself.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
