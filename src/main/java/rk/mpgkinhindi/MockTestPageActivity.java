/*
 * Runs a timed multiple-choice test. onCreate loads one page of rows from question_master into
 * parallel lists indexed by question position, shows one ViewPager page per question, and starts a
 * 15-minute countdown. Tapping an option stores "A" to "D" in givenAnswers at the pager's current
 * index, where "S" marks an unanswered question. submitTest scores givenAnswers against
 * correctAnswers and passes the counts to QuizResultActivity; the countdown's end, the submit menu
 * item and the result view on the last page all lead there after confirmation. The shared finished
 * flag, set on submit or on confirmed exit, makes the countdown cancel itself at its next tick.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.MockTestNextOrSubmitClickListener;
import app.ui.MockTestPageChangeListener;
import app.ui.MockTestPrevClickListener;
import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MockTestPageActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back does not leave straight away but asks for confirmation. Setting finished before
        // finish() makes the running countdown cancel on its next onTick, so it never reaches
        // onFinish and its submitTest call after the user has left.
        dialogBuilder = new AlertDialog.Builder(MockTestPageActivity.this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Are you sure you want to exit?");

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                finished = true;
                finish();
            }
        };
        dialogBuilder.setPositiveButton("YES", listener);
        dialogBuilder.setNegativeButton("No", null);
        dialogBuilder.show();
    }

    public QuestionDatabase dbHelper;

    public ImageView previousButton, nextButton;
    public ViewPager viewPager = null;
    public AdView adView;

    public TextView currentQuestionText;

    /**
     * Every list created here gets exactly one entry per loaded question, in the same order, so
     * index i in each list refers to the same question. bookmarkedNumbers is instead assigned from
     * dbHelper in onCreate.
     */
    public List<String> questions = new ArrayList<String>(), optionATexts = new ArrayList<String>(), optionBTexts = new ArrayList<String>(),
            optionCTexts = new ArrayList<String>(), optionDTexts = new ArrayList<String>(), correctAnswers = new ArrayList<String>(),
            solutions = new ArrayList<String>(), givenAnswers = new ArrayList<String>(), questionIds = new ArrayList<String>(), bookmarkedNumbers, questionNumbers = new ArrayList<String>();

    public Animation fadeInAnimation;
    public AlertDialog.Builder dialogBuilder;
    public int mockTestId;
    public String mockTestName;
    /**
     * Read by the countdown on every tick; once true, the timer cancels itself.
     */
    public boolean finished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        final Bundle extras = getIntent().getExtras();
        // The launching intent must carry these extras. If it has none, getExtras returns null and
        // this line throws.
        mockTestId = extras.getInt("mockTestId");
        mockTestName = extras.getString("mockTestName");
        int totalQuestions = extras.getInt("totalQuestions");

        setTitle(mockTestName);
        bookmarkedNumbers=dbHelper.getMyQuestionNumbers();

        // Each mock test is one page of totalQuestions questions
        int offset = mockTestId != 1 ? (mockTestId - 1) * totalQuestions : 0;
        List<PracticeQuestion> questionList = new ArrayList<PracticeQuestion>();
        // SQLite's "LIMIT offset,count" form picks this test's slice, with rows ordered newest id
        // first. Example: mockTestId 3 with totalQuestions 25 gives offset 50, so the query
        // returns the 51st to 75th rows by descending id. Test 1 gets offset 0.
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM question_master ORDER BY id DESC LIMIT " + offset + "," + totalQuestions, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeQuestion question = new PracticeQuestion();
                    // Columns are read by position: 0 id, 2 question text, 3 to 6 options A to D,
                    // 7 correct answer, 8 solution, 13 question number. A change to the table's
                    // column order would silently shift these values.
                    question.id = Integer.parseInt(cursor.getString(0));
                    question.question = cursor.getString(2);
                    question.optionA = cursor.getString(3);
                    question.optionB = cursor.getString(4);
                    question.optionC = cursor.getString(5);
                    question.optionD = cursor.getString(6);
                    question.answer = cursor.getString(7);
                    question.solution = cursor.getString(8);
                    question.questionNumber = cursor.getInt(13);
                    questionList.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        for (PracticeQuestion question : questionList) {
            questions.add(question.question);
            optionATexts.add(question.optionA);
            optionBTexts.add(question.optionB);
            optionCTexts.add(question.optionC);
            optionDTexts.add(question.optionD);
            correctAnswers.add(question.answer);
            solutions.add(question.solution);
            // Every question starts as "S". submitTest counts this as neither right nor wrong
            // unless the user picks an option.
            givenAnswers.add("S");
            questionIds.add(String.valueOf(question.id));
            questionNumbers.add(String.valueOf(question.questionNumber));
        }

        currentQuestionText = findViewById(R.id.textViewCurrentQuestion);

        // With no questions the footer is hidden, viewPager stays null, and no adapter or
        // countdown is set up.
        if (questionIds.size() == 0) {
            LinearLayout footerLayout = findViewById(R.id.layoutQuizFooter);
            footerLayout.setVisibility(View.GONE);
            Toast.makeText(MockTestPageActivity.this, "No Questions", Toast.LENGTH_SHORT).show();
        } else {
            // Counter starts at "1 / N" for N loaded questions; later updates come from the
            // page-change listener.
            currentQuestionText.setText(new StringBuilder("1 / ").append(questionIds.size()).toString());
            viewPager = findViewById(R.id.viewPager);

            previousButton = findViewById(R.id.imageViewPrevious);
            previousButton.setOnClickListener(new MockTestPrevClickListener(MockTestPageActivity.this));

            nextButton = findViewById(R.id.imageViewNext);
            nextButton.setOnClickListener(new MockTestNextOrSubmitClickListener(MockTestPageActivity.this));

            QuestionPagerAdapter adapter = new QuestionPagerAdapter();
            viewPager.setAdapter(adapter);
            // Keeping every page alive matters because instantiateItem redraws a page with no
            // highlighted option. If a page were destroyed and rebuilt, the highlight would vanish
            // even though givenAnswers still holds the choice.
            viewPager.setOffscreenPageLimit(questionIds.size());
            viewPager.addOnPageChangeListener(new MockTestPageChangeListener(MockTestPageActivity.this));


            // 900000 ms is 15 minutes with a tick every 1000 ms. When time runs out, onFinish
            // submits whatever answers have been given.
            new CountDownTimer(900000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (finished)
                        cancel();
                    else {
                        long totalSeconds = millisUntilFinished / 1000;
                        long minutes = totalSeconds / 60;
                        long seconds = totalSeconds % 60;
                        // The remaining time replaces the test name in the title, with minutes and
                        // seconds padded to two digits. Example: 754000 ms gives 754 s, so 12 min
                        // 34 s shows "Time Left 12:34"; 65000 ms shows "Time Left 01:05".
                        String timeLeftFormatted = "Time Left " + (minutes > 9 || minutes < 0 ? minutes : "0" + minutes) + ":" + (seconds > 9 || seconds < 0 ? seconds : "0" + seconds);
                        setTitle(timeLeftFormatted);
                    }
                }

                @Override
                public void onFinish() {
                    submitTest();
                }
            }.start();

        }

        // The banner is loaded only when an active network reports itself connected; otherwise
        // adView stays null.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
        if (isConnected) {
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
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

        switch (item.getItemId()) {
            case R.id.action_submit_quiz:
                // Submitting from the menu asks first; "No" closes the dialog and the test
                // continues.
                dialogBuilder = new AlertDialog.Builder(MockTestPageActivity.this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("Do you want to submit the test ?");

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        submitTest();
                    }
                };
                dialogBuilder.setPositiveButton("YES", listener);
                dialogBuilder.setNegativeButton("No", null);
                dialogBuilder.show();


                return true;
            case android.R.id.home:
                // The toolbar's up arrow behaves like back: it confirms, sets finished to stop the
                // countdown, and closes.
                dialogBuilder = new AlertDialog.Builder(MockTestPageActivity.this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("Are you sure you want to exit?");

                DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        finished = true;
                        finish();
                    }
                };
                dialogBuilder.setPositiveButton("YES", listener1);
                dialogBuilder.setNegativeButton("No", null);
                dialogBuilder.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds one page per question from the activity's parallel lists, using the page position as
     * the index into all of them.
     */
    public class QuestionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return questionIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = LayoutInflater.from(MockTestPageActivity.this).inflate(R.layout.question_list_view, container, false);

            TextView textView = view.findViewById(R.id.textViewQuestion);
            // Html.fromHtml renders any markup stored in the question and option texts. Questions
            // are numbered from 1, so position 0 shows "1. ".
            textView.setText(Html.fromHtml((position + 1) + ". " + questions.get(position)));

            TextView optionATextView = view.findViewById(R.id.textViewOptionA);
            optionATextView.setText(Html.fromHtml(optionATexts.get(position)));
            optionATextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectOption receives this page's root view for recoloring. It takes the
                    // answer index from viewPager.getCurrentItem(), so it relies on the tapped
                    // page being the current page.
                    selectOption(view, "A");
                }
            });

            TextView optionBTextView = view.findViewById(R.id.textViewOptionB);
            optionBTextView.setText(Html.fromHtml(optionBTexts.get(position)));
            optionBTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(view, "B");
                }
            });

            TextView optionCTextView = view.findViewById(R.id.textViewOptionC);
            optionCTextView.setText(Html.fromHtml(optionCTexts.get(position)));
            optionCTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(view, "C");
                }
            });

            TextView optionDTextView = view.findViewById(R.id.textViewOptionD);
            optionDTextView.setText(Html.fromHtml(optionDTexts.get(position)));
            optionDTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(view, "D");
                }
            });

            TextView solutionTextView = view.findViewById(R.id.textViewSolution);
            String solutionText = "Explanation : ";
            // A null or empty solution shows "Explanation : Not available" instead of a bare
            // label.
            if (solutions.get(position) == null || solutions.get(position).equals("")) {
                solutionText = solutionText + "Not available";
            } else {
                solutionText = new StringBuilder(solutionText).append(solutions.get(position)).toString();
            }
            solutionTextView.setText(Html.fromHtml(solutionText));

            final TextView resultView = view.findViewById(R.id.textViewResult);
            // The result view appears only on the last page, where it acts as a submit button with
            // the same confirmation as the menu item.
            if (position == (questionIds.size() - 1)) {
                resultView.setVisibility(View.VISIBLE);
            }
            resultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    resultView.startAnimation(fadeInAnimation);
                    dialogBuilder = new AlertDialog.Builder(MockTestPageActivity.this);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage("Do you want to submit the test ?");

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int index) {
                            submitTest();
                        }
                    };
                    dialogBuilder.setPositiveButton("YES", listener);
                    dialogBuilder.setNegativeButton("No", null);
                    dialogBuilder.show();
                }
            });

            // The page was inflated without attaching so it could be filled first. Adding it here
            // and returning it makes the page object the view itself, which is what
            // isViewFromObject compares.
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Records the answer for the current page and highlights the chosen option while resetting the
     * other three. Example: tapping B on the fifth page sets givenAnswers[4] to "B", gives B the
     * selected fill and A, C and D the unselected one. Any other letter resets the answer to "S"
     * and clears all highlights.
     */
    public void selectOption(View view, String optionSelected) {
        int questionIndex = viewPager.getCurrentItem();

        GradientDrawable drawableSelected = new GradientDrawable();
        drawableSelected.setColor(Color.parseColor("#5DADE2"));
        drawableSelected.setStroke(2, Color.parseColor("#5DADE2"));
        drawableSelected.setCornerRadius(50);

        GradientDrawable drawableUnselected = new GradientDrawable();
        drawableUnselected.setColor(Color.parseColor("#D7DBDD"));
        drawableUnselected.setStroke(2, Color.parseColor("#D7DBDD"));
        drawableUnselected.setCornerRadius(50);

        TextView optionATextView = view.findViewById(R.id.textViewOptionA);
        TextView optionBTextView = view.findViewById(R.id.textViewOptionB);
        TextView optionCTextView = view.findViewById(R.id.textViewOptionC);
        TextView optionDTextView = view.findViewById(R.id.textViewOptionD);

        switch (optionSelected) {
            case "A":
                givenAnswers.set(questionIndex, "A");
                optionATextView.setBackground(drawableSelected);
                optionBTextView.setBackground(drawableUnselected);
                optionCTextView.setBackground(drawableUnselected);
                optionDTextView.setBackground(drawableUnselected);
                break;
            case "B":
                givenAnswers.set(questionIndex, "B");
                optionATextView.setBackground(drawableUnselected);
                optionBTextView.setBackground(drawableSelected);
                optionCTextView.setBackground(drawableUnselected);
                optionDTextView.setBackground(drawableUnselected);
                break;
            case "C":
                givenAnswers.set(questionIndex, "C");
                optionATextView.setBackground(drawableUnselected);
                optionBTextView.setBackground(drawableUnselected);
                optionCTextView.setBackground(drawableSelected);
                optionDTextView.setBackground(drawableUnselected);
                break;
            case "D":
                givenAnswers.set(questionIndex, "D");
                optionATextView.setBackground(drawableUnselected);
                optionBTextView.setBackground(drawableUnselected);
                optionCTextView.setBackground(drawableUnselected);
                optionDTextView.setBackground(drawableSelected);
                break;
            default:
                givenAnswers.set(questionIndex, "S");
                optionATextView.setBackground(drawableUnselected);
                optionBTextView.setBackground(drawableUnselected);
                optionCTextView.setBackground(drawableUnselected);
                optionDTextView.setBackground(drawableUnselected);
                break;
        }
    }

    public void submitTest() {
        // Stops the countdown from acting again; when called from onFinish, the timer has already
        // ended.
        finished = true;
        int rightAnswerCount = 0, wrongAnswerCount = 0, index, questionCount = questionIds.size();
        for (index = 0; index < questionCount; index++) {
            String givenAnswer = givenAnswers.get(index);
            String correctAnswer = correctAnswers.get(index);
            // Counting example: 10 questions with 6 matching answers, 2 other letters and 2 still
            // "S" give right 6 and wrong 2. The unattempted count passed on below is 10 − 8 = 2.
            if (givenAnswer.equals(correctAnswer))
                rightAnswerCount++;
            else if (!givenAnswer.equals("S"))
                wrongAnswerCount++;
        }

        // List.toString produces text like "[12, 15, 20]", so ids and answers reach the result
        // screen as bracketed comma-separated strings in the same order.
        String questionIdValues = questionIds.toString(),
                answerValues = givenAnswers.toString();

        Intent intent = new Intent(MockTestPageActivity.this, QuizResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("quiz_status", "");
        bundle.putInt("quiz_right_answer", rightAnswerCount);
        bundle.putInt("quiz_wrong_answer", wrongAnswerCount);
        bundle.putInt("quiz_un_attempt_question", questionCount - (rightAnswerCount + wrongAnswerCount));
        bundle.putString("quiz_question_ids", questionIdValues);
        bundle.putString("quiz_given_answers", answerValues);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // This activity finishes before the result screen starts, so back from the results does
        // not return to the test. The NO_ANIMATION flag and both zero-transition calls suppress
        // the switch animation.
        finish();
        int pendingTransition = 0;
        overridePendingTransition(pendingTransition, pendingTransition);
        startActivity(intent);
        overridePendingTransition(pendingTransition, pendingTransition);
    }



}
