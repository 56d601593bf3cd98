/*
 * Shows a paged review of quiz answers. The extras carry the question ids and the chosen answers
 * as bracketed, comma-separated text. The ids are reduced to a numeric IN list, and the matching
 * question_master rows are read newest id first into parallel lists indexed by page position.
 * selectedAnswers is split from the answers text in its given order and read at those same
 * positions. QuizPagerAdapter builds one page per row, updateQuestionStatus labels the current
 * position, and listener classes given this activity handle navigation, bookmarking, reporting and
 * sharing.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;
import app.ui.QuizSolutionBookmarkListener;
import app.ui.QuizSolutionNextListener;
import app.ui.QuizSolutionPageChangeListener;
import app.ui.QuizSolutionPreviousListener;
import app.ui.QuizSolutionReportClickListener;
import app.ui.QuizSolutionShareClickListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuizSolutionActivity extends AppCompatActivity {

    /**
     * Stays null when no questions load, because the pager is looked up only in the non-empty
     * branch.
     */
    public ViewPager viewPager = null;

    /**
     * Extras text with the brackets stripped; the answers text also has its spaces removed.
     */
    public String questionIdsText;
    public String givenAnswersText;

    /**
     * Parallel lists: index i in each one describes the same database row, filled in query order.
     */
    public List<String> questions = new ArrayList<>();
    public List<String> optionA = new ArrayList<>();
    public List<String> optionB = new ArrayList<>();
    public List<String> optionC = new ArrayList<>();
    public List<String> optionD = new ArrayList<>();
    public List<String> explanations = new ArrayList<>();
    public List<String> correctAnswers = new ArrayList<>();
    /**
     * Replaced by the split answers; each entry is "S" for skipped or an option letter that must
     * name one of the four option views.
     */
    public List<String> selectedAnswers = new ArrayList<>();
    public List<String> questionIds = new ArrayList<>();
    /**
     * Kept as strings so that contains() can compare them with the string list of bookmarked
     * numbers.
     */
    public List<String> questionNumbers = new ArrayList<>();

    public ImageView previousButton, nextButton, bookmarkButton, shareButton, reportButton;
    public Animation animation;

    public QuestionDatabase dbHelper;
    public List<String> bookmarkedNumbers = new ArrayList<>();

    public AdView bannerAd;
    /**
     * Holds the menu passed to onCreateOptionsMenu.
     */
    public Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_solution);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // get the bundle
        Bundle intentBundle = getIntent().getExtras();

        // The extras bundle must exist; getString returns null for a missing key, which the checks
        // below allow for.
        questionIdsText = intentBundle.getString("quiz_question_ids");
        if(questionIdsText != null) {
            // E.g. "[12, 7, 30]" becomes "12, 7, 30"; the spaces stay, because toIdList trims each
            // token.
            questionIdsText = questionIdsText.replace("[", "");
            questionIdsText = questionIdsText.replace("]", "");
        }

        givenAnswersText = intentBundle.getString("quiz_given_answers");
        if(givenAnswersText != null) {
            givenAnswersText = givenAnswersText.replace("[", "");
            givenAnswersText = givenAnswersText.replace("]", "");
            // Spaces are removed so that "[A, S, C]" becomes "A,S,C" and the split yields exact
            // letters to compare.
            givenAnswersText = givenAnswersText.replace(" ", "");
        }

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        // Read once here; only the first page's bookmark icon is set from it in this file.
        bookmarkedNumbers = dbHelper.getMyQuestionNumbers();

        // load the answered questions, newest id first
        ArrayList<PracticeQuestion> rowList = new ArrayList<>();
        // DESC ordering puts the highest id at position 0, whatever order the ids arrived in; only
        // digits from toIdList reach the IN clause.
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM question_master WHERE id IN ( " + toIdList(questionIdsText) + " ) ORDER BY id DESC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PracticeQuestion row = new PracticeQuestion();
                    // Column positions are fixed: 0 id, 2 question, 3 to 6 options, 7 answer, 8
                    // solution and 13 question number; a change in the table layout shifts all of
                    // them.
                    row.id = Integer.parseInt(cursor.getString(0));
                    row.question = cursor.getString(2);
                    row.optionA = cursor.getString(3);
                    row.optionB = cursor.getString(4);
                    row.optionC = cursor.getString(5);
                    row.optionD = cursor.getString(6);
                    row.answer = cursor.getString(7);
                    row.solution = cursor.getString(8);
                    row.questionNumber = cursor.getInt(13);
                    rowList.add(row);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        PracticeQuestion pq;
        for (Object obj : rowList) {
            pq = (PracticeQuestion) obj;

            questions.add(pq.question);
            optionA.add(pq.optionA);
            optionB.add(pq.optionB);
            optionC.add(pq.optionC);
            optionD.add(pq.optionD);
            explanations.add(pq.solution);
            correctAnswers.add(pq.answer);
            questionIds.add(String.valueOf(pq.id));
            questionNumbers.add(String.valueOf(pq.questionNumber));
        }

        // givenAnswersText must be non-null here. The answer at index i is checked against the row
        // at index i, so the answers must already follow the same descending-id order, and there
        // must be at least as many answers as rows.
        selectedAnswers = new ArrayList<>(Arrays.asList(givenAnswersText.split(",")));

        // With no rows, the footer is hidden and a toast is shown; the pager gets no adapter and
        // no buttons are wired.
        if(questionIds.size() == 0) {
            // no-question case
            // Hide footer
            LinearLayout layoutQuizFooter = findViewById(R.id.layoutQuizFooter);
            layoutQuizFooter.setVisibility(View.GONE);
            Toast.makeText(this, "No questions", Toast.LENGTH_SHORT).show();
        } else {
            // normal-case
            viewPager = findViewById(R.id.viewPager);

            previousButton = findViewById(R.id.imageViewPrevious);
            previousButton.setOnClickListener(new QuizSolutionPreviousListener(this));

            nextButton = findViewById(R.id.imageViewNext);
            nextButton.setOnClickListener(new QuizSolutionNextListener(this));

            bookmarkButton = findViewById(R.id.imageViewBookmark);
            bookmarkButton.setOnClickListener(new QuizSolutionBookmarkListener(this));

            reportButton = findViewById(R.id.imageViewReport);
            reportButton.setOnClickListener(new QuizSolutionReportClickListener(this));

            shareButton = findViewById(R.id.imageViewShare);
            shareButton.setOnClickListener(new QuizSolutionShareClickListener(this));

            // Sets the icon for page 0 only, from its question number.
            if(bookmarkedNumbers.contains(questionNumbers.get(0))) {
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            } else {
                bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            }

            viewPager.setAdapter(new QuizPagerAdapter());
            // The limit equals the page count, so every page stays built once it has been created.
            viewPager.setOffscreenPageLimit(questionIds.size());

            viewPager.addOnPageChangeListener(new QuizSolutionPageChangeListener(this));

            // Labels page 0 here, because a page change listener reports only later selections.
            updateQuestionStatus(0);

            // check network connection
            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The banner is shown only when a network is active; getActiveNetworkInfo is null when
            // there is none.
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                bannerAd = findViewById(R.id.banner_AdView);
                bannerAd.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dbHelper.close();
    }

    // Turns a comma separated id string into a list of numeric ids for the IN clause
    private static String toIdList(String ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String part : ids.split(",")) {
                String token = part.trim();
                if (token.isEmpty()) {
                    continue;
                }
                long id;
                try {
                    id = Long.parseLong(token);
                } catch (NumberFormatException e) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored for later use outside this callback.
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_quiz_page, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The title pairs page 1 with the total, e.g. five rows give "1 / 5"; with no rows it
        // stays empty.
        String counterText = "";
        if(questionIds.size() != 0) {
            counterText = new StringBuilder("1 / ").append(questionIds.size()).toString();
        }

        // The menu must contain action_submit_quiz; its title is used to show the counter.
        MenuItem item = menu.findItem(R.id.action_submit_quiz);
        item.setTitle(counterText);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow finishes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * position must be valid for both selectedAnswers and correctAnswers. "S" is grey, a
     * matching letter is green and anything else is red.
     */
    public void updateQuestionStatus(int position) {
        TextView textViewQuestionStatus = findViewById(R.id.textViewQuestionStatus);

        String label, hexColor;

        // E.g. selected "S" gives the grey skipped label, "B" against a correct "B" gives the
        // correct label, and "C" against "B" gives the incorrect one; the last two colors match
        // the result chart.
        if(selectedAnswers.get(position).equals("S")) {
            label = getResources().getString(R.string.quiz_result_un_attempt_question);
            hexColor = "#B2BABB";
        } else if(selectedAnswers.get(position).equals(correctAnswers.get(position))) {
            label = getResources().getString(R.string.quiz_result_correct);
            hexColor = "#7DCEA0";
        } else {
            label = getResources().getString(R.string.quiz_result_incorrect);
            hexColor = "#F1948A";
        }

        textViewQuestionStatus.setText(label);
        textViewQuestionStatus.setTextColor(Color.parseColor(hexColor));
    }

    // One page per answered question, with its options, explanation and marked answers
    public class QuizPagerAdapter extends androidx.viewpager.widget.PagerAdapter{
        @Override
        public int getCount() {
            // One page per loaded row.
            return questionIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages match by identity because instantiateItem() returns the view itself as the
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = LayoutInflater.from(QuizSolutionActivity.this);
            // attachToRoot is false because the view is added to the container explicitly at the
            // end.
            View itemView = inflater.inflate(R.layout.question_list_view, container, false);

            TextView textViewQuestion = itemView.findViewById(R.id.textViewQuestion);
            // Numbers the page from 1 and renders the stored question text as HTML.
            textViewQuestion.setText(Html.fromHtml((position + 1) + ". " + questions.get(position)));

            TextView textViewOptionA = itemView.findViewById(R.id.textViewOptionA);
            textViewOptionA.setText(Html.fromHtml(optionA.get(position)));

            TextView textViewOptionB = itemView.findViewById(R.id.textViewOptionB);
            textViewOptionB.setText(Html.fromHtml(optionB.get(position)));

            TextView textViewOptionC = itemView.findViewById(R.id.textViewOptionC);
            textViewOptionC.setText(Html.fromHtml(optionC.get(position)));

            TextView textViewOptionD = itemView.findViewById(R.id.textViewOptionD);
            textViewOptionD.setText(Html.fromHtml(optionD.get(position)));

            TextView textViewSolution  = itemView.findViewById(R.id.textViewSolution);
            // The fallback text is used when the explanation is null or empty.
            String solution = "Explanation : Not available";
            if((explanations.get(position) != null) && (!explanations.get(position).equals(""))) {
                solution = new StringBuilder("Explanation : ").append(explanations.get(position)).toString();
            }

            textViewSolution.setText(Html.fromHtml(solution));
            // The explanation starts hidden on every page.
            textViewSolution.setVisibility(View.GONE);

            // Fresh drawables are made for each page, so every highlighted view gets its own
            // background.
            GradientDrawable greenDrawable = new GradientDrawable();
            greenDrawable.setColor(Color.parseColor("#82E0AA")); //A green color light
            greenDrawable.setStroke(2, Color.parseColor("#82E0AA"));
            greenDrawable.setCornerRadius(50);

            GradientDrawable redDrawable = new GradientDrawable();
            redDrawable.setColor(Color.parseColor("#F1948A")); //Non Green light color
            redDrawable.setStroke(2, Color.parseColor("#F1948A"));
            redDrawable.setCornerRadius(50);

            // The option view is found by name, e.g. correct answer "C" looks up textViewOptionC.
            // A skipped or correct answer only highlights the right option.
            if(selectedAnswers.get(position).equals("S")) {
                TextView textViewOption = itemView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(position), "id", getPackageName()));
                textViewOption.setBackground(greenDrawable);
            } else if(selectedAnswers.get(position).equals(correctAnswers.get(position))) {
                TextView textViewOption = itemView.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(position), "id", getPackageName()));
                textViewOption.setBackground(greenDrawable);
            } else {
                // For a wrong answer, the right option is marked green and the chosen one red.
                TextView textViewOption = itemView.findViewById(getResources().getIdentifier(new StringBuilder("textViewOption").append(correctAnswers.get(position)).toString(), "id", getPackageName()));
                textViewOption.setBackground(greenDrawable);

                textViewOption = itemView.findViewById(getResources().getIdentifier(new StringBuilder("textViewOption").append(selectedAnswers.get(position)).toString(), "id", getPackageName()));
                textViewOption.setBackground(redDrawable);
            }
            // The view is added to the container and also returned, so isViewFromObject and
            // destroyItem can match it by identity.
            container.addView(itemView, 0);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem() added for this position.
            container.removeView((View) object);
        }

    }

}
