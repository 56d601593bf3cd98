/*
 * Lists the rows of the projects table whose project_type is 'parameter' as a numbered one-column
 * list. Three parallel lists hold each row's id, its name from column 1 and a subject-id string
 * from column 3. Row taps go to ParameterRowClickListener, which receives the adapter and the
 * tapped holder. openSubjects then starts SubjectsActivity with the entries at selectedPosition,
 * so whoever calls it must set that field first. When online, a banner and an interstitial ad are
 * loaded. The database opened in onCreate is closed in onDestroy.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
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

import app.ui.ParametersAdCallback;
import app.ui.ParameterRowClickListener;
import app.ui.PracticeQuestion;
import app.ui.QuestionDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ParametersActivity extends AppCompatActivity {

    public QuestionDatabase dbHelper;
    public List<String> categoryNames, categoryIds, subjectIds;

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    /**
     * lastAnimatedPosition starts at -1 so that row 0 is the first to animate.
     */
    public int selectedPosition, clickCount = 0, lastAnimatedPosition = -1;
    public AdView adView;

    public InterstitialAd interstitialAd;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameters);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; without them getExtras returns null and this
        // line throws.
        title=extras.getString("title");
        setTitle(title);

        categoryNames = new ArrayList<String>();
        categoryIds = new ArrayList<String>();
        subjectIds = new ArrayList<String>();


        dbHelper = new QuestionDatabase(this);
        dbHelper.openDatabase();

        // Load the parameter categories
        List<PracticeQuestion> parameters = new ArrayList<PracticeQuestion>();
        // PracticeQuestion serves only as a holder here. optionA carries column 1, the name shown
        // in the list, and optionB carries column 3, the subject-id string passed on to
        // SubjectsActivity.
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT  * FROM  projects where project_type='parameter'", null);
        if (cursor.moveToFirst()) {
            do {
                PracticeQuestion category = new PracticeQuestion();
                category.id = Integer.parseInt(cursor.getString(0));
                category.optionA = cursor.getString(1);
                category.optionB = cursor.getString(3);
                parameters.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (PracticeQuestion parameter : parameters) {
            categoryIds.add(String.valueOf(parameter.id));
            categoryNames.add(parameter.optionA);
            subjectIds.add(parameter.optionB);
        }

        // With no rows, only a toast is shown and the RecyclerView gets no adapter.
        if (categoryIds.size() == 0) {
            Toast.makeText(getApplicationContext(), "No Data to Display.", Toast.LENGTH_SHORT).show();
        } else {

            recyclerView = findViewById(R.id.recycler_view);
            adapter = new CategoryAdapter();
            // A span count of 1 lays the grid out as a single vertical column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

        }




        if(isNetworkConnected())
        {
            //Ad from Admob
            adView = findViewById(R.id.banner_AdView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
            // The interstitial's events go to ParametersAdCallback, which receives this activity.
            interstitialAd.setAdListener(new ParametersAdCallback(this));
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

    public class CategoryAdapter extends RecyclerView.Adapter {
        /**
         * Lets ParameterRowClickListener reach the activity's lists and selectedPosition through
         * the adapter it is given.
         */
        public final ParametersActivity activity = ParametersActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parameter_list_view, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.categoryText.setText(categoryNames.get(position));
            // Row numbers shown to the user start at 1.
            holder.numberText.setText(String.valueOf(position + 1));

            holder.categoryLayout.setOnClickListener(new ParameterRowClickListener(this,holder));

            setAnimation(holder.itemView, position);
        }

        /**
         * Animates a row only the first time a position beyond every earlier one is bound, so
         * scrolling back does not replay it. Example: after rows 0 to 7 have appeared,
         * lastAnimatedPosition is 7; rebinding row 3 does nothing, while row 8 scales up from its
         * centre over one second.
         */
        private void setAnimation(View viewToAnimate, int position) {
            if (position > lastAnimatedPosition) {
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f,
                        0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(1000);
                viewToAnimate.startAnimation(anim);
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return categoryNames.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public TextView categoryText, numberText;
            public LinearLayout categoryLayout;

            public CategoryViewHolder(View itemView) {
                super(itemView);

                categoryText = itemView.findViewById(R.id.textViewCategory);
                numberText = itemView.findViewById(R.id.textViewNumber);
                categoryLayout = itemView.findViewById(R.id.layoutCategory);
            }
        }
    }

    /**
     * Passes the subject-id string and the category name found at selectedPosition; both lists
     * share indices with categoryNames.
     */
    public static void openSubjects(ParametersActivity activity)
    {
        Intent intentCategory = new Intent(activity, SubjectsActivity.class);
        Bundle bundleCategory = new Bundle();
        bundleCategory.putString("subjectIds", activity.subjectIds.get(activity.selectedPosition));
        bundleCategory.putString("subjectTitle",activity.categoryNames.get(activity.selectedPosition));
        intentCategory.putExtras(bundleCategory);
        activity.startActivity(intentCategory);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_share) {

            // The shared text is the share_app string followed directly by a Play Store link built
            // from this app's package name.
            String packageName = this.getApplicationContext().getPackageName();
            String shareText = this.getResources().getString(R.string.share_app);
            String bodyText = "http://play.google.com/store/apps/details?id=" + packageName;

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + bodyText);
            shareIntent.setType("text/plain");

            startActivity(shareIntent);

            return true;
        }
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports true only when there is an active network and it says it is connected.
     */
    public final boolean isNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }
}
