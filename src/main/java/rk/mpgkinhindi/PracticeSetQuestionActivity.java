/*
 * Shows one practice set of multiple-choice questions from the question_master table as swipeable
 * pages, then scores the answers when the user submits. onCreate fills ten parallel lists, one
 * entry per question in the same order, and the pager adapter, the option click handlers and
 * submitQuiz all read them by page index. givenAnswers holds "S" for a question until selectOption
 * stores a letter, and after that the question rejects further taps. Submitting passes the counts
 * and the id and answer lists to QuizResultActivity and closes this screen.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import app.ui.PracticeQuestion;
import app.ui.PracticeSetBookmarkClickListener;
import app.ui.PracticeSetNextClickListener;
import app.ui.PracticeSetPageChangeListener;
import app.ui.PracticeSetPreviousClickListener;
import app.ui.PracticeSetReportClickListener;
import app.ui.PracticeSetShareClickListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class PracticeSetQuestionActivity extends AppCompatActivity {
    /**
     * Stays null when the set has no questions, because it is only looked up once at least one
     * question was loaded.
     */
    public ViewPager viewPager = null;
    /**
     * Set in onCreateOptionsMenu.
     */
    public Menu menu;
    /**
     * These lists run in parallel: index i in each list describes the question shown on page i, in
     * query order.
     */
    public List<String> questionTexts = new ArrayList<>();
    public List<String> optionATexts = new ArrayList<>();
    public List<String> optionBTexts = new ArrayList<>();
    public List<String> optionCTexts = new ArrayList<>();
    public List<String> optionDTexts = new ArrayList<>();
    public List<String> correctAnswers = new ArrayList<>();
    public List<String> solutionTexts = new ArrayList<>();
    /**
     * "S" means not yet answered; otherwise the list holds the chosen letter, "A" to "D".
     */
    public List<String> givenAnswers = new ArrayList<>();
    /**
     * Ids and question numbers are kept as strings, so they can be compared with bookmarkedNumbers
     * and printed as lists in submitQuiz.
     */
    public List<String> questionIds = new ArrayList<>();
    public List<String> questionNumbers = new ArrayList<>();
    public int practiceSetId;
    public QuestionDatabase dbHelper;
    /**
     * Replaced in onCreate with the list from dbHelper.getMyQuestionNumbers(), and matched against
     * questionNumbers entries as strings.
     */
    public List<String> bookmarkedNumbers = new ArrayList<>();
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView bookmarkButton;
    public ImageView reportButton;
    public ImageView shareButton;
    public String practiceSetName;
    /**
     * Rebuilt each time the submit view on the last page is tapped.
     */
    public AlertDialog.Builder resultDialogBuilder;
    public Animation fadeAnimation;
    /**
     * Assigned only when a network connection was found, otherwise left null.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_practice_set_question);

        // Find the toolbar view inside the practice set question activity layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();

        // Enable the Up button
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The database is opened before any query in this method runs.
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        Bundle extras = getIntent().getExtras();
        // The set number and the page size come from the launching intent; Bundle.getInt gives 0
        // for a missing key.
        practiceSetId = extras.getInt("practiceSetId");
        practiceSetName = extras.getString("practiceSetName");
        int totalQuestions = extras.getInt("totalQuestions");
        setTitle(practiceSetName);
        // Bookmarks are read once here, so the first icon state below uses this snapshot.
        bookmarkedNumbers = dbHelper.getMyQuestionNumbers();

        int offset = 0;

        // For set 3 with 20 questions per set, the offset is (3 - 1) * 20 = 40. Set 1 keeps 0,
        // which the formula would also give.
        if (practiceSetId != 1) {
            offset = (practiceSetId - 1) * totalQuestions;
        }

        ArrayList<PracticeQuestion> questionList = new ArrayList<PracticeQuestion>();
        // SQLite's "LIMIT offset,count" skips offset rows and returns at most count. Rows are
        // ordered newest id first, so set 1 holds the highest ids.
        String selectQuery = "SELECT * FROM question_master ORDER BY id DESC LIMIT "
                + offset + "," + totalQuestions;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeQuestion practiceQuestion = new PracticeQuestion();
                    // Columns are read by position in the SELECT * result: the id is parsed from
                    // text at index 0, and the question number comes from index 13. A change to
                    // the table's column order changes what each field receives.
                    practiceQuestion.id = Integer.parseInt(cursor.getString(0));
                    practiceQuestion.question = cursor.getString(2);
                    practiceQuestion.optionA = cursor.getString(3);
                    practiceQuestion.optionB = cursor.getString(4);
                    practiceQuestion.optionC = cursor.getString(5);
                    practiceQuestion.optionD = cursor.getString(6);
                    practiceQuestion.answer = cursor.getString(7);
                    practiceQuestion.solution = cursor.getString(8);
                    practiceQuestion.questionNumber = cursor.getInt(13);

                    questionList.add(practiceQuestion);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // Each question is copied into the parallel lists in query order, and each one starts as
        // unanswered with "S".
        for (PracticeQuestion practiceQuestion : questionList) {
            questionTexts.add(practiceQuestion.question);
            optionATexts.add(practiceQuestion.optionA);
            optionBTexts.add(practiceQuestion.optionB);
            optionCTexts.add(practiceQuestion.optionC);
            optionDTexts.add(practiceQuestion.optionD);
            correctAnswers.add(practiceQuestion.answer);
            solutionTexts.add(practiceQuestion.solution);
            givenAnswers.add("S");
            questionIds.add(String.valueOf(practiceQuestion.id));
            questionNumbers.add(String.valueOf(practiceQuestion.questionNumber));

        }

        // With no rows, the footer is hidden and no adapter or button listener is set up, so the
        // pager and button fields stay null.
        if (questionIds.size() == 0) {
            LinearLayout footer = findViewById(R.id.layoutQuizFooter);
            footer.setVisibility(View.GONE);
            Toast.makeText(this, "No Questions", Toast.LENGTH_SHORT).show();
        } else {
            // Find view pager layout object
            viewPager = findViewById(R.id.viewPager);

            previousButton = findViewById(R.id.imageViewPrevious);
            previousButton.setOnClickListener(new PracticeSetPreviousClickListener(this));

            nextButton = findViewById(R.id.imageViewNext);
            nextButton.setOnClickListener(new PracticeSetNextClickListener(this));

            bookmarkButton = findViewById(R.id.imageViewBookmark);
            bookmarkButton.setOnClickListener(new PracticeSetBookmarkClickListener(this));

            // The pager opens on page 0, so the first bookmark icon reflects the first question.
            // Numbers are compared as strings, matching how questionNumbers is filled.
            if (bookmarkedNumbers.contains(questionNumbers.get(0))) {
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            } else {
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            }

            reportButton = findViewById(R.id.imageViewReport);
            reportButton.setOnClickListener(new PracticeSetReportClickListener(this));

            shareButton = findViewById(R.id.imageViewShare);
            shareButton.setOnClickListener(new PracticeSetShareClickListener(this));

            // Set question list adapter
            viewPager.setAdapter(new QuestionPagerAdapter());

            // Keep all question pages in memory
            viewPager.setOffscreenPageLimit(questionIds.size());
            viewPager.addOnPageChangeListener(new PracticeSetPageChangeListener(this));

            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // The ad is requested only when there is an active, connected network.
            boolean isNetworkConnected = connectivityManager.getActiveNetworkInfo() != null &&
                    connectivityManager.getActiveNetworkInfo().isConnected();

            if (isNetworkConnected) {
                // Find AdView layout object
                adView = findViewById(R.id.banner_AdView);

                // Create an ad request
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();

                // Load the ad
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without opening the result screen; the answers given so far are not passed on.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept in the public menu field.
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar
        getMenuInflater().inflate(R.menu.menu_quiz_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up button closes this screen
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This method always writes the first page's counter. With 20 questions the title is "1 /
        // 20"; with none it is empty.
        MenuItem itemSubmitQuiz = menu.findItem(R.id.action_submit_quiz);
        String title = "";

        if (questionIds.size() != 0) {
            title = new StringBuilder("1 / ").append(questionIds.size()).toString();
        }

        itemSubmitQuiz.setTitle(title);
        return true;
    }

    public Animation createFadeAnimation() {
        // Fades from full opacity to none over 350 ms, then plays once more in reverse. The view
        // blinks out and back in over about 700 ms and ends visible.
        Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);

        // duration
        fadeAnimation.setDuration(350);

        // interpolator
        fadeAnimation.setInterpolator(new LinearInterpolator());

        // repeat count
        fadeAnimation.setRepeatCount(1);

        // repeat mode
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        return fadeAnimation;
    }

    // Option selection handler for a question
    public void selectOption(final View itemView, String option) {
        // Acts on the page the pager currently shows; itemView is the view of that page, passed in
        // by the option's click handler.
        final int questionPosition = viewPager.getCurrentItem();

        // Only an unanswered question accepts a tap; any later tap on the same question just shows
        // the toast.
        if (givenAnswers.get(questionPosition).equals("S")) {
            // Green color for correct answer state
            final GradientDrawable correctAnswerState = new GradientDrawable();
            correctAnswerState.setColor(Color.parseColor("#82E0AA"));
            correctAnswerState.setStroke(2, Color.parseColor("#82E0AA"));
            correctAnswerState.setCornerRadius(50);

            // Red color for wrong answer state
            final GradientDrawable wrongAnswerState = new GradientDrawable();
            wrongAnswerState.setColor(Color.parseColor("#F1948A"));
            wrongAnswerState.setStroke(2, Color.parseColor("#F1948A"));
            wrongAnswerState.setCornerRadius(50);

            int id = -1;

            // The letter is mapped to an index and back. An unknown letter leaves id at -1, which
            // stores "S" and keeps the question open.
            switch (option) {
                case "A":
                    id = 0;
                    break;

                case "B":
                    id = 1;
                    break;

                case "C":
                    id = 2;
                    break;

                case "D":
                    id = 3;

                default:
                    break;
            }

            switch (id) {
                case 0:
                    givenAnswers.set(questionPosition, "A");
                    break;

                case 1:
                    givenAnswers.set(questionPosition, "B");
                    break;

                case 2:
                    givenAnswers.set(questionPosition, "C");
                    break;

                case 3:
                    givenAnswers.set(questionPosition, "D");
                    break;

                default:
                    givenAnswers.set(questionPosition, "S");
                    break;
            }

            // All questions are scanned, but only the entry equal to questionPosition is acted on,
            // so only the current page changes. If the correct answer is "C" and "A" was tapped,
            // textViewOptionA turns red, and textViewOptionC turns green and blinks.
            for (int k = 0; k < questionIds.size(); k++) {
                if (givenAnswers.get(k).equals(correctAnswers.get(k))) {
                    if (questionPosition == k) {
                        // The view id is looked up by name, "textViewOption" plus the letter.
                        // Correct answers must therefore be "A" to "D" to match the layout's
                        // option views.
                        TextView myTextViewOption = itemView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(k), "id", getPackageName()));
                        myTextViewOption.setBackground(correctAnswerState);
                        myTextViewOption.startAnimation(createFadeAnimation());
                    }
                } else if (!givenAnswers.get(k).equals("S")) {
                    if (questionPosition == k) {
                        TextView myTextViewOption = itemView.findViewById(getResources().getIdentifier("textViewOption" + option, "id", getPackageName()));
                        myTextViewOption.setBackground(wrongAnswerState);
                        myTextViewOption = itemView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(k), "id", getPackageName()));
                        myTextViewOption.setBackground(correctAnswerState);
                        myTextViewOption.startAnimation(createFadeAnimation());
                    }
                }
            }
        } else {
            Toast.makeText(PracticeSetQuestionActivity.this, "You cannot change your answer.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Function to submit quiz and navigate to result activity for statistics
    public void submitQuiz() {
        int unattemptedCount = 0;
        int totalCorrectAnswers = 0;
        int totalWrongAnswers = 0;
        // ArrayList.toString gives the bracketed form, for example "[12, 15, 9]", and that string
        // is what the result screen receives.
        String questionIdsList = questionIds.toString();
        String givenAnswersList = givenAnswers.toString();

        // Calculate right and wrong answers
        for (int i = 0; i < questionIds.size(); i++) {
            // An answer equal to the correct one counts as right. Any other letter counts as
            // wrong. "S" counts as neither.
            if (givenAnswers.get(i).equals(correctAnswers.get(i))) {
                totalCorrectAnswers++;
            } else if (!givenAnswers.get(i).equals("S")) {
                totalWrongAnswers++;
            }
        }

        // Launch result activity for statistics
        Intent nextIntent = new Intent(this, QuizResultActivity.class);
        Bundle bundle = new Bundle();
        // The status is sent as an empty string.
        bundle.putString("quiz_status", "");
        bundle.putInt("quiz_right_answer", totalCorrectAnswers);
        bundle.putInt("quiz_wrong_answer", totalWrongAnswers);
        // What is neither right nor wrong was not attempted. With 10 questions, 6 right and 2
        // wrong, the value is 2.
        unattemptedCount = questionIds.size() - totalCorrectAnswers - totalWrongAnswers;
        bundle.putInt("quiz_un_attempt_question", unattemptedCount);
        bundle.putString("quiz_question_ids", questionIdsList);
        bundle.putString("quiz_given_answers", givenAnswersList);

        nextIntent.putExtras(bundle);
        // The flag and both overridePendingTransition(0, 0) calls suppress the transition
        // animations, so this screen closes and the result screen opens without visible movement.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        finish();
        overridePendingTransition(0, 0);
        startActivity(nextIntent);
        overridePendingTransition(0, 0);
    }

    // This custom pager is used for dynamic page populating
    public class QuestionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            // One page for each loaded question.
            return questionIds.size();
        }

        /**
         * instantiateItem returns the inflated page view itself, so a page matches its key only by identity.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, because the pager expects the adapter to add the page
            // itself, which happens at the end of this method.
            final View itemView = LayoutInflater.from(PracticeSetQuestionActivity.this)
                    .inflate(R.layout.question_list_view, container, false);

            TextView myTextViewQuestion = itemView.findViewById(R.id.textViewQuestion);
            // The prefix is the page position plus one, not the stored question number; page 0
            // reads "1. ". Question and option texts are rendered as HTML.
            myTextViewQuestion.setText(Html.fromHtml(String.valueOf(position + 1) + ". " + questionTexts.get(position)));
            TextView myTextViewOptionA = itemView.findViewById(R.id.textViewOptionA);
            myTextViewOptionA.setText(Html.fromHtml(optionATexts.get(position)));
            // Each option's listener captures this page's own view, so selectOption recolors
            // options on the page that was tapped.
            myTextViewOptionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(itemView, "A");
                }
            });
            TextView myTextViewOptionB = itemView.findViewById(R.id.textViewOptionB);
            myTextViewOptionB.setText(Html.fromHtml(optionBTexts.get(position)));
            myTextViewOptionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(itemView, "B");
                }
            });

            TextView myTextViewOptionC = itemView.findViewById(R.id.textViewOptionC);
            myTextViewOptionC.setText(Html.fromHtml(optionCTexts.get(position)));
            myTextViewOptionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(itemView, "C");
                }
            });

            TextView myTextViewOptionD = itemView.findViewById(R.id.textViewOptionD);
            myTextViewOptionD.setText(Html.fromHtml(optionDTexts.get(position)));
            myTextViewOptionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(itemView, "D");
                }
            });

            TextView myTextViewSolution = itemView.findViewById(R.id.textViewSolution);
            String solution = "Explanation : Not available";

            // A null or empty solution shows "Explanation : Not available".
            if (solutionTexts.get(position) != null && !solutionTexts.get(position).equals("")) {
                solution = new StringBuilder("Explanation : ").append(solutionTexts.get(position))
                        .toString();
            }

            myTextViewSolution.setText(Html.fromHtml(solution));
            final TextView myTextViewResult = itemView.findViewById(R.id.textViewResult);

            // Only the last page shows the submit control.
            if (position == questionIds.size() - 1) {
                myTextViewResult.setVisibility(View.VISIBLE);
            }

            // The listener is attached on every page, but it can only be tapped where the view is
            // visible.
            myTextViewResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    myTextViewResult.startAnimation(fadeAnimation);
                    resultDialogBuilder = new AlertDialog.Builder(PracticeSetQuestionActivity.this);
                    // The dialog cannot be dismissed by Back or by tapping outside it. "No" has no
                    // listener and only closes the dialog.
                    resultDialogBuilder.setCancelable(false);
                    resultDialogBuilder.setMessage("Do you want to submit the test ?");
                    resultDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Scores the answers and moves to the result screen.
                            submitQuiz();
                        }
                    });
                    resultDialogBuilder.setNegativeButton("No", null);
                    resultDialogBuilder.show();
                }
            });

            // The page is added to the container, and the same view is returned as its key,
            // matching isViewFromObject.
            container.addView(itemView, 0);
            return itemView;
        }

        /**
         * Removes the page view that instantiateItem added. Its key is that view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
