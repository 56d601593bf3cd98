/*
 * Entry screen for one category, with the category name as its title and a banner ad when online.
 * practiceQuiz and practiceSingle both open PracticeSetListActivity with the same category name
 * and differ only in the practiceType they send, "Objective" or "Single". Both are public, return
 * void and take a View, which is the signature a layout's android:onClick attribute requires.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

public class PracticeActivity extends AppCompatActivity {

    public String categoryName;
    public AdView adView;
    public Animation fadeInAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; a missing "categoryName" gives a null title.
        categoryName = extras.getString("categoryName");
        setTitle(categoryName);

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
        // The banner is made visible and loaded only when an active network reports itself
        // connected.
        if (isConnected) {
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Shares the share_app text followed by a Play Store link built from this app's package
        // name, as plain text.
        if (id == R.id.action_share) {
            String packageName = this.getApplicationContext().getPackageName();
            String shareText = this.getResources().getString(R.string.share_app);
            String bodyText = "http://play.google.com/store/apps/details?id=" + packageName;

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + bodyText);
            shareIntent.setType("text/plain");

            startActivity(shareIntent);

            return true;
        }
        // The toolbar's up arrow simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The fade-in starts on the tapped view, but the next activity launches at once rather than
     * after the animation ends.
     */
    public void practiceQuiz(View view) {
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        view.startAnimation(fadeInAnimation);

        Intent intent = new Intent(PracticeActivity.this, PracticeSetListActivity.class);
        Bundle extras = new Bundle();
        extras.putString("categoryName", categoryName);
        extras.putString("practiceType", "Objective");
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void practiceSingle(View view) {
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        view.startAnimation(fadeInAnimation);

        // Same launch as practiceQuiz, except that practiceType "Single" tells
        // PracticeSetListActivity which practice mode was chosen.
        Intent intent = new Intent(PracticeActivity.this, PracticeSetListActivity.class);
        Bundle extras = new Bundle();
        extras.putString("categoryName", categoryName);
        extras.putString("practiceType", "Single");
        intent.putExtras(extras);
        startActivity(intent);
    }

}
