/*
 * Shows the subjects stored in the practice_notes_subjects table as a one-column list and opens
 * the notes category screen for the subject the user taps. onCreate reads each row into two
 * parallel lists, subjectIds and subjectTitles, where the same index always means the same row.
 * The nested adapter reads those lists directly to fill its rows and attaches a click listener to
 * each row. openCategory then sends the id and title at selectedIndex to
 * PracticeNotesCategoryActivity. Banner and interstitial ads are requested only when a connected
 * network is reported.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.CategoryItem;
import app.ui.PracticeNotesSubjectsAdListener;
import app.ui.PracticeNotesSubjectsClickListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class PracticeNotesSubjectsActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice_notes_subjects);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The launching intent must carry extras, because a null bundle here makes the next line
		// throw.
		Bundle bundle = getIntent().getExtras();

		title = bundle.getString("title");
		setTitle(title);

		subjectTitles = new ArrayList<>();
		subjectIds = new ArrayList<>();
		dbHelper = new QuestionDatabase(this);

		// The database is opened before the raw query so that the read below has a database to
		// work on.
		dbHelper.openDatabase();
		List<CategoryItem> foundSubjects = new ArrayList<>();
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM  practice_notes_subjects", null);
		if (cursor.moveToFirst()) {
			do {
				CategoryItem subject = new CategoryItem();
				// The id column is read as text and parsed, so a non-numeric value throws
				// NumberFormatException. It is turned back into a string when the lists are
				// filled.
				subject.id = Integer.parseInt(cursor.getString(0));
				subject.name = cursor.getString(1);
				foundSubjects.add(subject);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The lists are filled in query order, so rows with ids 3 and 5 give subjectIds "3","5"
		// and subjectTitles in the same order.
		for (CategoryItem subject : foundSubjects) {
			subjectIds.add(String.valueOf(subject.id));
			subjectTitles.add(subject.name);
		}

		// An empty list gets no adapter, so adapter stays null.
		if (subjectIds.size() == 0) {
			Toast.makeText(getApplicationContext(), "No Data to Display.", Toast.LENGTH_SHORT).show();
		}
		else {
			recyclerView = findViewById(R.id.recycler_view);
			adapter = new PracticeNotesSubjectsActivity.SubjectAdapter();
			// A span count of 1 makes the grid a single vertical column.
			GridLayoutManager manager = new GridLayoutManager(this, 1);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(adapter);
		}

		// When no connection is reported, bannerAdView and interstitialAd stay null.
		if (isNetworkConnected()) {
			bannerAdView = findViewById(R.id.banner_AdView);
			bannerAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAdView.loadAd(adRequest);

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
			interstitialAd.setAdListener(new PracticeNotesSubjectsAdListener(PracticeNotesSubjectsActivity.this));
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		final int id = menuItem.getItemId();
		// Items handled here return true; anything else is passed to the superclass.
		switch (id) {
			case android.R.id.home:
				finish();
				break;
			case R.id.action_share:
				String packageName = getApplicationContext().getPackageName();
				String shareText = getResources().getString(R.string.share_app);
				// The share text is joined straight to the store link with no separator.
				String link = "http://play.google.com/store/apps/details?id=" + packageName;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, shareText + link);
				intent.setType("text/plain");
				startActivity(intent);
				break;
			default:
				return super.onOptionsItemSelected(menuItem);
		}
		return true;
	}


	// Shows the notes corresponding to the subject chosen
	public static void openCategory(PracticeNotesSubjectsActivity context) {
		Intent intent = new Intent(context, PracticeNotesCategoryActivity.class);
		Bundle bundle = new Bundle();
		// selectedIndex must lie between 0 and the list size minus 1, since it indexes both lists.
		bundle.putString("subjectId", context.subjectIds.get(context.selectedIndex));
		bundle.putString("subjectTitle", context.subjectTitles.get(context.selectedIndex));
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public final boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// This returns true only when an active network exists and reports itself connected.
		return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected();
	}


	/**
	 * The adapter holds no data of its own. Its item count and row text come from the outer
	 * activity's subjectTitles.
	 */
	public class SubjectAdapter extends RecyclerView.Adapter {
		public final PracticeNotesSubjectsActivity activity = PracticeNotesSubjectsActivity.this;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_notes_list_view, parent, false);
			return new SubjectAdapter.SubjectViewHolder(view);
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			final PracticeNotesSubjectsActivity.SubjectAdapter.SubjectViewHolder subjectViewHolder = (SubjectAdapter.SubjectViewHolder) holder;

			subjectViewHolder.titleView.setText(subjectTitles.get(position));
			// The row number is 1-based, so position 0 shows "1".
			subjectViewHolder.numberView.setText(String.valueOf(position + 1));

			// A new listener is made at each bind with this adapter and holder, so a recycled row
			// gets the listener for its new position.
			subjectViewHolder.layoutView.setOnClickListener(new PracticeNotesSubjectsClickListener(this,subjectViewHolder));

			// Scale each row in from its centre the first time it is shown
			View itemView = subjectViewHolder.itemView;
			// Only positions beyond the highest one animated so far get the effect. After rows 0
			// to 4 are shown, binding row 2 again shows no animation.
			if (position > lastAnimatedPosition) {
				ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
				// The scale-in lasts 1000 ms.
				animation.setDuration(1000L);
				itemView.startAnimation(animation);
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
			public LinearLayout layoutView;

			public SubjectViewHolder(View itemView) {
				super(itemView);
				titleView = itemView.findViewById(R.id.textViewCategory);
				numberView = itemView.findViewById(R.id.textViewNumber);
				layoutView = itemView.findViewById(R.id.layoutCategory);
			}

		}
	}


	public PracticeNotesSubjectsActivity.SubjectAdapter adapter;
	public QuestionDatabase dbHelper;

	public List<String> subjectTitles;
	public List<String> subjectIds;
	public RecyclerView recyclerView;
	public AdView bannerAdView;
	public InterstitialAd interstitialAd;

	public String title;
	/**
	 * selectedIndex is shared state between the row click path and openCategory, so it must be set
	 * before openCategory runs.
	 */
	public int selectedIndex;

	public int clickCount = 0;
	/**
	 * It starts at -1 so that position 0 counts as new and animates.
	 */
	public int lastAnimatedPosition = -1;
}
