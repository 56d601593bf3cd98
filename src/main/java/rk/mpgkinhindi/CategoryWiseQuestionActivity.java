/*
 * Shows one page of a category's questions as swipeable quiz cards and checks only the first
 * answer tapped on each card. onCreate reads the category, page, page size and start position from
 * the intent, loads that page into parallel lists, and marks every answer "S". It then installs
 * QuestionPagerAdapter on the ViewPager. Option taps on a card call selectAnswer, which stores the
 * letter in userAnswers and colours the chosen and correct options. currentPosition sets the
 * bookmark icon and the "n / total" menu title, and the database opened in onCreate is closed in
 * onDestroy.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.SharedPreferences;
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

import app.ui.CategoryWiseQuestionBookmarkListener;
import app.ui.CategoryWiseQuestionNextListener;
import app.ui.CategoryWiseQuestionPreviousListener;
import app.ui.CategoryWisePageChangeListener;
import app.ui.CategoryWiseReportClickListener;
import app.ui.CategoryWiseShareClickListener;
import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class CategoryWiseQuestionActivity extends AppCompatActivity {
    public ViewPager viewPager = null;
    /**
     * These lists are parallel: index i in each belongs to the same question, and ViewPager
     * positions index them directly.
     */
    public List<String> questionTexts = new ArrayList<>();
    public List<String> optionATexts = new ArrayList<>();
    public List<String> optionBTexts = new ArrayList<>();
    public List<String> optionCTexts = new ArrayList<>();
    public List<String> optionDTexts = new ArrayList<>();
    public List<String> correctAnswers = new ArrayList<>();
    public List<String> solutions = new ArrayList<>();
    /**
     * Holds one entry per question: "S" until it is answered, then the letter picked.
     */
    public List<String> userAnswers = new ArrayList<>();
    public List<String> questionIds = new ArrayList<>();
    public List<String> questionNumbers = new ArrayList<>();
    /**
     * Holds the question numbers of saved questions from the database, compared as strings with
     * questionNumbers.
     */
    public List<String> bookmarkedNumbers = new ArrayList<>();

    public ImageView nextButton;
    public ImageView previousButton;
    public ImageView bookmarkButton;
    public ImageView reportButton;

    public ImageView shareButton;
    public Animation fadeAnimation;
    public QuestionDatabase dbHelper;
    public int categoryId;
    public String categoryName;
    /**
     * Holds the rows per page, taken from the "totalQuestions" extra that the list screen fills
     * with its page size.
     */
    public int pageSize;
    /**
     * Holds the category total, the base from which card numbers count down.
     */
    public int categoryQuestionCount;
    public int startPage;
    public AlertDialog.Builder slideDialog;
    public AdView bannerAdView;
    /**
     * Holds the card the pager opens at, taken from the "questionView" extra; it also sets the
     * bookmark icon and the menu title.
     */
    public int currentPosition;
    public Menu optionsMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise_question);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getInt("categoryId");
        startPage = bundle.getInt("startPage");
        pageSize = bundle.getInt("totalQuestions");
        currentPosition = bundle.getInt("questionView");

        categoryName = bundle.getString("categoryName");

        setTitle(categoryName);

        categoryQuestionCount = dbHelper.countQuestions(categoryId);

        bookmarkedNumbers = dbHelper.getMyQuestionNumbers();

        // The same category, page and page size as the list screen give the same slice, so pager
        // positions line up with that list's rows.
        List<PracticeQuestion> questions = dbHelper.getQuestions(categoryId, startPage, pageSize);
        for (PracticeQuestion question : questions) {
            questionTexts.add(question.question);
            optionATexts.add(question.optionA);
            optionBTexts.add(question.optionB);
            optionCTexts.add(question.optionC);
            optionDTexts.add(question.optionD);
            correctAnswers.add(question.answer);
            solutions.add(question.solution);
            // "S" marks a question that has not been answered yet
            userAnswers.add("S");
            questionIds.add(String.valueOf(question.id));
            questionNumbers.add(String.valueOf(question.questionNumber));
        }

        // With no questions the pager gets no adapter and viewPager stays null; only the toast
        // explains the empty screen.
        if (questionIds.size() == 0) {
            LinearLayout layoutQuizFooter = findViewById(R.id.layoutQuizFooter);
            layoutQuizFooter.setVisibility(View.GONE);
            Toast.makeText(this, "No Questions", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences preferences = getSharedPreferences("welcome_msg", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // The flag defaults to 0, so the swipe hint appears only until a 1 has been stored;
            // the flag is written before the dialog shows.
            Long hintShown = preferences.getLong("slide_question", 0L);

            if (hintShown == 0) {
                editor.putLong("slide_question", 1L);
                editor.apply();
                slideDialog = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled, so it must be closed with Ok; the null listener
                // only dismisses it.
                slideDialog.setCancelable(false);
                slideDialog.setMessage("Slide to left or right to change question.");
                slideDialog.setPositiveButton("Ok", null);
                slideDialog.show();
            }

            viewPager = findViewById(R.id.viewPager);

            previousButton = findViewById(R.id.imageViewPrevious);
            previousButton.setOnClickListener(new CategoryWiseQuestionPreviousListener(this));

            nextButton = findViewById(R.id.imageViewNext);
            nextButton.setOnClickListener(new CategoryWiseQuestionNextListener(this));

            bookmarkButton = findViewById(R.id.imageViewBookmark);
            bookmarkButton.setOnClickListener(new CategoryWiseQuestionBookmarkListener(this));

            reportButton = findViewById(R.id.imageViewReport);
            reportButton.setOnClickListener(new CategoryWiseReportClickListener(this));

            shareButton = findViewById(R.id.imageViewShare);
            shareButton.setOnClickListener(new CategoryWiseShareClickListener(this));

            // The icon reflects the question the pager opens at. Bookmarks are matched against
            // question numbers, not ids.
            if (bookmarkedNumbers.contains(questionNumbers.get(currentPosition))) {
                // A filled icon marks a saved question; otherwise the outline icon is shown.
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            } else {
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            }


            viewPager.setAdapter(new QuestionPagerAdapter());
            // Keeping every page alive matters because instantiateItem does not reapply
            // userAnswers, so a rebuilt card would lose the highlights and the shown solution that
            // selectAnswer set.
            viewPager.setOffscreenPageLimit(questionIds.size());
            viewPager.setCurrentItem(currentPosition, true);
            viewPager.addOnPageChangeListener(new CategoryWisePageChangeListener(this));

            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Uses the same connectivity test as the list screen: an active network that reports
            // itself connected.
            boolean isConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

            if (isConnected) {
                bannerAdView = findViewById(R.id.banner_AdView);
                bannerAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dbHelper.close();
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu so it can be reached after it is created.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_quiz_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem submitQuizMenu = menu.findItem(R.id.action_submit_quiz);
        // With no questions the item title is blank.
        if (questionIds.size() == 0) {
            submitQuizMenu.setTitle("");
        } else {
            // The count is one-based: currentPosition 4 on a 20-question page shows "5 / 20".
            submitQuizMenu.setTitle((currentPosition + 1) + " / " + questionIds.size());
        }
        return true;
    }


    /**
     * Animate correct answer option text in green colour blinking
     *
     * @return animation
     */
    public Animation createFadeAnimation() {
        // Fades from opaque to transparent in 350 ms, then one reversed repeat returns it to
        // opaque, so each blink takes about 700 ms and ends visible.
        Animation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(350);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        return fadeAnimation;
    }

    /**
     * Select answer
     *
     * @param view
     * @param userAnswer
     */

    public void selectAnswer(View view, String userAnswer) {
        // The pager's current item, not currentPosition, decides which answer slot is written.
        int position = viewPager.getCurrentItem();
        // Only the first tap counts: once a letter is stored, every later tap shows the toast
        // instead.
        if (userAnswers.get(position).equals("S")) {

            // Green marks the correct option and red a wrong pick; the stroke matches the fill,
            // and a radius of 50 rounds the corners.
            GradientDrawable correctDrawable = new GradientDrawable();
            correctDrawable.setColor(Color.parseColor("#82E0AA"));
            correctDrawable.setStroke(2, Color.parseColor("#82E0AA"));
            correctDrawable.setCornerRadius(50);

            GradientDrawable incorrectDrawable = new GradientDrawable();
            incorrectDrawable.setColor(Color.parseColor("#F1948A"));
            incorrectDrawable.setStroke(2, Color.parseColor("#F1948A"));
            incorrectDrawable.setCornerRadius(50);

            TextView answerText, correctOptText;

            // Maps the letter to 0–3 and back; any other letter leaves the slot at "S", so the
            // question can still be answered later.
            int optionId = -1;
            switch (userAnswer) {
                case "A":
                    optionId = 0;
                    break;
                case "B":
                    optionId = 1;
                    break;
                case "C":
                    optionId = 2;
                    break;
                case "D":
                    optionId = 3;
                    break;
            }
            switch (optionId) {
                case 0:
                    userAnswers.set(position, "A");
                    break;
                case 1:
                    userAnswers.set(position, "B");
                    break;
                case 2:
                    userAnswers.set(position, "C");
                    break;
                case 3:
                    userAnswers.set(position, "D");
                    break;
                default:
                    userAnswers.set(position, "S");
            }
            // Walks every question but acts only when i equals the current position.
            for (int i = 0; i < questionIds.size(); i++) {
                // The option view is found by its resource name: answer "C" resolves
                // textViewOptionC, so correctAnswers must hold a single capital A to D.
                if (userAnswers.get(i).equals(correctAnswers.get(i))) {
                    if (position == i) {
                        answerText = view.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(i), "id", getPackageName()));
                        answerText.setBackground(correctDrawable);
                        answerText.startAnimation(createFadeAnimation());
                    }
                } else if (!userAnswers.get(i).equals("S")) {
                    if (position == i) {
                        int chosenOptionId = getResources().getIdentifier("textViewOption" + userAnswer, "id", getPackageName());
                        answerText = view.findViewById(chosenOptionId);
                        answerText.setBackground(incorrectDrawable);
                        correctOptText = view.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(i), "id", getPackageName()));
                        correctOptText.setBackground(correctDrawable);
                        correctOptText.startAnimation(createFadeAnimation());
                    }
                }
            }
            // The explanation is revealed after any tap that reaches this branch, whether the
            // answer was right or wrong.
            TextView solutionText = view.findViewById(R.id.textViewSolution);
            solutionText.setVisibility(View.VISIBLE);
        } else {
            // This runs when the slot already holds a letter.
            Toast.makeText(this, "You cannot change your answer.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a card per question on demand from the parallel lists; the inflated view itself
     * serves as the page key.
     */
    public class QuestionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            return questionIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View pageView = LayoutInflater.from(CategoryWiseQuestionActivity.this).inflate(R.layout.question_list_view, container, false);
            TextView questionText = pageView.findViewById(R.id.textViewQuestion);
            // Questions are numbered downwards from the category total
            int pageStart = startPage == 0 ? 0 : startPage * pageSize;
            // With 45 questions, startPage 1 and pageSize 20, the offset is 20, so card 0 shows 25
            // and card 19 shows 6.
            String fullQuestionNumber = String.valueOf(categoryQuestionCount - (pageStart + position));
            // Html.fromHtml renders markup stored in the question and option texts.
            questionText.setText(Html.fromHtml(fullQuestionNumber + ". " + questionTexts.get(position)));

            TextView optionA = pageView.findViewById(R.id.textViewOptionA);
            optionA.setText(Html.fromHtml(optionATexts.get(position)));
            // selectAnswer looks up option views inside this pageView but takes the answer slot
            // from the pager's current item.
            optionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnswer(pageView, "A");
                }
            });

            TextView optionB = pageView.findViewById(R.id.textViewOptionB);
            optionB.setText(Html.fromHtml(optionBTexts.get(position)));
            optionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnswer(pageView, "B");
                }
            });

            TextView optionC = pageView.findViewById(R.id.textViewOptionC);
            optionC.setText(Html.fromHtml(optionCTexts.get(position)));
            optionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnswer(pageView, "C");
                }
            });

            TextView optionD = pageView.findViewById(R.id.textViewOptionD);
            optionD.setText(Html.fromHtml(optionDTexts.get(position)));
            optionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnswer(pageView, "D");
                }
            });

            TextView solutionText = pageView.findViewById(R.id.textViewSolution);
            CharSequence displaySolution = "";
            // A null or empty solution shows "Explanation : Not available".
            if (solutions.get(position) == null || solutions.get(position).equals("")) {
                displaySolution = new StringBuilder("Explanation : ").append("Not available").toString();
            } else {
                displaySolution = new StringBuilder("Explanation : ").append(solutions.get(position)).toString();
            }
            solutionText.setText(Html.fromHtml(displaySolution + ""));

            // Index 0 places the card first among the container's children.
            container.addView(pageView, 0);
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check matches a page to
            // its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }
    }

}
