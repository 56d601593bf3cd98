/*
 * Builds a one-column list of mock tests from the local question count, with each test taken as
 * questionsPerTest questions and any remainder dropped. Three parallel lists (names, ids and
 * question labels) are filled once in onCreate, and the inner adapter binds row n from index n of
 * each. A row click goes to MockTestRowClickListener, and openMockTest reads selectedIndex to pass
 * the chosen test's name, id and size to MockTestPageActivity. Banner and interstitial ads load
 * only when a network is active at creation.
 */
package rk.mpgkinhindi;

import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import app.ui.MockTestAdCallback;
import app.ui.MockTestRowClickListener;
import app.ui.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class MockTestListActivity extends AppCompatActivity {
	
	// declare all views
	public RecyclerView recyclerView;
	public MockTestAdapter adapter;
	public AdView bannerAd;
	public InterstitialAd interstitialAd;

	/**
	 * Opened in onCreate only to count questions, and closed in onDestroy.
	 */
	public QuestionDatabase dbHelper;
	
	/**
	 * Row index that openMockTest reads from all three lists; it must be set to a valid row before
	 * that call.
	 */
	public int selectedIndex;
	/**
	 * Both the divisor for the test count and the totalQuestions extra sent to each test.
	 */
	public int questionsPerTest = 20;

	/**
	 * The three lists are filled in step, so index i in each describes the same row.
	 */
	public List<String> mockTestNames;
	public List<String> mockTestIds;
	public List<String> questionCounts;

	/**
	 * Highest row position already animated; -1 means none yet.
	 */
	public int lastAnimatedPosition = -1;

	public int clickCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_test_list);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// create arrayList to hold data
		mockTestNames = new ArrayList<String>();
		mockTestIds = new ArrayList<String>();
		questionCounts = new ArrayList<String>();

		// counting tests
		dbHelper = new QuestionDatabase(MockTestListActivity.this);
		dbHelper.openDatabase();

		// Integer division drops the partial test: 45 questions give 45 / 20 = 2 tests, and 0
		// questions give an empty list.
		int mockTestCount = dbHelper.countAllQuestions() / questionsPerTest;
		for (int i = 1; i <= mockTestCount; i++) {
			// Ids count up while display numbers count down. With 3 tests, row 0 has id "1" shown
			// as "- 3", and row 2 has id "3" shown as "- 1".
			int testNumber = mockTestCount + 1 - i;
			mockTestIds.add(String.valueOf(i));
			mockTestNames.add(getResources().getString(
					R.string.title_activity_mock_test_page)
					+ " - " + testNumber);
			questionCounts.add(String.valueOf(questionsPerTest) + " प्रश्न");
		}

		recyclerView = findViewById(R.id.recycler_view);
		adapter = new MockTestAdapter();

		GridLayoutManager layoutManager = new GridLayoutManager(
				MockTestListActivity.this, 1);
		// A span count of 1 makes the grid a single column.
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// ------------Ad---------------
		if (isOnline()) {
			// setup banner ad
			bannerAd = findViewById(R.id.banner_AdView);
			// Reached only when isOnline() is true; offline, bannerAd and interstitialAd stay
			// null.
			bannerAd.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.loadAd(adRequest);
			// setup interstitial ad
			interstitialAd = new InterstitialAd(MockTestListActivity.this);
			interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
			// Ad events go to MockTestAdCallback.
			interstitialAd.setAdListener(new MockTestAdCallback(MockTestListActivity.this));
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		switch (id) {
		case R.id.action_share:
			// The share action builds this app's store link from its package name and sends it as
			// plain text.
			String appPackageName = getApplicationContext().getPackageName();
			// getPackageName() from Context or Activity object
			String shareText = getResources().getString(R.string.share_app);
			String shareBody = "http://play.google.com/store/apps/details?id="
					+ appPackageName;

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText + shareBody);
			sharingIntent.setType("text/plain");
			startActivity(sharingIntent);
			return true;
		case android.R.id.home:
			// The Up button just closes this screen.
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * A raw-typed adapter, so onBindViewHolder casts each holder to MockTestViewHolder.
	 */
	public class MockTestAdapter extends RecyclerView.Adapter {
		/**
		 * Gives the outer activity to code that holds only the adapter; the row click listener
		 * receives this adapter.
		 */
		public final MockTestListActivity activity = MockTestListActivity.this;

		// Create new views (invoked by the layout manager)
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			// create a new view
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mock_test_list_view, parent,
					false);
			return (new MockTestViewHolder(view));
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {

			// Get element from your data set at this position
			// - replace the contents of the view with that element

			MockTestViewHolder viewHolder = (MockTestViewHolder) holder;

			// Position indexes the parallel lists directly, which relies on their equal lengths.
			viewHolder.titleText.setText(mockTestNames.get(position));
			viewHolder.questionsText.setText(questionCounts.get(position));

			// A new listener is attached on every bind, carrying this adapter and the current
			// holder.
			viewHolder.itemLayout.setOnClickListener(new MockTestRowClickListener(this, viewHolder));
			animate(viewHolder.itemView, position);
		}

		/**
		 * Returns the size of your data set (invoked by the layout manager)
		 * 
		 * @return
		 */
		@Override
		public int getItemCount() {
			// Row count follows the names list, which has the same length as the other two lists.
			return mockTestNames.size();
		}

		public class MockTestViewHolder extends RecyclerView.ViewHolder {
			// each data item is just a string in this case
			public TextView titleText;
			public TextView questionsText;
			public LinearLayout itemLayout;

			/**
			 * Looks up the row's views once, so binding does not search for them again.
			 */
			public MockTestViewHolder(View itemView) {
				super(itemView);
				titleText = itemView
						.findViewById(R.id.textViewCategory);
				questionsText = itemView
						.findViewById(R.id.textViewCategoryQuestions);
				itemLayout = itemView
						.findViewById(R.id.layoutCategory);
			}
		}

		/**
		 * Here is the key method to apply the animation
		 */
		private void animate(View view, int position) {
			// Only positions beyond the furthest one animated so far are scaled in. For example,
			// after rows 0 to 5 appear, rebinding row 3 on a scroll back shows no animation. The
			// scale runs from 0 to full size around the view's centre over 1000 ms.
			if (position > lastAnimatedPosition) {
				ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f,
						0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation.setDuration(1000);
				view.startAnimation(scaleAnimation);
				lastAnimatedPosition = position;
			}
		}

	}
	
	/**
	 * Static so that outside callers can open the selected test. For row 0 of 3 tests, it sends
	 * the name ending "- 3", mockTestId 1 and totalQuestions 20.
	 */
	public static void openMockTest(MockTestListActivity activity) {
		Intent intent = new Intent(activity, MockTestPageActivity.class);
		Bundle extras = new Bundle();

		extras.putString("mockTestName",
				activity.mockTestNames.get(activity.selectedIndex));
		extras.putInt("mockTestId",
				Integer.valueOf(activity.mockTestIds.get(activity.selectedIndex)));
		extras.putInt("totalQuestions", activity.questionsPerTest);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	public final boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Having no active network info (null) counts as offline.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnected();
	}

}
