package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import app.ui.QuestionDatabase;

/**
 * Shows the syllabus page from the server in a WebView. Pulling to refresh reloads it.
 */
public class SyllabusActivity extends AppCompatActivity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AdView adView;
    public QuestionDatabase databaseHelper; // Database variable

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar); // Enable Appbar
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // Enable the home button (back arrow)
        }

        // Initialize database
        databaseHelper = new QuestionDatabase(this);
        databaseHelper.openDatabase();

        // Check if a network connection is available
        if (isNetworkAvailable()) {
            // Setup AdMob
            adView = findViewById(R.id.banner_AdView); // assign adView variable
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build(); // create our ad request
            adView.loadAd(adRequest); // load the banner ad
        }

        // Declare & initialize WebView
        webView = findViewById(R.id.webView);

        // Initialize web view load requests
        loadSyllabus();

        // Initialize SwipeRefreshLayout with WebView to refresh web content
        swipeRefreshLayout = findViewById(R.id.refresh);
        // Setup SwipeRefreshLayout to refresh web content
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSyllabus();
                // Offline nothing loads, so the spinner is turned off again.
                swipeRefreshLayout.setRefreshing(isNetworkAvailable());
            }
        });
        // The spinner stays until onPageFinished or onReceivedError turns it off.
        // Offline nothing loads, so it is not turned on.
        swipeRefreshLayout.setRefreshing(isNetworkAvailable());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String packageName = getApplicationContext().getPackageName();
            String shareHeader = getResources().getString(R.string.share_app);
            String shareBody = "http://play.google.com/store/apps/details?id=" + packageName;

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareHeader + shareBody);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // check network connection
    public final boolean isNetworkAvailable() {
        // No active network counts as offline.
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo()
                .isConnected());
    }

    /**
     * Also serves as the pull-to-refresh handler. Each call installs a new WebViewClient before
     * loading.
     */
    public void loadSyllabus() {
        // Check if a network connection is available
        if (isNetworkAvailable()) {
            // Kept hidden until the page proves to be the syllabus, so a wrong page is never
            // shown.
            webView.setVisibility(View.GONE);
            // The stored base is joined to the file name with no separator added, so it must
            // already end with one.
            String syllabusUrl = databaseHelper.getServerUrl() + "syllabus.php";

            webView.getSettings().setJavaScriptEnabled(true);

            // Show the page only when it loaded with the expected title
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Rejects pages that loaded but are not the syllabus, such as a server error
                    // page. The title must be exactly "Syllabus".
                    if (webView.getTitle().equals("Syllabus")) {
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        webView.setVisibility(View.GONE);
                        Toast.makeText(SyllabusActivity.this, "Unexpected error occurred. Reload page again.", Toast.LENGTH_SHORT).show();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // This also fires for failed sub-resources of the page, not only the main
                    // document; only a failed main document hides the whole page.
                    super.onReceivedError(view, request, error);
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    webView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(SyllabusActivity.this, "Unexpected error occurred. Reload page again.", Toast.LENGTH_SHORT).show();
                }
            });

            webView.loadUrl(syllabusUrl);
        } else {
            // Show a message that the device is not connected to the Internet
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
