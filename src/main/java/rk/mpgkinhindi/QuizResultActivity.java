/*
 * Shows the result of a finished quiz. The counts and status message arrive as intent extras and
 * are written into three text views and a three-slice pie chart. The question ids and given
 * answers are kept in fields so that openSolutionActivity can pass them on. When a network is
 * active, onCreate also shows a banner ad and starts loading an interstitial, whose listener is
 * given this activity. viewSolution shows that interstitial if it has loaded, or else opens the
 * solution screen at once.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.QuestionDatabase;
import app.ui.QuizResultAdListener;

import androidx.appcompat.app.ActionBar;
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

public class QuizResultActivity extends AppCompatActivity {

    /**
     * Read from the extras, shown as plain numbers and used again as the pie slice values.
     */
    public int rightCount, wrongCount, skippedCount;
    /**
     * questionIds and givenAnswers are forwarded to the solution screen as they are; status is the
     * score message, and an empty status hides its view.
     */
    public String questionIds, givenAnswers, status;

    public QuestionDatabase dbHelper;

    public PieChart pieChart;
    public PieData chartData;
    public ArrayList<Entry> entries;
    public ArrayList<String> labels;
    public PieDataSet dataSet;

    public Animation fadeAnimation;
    /**
     * Counts taps on viewSolution.
     */
    public int viewCount = 0;

    public InterstitialAd interstitialAd;
    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        // get the bundle
        Bundle bundle = getIntent().getExtras();

        // The extras bundle must exist, or these reads throw; a missing int key reads as 0.
        rightCount = bundle.getInt("quiz_right_answer");
        wrongCount = bundle.getInt("quiz_wrong_answer");
        skippedCount = bundle.getInt("quiz_un_attempt_question");
        questionIds = bundle.getString("quiz_question_ids");
        givenAnswers = bundle.getString("quiz_given_answers");
        status = bundle.getString("quiz_status");

        TextView textViewCorrect = findViewById(R.id.textViewCorrect);
        textViewCorrect.setText(String.valueOf(rightCount));

        TextView textViewIncorrect = findViewById(R.id.textViewIncorrect);
        textViewIncorrect.setText(String.valueOf(wrongCount));

        TextView textViewSkipped = findViewById(R.id.textViewSkipped);
        textViewSkipped.setText(String.valueOf(skippedCount));

        // score card message
        TextView textViewQuizMessage = findViewById(R.id.textViewQuizMessage);
        // status must be non-null for equals; an empty message removes the view with GONE, so no
        // blank row is left.
        if(!status.equals("")) {
            textViewQuizMessage.setText(status);
        } else {
            textViewQuizMessage.setVisibility(View.GONE);
        }

        // Chart
        pieChart = findViewById(R.id.chart1);
        entries = new ArrayList<>();
        labels = new ArrayList<>();

        // Each count is turned into a float by appending "f" and parsing, so 7 becomes "7f" and
        // then 7.0; the second argument is the x-index that pairs the entry with the label at the
        // same position.
        entries.add(new BarEntry(Float.parseFloat(rightCount + "f"), 0));
        entries.add(new BarEntry(Float.parseFloat(wrongCount + "f"), 1));
        entries.add(new BarEntry(Float.parseFloat(skippedCount + "f"), 2));

        // Order must match x-indexes 0, 1 and 2 of the entries above.
        labels.add("Correct");
        labels.add("Incorrect");
        labels.add("Skipped");

        dataSet = new PieDataSet(entries, "");
        chartData = new PieData(labels, dataSet);
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        // This list replaces the template colors set just before; its order follows the entries
        // (correct, incorrect, skipped), and the first two values match the status colors on the
        // solution screen.
        int colors[] = {Color.parseColor("#7DCEA0"), Color.parseColor("#F1948A"), Color.parseColor("#F7DC6F")};
        ArrayList<Integer> colorList = new ArrayList<>();
        for(int c: colors) {
            colorList.add(c);
        }
        dataSet.setColors(colorList);

        // With percent values on, slices show each share of the total, e.g. 6 right, 3 wrong and 1
        // skipped give 60%, 30% and 10%.
        dataSet.setValueFormatter(new PercentFormatter());
        pieChart.setUsePercentValues(true);
        pieChart.setDrawSliceText(false);
        pieChart.setData(chartData);
        pieChart.setDescription("");
        pieChart.getLegend().setEnabled(false);
        pieChart.animateY(1000);

        /*Show Ad*/
        if (isNetworkConnected()) {
            // Ads are requested only when connected; otherwise bannerAd and interstitialAd stay
            // null, which viewSolution checks before using them.
            bannerAd = findViewById(R.id.banner_AdView);
            bannerAd.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            QuizResultAdListener listener = new QuizResultAdListener(this);
            interstitialAd.setAdListener(listener);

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
     * Plays a fade-in on the tapped view and counts the tap before choosing what to open.
     */
    public void viewSolution(View v) {
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        v.startAnimation(fadeAnimation);

        ++viewCount;

        // Goes straight to the solution screen when offline, when no interstitial was created, or
        // when it has not finished loading; the ad branch does not open the solution screen
        // itself.
        if ((!isNetworkConnected()) || (interstitialAd == null) || (!interstitialAd.isLoaded())) {
            // Ad not loaded, simply open the Solution page
            openSolutionActivity();
        } else {
            if ((interstitialAd != null) && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a plain-text ACTION_SEND with the share_app string followed by a store listing URL
     * made from this app's package name.
     */
    public void shareApp(View v) {
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        v.startAnimation(fadeAnimation);

        String packageName = getApplicationContext().getPackageName();
        String shareBodyText = getResources().getString(R.string.share_app);
        String storeLink = "http://play.google.com/store/apps/details?id=" + packageName;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText + storeLink);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    // check network connection
    public final boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Forwards only the raw ids and answers text; the solution screen strips the brackets and
     * splits it on commas.
     */
    public final void openSolutionActivity() {
        Intent intent = new Intent(QuizResultActivity.this, QuizSolutionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("quiz_question_ids", questionIds);
        bundle.putString("quiz_given_answers", givenAnswers);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
