/*
 * Shows one practice trick, read from the local database by the TrickId extra, with its title,
 * hint and description revealed in timed animation steps. The user can toggle the trick in the
 * my_tricks favourites table, copy it to the clipboard, or share it as plain text. onCreate does
 * all the loading: it queries practice_tricks, then looks up the trick's subject name in
 * practice_trick_subjects for the screen title, and renders the three fields with Html.fromHtml.
 * When a network is connected it also loads banner and interstitial ads and posts a Volley request
 * to the server URL stored in the database, with the response and error handled by separate
 * listener classes. dbHelper stays open until onDestroy.
 */
package rk.mpgkinhindi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.PracticeQuestion;
import app.ui.PracticeTrickErrorListener;
import app.ui.PracticeTrickRequest;
import app.ui.PracticeTrickResponseListener;
import app.ui.PracticeTrickViewAdCallback;
import app.ui.QuestionDatabase;

import java.util.ArrayList;

public class PracticeTrickViewActivity extends AppCompatActivity {
    public QuestionDatabase dbHelper;
    public TextView titleView, hintView, descView;
    public ImageView bookmarkView, shareView, copyView;
    /**
     * Empty defaults mean that when no trick row matches, the views show empty text instead of
     * failing on null.
     */
    public String titleText = "", hintText = "", descText = "";
    public String subjectTitle;
    public int trickId;

    public AdView adView;
    public InterstitialAd interstitialAd;

