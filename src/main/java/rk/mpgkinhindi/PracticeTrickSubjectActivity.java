/*
 * Lists practice-trick subjects from the local question database in a single-column RecyclerView
 * and offers openSelectedSubject to start PracticeTrickActivity for one of them. onCreate reads
 * the title and page_type extras, then loadSubjects fills the parallel subjectIds and
 * subjectTitles lists, which the inner SubjectAdapter reads by position. In "favourite" mode only
 * subjects that have at least one trick listed in my_tricks are shown, the first menu item is
 * hidden, and the list is rebuilt on every resume. When a network is connected, a banner ad and an
 * interstitial ad are requested, and a separate callback class listens to the interstitial.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.CategoryItem;
import app.ui.PracticeTrickSubjectAdCallback;
import app.ui.PracticeTrickSubjectNextClickListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class PracticeTrickSubjectActivity extends AppCompatActivity {

    public QuestionDatabase dbHelper;
    /**
     * Parallel to subjectIds: index i of both lists describes the same subject row, and adapter
     * positions index both.
     */
    public List<String> subjectTitles;
    public List<String> subjectIds;
    /**
     * Index into both subject lists that openSelectedSubject reads; it starts at 0, so the first
     * subject is used unless it is changed.
     */
    public int selectedIndex = 0;

    public SubjectAdapter adapter;
    public RecyclerView recyclerView;
    public int clickCount = 0;
    /**
     * Highest adapter position that has run the entry animation; -1 lets position 0 animate on its
     * first bind.
     */
    public int lastAnimatedPosition = -1;
    public String pageType;
    public String title;

    public AdView adView;
    public InterstitialAd interstitialAd;

    // Opens the tricks of the subject at selectedIndex.
    public static void openSelectedSubject(PracticeTrickSubjectActivity activity) {
        Intent intent    = new Intent(activity, PracticeTrickActivity.class);
        Bundle b         = new Bundle();
        // selectedIndex must be within both lists; on an empty list get throws
        // IndexOutOfBoundsException.
        b.putString( "subjectId",  activity.subjectIds.get(activity.selectedIndex));
        b.putString( "subjectTitle",  activity.subjectTitles.get(activity.selectedIndex));
        b.putString( "page_type",  activity.pageType);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_trick_subject);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // The caller must supply extras carrying page_type: with no extras getExtras returns null,
        // and a null pageType makes the equals calls in loadSubjects, onCreateOptionsMenu and
        // onResume throw NullPointerException.
        Bundle b = getIntent().getExtras();
        title = b.getString("title");
        pageType = b.getString("page_type");
        setTitle(title);

        // The subjects load before the ad setup, so the list appears whether or not a network is
        // available.
        loadSubjects();

        if (isNetworkAvailable()){
            //ADS
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerRequest);

            interstitialAd = new InterstitialAd(PracticeTrickSubjectActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            interstitialAd.setAdListener(new PracticeTrickSubjectAdCallback(PracticeTrickSubjectActivity.this));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);

        }

    }

    /**
     * Both lists are replaced with new ones on each call, so the reloads from onResume never
     * append duplicates to earlier results.
     */
    public void loadSubjects(){
        subjectTitles = new ArrayList<>();
        subjectIds = new ArrayList<>();

        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();
        ArrayList<CategoryItem> subjects = new ArrayList<>();
        Cursor cursor;
        if (pageType.equals("favourite")){
            // Keeps only subjects whose id is the subject_id of some trick whose id is listed in
            // my_tricks, so a subject with no saved tricks is left out.
            cursor = dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM  practice_trick_subjects WHERE id IN (SELECT  subject_id FROM  practice_tricks WHERE id IN (SELECT trick_id FROM my_tricks) ORDER BY id ASC)", null);
        }else{
            cursor = dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM  practice_trick_subjects", null);
        }
        if (cursor.moveToFirst()) {
            do {
                CategoryItem item = new CategoryItem();
                // Column 0 is read as text and parsed, so an id that is not numeric throws
                // NumberFormatException.
                item.id = Integer.parseInt(cursor.getString(0));
                item.name = cursor.getString(1);
                subjects.add(item);
            } while (cursor.moveToNext());
        }
        // The rows are already copied into CategoryItem objects, so the cursor and helper can
        // close before the lists are built.
        cursor.close();
        dbHelper.close();
        for(CategoryItem subject: subjects) {
            subjectIds.add(String.valueOf(subject.id));
            subjectTitles.add(subject.name);
        }

        // With no rows, a toast is shown and the list is emptied.
        if(subjectIds.size()==0){
            Toast.makeText(getApplicationContext(), "No Tricks.", Toast.LENGTH_SHORT).show();
            ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(null);
        }else {
            // A new adapter is attached on every load, so the rebuilt lists are shown without a
            // separate change notification.
            recyclerView = findViewById(R.id.recycler_view);
            adapter = new SubjectAdapter();
            // A span count of 1 lays the grid out as a single-column list.
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_practice_trick, menu);
        if (pageType.equals("favourite")){
            // Hides the first item of the inflated menu while in favourite mode; the other modes
            // keep it visible.
            MenuItem favouritesItem = menu.getItem(0);
            favouritesItem.setVisible(false);
        }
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
                // Starts another instance of this activity in favourite mode with the
                // favourite-tricks title; onCreate of that instance reads these two extras.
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


    public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
        public PracticeTrickSubjectActivity activity = PracticeTrickSubjectActivity.this;

        @Override
        public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_notes_list_view, parent, false);
            return new SubjectViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SubjectViewHolder holder, final int position) {
            holder.titleView.setText(subjectTitles.get(position));
            // Numbers are 1-based: position 0 shows "1".
            holder.numberView.setText(String.valueOf(position+1));

            // The listener receives this adapter and the holder, so the tap is resolved against
            // the bound row.
            holder.categoryLayout.setOnClickListener(new PracticeTrickSubjectNextClickListener(this , holder));

            //Animation
            View viewToAnimate = holder.itemView;
            // Only positions beyond the highest one seen are animated, so rows bound again while
            // scrolling back appear without the effect; because loadSubjects does not reset
            // lastAnimatedPosition, rows at or below the old maximum do not animate after a
            // favourite reload.
            if (position > lastAnimatedPosition) {
                // Grows the row from zero to full size about its own centre, over 1000 ms.
                ScaleAnimation animation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1000);
                viewToAnimate.startAnimation(animation);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return subjectTitles.size();
        }

        public class SubjectViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView numberView;
            public LinearLayout categoryLayout;

            public SubjectViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.textViewCategory);
                numberView = itemView.findViewById(R.id.textViewNumber);
                categoryLayout = itemView.findViewById(R.id.layoutCategory);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In favourite mode this also runs right after onCreate, so the first display queries the
        // database twice; later resumes pick up changes made to my_tricks on other screens.
        if (pageType.equals("favourite")){
            loadSubjects();
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and also when one exists but is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
