/*
 * Shows the bookmarked questions as a quiz with one question per ViewPager page, where each page
 * can be answered once. onCreate reads the bookmarked numbers from QuestionDatabase and loads the
 * matching question_master rows into parallel lists. If no row matches, it hides the footer and
 * shows a toast. Otherwise it gives each footer button a listener class built with this activity
 * and attaches QuestionPagerAdapter, which builds each page from those lists. Tapping an option
 * calls selectOption, which records the choice in answerStates and colours the tapped page's
 * options. The database helper opened in onCreate is closed in onDestroy.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import app.ui.BookmarkNextClickListener;
import app.ui.BookmarkPageChangeListener;
import app.ui.BookmarkPreviousClickListener;
import app.ui.BookmarkReportClickListener;
import app.ui.BookmarkToggleClickListener;
import app.ui.BookmarkShareClickListener;
import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class BookmarkQuestionActivity extends AppCompatActivity {
    /**
     * Stays null when no question matched, because only the pager branch of onCreate assigns it.
     * selectOption reads its current item, so it relies on that branch having run.
     */
    public ViewPager viewPager = null;
    /**
     * The lists from questionTexts through questionNumbers run in parallel: index i holds page i's
     * data. They are filled together in onCreate and must keep the same length and order.
     */
    public List<String> questionTexts = new ArrayList<>();
    public List<String> optionATexts = new ArrayList<>();
    public List<String> optionBTexts = new ArrayList<>();
    public List<String> optionCTexts = new ArrayList<>();
    public List<String> optionDTexts = new ArrayList<>();
    public List<String> correctAnswers = new ArrayList<>();
    public List<String> solutionTexts = new ArrayList<>();
    /**
     * "S" marks a page as not yet answered, and a letter A to D records the chosen option.
     * selectOption accepts a tap only while the page's entry is still "S".
     */
    public List<String> answerStates = new ArrayList<>();
    public List<String> questionIds = new ArrayList<>();
    public List<String> questionNumbers = new ArrayList<>();
    /**
     * Replaced in onCreate by the database's list. The values are compared as strings with
     * questionNumbers to pick the first page's bookmark icon.
     */
    public List<String> bookmarkedNumbers = new ArrayList<>();
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView bookmarkButton;
    public ImageView reportButton;
    public ImageView shareButton;
    public QuestionDatabase dbHelper;
    public Animation fadeAnimation;
    /**
     * Kept from onCreateOptionsMenu so the inflated menu can be reached after creation.
     */
    public Menu optionsMenu;
    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_question);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        dbHelper = new QuestionDatabase(this);
        // The database must be opened before getMyQuestionNumbers and the raw query below. It
        // stays open until onDestroy.
        dbHelper.openDatabase();
        bookmarkedNumbers = dbHelper.getMyQuestionNumbers();
        // Joins the numbers into a comma list for the IN clause. For example, numbers 4, 9 and 12 give
        // "4,9,12" once the trailing comma is cut off. With no bookmarks the string is empty.
        StringBuilder numbersBuilder = new StringBuilder();
        for (String number : bookmarkedNumbers) {
            numbersBuilder.append(number);
            numbersBuilder.append(",");
        }
        String numbersString = numbersBuilder.toString();
        if (numbersString.endsWith(",")) {
            numbersString = numbersString.substring(0, numbersString.length() - 1);
        }
        ArrayList<PracticeQuestion> questions = new ArrayList<>();
        // Rows come back with the highest question_id first, so page 0 is the newest question.
        // Columns are read by position (0 id, 2 text, 3 to 6 options, 7 answer, 8 solution, 13
        // question number), so a change to the table's column order changes what lands in each field.
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM question_master WHERE question_id IN ( " + numbersString + " ) ORDER BY question_id DESC",
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeQuestion question = new PracticeQuestion();
                    // Column 0 is read as text and parsed. A non-numeric value would throw
                    // NumberFormatException and abort onCreate.
                    question.id = Integer.parseInt(cursor.getString(0));
                    question.question = cursor.getString(2);
                    question.optionA = cursor.getString(3);
                    question.optionB = cursor.getString(4);
                    question.optionC = cursor.getString(5);
                    question.optionD = cursor.getString(6);
                    question.answer = cursor.getString(7);
                    question.solution = cursor.getString(8);
                    question.questionNumber = cursor.getInt(13);
                    questions.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        for (PracticeQuestion question : questions) {
            questionTexts.add(question.question);
            optionATexts.add(question.optionA);
            optionBTexts.add(question.optionB);
            optionCTexts.add(question.optionC);
            optionDTexts.add(question.optionD);
            correctAnswers.add(question.answer);
            solutionTexts.add(question.solution);
            // Every page starts unanswered, so each question can take exactly one answer.
            answerStates.add("S");
            questionIds.add(String.valueOf(question.id));
            questionNumbers.add(String.valueOf(question.questionNumber));
        }
        // With no matching rows, the pager, buttons and ads are never set up, and only the toast
        // is shown.
        if (questionIds.size() == 0) {
            findViewById(R.id.layoutQuizFooter).setVisibility(View.GONE);
            Resources res = getResources();
            Toast.makeText(this, res.getString(R.string.bookmark_label), Toast.LENGTH_SHORT).show();
        } else {
            viewPager = findViewById(R.id.viewPager);
            previousButton = findViewById(R.id.imageViewPrevious);
            previousButton.setOnClickListener(new BookmarkPreviousClickListener(this));
            nextButton = findViewById(R.id.imageViewNext);
            nextButton.setOnClickListener(new BookmarkNextClickListener(this));
            bookmarkButton = findViewById(R.id.imageViewBookmark);
            bookmarkButton.setOnClickListener(new BookmarkToggleClickListener(this));
            reportButton = findViewById(R.id.imageViewReport);
            reportButton.setOnClickListener(new BookmarkReportClickListener(this));
            shareButton = findViewById(R.id.imageViewShare);
            shareButton.setOnClickListener(new BookmarkShareClickListener(this));
            // Picks the first page's icon: filled if its question number is among the numbers read at
            // startup, outlined otherwise.
            if (bookmarkedNumbers.contains(questionNumbers.get(0))) {
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            } else {
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            }
            QuestionPagerAdapter pagerAdapter = new QuestionPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // An offscreen limit equal to the page count stops pages from being destroyed and
            // rebuilt while swiping. A rebuilt page would lose the colours set by selectOption,
            // because instantiateItem never reapplies them.
            viewPager.setOffscreenPageLimit(questionIds.size());
            viewPager.addOnPageChangeListener(new BookmarkPageChangeListener(this));
            // The banner is made visible and loaded only when a connected network is reported at
            // creation time. It is not retried later.
            ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                bannerAdView = findViewById(R.id.banner_AdView);
                bannerAdView.setVisibility(View.VISIBLE);
                AdRequest bannerAdRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(bannerAdRequest);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper that onCreate opened.
        dbHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_quiz_page, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The submit item's title is used as a page counter. Here it is always set to the first
        // page, e.g. "1 / 7" for seven questions, and is left empty when nothing loaded.
        MenuItem menuText = menu.findItem(R.id.action_submit_quiz);
        String questionCount = "";
        if(questionIds.size() != 0)
            questionCount = new StringBuilder("1 / ").append(questionIds.size()).toString();
        menuText.setTitle(questionCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finish activity when the back button is pressed
        finish();
    }

    /**
     * Builds a fade from fully opaque to transparent over 350 ms, repeated once in reverse, so the
     * view blinks out and back in about 700 ms. Each call returns a new instance, so several views
     * can animate independently.
     */
    public Animation createFadeAnimation() {
        Animation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(350);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);

        return fadeAnimation;
    }

    /**
     * Answers the question on the pager's current page, using selectedView as that page's root for
     * finding option views. The letter is mapped to an index and back to a letter, which is stored
     * in answerStates. The page is then coloured: a correct choice turns green and blinks, while a
     * wrong choice turns red and the correct option turns green and blinks.
     */
    public void selectOption(View selectedView, String selectedOption) {
        int position = viewPager.getCurrentItem();
        // A page already holding a letter is locked, and further taps only show the toast.
        if (answerStates.get(position).equals("S")) {
            GradientDrawable correctGradientDrawable = new GradientDrawable();
            correctGradientDrawable.setColor(Color.parseColor("#82E0AA"));
            correctGradientDrawable.setStroke(2, Color.parseColor("#82E0AA"));
            correctGradientDrawable.setCornerRadius(50f);

            GradientDrawable wrongGradientDrawable = new GradientDrawable();
            wrongGradientDrawable.setColor(Color.parseColor("#F1948A"));
            wrongGradientDrawable.setStroke(2, Color.parseColor("#F1948A"));
            wrongGradientDrawable.setCornerRadius(50f);

            int optionIndex;
            // For example, "C" gives index 2, and the next switch turns that into the letter "C",
            // which is stored for this page.
            switch (selectedOption) {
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
                // Any value other than A to D gives -1, which stores "S" and leaves the page
                // unanswered and still tappable.
                default:
                    optionIndex = -1;
            }
            String selectedLetter;
            switch (optionIndex) {
                case 0:
                    selectedLetter = "A";
                    answerStates.set(position, selectedLetter);
                    break;
                case 1:
                    selectedLetter = "B";
                    answerStates.set(position, selectedLetter);
                    break;
                case 2:
                    selectedLetter = "C";
                    answerStates.set(position, selectedLetter);
                    break;
                case 3:
                    selectedLetter = "D";
                    answerStates.set(position, selectedLetter);
                    break;
                default:
                    selectedLetter = "S";
                    answerStates.set(position, selectedLetter);
                    break;
            }
            // The loop scans every page but acts only where i equals the current position, so only
            // the current page's views change.
            for (int i = 0; i < questionIds.size(); i++) {
                TextView selectedOptionView;
                String answerState = answerStates.get(i);
                String correctAnswer = correctAnswers.get(i);
                if (answerState.equals(correctAnswer)) {
                    if (position == i) {
                        // The option view is looked up by the name "textViewOption" plus the
                        // letter. correctAnswers must therefore hold a letter A to D that matches
                        // an id in the page layout.
                        selectedOptionView = selectedView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswer, "id", getPackageName()));
                        selectedOptionView.setBackground(correctGradientDrawable);
                        selectedOptionView.startAnimation(createFadeAnimation());
                    }
                } else if (!answerStates.get(i).equals("S")) {
                    if (position == i) {
                        selectedOptionView = selectedView.findViewById(getResources().getIdentifier("textViewOption" + selectedLetter, "id", getPackageName()));
                        selectedOptionView.setBackground(wrongGradientDrawable);
                        // Example: if the correct answer is "B" and "D" is tapped, option D turns
                        // red and option B turns green and blinks.
                        selectedOptionView = selectedView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(i), "id", getPackageName()));
                        selectedOptionView.setBackground(correctGradientDrawable);
                        selectedOptionView.startAnimation(createFadeAnimation());
                    }
                }
            }
        } else {
            Toast.makeText(this, "You cannot change your answer.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Supplies one page per entry in questionIds and builds each page's views from the parallel
     * lists at that index.
     */
    public class QuestionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            return questionIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, because the view is added to the container explicitly
            // below.
            View view = LayoutInflater.from(BookmarkQuestionActivity.this).inflate(R.layout.question_list_view, container, false);

            TextView questionView = view.findViewById(R.id.textViewQuestion);
            // The page number is one more than the index, so page 0 shows "1. " followed by the
            // question, with the whole line rendered as HTML.
            questionView.setText(Html.fromHtml((position + 1) + ". " + questionTexts.get(position)));

            TextView optionAView = view.findViewById(R.id.textViewOptionA);
            optionAView.setText(Html.fromHtml(optionATexts.get(position)));
            // Each option's listener passes this page's root view and its fixed letter to
            // selectOption.
            optionAView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(view, "A");
                }
            });

            TextView optionBView = view.findViewById(R.id.textViewOptionB);
            optionBView.setText(Html.fromHtml(optionBTexts.get(position)));
            optionBView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(view, "B");
                }
            });

            TextView optionCView = view.findViewById(R.id.textViewOptionC);
            optionCView.setText(Html.fromHtml(optionCTexts.get(position)));
            optionCView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(view, "C");
                }
            });

            TextView optionDView = view.findViewById(R.id.textViewOptionD);
            optionDView.setText(Html.fromHtml(optionDTexts.get(position)));
            optionDView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(view, "D");
                }
            });

            TextView solutionView = view.findViewById(R.id.textViewSolution);
            // Used when the solution is null or empty; otherwise the solution text follows the
            // same "Explanation : " prefix.
            String solutionStr = "Explanation : Not available";
            if (solutionTexts.get(position) != null && !solutionTexts.get(position).equals("")) {
                solutionStr = new StringBuilder("Explanation : ").append(solutionTexts.get(position)).toString();
            }
            solutionView.setText(Html.fromHtml(solutionStr));

            // The page is added to the container and also returned, so isViewFromObject can match
            // it by identity.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
