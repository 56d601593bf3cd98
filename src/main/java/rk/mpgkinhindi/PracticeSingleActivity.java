/*
 * Shows one question and its correct answer from a page of rows read out of
 * single_question_master, and lets the user step to neighbouring questions, report a question by
 * mail or share it as text. onCreate reads the set id, page size and 1-based start position from
 * the launching intent. It loads that page into parallel lists, then renders the entry at
 * currentQuestion. Previous and next do not redraw in place: each finishes this instance and
 * starts a new one with the neighbouring position, so the query runs again for every step. The
 * database helper is opened in onCreate and closed in onDestroy.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class PracticeSingleActivity extends AppCompatActivity {
    /**
     * Parallel lists filled in query order. Index i in every list describes the same row, so all
     * of them are read with the same currentQuestion - 1 index.
     */
    public List<String> questions = new ArrayList<>();
    public List<String> optionsA = new ArrayList<>();
    public List<String> optionsB = new ArrayList<>();
    public List<String> optionsC = new ArrayList<>();
    public List<String> optionsD = new ArrayList<>();
    public List<String> correctAnswers = new ArrayList<>();
    public List<String> solutions = new ArrayList<>();
    public List<String> questionIds = new ArrayList<>();
    public List<String> questionNumbers = new ArrayList<>();
    /**
     * Opened in onCreate and kept open until onDestroy.
     */
    public QuestionDatabase dbHelper;
    public int practiceSetId;
    public String practiceSetName;
    public int totalQuestions;
    /**
     * 1-based position within the loaded page, taken from the startQuestion extra; valid values
     * run from 1 to questionIds.size().
     */
    public int currentQuestion;
    /**
     * Shared by all four button handlers, each of which reloads it before starting the fade on its
     * own button.
     */
    public Animation animation;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView shareButton;
    public ImageView reportButton;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_single);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        Bundle extras = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; a missing int key reads as 0.
        practiceSetId = extras.getInt("practiceSetId");
        practiceSetName = extras.getString("practiceSetName");
        totalQuestions = extras.getInt("totalQuestions");
        currentQuestion = extras.getInt("startQuestion");

        this.setTitle(practiceSetName);

        // each practice set is a page of totalQuestions rows
        int offset = practiceSetId != 1 ? (practiceSetId - 1) * totalQuestions : 0;
        List<PracticeQuestion> questionList = new ArrayList<>();
        // Example: set 3 with 20 questions per set gives offset 40, so LIMIT 40,20 returns the
        // 41st to 60th rows counting down from the highest id. A final set can return fewer than
        // totalQuestions rows.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM single_question_master ORDER BY id DESC LIMIT " + offset + "," + totalQuestions, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeQuestion question = new PracticeQuestion();
                    // SELECT * makes these positional reads depend on the table's column order.
                    // Column 0 is the id; 2 to 8 hold the question, the four options, the answer
                    // letter and the solution; 13 holds the displayed question number.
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

        // Copies each row into the parallel lists; the id and question number are stored as
        // strings.
        for (PracticeQuestion q : questionList) {

            questions.add(q.question);
            optionsA.add(q.optionA);
            optionsB.add(q.optionB);
            optionsC.add(q.optionC);
            optionsD.add(q.optionD);
            correctAnswers.add(q.answer);
            solutions.add(q.solution);
            questionIds.add(String.valueOf(q.id));
            questionNumbers.add(String.valueOf(q.questionNumber));
        }


        // currentQuestion is 1-based while the lists are 0-based, hence the - 1. The label shows
        // the position within this page, not the stored question number, and Html.fromHtml also
        // interprets any markup inside the stored question text.
        String questionSpan = new StringBuilder("<b>प्रश्न ").append(currentQuestion).append("</b>. ").toString() + questions.get(currentQuestion - 1);
        TextView textViewQuestion = findViewById(R.id.textViewQuestion);
        textViewQuestion.setText(Html.fromHtml(questionSpan));
        String answer = "";
        // The stored answer is a letter A to D that picks the matching option text; any other
        // value leaves the answer empty.
        if (correctAnswers.get(currentQuestion - 1).equals("A"))
            answer = optionsA.get(currentQuestion - 1);
        else if (correctAnswers.get(currentQuestion - 1).equals("B"))
            answer = optionsB.get(currentQuestion - 1);
        else if (correctAnswers.get(currentQuestion - 1).equals("C"))
            answer = optionsC.get(currentQuestion - 1);
        else if (correctAnswers.get(currentQuestion - 1).equals("D"))
            answer = optionsD.get(currentQuestion - 1);

        TextView textViewAnswer = findViewById(R.id.textViewAnswer);
        textViewAnswer.setText(Html.fromHtml("<b>उत्तर</b> - " + answer));

        // Two separate instances, one per view, loaded from the same resource.
        Animation slideInAnimationQuestion = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.daily_question_option_slide_down);
        Animation slideInAnimationAnswer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.daily_question_option_slide_down);

        textViewQuestion.startAnimation(slideInAnimationQuestion);
        textViewAnswer.startAnimation(slideInAnimationAnswer);

        previousButton = findViewById(R.id.imageViewPrevious);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                previousButton.startAnimation(animation);
                // Position 1 is the first row of the page, so the user stays on it; the handler
                // never crosses into the previous set.
                if (currentQuestion == 1) {
                    Toast.makeText(PracticeSingleActivity.this, "There is no previous questions.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(PracticeSingleActivity.this, PracticeSingleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("practiceSetName", practiceSetName);
                    bundle.putInt("practiceSetId", practiceSetId);
                    bundle.putInt("totalQuestions", totalQuestions);
                    bundle.putInt("startQuestion", currentQuestion - 1);
                    i.putExtras(bundle);
                    // Finishing before starting the replacement keeps only one instance of this
                    // screen on the back stack. Back therefore leaves the question view instead of
                    // walking through every visited question.
                    finish();
                    startActivity(i);
                }
            }
        });

        nextButton = findViewById(R.id.imageViewNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                nextButton.startAnimation(animation);
                int questionIdsSize = questionIds.size();
                // Bounded by the rows actually loaded rather than totalQuestions, so a short last
                // page stops at its real end.
                if (currentQuestion == questionIdsSize) {
                    Toast.makeText(PracticeSingleActivity.this, "There is no next questions.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(PracticeSingleActivity.this, PracticeSingleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("practiceSetName", practiceSetName);
                    bundle.putInt("practiceSetId", practiceSetId);
                    bundle.putInt("totalQuestions", totalQuestions);
                    // Everything else is passed through unchanged, so the new instance reloads the
                    // same page and shows the next entry.
                    bundle.putInt("startQuestion", currentQuestion + 1);
                    i.putExtras(bundle);
                    finish();
                    startActivity(i);
                }
            }
        });

        reportButton = findViewById(R.id.imageViewReport);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                reportButton.startAnimation(animation);
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto: feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + getString(R.string.app_name) + " App");
                // Reports the number read from column 13, which can differ from the on-screen
                // position.
                intent.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + questionNumbers.get(currentQuestion - 1));
                startActivity(Intent.createChooser(intent, "Send Mail"));
            }
        });

        shareButton = findViewById(R.id.imageViewShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                shareButton.startAnimation(animation);
                String answer = "";
                // Same letter-to-option lookup as in onCreate, repeated at click time.
                if (correctAnswers.get(currentQuestion - 1).equals("A"))
                    answer = optionsA.get(currentQuestion - 1);
                else if (correctAnswers.get(currentQuestion - 1).equals("B"))
                    answer = optionsB.get(currentQuestion - 1);
                else if (correctAnswers.get(currentQuestion - 1).equals("C"))
                    answer = optionsC.get(currentQuestion - 1);
                else if (correctAnswers.get(currentQuestion - 1).equals("D"))
                    answer = optionsD.get(currentQuestion - 1);

                // The share text is plain, so any markup in the question appears as written; the
                // store link built from this app's package name is appended after it.
                String shareText = new StringBuilder("प्रश्न :- ").append(questions.get(currentQuestion - 1)).append("\nउत्तर - ").append(answer).append("\n\nFor more questions download app. Link :\n").toString();
                String link = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + link);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        });

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checked once at creation. The banner is made visible and loaded only if a network is
        // connected now, and no ad is requested later if the connection comes up.
        boolean isNetConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        if (isNetConnected) {
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with openDatabase in onCreate.
        dbHelper.close();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quiz_page, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem totalQuestionMenu = menu.findItem(R.id.action_submit_quiz);
        // The menu title shows position over loaded count, for example "3 / 20"; with no rows it
        // is blank.
        String totalQuestionMenuStr = (questionIds.size() != 0) ? currentQuestion + " / " + questionIds.size() : "";
        totalQuestionMenu.setTitle(totalQuestionMenuStr);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar up arrow is handled here; it simply finishes, returning to the previous
        // screen.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
