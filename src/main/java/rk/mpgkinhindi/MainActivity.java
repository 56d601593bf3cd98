/*
 * Runs the app's home screen, which is a toolbar with a navigation drawer above a set of tiles,
 * each tile leading to one study section. onCreate fills three string maps for later dialogs and
 * opens the local question database. It then checks for a rate prompt after a delay. When online,
 * it also posts a prepare request and loads banner and interstitial ads. Most tile handlers store
 * a screen key in screenName and increment clickCount, and on even counts with a loaded
 * interstitial they show the ad instead of calling openScreen. dialogBuilder is shared by the
 * sync, exit and refresh dialogs, and a non-null value suppresses the rate prompt.
 */
package rk.mpgkinhindi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import app.ui.AppInfoRequest;
import app.ui.MainSyncRequest;
import app.ui.MainAdListener;
import app.ui.MainDataResponseListener;
import app.ui.MainSyncClickListener;
import app.ui.AppInfoErrorListener;
import app.ui.MainSyncErrorListener;
import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;
import app.ui.RateAlertRunnable;
import app.ui.WelcomeResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Consulted before every network request and before each ad-gated tile tap.
	 */
	public NetworkChecker networkChecker;
	/**
	 * Opened in onCreate and closed in onDestroy; supplies the question count and the server URL
	 * prefix.
	 */
	public QuestionDatabase database;
	/**
	 * Replaced with a new builder whenever a dialog is built; the delayed rate check in onCreate
	 * schedules its prompt only while this is still null.
	 */
	public AlertDialog.Builder dialogBuilder;
	// Ad
	public AdView bannerAd;
	/**
	 * Stays null when the device was offline during onCreate, which is why every gate tests it for
	 * null before isLoaded().
	 */
	public InterstitialAd interstitialAd;
	/**
	 * Key read by openScreen; the initial empty string matches no branch, so openScreen then
	 * starts nothing.
	 */
	public String screenName = "";
	/**
	 * One counter shared by the ad-gated tiles and kept for the activity's lifetime. Only even
	 * counts can show an ad: taps 1 and 3 navigate, while tap 2 shows the interstitial if one is
	 * loaded.
	 */
	public int clickCount = 0;
	
	/**
	 * Progress dialog shown while a sync runs; the offline branch of synchronizeData dismisses it
	 * before showing the retry prompt.
	 */
	public Dialog loadingDialog;
	public ProgressDialog progressDialog;
	public Handler handler = new Handler();
	public int syncProgress = 0;

	public LinearLayout messageLayout;
	public TextView messageText;
	
	/**
	 * Set by the first back press in "type1" exit mode and cleared in onResume, so a second press
	 * exits only if the screen was not left in between.
	 */
	public boolean exitPending = false;
	
	public Map<String, String> updateAlertStrings = new HashMap<String, String>();
	public Map<String, String> rateAlertStrings = new HashMap<String, String>();
	/**
	 * "type" picks the back-press behaviour in onBackPressed; "message" is the toast or dialog
	 * text; "btn1" and "btn2" label the negative and positive dialog buttons.
	 */
	public Map<String, String> exitDialogConfig = new HashMap<String, String>();

	/**
	 * Synchronize data with the server, or offer a retry when offline
	 */
	public static void synchronizeData(MainActivity activity) {
		// A new non-cancelable builder is stored on the activity, so the rate-prompt check also
		// sees that a dialog was built.
		activity.dialogBuilder = new AlertDialog.Builder(activity);
		activity.dialogBuilder.setCancelable(false);
		// Offline path: any earlier loading dialog is dismissed, and the retry dialog's "Try
		// Again" hands control back to MainSyncClickListener.
		if (!activity.networkChecker.isNetworkAvailable()) {
			Dialog dialog = activity.loadingDialog;
			if (dialog != null) {
				dialog.dismiss();
			}
			activity.dialogBuilder.setMessage("Please check your internet connection.");
			activity.dialogBuilder.setPositiveButton("Try Again",
					new MainSyncClickListener(activity));
			activity.dialogBuilder.setNegativeButton("No",
					null);
			// Showing a dialog on an activity that is finishing would attach a window to a dying
			// activity, so the dialog is skipped then.
			if (!activity.isFinishing()) {
				activity.dialogBuilder.show();
			}
		} else {
			// Online path: the progress dialog is kept in loadingDialog so that it can be
			// dismissed later.
			activity.loadingDialog = ProgressDialog.show(activity, "",
					"Please wait...");
			activity.loadingDialog.setCanceledOnTouchOutside(false);

			// The value from getServerUrl is used directly as the URL prefix.
			String syncUrl = activity.database.getServerUrl()+"synchronize_data_sw.php";

			MainSyncRequest syncRequest = new MainSyncRequest(
					activity, Request.Method.POST,
					syncUrl,
					new MainDataResponseListener(activity),
					new MainSyncErrorListener(activity));
			// Creates a new Volley queue for each sync and enqueues the POST request; the response
			// and the error go to the two listeners built above.
			Volley.newRequestQueue(activity).add(syncRequest);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Links the drawer to the toolbar's navigation icon so that the icon opens the drawer and
		// reflects its state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		// register the toggle as drawer listener
		drawer.addDrawerListener(toggle);
		// sync the toggle indicator with the drawer state
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		
		// update alert texts
		updateAlertStrings.put("title", getResources().getString(R.string.update_alert_title));
		updateAlertStrings.put("message", getResources().getString(R.string.update_alert_message));
		updateAlertStrings.put("btn1", getResources().getString(R.string.update_alert_btn1));
		updateAlertStrings.put("btn2", getResources().getString(R.string.update_alert_btn2));
		// rate alert texts
		rateAlertStrings.put("title", getResources().getString(R.string.rate_alert_title));
		rateAlertStrings.put("message", getResources().getString(R.string.rate_alert_message));
		rateAlertStrings.put("btn1", getResources().getString(R.string.rate_alert_btn1));
		rateAlertStrings.put("btn2", getResources().getString(R.string.rate_alert_btn2));
		rateAlertStrings.put("btn3", getResources().getString(R.string.rate_alert_btn3));
		// exit dialog configuration
		exitDialogConfig.put("type", "type1");
		// With "type1" set above, onBackPressed uses the toast-and-press-again exit, and the empty
		// button labels are not used.
		exitDialogConfig.put("message", getResources().getString(R.string.dialog_box_message));
		exitDialogConfig.put("btn1", "");
		exitDialogConfig.put("btn2", "");

		messageLayout = findViewById(R.id.layoutMessage);
		messageText = findViewById(R.id.textViewMessage);
		// The message bar starts hidden.
		messageLayout.setVisibility(View.GONE);

		networkChecker = new NetworkChecker(getApplicationContext());
		database = new QuestionDatabase(getApplicationContext());
		// The fresh helper is opened before its first query.
		database.openDatabase();
		
		// When the opened store holds no questions, the file "my_database.sqlite" is deleted
		// through the helper's context and opened again, so the empty store is not kept.
		if(database.countAllQuestions() == 0){
			database.context.deleteDatabase("my_database.sqlite");
			database.openDatabase();
		}

		// One second after creation, decides whether to queue the rate prompt, but only once the
		// "welcome_msg" preferences record a non-zero "first_launch".
		new Handler().postDelayed(new Runnable() {
			public void run() {
				SharedPreferences prefs = getSharedPreferences("rate_us", Context.MODE_PRIVATE);
				SharedPreferences welcomePrefs = getSharedPreferences("welcome_msg", Context.MODE_PRIVATE);
	            Long firstLaunch =  welcomePrefs.getLong("first_launch", 0);
	            if (firstLaunch == 0) {
	                // do nothing
				} else {
	                
	                SharedPreferences.Editor editor = prefs.edit();

	                // On the first check, "date_first_launch" is 0. The local value becomes now,
	                // and now + 10000 ms is put into the editor; the editor is not applied here
	                // but handed to RateAlertRunnable. So on that first run the time test below
	                // passes at once, and on later runs the prompt waits until the stored time
	                // passes.
	                Long firstLaunchDate = prefs.getLong("date_first_launch", 0);
	                if (firstLaunchDate == 0) {
	                    firstLaunchDate = System.currentTimeMillis();
	                    editor.putLong("date_first_launch", firstLaunchDate + 10000L);
	                }
	                
					// Any dialog built earlier in this launch (sync, refresh or exit) leaves
					// dialogBuilder non-null and suppresses the prompt; otherwise the prompt is
					// posted 2 s later.
					if (System.currentTimeMillis() >= firstLaunchDate && dialogBuilder == null) {
						new Handler().postDelayed(new RateAlertRunnable(MainActivity.this, editor),
								2000L);
					}
				}

			}
		}, 1000);

		// Initialize AdMob
		OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		};
		// The completion callback is empty, so ad loading below does not wait for initialization
		// to finish.
		MobileAds.initialize(this, initListener);

		// Offline at creation means no prepare request, no ads, and bannerAd and interstitialAd
		// left null for the rest of this activity's life.
		if (networkChecker.isNetworkAvailable()) {
			String prepareUrl = database.getServerUrl()+"prepare_data.php";
			AppInfoRequest appInfoRequest = new AppInfoRequest(this, Request.Method.POST,
					prepareUrl, new WelcomeResponseHandler(this), new AppInfoErrorListener(
							this));
			Volley.newRequestQueue(this).add(appInfoRequest);

			bannerAd = this.findViewById(R.id.banner_AdView);
			// The banner is made visible only on this online path.
			bannerAd.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.loadAd(adRequest);

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
			interstitialAd.setAdListener(new MainAdListener(this));
			AdRequest interstitialRequest = new AdRequest.Builder().build();
			// Loaded once per activity creation; the ad listener receives its events.
			interstitialAd.loadAd(interstitialRequest);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate.
		database.close();
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// An open drawer takes the back press first.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			// In "type1" mode, the first press shows the message toast and arms exitPending, and
			// the second press leaves. Example: press, toast, press, exit; but press, leave and
			// return (onResume clears the flag), press again gives the toast again.
			if(exitDialogConfig.get("type").equals("type1")) {
				if (exitPending) {
					// leave the screen
					super.onBackPressed();
				} else {
					exitPending = true;
		
		            Toast.makeText(this, exitDialogConfig.get("message"), Toast.LENGTH_SHORT).show();
		        }
			}else{
				// Any other type shows a confirm dialog: the "btn2" button finishes the activity
				// and the "btn1" button just dismisses it.
				dialogBuilder = new AlertDialog.Builder(MainActivity.this);
				dialogBuilder.setCancelable(false);
				dialogBuilder.setMessage(exitDialogConfig.get("message"));
				dialogBuilder.setPositiveButton(exitDialogConfig.get("btn2"),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						MainActivity.this.finish();
					}
				});
				dialogBuilder.setNegativeButton(exitDialogConfig.get("btn1"), null);
				if (!isFinishing()) {
					dialogBuilder.show();
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		// Both the confirmation and the offline retry route through MainSyncClickListener.
		case R.id.action_refresh_data:
			final String message = "Do you want to synchronize data ?";

			// A confirmation is shown before syncing; the sync work is left to MainSyncClickListener
			// on "YES".
			dialogBuilder = new AlertDialog.Builder(MainActivity.this);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setMessage(message);
			dialogBuilder.setPositiveButton("YES",
					new MainSyncClickListener(this));
			dialogBuilder.setNegativeButton("No",
					null);

			if (!isFinishing()) {
				dialogBuilder.show();
			}

			return true;
		case android.R.id.home:
			// The Up button closes this screen.
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);

	}

	/**
	 * Does nothing when the ad was never created (offline launch) or interstitialAd.isLoaded() is false.
	 */
	public final void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	
	/**
	 * See daily questions
	 * 
	 * @param view
	 */
	public void dailyQuestions(View view){
		screenName = "Home_Daily_Questions";
		clickCount++;
		// The condition repeats the check inside showInterstitial so that the else branch can
		// navigate when no ad is ready. openScreen is not called on the ad path. Example: with no
		// ad loaded, tap 2 still navigates, and the next try for an ad is tap 4.
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	/**
	 * See daily quiz
	 * 
	 * @param view
	 */
	public void dailyQuiz(View view) {
		screenName = "Home_Daily_Quiz";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	/**
	 * Join Facebook group
	 * 
	 * @param view
	 */
	public void joinFBGroup(View view) {
		// Opens the link stored in the join_group2_link resource with whatever app handles
		// ACTION_VIEW; this tile is not counted toward ads.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(getResources().getString(R.string.join_group2_link))));
	}

	/**
	 * See My Apps
	 * 
	 * @param view
	 */
	public void myApps(View view) {
		// Same store search as the developer page, with no ad gate.
		openDeveloperPage();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-entering the screen disarms the press-again-to-exit state.
		exitPending = false;
	}

	/**
	 * See Practice Notes
	 * 
	 * @param view
	 */
	public void practiceNotes(View view) {
		// Goes straight to the notes categories without touching clickCount or the ad gate.
		Intent notesIntent = new Intent(MainActivity.this,
				PracticeNotesCategoryActivity.class);

		startActivity(notesIntent);
	}

	/**
	 * Practice Questions
	 * 
	 * @param view
	 */
	public void practiceQuestions(View view) {
		screenName = "Home_Practice";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	/**
	 * Mock test tile: same ad gate as the other tiles; without an ad, it opens
	 * MockTestListActivity.
	 */
	public void practiceTest(View view) {
		screenName = "Home_Test";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	/**
	 * See Quiz Level
	 * 
	 * @param view
	 */
	public void quizLevel(View view) {
		// Quiz level tile; openScreen sends it to QuizLevelActivity with a fixed "Choose Level"
		// category name.
		screenName = "Home_Quiz";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}

	}

	/**
	 * See Category
	 * 
	 * @param view
	 */
	public void viewCategory(View view) {
		// Category tile; openScreen opens ParametersActivity titled from home_category.
		screenName = "Home_Category";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	/**
	 * See Current Affairs
	 * 
	 * @param view
	 */
	public void viewCurrentAffairs(View view) {
		// Current affairs tile, with the same even-count ad gate.
		screenName = "Home_Current_Affairs";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	/**
	 * See Practice Notes
	 * 
	 * @param view
	 */
	public void viewNotes(View view) {
		// Notes tile through the ad gate; unlike practiceNotes, it leads to
		// PracticeNotesSubjectsActivity.
		screenName = "Home_Notes";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}

	}

	/**
	 * See one line que and ans
	 * 
	 * @param view
	 */
	public void viewOneLinear(View view) {
		// One-line question tile; openScreen adds practiceType "Single".
		screenName = "Home_One_Linear";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}
	
	/**
	 * View syllabus
	 * 
	 * @param view
	 */
	public void viewSyllabus(View view) {
		screenName = "Home_Syllabus";
		clickCount++;
		// Syllabus tile: same gate written on one line.
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable() && interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	/**
	 * See Tricks
	 * 
	 * @param view
	 */
	public void viewTricks(View view) {
		// Tricks tile, gated the same way as the others.
		screenName = "Home_Tricks";
		clickCount++;
		if (clickCount % 2 == 0 && networkChecker.isNetworkAvailable()
				&& interstitialAd != null && interstitialAd.isLoaded()) {
			showInterstitial();
		} else {
			openScreen();
		}
	}

	
	/**
	 * Maps screenName to a target screen by exact string match, one branch per key. The extras
	 * differ by target: "categoryName" for practice, quiz and one-line screens, and "title" for
	 * the category, current affairs, notes and tricks screens. A key with no branch starts
	 * nothing.
	 */
	public final void openScreen() {
		Intent intent;
		Resources resources;
		Bundle bundle;
		
		if (screenName.equals("Home_Practice")) {
			intent = new Intent(MainActivity.this, PracticeActivity.class);
			bundle = new Bundle();
			bundle.putString("categoryName",
					getString(R.string.home_practice));
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (screenName.equals("Home_Category")) {
			intent = new Intent(MainActivity.this,
					ParametersActivity.class);
			bundle = new Bundle();
			resources = getResources();
			bundle.putString("title", resources.getString(R.string.home_category));
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (screenName.equals("Home_Quiz")) {
			intent = new Intent(MainActivity.this, QuizLevelActivity.class);
			bundle = new Bundle();
			bundle.putString("categoryName", "Choose Level");

			intent.putExtras(bundle);
			startActivity(intent);
		} else if (screenName.equals("Home_Test")) {
			startActivity(new Intent(MainActivity.this,
					MockTestListActivity.class));
		} else if (screenName.equals("Home_Daily_Quiz")) {
			startActivity(new Intent(MainActivity.this,
					DailyQuizActivity.class));
		} else if (screenName.equals("Home_Daily_Questions")) {
			startActivity(new Intent(MainActivity.this,
					DailyQuestionsActivity.class));
		} else if (screenName.equals("Home_Current_Affairs")) {
			intent = new Intent(MainActivity.this,
					CurrentAffairsActivity.class);
			bundle = new Bundle();
			resources = getResources();
			bundle.putString("title", resources.getString(R.string.home_current_affairs));
			intent.putExtras(bundle);

			startActivity(intent);
		} else if (screenName.equals("Home_Notes")) {
			intent = new Intent(MainActivity.this, PracticeNotesSubjectsActivity.class);
			bundle = new Bundle();
			resources = getResources();
			bundle.putString("title", resources.getString(
					R.string.home_notes));
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (screenName.equals("Home_One_Linear")) {
			intent = new Intent(MainActivity.this, PracticeSetListActivity.class);
			bundle = new Bundle();
			bundle.putString("categoryName", getResources().getString(R.string.home_one_linear));
			// The one-line list also receives "practiceType" alongside its category name.
			bundle.putString("practiceType", "Single");

			intent.putExtras(bundle);
			startActivity(intent);			
		} else if (screenName.equals("Home_Tricks")) {
			intent = new Intent(MainActivity.this,
					PracticeTrickSubjectActivity.class);
			bundle = new Bundle();

			bundle.putString("title", getResources().getString(R.string.home_tricks));
			// The tricks screen also receives "page_type" set to "category".
			bundle.putString("page_type", "category");

			intent.putExtras(bundle);
			startActivity(intent);
		} else if (screenName.equals("Home_Syllabus")) {
			startActivity(new Intent(MainActivity.this,
					SyllabusActivity.class));
		}
	}

	/**
	 * Developer page
	 */
	public void openDeveloperPage() {
		// Tries the store app's market: scheme first. If no activity handles it,
		// ActivityNotFoundException switches to the web store URL. NO_HISTORY keeps the opened
		// page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
		Uri uri = Uri.parse("market://search?q=pub:" + "example_publisher");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/developer?id="
							+ "example_publisher")));
		}
	}

	/**
	 * Open App page
	 */
	public void openAppPage(String appKey) {
		// Same market-then-web fallback as openDeveloperPage, targeting the details page of the
		// package named by appKey.
		Uri uri = Uri.parse("market://details?id=" + appKey);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appKey)));
		}
	}

	/**
	 * Share App
	 */
	public void shareApp() {
		String appPackageName = getApplicationContext().getPackageName();
		// getPackageName() from Context or Activity object
		String alertTitle = getResources().getString(R.string.share_app);
		// The store link is built from this app's own package name.
		String shareBody = "http://play.google.com/store/apps/details?id="
				+ appPackageName;

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		// The shared text is the share_app string followed directly by the link, as plain text for
		// any app that accepts ACTION_SEND.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, alertTitle + shareBody);
		sharingIntent.setType("text/plain");

		startActivity(sharingIntent);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Each drawer item opens its screen (ComingSoonActivity titled by the item) and closes the
		// drawer; returning true marks the item as selected.
		Class<?> screen = item.getItemId() == R.id.nav_bookmarks ? BookmarkQuestionActivity.class : ComingSoonActivity.class;
		startActivity(new Intent(MainActivity.this, screen).putExtra("title", item.getTitle().toString()));
		drawer.closeDrawer(Gravity.START);
		return true;
	}
}
