/*
 * Shows the worked solutions of a finished daily quiz. onCreate reads the question ids and the
 * user's answers from the launching Intent, shows a progress dialog and, after one second, calls
 * loadQuestions, which posts the ids to the server through Volley. A "Success" reply is split into
 * parallel lists indexed by question position, and the given answers replace the placeholder
 * answers. setupViews then wires the footer buttons and a ViewPager whose adapter draws one page
 * per question, with the correct option in green and a wrong choice in red. No network, a
 * non-success status, malformed JSON or a request error each dismiss the progress dialog and offer
 * a retry dialog that calls loadQuestions again.
 */
package rk.mpgkinhindi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.NetworkChecker;
import app.ui.QuestionDatabase;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuizSolutionActivity extends AppCompatActivity {

	// Declare Variables
	public LinearLayout contentLayout;
	/**
	 * Shared by onCreate, loadQuestions and the response callbacks; each outcome dismisses it, and
	 * loadQuestions shows a new one when it is null or not showing.
	 */
	public Dialog progressDialog;
	/**
	 * Rebuilt on every loadQuestions call; the callbacks of that request reuse the builder,
	 * setting the message and buttons before each show.
	 */
	public AlertDialog.Builder alertBuilder;
	public QuestionDatabase dbHelper;
	public NetworkChecker networkChecker;
	public Menu optionsMenu;
	/**
	 * Both arrive as bracketed list strings in the Intent extras; the success handler strips the
	 * brackets, and for the answers also the spaces, before the answers are split.
	 */
	public String quizQuestionIds, givenAnswers;
	/**
	 * Parallel lists: index i in each refers to the same question, in the order the server
	 * returned its rows, and the adapter, buttons and status line all read them by pager position.
	 */
	public List<String> questions, optionsA, optionsB, optionsC, optionsD, correctAnswers, solutions, questionIds, questionNumbers;
	/**
	 * "S" marks an unattempted question; any other entry is an option letter that is compared with
	 * correctAnswers at the same index.
	 */
	public List<String> selectedAnswers;
	/**
	 * Stays null until setupViews runs; onPrepareOptionsMenu treats null as "questions not loaded
	 * yet".
	 */
	public ViewPager viewPager = null;
	/**
	 * Reloaded from fade_in on each button click and started on the button that was clicked.
	 */
	public Animation animation;
	public ImageView previousButton, nextButton, bookmarkButton, shareButton, reportButton;
	// Declare AdView
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_quiz_solution);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Initialization of database calls
		dbHelper = new QuestionDatabase(this);
		// The open database supplies the server URL and the category code to loadQuestions; it is
		// closed in onDestroy.
		dbHelper.openDatabase();

		networkChecker = new NetworkChecker(getApplicationContext());

		// Initialization of different attributes
		Bundle extras = getIntent().getExtras();
		// Read once here; getParams sends quizQuestionIds, and the success handler parses
		// givenAnswers.
		quizQuestionIds = extras.getString("quiz_question_ids");
		givenAnswers = extras.getString("quiz_given_answers");

		contentLayout = findViewById(R.id.content_daily_quiz_solution);
		// The content stays hidden until a successful response makes it visible, so an empty pager
		// and footer are not shown while loading.
		contentLayout.setVisibility(View.GONE);

		// The null check avoids stacking a second dialog; loadQuestions checks again before it
		// requests.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "", "Please wait...");
			progressDialog.setCanceledOnTouchOutside(true);
		}

		// Posting with a one-second delay lets the progress dialog appear first; loadQuestions
		// then runs on the main thread through this Handler.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadQuestions();
			}
		}, 1000);

		// The banner is requested only when the network is available; otherwise adView stays null.
		if (networkChecker.isNetworkAvailable()) {
			// Loading ad from server
			adView = findViewById(R.id.banner_AdView);
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	/**
	 * Checks the network, then posts the question ids and handles the reply; every failure path
	 * ends in a retry dialog whose "Try Again" button re-enters this method, so the network check
	 * is repeated on each attempt.
	 */
	public void loadQuestions() {
		alertBuilder = new AlertDialog.Builder(this);

		// Prevent touch outside of dialog to cancel the dialog
		alertBuilder.setCancelable(false);

		// Checking for Internet connection
		if (!networkChecker.isNetworkAvailable()) {
			// Dismissed first so that the alert is not left underneath the spinner.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Popup message to restart the activity if network connection is not available
			alertBuilder.setMessage("Please check your internet connection.");
			DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					loadQuestions();
				}
			};
			alertBuilder.setPositiveButton("Try Again", retryListener);
			// "No" has a null listener, so it only closes the dialog and leaves the activity on
			// its hidden content.
			alertBuilder.setNegativeButton("No", null);

			// Skips the dialog once the activity is finishing, since its window may already be
			// gone.
			if (!isFinishing()) {
				alertBuilder.show();
			}
		} else {
			// A dismissed dialog is shown again, so a retry after dismissal shows it too.
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = ProgressDialog.show(this, "", "Please wait...");
				progressDialog.setCanceledOnTouchOutside(true);
			}

			// The database's base server URL plus the script name; the request is a POST whose
			// form fields come from getParams.
			String url = dbHelper.getServerUrl() + "daily_quiz_solution_questions.php";
			StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								JSONObject jsonResponse = new JSONObject(response);
								String status = jsonResponse.getString("status");
								String message = jsonResponse.getString("message");

								// Only the exact string "Success" counts. Any other status shows
								// the server's message, and a missing "status" or "message" key
								// throws into the JSONException handler.
								if (status.equals("Success")) {
									if (progressDialog != null) {
										progressDialog.dismiss();
									}
									contentLayout.setVisibility(View.VISIBLE);

									// Initialization of array list variables
									questions = new ArrayList<String>();
									// The lists are recreated on every success, so a retry does
									// not append to data from an earlier attempt.
									optionsA = new ArrayList<String>();
									optionsB = new ArrayList<String>();
									optionsC = new ArrayList<String>();
									optionsD = new ArrayList<String>();
									correctAnswers = new ArrayList<String>();
									solutions = new ArrayList<String>();
									selectedAnswers = new ArrayList<String>();
									questionIds = new ArrayList<String>();
									questionNumbers = new ArrayList<String>();

									JSONArray results = jsonResponse.getJSONArray("results");
									JSONObject row;
									// Parsing JSON results
									for (int i = 0; i < results.length(); i++){
										row = results.getJSONObject(i);
										questions.add(row.getString("question"));
										optionsA.add(row.getString("option_a"));
										optionsB.add(row.getString("option_b"));
										optionsC.add(row.getString("option_c"));
										optionsD.add(row.getString("option_d"));
										correctAnswers.add(row.getString("answer"));
										solutions.add(row.getString("solution"));
										// Placeholder only; the whole list is replaced by the
										// split given answers a few lines below.
										selectedAnswers.add("S");
										questionIds.add(String.valueOf(row.getString("question_id")));
										// Both lists take question_id; questionNumbers is what the
										// report email quotes.
										questionNumbers.add(String.valueOf(row.getString("question_id")));
									}
									// Removing the square brackets ([ ]) from previous activity
									if (quizQuestionIds != null) {
										// Example: "[12, 15, 20]" becomes "12, 15, 20".
										quizQuestionIds = quizQuestionIds.replace("[", "");
										quizQuestionIds = quizQuestionIds.replace("]", "");
									}
									// Removing the square brackets ([ ]) and space from previous activity
									if (givenAnswers != null) {
										// Example: "[A, S, C]" becomes "A,S,C", which the split
										// below needs, because a leftover space would stop " C"
										// from matching "C".
										givenAnswers = givenAnswers.replace("[", "");
										givenAnswers = givenAnswers.replace("]", "");
										givenAnswers = givenAnswers.replace(" ", "");
									}
									// Converting the given answers String to a list
									selectedAnswers = new ArrayList<>(Arrays.asList(givenAnswers.split(",")));

									// With zero rows the footer is hidden and a toast is shown,
									// and setupViews never runs, so viewPager stays null and the
									// menu title stays blank.
									if (questionIds.size() == 0) {
										LinearLayout layoutQuizFooter = findViewById(R.id.layoutQuizFooter);
										layoutQuizFooter.setVisibility(View.GONE);
										Toast.makeText(DailyQuizSolutionActivity.this, "No questions", Toast.LENGTH_SHORT).show();
									} else {
										// Setup the sliding view and action buttons
										setupViews();
										// Makes onPrepareOptionsMenu run again; it now sees
										// viewPager set and writes "1 / N".
										invalidateOptionsMenu();

										// Show question attempt status for current question
										showQuestionStatus(0);
									}
								} else {
									if (progressDialog != null) {
										progressDialog.dismiss();
									}

									// Popup message to restart the activity if status is not success
									alertBuilder.setMessage("" + message);
									alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											loadQuestions();
										}
									});
									alertBuilder.setNegativeButton("No", null);
									if (!isFinishing()) {
										alertBuilder.show();
									}
								}
							} catch (JSONException e) {
								// Reached when the body is not JSON or any row lacks one of the
								// expected keys; the user gets a generic message with a retry.
								if (progressDialog != null) {
									progressDialog.dismiss();
								}

								// Handle JSON Exception error and popup message
								alertBuilder.setMessage("An error occurred while fetching data from the server.");
								alertBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										loadQuestions();
									}
								});
								alertBuilder.setNegativeButton("No", null);
								if (!isFinishing()) {
									alertBuilder.show();
								}
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Handle Volley error and popup message
							if (progressDialog != null) {
								// Called by Volley for connection failures, timeouts and error
								// HTTP responses, with the same retry dialog as the JSON failure
								// path.
								progressDialog.dismiss();
							}
							alertBuilder.setMessage("An error occurred while fetching data from the server.");
							DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									loadQuestions();
								}
							};
							alertBuilder.setPositiveButton("Try Again", retryListener);
							alertBuilder.setNegativeButton("No", null);
							if (!isFinishing()) {
								alertBuilder.show();
							}
						}
					}) {
				@Override
				public Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("type", "daily_quiz");
					params.put("quiz_question_ids", String.valueOf(quizQuestionIds));
					params.put("category_code", dbHelper.getCategoryCode());

					return params;
				}
			};

			// A new Volley request queue is created for each attempt.
			Volley.newRequestQueue(this).add(stringRequest);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so that onPageSelected can update the counter title without waiting for a menu
		// refresh.
		optionsMenu = menu;
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_quiz_page, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The Up button just finishes, which returns to the screen that launched this one.
			case android.R.id.home:
				// This ID represents the Home or Up button.
				finish();

				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// The submit item is reused here as a position counter.
		MenuItem item = menu.findItem(R.id.action_submit_quiz);
		// Blank until the questions load, then the pager's position and the question count.
		item.setTitle(viewPager == null ? "" : (viewPager.getCurrentItem() + 1) + " / " + questionIds.size());
		return true;
	}

	/**
	 * Sets the status line for one position in three cases: "S" gives the unattempted text in
	 * grey, a match with the correct letter gives the correct text in green, and anything else
	 * gives the incorrect text in red. Example: selected "B" with correct "B" shows the correct
	 * text in #7DCEA0. The position must be valid in both lists.
	 */
	public void showQuestionStatus(int position) {
		// Question attempt status
		TextView textViewQuestionStatus = findViewById(R.id.textViewQuestionStatus);
		int titleColor = 0;
		if (selectedAnswers.get(position).equals("S")) {
			textViewQuestionStatus.setText(getResources().getString(R.string.quiz_result_un_attempt_question));
			titleColor = Color.parseColor("#B2BABB");
		} else if (selectedAnswers.get(position).equals(correctAnswers.get(position))) {
			textViewQuestionStatus.setText(getResources().getString(R.string.quiz_result_correct));
			titleColor = Color.parseColor("#7DCEA0");
		} else {
			textViewQuestionStatus.setText(getResources().getString(R.string.quiz_result_incorrect));
			titleColor = Color.parseColor("#F1948A");
		}
		textViewQuestionStatus.setTextColor(titleColor);
	}

	/**
	 * Runs once after a successful load with at least one question; onPageSelected also needs
	 * optionsMenu to have been created.
	 */
	public void setupViews() {
		// Initialization of action buttons and view pager
		viewPager = findViewById(R.id.viewPager);

		previousButton = findViewById(R.id.imageViewPrevious);
		previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
				previousButton.startAnimation(animation);

				int previous = viewPager.getCurrentItem();
				// At position 0 the pager does not move and a toast is shown instead.
				if (previous != 0) {
					viewPager.setCurrentItem(previous - 1, true);
				} else {
					Toast.makeText(DailyQuizSolutionActivity.this, "There is no previous questions.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		nextButton = findViewById(R.id.imageViewNext);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
				nextButton.startAnimation(animation);

				int next = viewPager.getCurrentItem();
				// The last index is size - 1; with 10 questions, pressing Next on index 9 shows
				// the toast.
				if (next != (questionIds.size() - 1)) {
					viewPager.setCurrentItem(next + 1, true);
				} else {
					Toast.makeText(DailyQuizSolutionActivity.this, "There is no next questions.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		bookmarkButton = findViewById(R.id.imageViewBookmark);
		// The bookmark button is hidden, and its click only plays the animation.
		bookmarkButton.setVisibility(View.GONE);
		bookmarkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
				bookmarkButton.startAnimation(animation);
			}
		});

		reportButton = findViewById(R.id.imageViewReport);
		reportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
				reportButton.startAnimation(animation);

				int current = viewPager.getCurrentItem();
				// ACTION_SENDTO with a mailto URI limits the chooser to email apps; the body names
				// the current question through questionNumbers.
				Intent email = new Intent(Intent.ACTION_SENDTO);
				email.setData(Uri.parse("mailto: support@quizapp.example"));
				email.putExtra(Intent.EXTRA_SUBJECT, "Report on question from " + getString(R.string.app_name) + " App");
				email.putExtra(Intent.EXTRA_TEXT, "I report on Question Number - " + questionNumbers.get(current) + " (Daily Quiz)");
				startActivity(Intent.createChooser(email, "Send Mail"));
			}
		});

		shareButton = findViewById(R.id.imageViewShare);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
				shareButton.startAnimation(animation);

				int current = viewPager.getCurrentItem();
				String question = questions.get(current);
				String optionA = optionsA.get(current);
				String optionB = optionsB.get(current);
				String optionC = optionsC.get(current);
				String optionD = optionsD.get(current);
				// The share text lists the question and its four options, leaves out the answer,
				// and ends with a store link built from the package name.
				String shareText = question + "\nA). " + optionA + "\nB). " + optionB + "\nC). " +
						optionC + "\nD). " + optionD + "\n\nTo check answer please download app. Link :\n";

				String shareBody = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + shareBody);
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, "Share using"));
			}
		});

		// The adapter reads the activity's lists directly, so they must be filled before this
		// point.
		viewPager.setAdapter(new QuestionPagerAdapter());
		// Define offscreen page limit to question's length
		viewPager.setOffscreenPageLimit(questionIds.size());
		// Define page change listener
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Example: moving to position 2 of 10 questions sets the title "3 / 10".
				String title = (viewPager.getCurrentItem() + 1) + " / " + questionIds.size();
				optionsMenu.findItem(R.id.action_submit_quiz).setTitle(title);

				// Show question attempt status for current question
				showQuestionStatus(position);
			}

			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Adapter for the view pager showing each question with its solution
	 */
	public class QuestionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
		@Override
		public int getCount() {
			// The page count follows questionIds, which has one entry per server row.
			return questionIds.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem() returns the layout as the page key, so a page matches its view
			// by identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater inflater = LayoutInflater.from(DailyQuizSolutionActivity.this);
			// Inflated with attachToRoot false; the page is added to the container by hand before
			// it is returned.
			View layout = inflater.inflate(R.layout.question_list_view, container, false);

			// Define all variables
			TextView textViewQuestion;
			TextView textViewOptionA;
			TextView textViewOptionB;
			TextView textViewOptionC;
			TextView textViewOptionD;
			TextView textViewSolution;

			// Initialization of all textviews
			textViewQuestion = layout.findViewById(R.id.textViewQuestion);
			// The displayed number is position + 1, and Html.fromHtml renders any markup in the
			// server text.
			textViewQuestion.setText(Html.fromHtml((position + 1) + ". " + questions.get(position)));
			textViewOptionA = layout.findViewById(R.id.textViewOptionA);
			textViewOptionA.setText(Html.fromHtml(optionsA.get(position)));
			textViewOptionB = layout.findViewById(R.id.textViewOptionB);
			textViewOptionB.setText(Html.fromHtml(optionsB.get(position)));
			textViewOptionC = layout.findViewById(R.id.textViewOptionC);
			textViewOptionC.setText(Html.fromHtml(optionsC.get(position)));
			textViewOptionD = layout.findViewById(R.id.textViewOptionD);
			textViewOptionD.setText(Html.fromHtml(optionsD.get(position)));
			// Show solution views
			textViewSolution = layout.findViewById(R.id.textViewSolution);
			String solution;
			// A null or empty solution falls back to the "Not available" text.
			if (solutions.get(position) == null || solutions.get(position).equals("")) {
				solution = "Explanation : Not available";
			} else {
				solution = "Explanation : " + solutions.get(position);
			}
			textViewSolution.setText(Html.fromHtml(solution));
			textViewSolution.setVisibility(View.VISIBLE);
			// Show Correct Answer status
			TextView optionView = null;
			GradientDrawable greenShape = new GradientDrawable();
			greenShape.setColor(Color.parseColor("#82E0AA")); // Solid Color
			greenShape.setStroke(2, Color.parseColor("#82E0AA")); // Solid Border Color and Width
			greenShape.setCornerRadius(50); // Set Solid Corner Radius
			GradientDrawable redShape = new GradientDrawable();
			redShape.setColor(Color.parseColor("#F1948A")); // Solid Color
			redShape.setStroke(2, Color.parseColor("#F1948A")); // Solid Border Color and Width
			redShape.setCornerRadius(50); // Set Solid Corner Radius
			// The option view is found by name, "textViewOption" plus the letter, so answer "C"
			// resolves to textViewOptionC. Unattempted and correct answers colour only the correct
			// option green; a wrong answer colours the correct option green and the chosen one
			// red. Each letter must match an existing id suffix.
			if (selectedAnswers.get(position).equals("S")) {
				optionView = layout.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(position), "id", getPackageName()));
				optionView.setBackground(greenShape);
			} else if (!selectedAnswers.get(position).equals(correctAnswers.get(position))) {
				optionView = layout.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(position), "id", getPackageName()));
				optionView.setBackground(greenShape);
				optionView = layout.findViewById(getResources().getIdentifier("textViewOption" + selectedAnswers.get(position), "id", getPackageName()));
				optionView.setBackground(redShape);
			} else {
				optionView = layout.findViewById(getResources().getIdentifier("textViewOption" + correctAnswers.get(position), "id", getPackageName()));
				optionView.setBackground(greenShape);
			}

			// Add View
			container.addView(layout, 0);

			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same layout that instantiateItem returned as the page key.
			container.removeView((View) object);
		}
	}

}
