/*
 * Shows the score screen for a finished daily quiz, using counts and strings passed in the
 * launching Intent's extras. onCreate fills three count views and a status message, draws a
 * three-slice percentage pie chart, and, only when the network is up, loads a banner ad and
 * prepares an interstitial ad. viewSolution shows the interstitial if it is ready, otherwise opens
 * the solution screen directly. The question ids and given answers are held in fields so that
 * openSolutionActivity can forward them unchanged. A QuestionDatabase is opened in onCreate and
 * closed in onDestroy.
 */
package rk.mpgkinhindi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.DailyQuizResultCallback;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;

import androidx.appcompat.app.AppCompatActivity;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Button handlers viewSolution and shareApp take a View parameter and are public so a layout can
 * bind them by name.
 */
public class DailyQuizResultActivity extends AppCompatActivity{
    public Animation animationFadeIn;
    public PieChart pieChart;
    public ArrayList<String> labels;
    public int rightAnswers;
    public int wrongAnswers;
    public int unattemptedQuestions;
    public String questionIds;
    public String givenAnswers;
    public String quizStatus;
    public PieDataSet dataSet;
    public PieData data;
    public ArrayList<Entry> entries;
    public int viewCount = 0;
    public AdView bannerAdView;
    public NetworkChecker networkChecker;
    public QuestionDatabase dbHelper;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        // The database opened here stays open for the activity's whole lifetime and is released in
        // onDestroy, so the two calls must stay paired.
        networkChecker = new NetworkChecker(getApplicationContext());
        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        // The extras keys must match those written by the launching screen; a missing int key
        // reads as 0.
        Bundle bundle = getIntent().getExtras();
        rightAnswers = bundle.getInt("quiz_right_answer");
        wrongAnswers = bundle.getInt("quiz_wrong_answer");
        unattemptedQuestions = bundle.getInt("quiz_un_attempt_question");
        questionIds = bundle.getString("quiz_question_ids");
        givenAnswers = bundle.getString("quiz_given_answers");
        quizStatus = bundle.getString("quiz_status");

        TextView textViewCorrectAnswer = findViewById(R.id.textViewCorrect);
        TextView textViewIncorrectAnswer = findViewById(R.id.textViewIncorrect);
        TextView textViewSkipped = findViewById(R.id.textViewSkipped);
        TextView textViewQuizMessage = findViewById(R.id.textViewQuizMessage);

        textViewCorrectAnswer.setText(String.valueOf(rightAnswers));
        textViewIncorrectAnswer.setText(String.valueOf(wrongAnswers));
        textViewSkipped.setText(String.valueOf(unattemptedQuestions));

        // A non-empty status string is shown, while an empty one hides the message view entirely
        // rather than leaving a blank line.
        if (!quizStatus.equals(""))
            textViewQuizMessage.setText(quizStatus);
        else
            textViewQuizMessage.setVisibility(View.GONE);

        pieChart = findViewById(R.id.chart1);
        entries = new ArrayList<>();
        labels = new ArrayList<>();
        // Each count becomes a string with an f suffix and is parsed back, so 7 becomes "7f" and
        // then 7.0f; the second argument is the slice index, matching the label order Correct,
        // Incorrect, Skipped.
        entries.add(new BarEntry(Float.parseFloat(rightAnswers + "f"), 0));
        entries.add(new BarEntry(Float.parseFloat(wrongAnswers + "f"), 1));
        entries.add(new BarEntry(Float.parseFloat(unattemptedQuestions + "f"), 2));

        labels.add("Correct");
        labels.add("Incorrect");
        labels.add("Skipped");

        dataSet = new PieDataSet(entries, "");
        // Labels and entries pair by position, so adding or reordering a slice means changing both
        // lists together.
        data = new PieData(labels, dataSet);

        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        int[] colorValues={
                Color.parseColor("#7DCEA0"),
                Color.parseColor("#F1948A"),
                Color.parseColor("#F7DC6F")

        };
        // Colours are applied by slice index, so green, red and yellow line up with correct,
        // incorrect and skipped. This later setColors call replaces the template colours set just
        // above.
        final ArrayList<Integer> colorList=new ArrayList<>();
        for(int c:colorValues)
            colorList.add(c);
        dataSet.setColors(colorList);

        dataSet.setValueFormatter(new PercentFormatter());
        // With percent values on, each slice shows its share of the total; for example 6 right, 3
        // wrong and 1 skipped display as 60%, 30% and 10%.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawSliceText(false);
        pieChart.setData(data);
        pieChart.setDescription("");
        pieChart.getLegend().setEnabled(false);
        pieChart.animateY(1000);
        // Banner and interstitial ads
        if ( networkChecker.isNetworkAvailable()) {
            // The banner view is only made visible inside this branch, so without a network it
            // keeps whatever visibility the layout gives it.
            bannerAdView = findViewById(R.id.banner_AdView);
            bannerAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(DailyQuizResultActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            // The listener receives this activity, so ad events can act on this screen.
            interstitialAd.setAdListener(new DailyQuizResultCallback(this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        dbHelper.close();
    }


    /**
     * Runs a fade-in on the tapped view as feedback, then chooses between the ad and the solution
     * screen.
     */
    public void viewSolution(View v) {
        animationFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        v.startAnimation(animationFadeIn);
        viewCount++;
        // interstitialAd is only built when the network was up in onCreate, so it can be null here;
        // the null check must stay before calling it. When the condition fails, the solution
        // screen opens at once.
        if ( networkChecker.isNetworkAvailable() && interstitialAd!=null && interstitialAd.isLoaded())
            interstitialAd.show();
        else
            openSolutionActivity();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and simply
        // finishes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards only the question ids and given answers, under the same keys used on the incoming
     * Intent; the counts and status are not passed on.
     */
    public final void openSolutionActivity(){
        Intent intent = new Intent(DailyQuizResultActivity.this,DailyQuizSolutionActivity.class);
        Bundle solutionBundle = new Bundle();
        solutionBundle.putString("quiz_question_ids",questionIds);
        solutionBundle.putString("quiz_given_answers",givenAnswers);
        intent.putExtras(solutionBundle);
        startActivity(intent);
    }

    public void shareApp(View view) {
        animationFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        view.startAnimation(animationFadeIn);

        // Builds a store page address from this app's package name and appends it directly to the
        // share text, so any separator must already be part of that string resource.
        String packageName = getApplicationContext().getPackageName();
        String shareText = getResources().getString(R.string.share_app);
        String storeLink = "http://play.google.com/store/apps/details?id=" + packageName;

        // ACTION_SEND with type text/plain lets the system offer any app that accepts shared text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + storeLink);
        shareIntent.setType("text/plain");

        startActivity(shareIntent);

    }
}