    public Animation fadeAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_trick_view);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        Bundle b = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so the caller must put TrickId as an int.
        trickId = b.getInt("TrickId");
        subjectTitle = b.getString("subjectTitle");

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        ArrayList<PracticeQuestion> rows = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM  practice_tricks WHERE id=" + trickId, null);
        if (cursor.moveToFirst()) {
            do {
                PracticeQuestion row = new PracticeQuestion();
                row.id = Integer.parseInt(cursor.getString(0));
                row.title = cursor.getString(1);
                row.trick = cursor.getString(2);
                row.description = cursor.getString(3);
                row.subjectId = cursor.getString(4);
                rows.add(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // "0" is the subject id used when no trick row was found.
        String subjectId = "0";
        // At most one row is expected for an id; if several match, the last one read wins.
        for (PracticeQuestion row : rows) {
            titleText = String.valueOf(row.title);
            // Prefixes the hint with a bold "Tricks:- " label; the copy and share handlers later
            // strip these tags.
            hintText = new StringBuilder("<b>Tricks:- </b>").append(String.valueOf(row.trick)).toString();
            descText = String.valueOf(row.description);
            subjectId = String.valueOf(row.subjectId);
        }
        rows = new ArrayList<>();
        // Integer.valueOf throws NumberFormatException if the stored subject id is not numeric
        // text.
        Cursor subjectCursor = dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM  practice_trick_subjects WHERE id=" + Integer.valueOf(subjectId), null);
        if (subjectCursor.moveToFirst()) {
            do {
                PracticeQuestion row = new PracticeQuestion();
                row.title = subjectCursor.getString(1);
                rows.add(row);
            } while (subjectCursor.moveToNext());
        }
        subjectCursor.close();
        // The subject name from the database replaces the subjectTitle extra; if no subject row
        // matches, the extra is kept as the title.
        for (PracticeQuestion row : rows) {
            subjectTitle = String.valueOf(row.title);
        }
        setTitle(subjectTitle);

        // Only the title and hint turn newlines into double breaks; the description is passed as
        // is, and Html.fromHtml treats its plain newlines as spaces.
        titleText = titleText.replaceAll("\n", "<br><br>");
        hintText = hintText.replaceAll("\n", "<br><br>");
        titleView = findViewById(R.id.textViewTrickTitle);
        hintView = findViewById(R.id.textViewTrickHint);
        descView = findViewById(R.id.textViewTrickDesc);
        bookmarkView = findViewById(R.id.imageViewBookmark);
        copyView = findViewById(R.id.imageViewCopy);
        shareView = findViewById(R.id.imageViewShare);

        // INVISIBLE keeps the icons' layout space, while GONE takes the texts out of the layout
        // until they are revealed; the copy icon stays visible from the start.
        bookmarkView.setVisibility(View.INVISIBLE);
        shareView.setVisibility(View.INVISIBLE);
        titleView.setText(Html.fromHtml(titleText));
        hintView.setText(Html.fromHtml(hintText));
        descView.setText(Html.fromHtml(descText));
        titleView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);

        //Animation
        Handler handlerOne = new Handler();
        // Reveal timeline, measured from onCreate: at 1000 ms the bookmark and share icons slide
        // in from opposite sides and the title slides down, at 2000 ms the hint follows, and at
        // 3500 ms the description.
        handlerOne.postDelayed(new Runnable() {
            public void run() {
                bookmarkView.setVisibility(View.VISIBLE);
                shareView.setVisibility(View.VISIBLE);
                Animation slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_in_left);
                Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_in_right);
                bookmarkView.startAnimation(slideInLeft);
                shareView.startAnimation(slideInRight);
                titleView.setVisibility(View.VISIBLE);
                Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.daily_question_slide_down);
                titleView.startAnimation(slide);
            }
        }, 1000);

        Handler handlerTwo = new Handler();
        handlerTwo.postDelayed(new Runnable() {
            public void run() {
                hintView.setVisibility(View.VISIBLE);
                Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.daily_question_slide_down);
                hintView.startAnimation(slide);
            }
        }, 2000);

        Handler handlerThree = new Handler();
        handlerThree.postDelayed(new Runnable() {
            public void run() {
                descView.setVisibility(View.VISIBLE);
                Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.daily_question_slide_down);
                descView.startAnimation(slide);
            }
        }, 3500);

        //bookmark
        if (dbHelper.isTrickSaved(trickId)) {
            // The starting icon shows whether the trick is saved when the screen opens.
            bookmarkView.setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            bookmarkView.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        }
        // Each tap checks isTrickSaved again instead of relying on the icon, then either deletes
        // every my_tricks row for this trick_id or inserts one row for it, and swaps the icon to
        // match.
        bookmarkView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.fade_in);
                bookmarkView.startAnimation(fadeAnimation);
                if (dbHelper.isTrickSaved(trickId)) {
                    bookmarkView.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                    SQLiteDatabase database = dbHelper.getReadableDatabase();
                    database.delete("my_tricks", "trick_id = ?", new String[]{String.valueOf(trickId)});
                    database.close();
                    Toast.makeText(getApplicationContext(), "Removed from Favourite List", Toast.LENGTH_SHORT).show();
                } else {
                    bookmarkView.setImageResource(R.drawable.ic_favorite_white_24dp);
                    SQLiteDatabase database = dbHelper.getReadableDatabase();
                    ContentValues values = new ContentValues();
                    // The id is stored as text in the trick_id column.
                    values.put("trick_id", String.valueOf(trickId));
                    database.insert("my_tricks", null, values);
                    database.close();
                    Toast.makeText(getApplicationContext(), "Added to Favourite List", Toast.LENGTH_SHORT).show();
                }
            }
        });

        copyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String appPackageName = getApplicationContext().getPackageName();
                String shareAppMessage = getResources().getString(R.string.share_app);
                String gPlayStoreUrl = "http://play.google.com/store/apps/details?id=";
                appPackageName = gPlayStoreUrl + appPackageName;
                // Joins title, hint and description with blank lines, then appends the share
                // message and a Play Store link built from this package name.
                String textToShare = titleText + "\n\n" + hintText + "\n\n" + descText + "\n\n\n" + shareAppMessage+ appPackageName;
                // replaceAll takes a regex, but these three patterns contain no special
                // characters. For example, the hint "<b>Tricks:- </b>A<br><br>B" becomes "Tricks:-
                // A" followed by two newlines and "B"; other tags in the description are left in
                // place.
                textToShare = textToShare.replaceAll("<b>","");
                textToShare = textToShare.replaceAll("</b>","");
                textToShare = textToShare.replaceAll("<br>","\n");

                fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.fade_in);
                copyView.startAnimation(fadeAnimation);

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("label", textToShare));
                Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();

            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.fade_in);
                shareView.startAnimation(fadeAnimation);

                // Builds the same plain text as the copy handler, so the two outputs match.
                String appPackageName = getApplicationContext().getPackageName();
                String shareAppMessage = getResources().getString(R.string.share_app);
                String gPlayStoreUrl = "http://play.google.com/store/apps/details?id=";
                appPackageName = gPlayStoreUrl + appPackageName;
                String textToShare = titleText + "\n\n" + hintText + "\n\n" + descText + "\n\n\n" + shareAppMessage + appPackageName;
                textToShare = textToShare.replaceAll("<b>","");
                textToShare = textToShare.replaceAll("</b>","");
                textToShare = textToShare.replaceAll("<br>","\n");
                // The implicit ACTION_SEND intent with type text/plain is passed to startActivity
                // directly, without a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        //ADS
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ads and the remote request run only when a network is connected. Otherwise adView and
        // interstitialAd stay null.
        boolean isConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        if (isConnected){
            adView = findViewById(R.id.banner_AdView);

            adView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerRequest);

            interstitialAd = new InterstitialAd(PracticeTrickViewActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new PracticeTrickViewAdCallback(PracticeTrickViewActivity.this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);

            // Reached only when connected, so no request is queued offline.
            String serverUrl = dbHelper.getServerUrl();
            // The server URL from the database is used as the prefix of the request URL.
            String url = serverUrl + "trick_view.php";
            // A new request queue is created here; the request and both listeners receive this
            // activity to work with.
            Volley.newRequestQueue(this).add(new PracticeTrickRequest(this , Request.Method.POST  , url , new PracticeTrickResponseListener(this ), new PracticeTrickErrorListener(this)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate, which the bookmark handler keeps using until the
        // activity is destroyed.
        dbHelper.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_practice_trick, menu);
        // Unlike the subject list, this screen does not hide the first menu item, so the
        // favourites entry stays available.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_practice_trick:
                // Opens the subject list in favourite mode with the favourite-tricks title, the
                // same extras that the subject list's own menu sends.
                Intent intent    = new Intent(this, PracticeTrickSubjectActivity.class);
                Bundle b         = new Bundle();
                b.putString( "title",  getResources().getString(R.string.home_favourite_tricks));
                b.putString( "page_type",  "favourite");
                intent.putExtras(b);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
