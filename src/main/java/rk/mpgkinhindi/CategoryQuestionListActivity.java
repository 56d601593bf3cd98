/*
 * Lists one page of a category's questions and lets the user move between pages or open a
 * question. onCreate reads categoryId, categoryName and startPage from the launching intent. It
 * counts the category's questions to build page labels and loads up to questionsPerPage rows for
 * startPage into parallel string lists. It then sets the range header and the previous/next arrows
 * from those values. QuestionListAdapter renders questionTexts in one column, and
 * openCategoryWiseQuestions starts CategoryWiseQuestionActivity with the same category and page at
 * selectedPosition.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.CategoryQuestionListAdListener;
import app.ui.CategoryQuestionListClickListener;
import app.ui.CategoryQuestionNextClickListener;
import app.ui.CategoryQuestionPreviousClickListener;
import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class CategoryQuestionListActivity extends AppCompatActivity {
    /**
     * These lists are parallel: they are filled in one loop, so index i in each belongs to the
     * same question, and getItemCount follows questionIds.
     */
    public List<String> questionTexts = new ArrayList<>();
    public List<String> questionIds = new ArrayList<>();
    public List<String> questionNumbers = new ArrayList<>();
    /**
     * Holds one label per page, counting from "1"; its size is the page count that decides whether
     * the footer and the next arrow are shown.
     */
    public List<String> pageLabels = new ArrayList<>();
    public RecyclerView recyclerView;
    public QuestionListAdapter adapter;
    public TextView currentQuestionText;
    public ImageView previousButton;
    public ImageView nextButton;
    /**
     * The page size is used both for the database query and for the offsets behind the header
     * range and the row numbers.
     */
    public int questionsPerPage = 20;
    public QuestionDatabase dbHelper;
    public String categoryName;
    public int startPage;
    public int categoryId;
    public int clickCount = 0;
    public int totalQuestions;
    public InterstitialAd interstitialAd;
    public Animation animation;
    public static final int FIRST_PAGE = 0;
    /**
     * Holds the adapter position of the tapped row, which is handed on as the "questionView"
     * extra.
     */
    public int selectedPosition;
    /**
     * Holds the highest adapter position already animated; starting at -1 lets position 0 animate
     * on its first bind.
     */
    public int lastAnimatedPosition = -1;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_question_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The database must be open before the count and query below, and onDestroy closes it.
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        // The screen expects an intent carrying categoryId, categoryName and startPage, because
        // the extras are read without a check.
        Bundle bundle = getIntent().getExtras();
        categoryId = bundle.getInt("categoryId");
        categoryName = bundle.getString("categoryName");
        startPage = bundle.getInt("startPage");
        setTitle(categoryName);

        totalQuestions = dbHelper.countQuestions(categoryId);
        // Dividing as a double and rounding up gives a partial last page its own label: 45
        // questions at 20 per page gives 2.25, so three labels "1", "2" and "3".
        double totalPages = (double) totalQuestions / questionsPerPage;
        int pageLabelCount = (int) Math.ceil(totalPages);
        for (int i = 0; i < pageLabelCount; i++) {
            pageLabels.add(String.valueOf(i + 1));
        }
        // With exactly one page there is nowhere to move, so the footer is hidden; with zero
        // questions there are no labels and the footer stays.
        if (pageLabels.size() == 1) {
            LinearLayout footerLayout = findViewById(R.id.layoutFooter);
            footerLayout.setVisibility(View.GONE);
        }

        // Loads the slice for startPage; a short last page returns fewer than questionsPerPage
        // rows, which is why the header end uses the loaded count.
        List<PracticeQuestion> questions = dbHelper.getQuestions(categoryId, startPage, questionsPerPage);

        for (PracticeQuestion question : questions) {
            questionTexts.add(question.question);
            questionIds.add(String.valueOf(question.id));
            questionNumbers.add(String.valueOf(question.questionNumber));
        }

        currentQuestionText = findViewById(R.id.textViewCurrentQuestion);

        previousButton = findViewById(R.id.imageViewPrevious);
        previousButton.setOnClickListener(new CategoryQuestionPreviousClickListener(this));

        nextButton = findViewById(R.id.imageViewNext);
        nextButton.setOnClickListener(new CategoryQuestionNextClickListener(this));

        String questionNumberText;
        if (startPage == FIRST_PAGE) {
            // On the first page the range ends at the loaded count, for example "1-20" for a full
            // page.
            questionNumberText = new StringBuilder("1-")
                    .append(questionIds.size()).toString();
        } else {
            // Later pages show the range actually loaded: startPage 2 with 20 per page gives "41-60".
            int start = (startPage * questionsPerPage) + 1;
            int end = start + questionIds.size() - 1;
            questionNumberText = new StringBuilder().append(start).append("-").append(end).toString();
        }

        currentQuestionText.setText(questionNumberText);

        if (startPage == FIRST_PAGE) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        // The next arrow is hidden on the last page: with three labels, that is startPage 2.
        if (pageLabels.size() == startPage + 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        recyclerView = findViewById(R.id.recycler_view);
        adapter = new QuestionListAdapter();

        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // When no network is connected, adView and interstitialAd stay null.
        if (isNetworkAvailable()) {
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new CategoryQuestionListAdListener(this));
            AdRequest adRequest2 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dbHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_share:
                // The shared plain text is the share_app string followed directly by a store
                // listing URL built from this app's package name.
                String packageName = getApplicationContext().getPackageName();
                String shareTitle = getResources().getString(R.string.share_app);
                String shareMessage = "http://play.google.com/store/apps/details?id=" + packageName;
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle + shareMessage);
                intent.setType("text/plain");
                startActivity(intent);
                return true;
            // The toolbar up arrow finishes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Forwards the category, the page and the tapped position to the question viewer.
     */
    public static void openCategoryWiseQuestions(CategoryQuestionListActivity activity) {
        Intent intent = new Intent(activity, CategoryWiseQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", activity.categoryName);
        bundle.putInt("startPage", activity.startPage);
        bundle.putInt("categoryId", activity.categoryId);
        // The "totalQuestions" extra carries the page size, not the category total;
        // CategoryWiseQuestionActivity reads it back as pageSize, so both screens query the same
        // slice.
        bundle.putInt("totalQuestions", activity.questionsPerPage);
        bundle.putInt("questionView", activity.selectedPosition);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Binds rows from the outer activity's lists; the activity field gives the click listener and
     * the animation state access to the outer instance.
     */
    public class QuestionListAdapter extends RecyclerView.Adapter {
        public final CategoryQuestionListActivity activity = CategoryQuestionListActivity.this;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
            int currentPosition = holder.getAdapterPosition();
            String fullQuestionNumber;
            // Questions are numbered downwards from the category total
            int startIndex = startPage == 0 ? 0 : startPage * questionsPerPage;
            // With 45 questions, startPage 1 and 20 per page, the offset is 20, so row 0 shows 25
            // and row 19 shows 6.
            fullQuestionNumber = String.valueOf(totalQuestions - (startIndex +currentPosition));
            // Html.fromHtml below turns these bold tags into styling, and it also renders any
            // markup stored in the question text.
            String styledNumber = "<b>" + fullQuestionNumber + "</b>";

            holder.numberText.setText("Q");
            holder.questionText.setText(Html.fromHtml(styledNumber + ". " + questionTexts.get(currentPosition)));
            // Each bind attaches a new listener tied to this adapter and holder.
            holder.rowLayout.setOnClickListener(new CategoryQuestionListClickListener(this, holder));

            // A row slides in only the first time a position beyond every earlier one is bound, so
            // scrolling back up does not replay the animation.
            if (position > activity.lastAnimatedPosition) {
                View itemView = holder.itemView;
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.slide_in_left);
                itemView.startAnimation(animation);
                activity.lastAnimatedPosition = position;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_question_list_view, viewGroup, false);
            return new QuestionViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return questionIds.size();
        }

        /**
         * Looks up the three row views once per inflated row so that binding can reuse them.
         */
        public class QuestionViewHolder extends RecyclerView.ViewHolder {
            public TextView questionText;
            public TextView numberText;
            public LinearLayout rowLayout;

            public QuestionViewHolder(View itemView) {
                super(itemView);
                questionText = itemView.findViewById(R.id.textViewCategory);
                numberText = itemView.findViewById(R.id.textViewNumber);
                rowLayout = itemView.findViewById(R.id.layoutCategory);
            }
        }
    }
}
