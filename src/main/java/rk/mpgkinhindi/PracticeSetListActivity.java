/*
 * Splits a question pool into practice sets of questionsPerSet questions and lists them, then
 * opens the chosen set. For practiceType "Single", onCreate counts the rows of
 * single_question_master; for any other type it asks QuestionDatabase.countAllQuestions. Whole
 * sets only become list rows, with ids rising from 1 while labels count down. openPracticeSet uses
 * selectedIndex to pick the id and name and starts PracticeSingleActivity or
 * PracticeSetQuestionActivity according to practiceType. Ads load only when a connected network is
 * reported.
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
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.PracticeSetListAdListener;
import app.ui.PracticeSetListClickListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class PracticeSetListActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice_set_list);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The extras must include practiceType, because a null value makes the equals check below
		// throw.
		Bundle bundle = getIntent().getExtras();
		String categoryName = bundle.getString("categoryName");
		practiceType = bundle.getString("practiceType");
		setTitle(categoryName);

		setNames = new ArrayList<>();
		setIds = new ArrayList<>();
		dbHelper = new QuestionDatabase(this);
		dbHelper.openDatabase();

		// The match is exact and case-sensitive, so "single" or any other text takes the else
		// branch.
		if (practiceType.equals("Single")) {
			Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM single_question_master", null);
			// Rows are counted by stepping the cursor through every row. An empty table gives 0.
			int count = 0;
			if (cursor.moveToFirst()) {
				do {
					count++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			totalQuestions = count;
		}
		else {
			totalQuestions = dbHelper.countAllQuestions();
		}

		// Sets are labelled in descending order
		int setCount = totalQuestions / questionsPerSet;
		for (int i = 0; i < setCount; i++) {
			setIds.add(String.valueOf(i + 1));
			// With setCount 4, i=0 gives id "1" labelled "- 4", and i=3 gives id "4" labelled "-
			// 1". Each id plus its label number equals setCount + 1.
			setNames.add(getResources().getString(R.string.practice_set_label) + " - " + (setCount + 1 - (i + 1)));
		}

		// The adapter is attached even when there are no sets, so an empty list is shown.
		recyclerView = findViewById(R.id.recycler_view);
		adapter = new PracticeSetListActivity.SetAdapter();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);

		if (isNetworkConnected()) {
			bannerAdView = findViewById(R.id.banner_AdView);
			bannerAdView.setVisibility(View.VISIBLE);
			AdRequest bannerAdRequest = new AdRequest.Builder().build();
			bannerAdView.loadAd(bannerAdRequest);

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
			interstitialAd.setAdListener(new PracticeSetListAdListener(PracticeSetListActivity.this));
			AdRequest interstitialAdRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(interstitialAdRequest);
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
		switch (id) {
			case android.R.id.home:
				finish();
				break;
			case R.id.action_share:
				String packageName = getApplicationContext().getPackageName();
				String shareText = getResources().getString(R.string.share_app);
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


	// Shows the practice set chosen
	public static void openPracticeSet(PracticeSetListActivity context) {
		Intent intent;
		Bundle bundle = new Bundle();

		if (context.practiceType.equals("Single")) {
			intent = new Intent(context, PracticeSingleActivity.class);
			bundle.putString("practiceSetName", context.setNames.get(context.selectedIndex));
			// The stored string id is parsed back to an int. Ids run from 1 to setCount.
			bundle.putInt("practiceSetId", Integer.valueOf(context.setIds.get(context.selectedIndex)));
			// totalQuestions here carries the set size, not the pool count held in the field of
			// the same name.
			bundle.putInt("totalQuestions", context.questionsPerSet);
			// Only the single-question screen is given a starting question, fixed at 1.
			bundle.putInt("startQuestion", 1);
		}
		else {
			intent = new Intent(context, PracticeSetQuestionActivity.class);
			bundle.putString("practiceSetName", context.setNames.get(context.selectedIndex));
			bundle.putInt("practiceSetId", Integer.valueOf(context.setIds.get(context.selectedIndex)));
			bundle.putInt("totalQuestions", context.questionsPerSet);
		}

		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public final boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// This returns true only when an active network exists and is connected.
		return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected();
	}

	public class SetAdapter extends RecyclerView.Adapter {
		public PracticeSetListActivity activity = PracticeSetListActivity.this;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_set_list_view, parent, false);
			return new SetAdapter.SetViewHolder(view);
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			final SetAdapter.SetViewHolder setViewHolder = (SetAdapter.SetViewHolder) holder;

			setViewHolder.titleView.setText(setNames.get(position));
			// The listener receives the adapter and holder, so it can reach the activity through
			// the adapter's activity field.
			setViewHolder.layoutView.setOnClickListener(new PracticeSetListClickListener(SetAdapter.this,setViewHolder));

			// Slide each row in the first time it is shown
			View itemView = setViewHolder.itemView;
			// Rows animate only when first reached while moving down the list. Scrolling back up
			// does not replay the slide.
			if (position > lastAnimatedPosition) {
				itemView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left));
				lastAnimatedPosition = position;
			}
		}


		@Override
		public int getItemCount() {
			return setNames.size();
		}

		public class SetViewHolder extends RecyclerView.ViewHolder {

			public TextView titleView;
			public LinearLayout layoutView;

			public SetViewHolder(View itemView) {
				super(itemView);
				titleView = itemView.findViewById(R.id.textViewCategory);
				layoutView = itemView.findViewById(R.id.layoutCategory);
			}

		}
	}


	public SetAdapter adapter;
	public QuestionDatabase dbHelper;
	public String practiceType;

	public List<String> setNames;
	public List<String> setIds;
	public RecyclerView recyclerView;
	public AdView bannerAdView;
	public InterstitialAd interstitialAd;
	public int selectedIndex;
	public int totalQuestions;
	/**
	 * This one value sets both how many sets are created and the question count passed to each set
	 * screen.
	 */
	public int questionsPerSet = 10;
	public int clickCount = 0;
	/**
	 * It starts at -1 so the first row, at position 0, animates.
	 */
	public int lastAnimatedPosition = -1;
}
