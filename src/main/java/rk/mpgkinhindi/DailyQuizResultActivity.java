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

public class DailyQuizResultActivity extends AppCompatActivity{
    public Animation animationFadeIn;
    public PieChart pie1;
    public ArrayList<String> xAxisLabels;
    public int rightAnswers;
    public int wrongAnswers;
    public int unattemptedQuestions;
    public String questionIds;
    public String givenAnswers;
    public String quizStatus;
    public PieDataSet dataSet;
    public PieData data;
    public ArrayList<Entry> values;
    public int viewSolution = 0;
    public AdView mAdView;
    public NetworkChecker network;
    public QuestionDatabase questionDatabase;
    public InterstitialAd admobHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        network = new NetworkChecker(getApplicationContext());
        questionDatabase = new QuestionDatabase(this);
        questionDatabase.openDatabase();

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

        // Requires the launching intent to carry extras with a non-null "quiz_status". An empty
        // status hides the message view instead of showing a blank line.
        if (!quizStatus.equals(""))
            textViewQuizMessage.setText(quizStatus);
        else
            textViewQuizMessage.setVisibility(View.GONE);

        pie1 = findViewById(R.id.chart1);
        values = new ArrayList<>();
        xAxisLabels = new ArrayList<>();
        // Float.parseFloat accepts a trailing "f" suffix, so a count of 7 becomes "7f" and parses
        // to 7.0. The x-index 0, 1, 2 matches the order of the labels and the colors below.
        values.add(new BarEntry(Float.parseFloat(rightAnswers + "f"), 0));
        values.add(new BarEntry(Float.parseFloat(wrongAnswers + "f"), 1));
        values.add(new BarEntry(Float.parseFloat(unattemptedQuestions + "f"), 2));

        xAxisLabels.add("Correct");
        xAxisLabels.add("Incorrect");
        xAxisLabels.add("Skipped");

        dataSet = new PieDataSet(values, "");
        data = new PieData(xAxisLabels, dataSet);

        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        // Colors apply by entry index: correct, incorrect, skipped.
        int[] color={
                Color.parseColor("#7DCEA0"),
                Color.parseColor("#F1948A"),
                Color.parseColor("#F7DC6F")

        };
        final ArrayList<Integer> colors=new ArrayList<>();
        for(int c:color)
            colors.add(c);
        dataSet.setColors(colors);

        dataSet.setValueFormatter(new PercentFormatter());
        // The slices show shares of the total, not raw counts. For example, 6 correct, 3 incorrect
        // and 1 skipped show as 60%, 30% and 10%.
        pie1.setUsePercentValues(true);
        pie1.setDrawSliceText(false);
        pie1.setData(data);
        pie1.setDescription("");
        pie1.getLegend().setEnabled(false);
        // The slices animate along Y over 1000 ms.
        pie1.animateY(1000);
        // Banner and interstitial ads
        if ( network.isNetworkAvailable()) {
            mAdView = findViewById(R.id.banner_AdView);
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            admobHandler = new InterstitialAd(DailyQuizResultActivity.this);
            admobHandler.setAdUnitId(getString(R.string.ad_id_interstitial));
            admobHandler.setAdListener(new DailyQuizResultCallback(this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            admobHandler.loadAd(interstitialRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        questionDatabase.close();
    }


    /**
     * Click handler for the view-solution button. It fades the tapped view before acting.
     */
    public void viewSolution(View v) {
        animationFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        v.startAnimation(animationFadeIn);
        viewSolution++;
        // admobHandler is only built when the network was up in onCreate, so it can be null here;
        // the null check must stay before calling it. When the condition fails, the solution
        // screen opens at once.
        if ( network.isNetworkAvailable() && admobHandler!=null && admobHandler.isLoaded())
            admobHandler.show();
        else
            openSolutionActivity();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards the question ids and given answers unchanged, under the same keys they arrived
     * with.
     */
    public final void openSolutionActivity(){
        Intent openSolutionActivity = new Intent(DailyQuizResultActivity.this,DailyQuizSolutionActivity.class);
        Bundle solutionBundle = new Bundle();
        solutionBundle.putString("quiz_question_ids",questionIds);
        solutionBundle.putString("quiz_given_answers",givenAnswers);
        openSolutionActivity.putExtras(solutionBundle);
        startActivity(openSolutionActivity);
    }

    /**
     * Shares a store link built from this app's package name as plain text.
     */
    public void shareApp(View view) {
        animationFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        view.startAnimation(animationFadeIn);

        String packageName = getApplicationContext().getPackageName();
        String shareSubject = getResources().getString(R.string.share_app);
        String shareBody = "http://play.google.com/store/apps/details?id=" + packageName;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareSubject + shareBody);
        shareIntent.setType("text/plain");

        startActivity(shareIntent);

    }
}
