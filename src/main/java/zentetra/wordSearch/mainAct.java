/*
 * Hosts the word-search game. onCreate builds the layout, attaches one GameThread, kept in a
 * static field, to the GameView, checks Play Games sign-in, and loads a bottom banner and an
 * interstitial. The game thread talks back through gameThreadHandler, where each Bundle key
 * selects an action. "viz" rebuilds or removes the banner and Share button, "scoreloop" submits
 * scores or opens leaderboards and achievements, "newgame" asks before overwriting a save, and
 * "appRater" may trigger an interstitial. The thread's game is saved and paused in onPause and
 * unpaused in onResume, and Back or Escape is routed by the shared GameThread.state.
 */
package zentetra.wordSearch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnSuccessListener;

public class mainAct extends Activity
{
    /**
     * Empty handler: any message sent to it is dropped.
     */
    final Handler handler = new Handler (){public void handleMessage(Message msg) {}};

    /**
     * mContext holds the application context and mCon the activity itself; the overwrite dialog is
     * built on mCon, so it needs a live activity when the handler runs.
     */
    private static Context mContext, mCon;
	private static boolean newGameThread;
	/**
	 * Static, so the same thread outlives activity re-creation; onCreate only makes one when none
	 * exists.
	 */
	private static GameThread mGameThread;
	private static GameView mGameView;
	/**
	 * Written later, by the authentication task's callback in onCreate. Achievement messages
	 * (scoreloop 3 and 4) are skipped while it is false, but score submission (scoreloop 2) is
	 * not.
	 */
	public static boolean PlayGamesSignedIn;

	private FrameLayout  layout;
    AdView adView;
    /**
     * Wall-clock time in ms of the last interstitial attempt. Starting at 0 lets the first
     * showInter pass its two-minute check.
     */
    private long lastAdShown = 0L;

	private static int sdkVersion;

	/**
	 * Set to the puzzle size of the last submitted score.
	 */
	private static int gameMode;

	private boolean isExit;
	
	private static final String marketUrlAmazon =  "http://www.amazon.com/gp/mas/dl/android?p=zentetra.wordSearch";
	private static final String marketUrlGP = "https://market.android.com/details?id=zentetra.wordSearch";

	private Button btnShare;

    private static final String firebaseAppID = "YOUR_ADMOB_APP_ID";

	/**
	 * Ad unit ID given to every banner AdView this class creates.
	 */
	private static final String firebaseBannerId = "YOUR_BANNER_AD_UNIT_ID";

	/**
	 * Ad unit ID used by loadInter for each interstitial load.
	 */
	private static final String firebaseIntID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * The interstitial ready to show, or null. loadInter's callback sets it, and it is cleared
     * once a shown ad is dismissed or fails to show, so each loaded ad is shown at most once.
     */
    InterstitialAd interstitial;

    /**
     * Request code for both leaderboard screens; onActivityResult does not branch on it.
     */
    private static final int RC_LEADERBOARD_UI = 1337;

    private static final int RC_ACHIEVEMENT_UI = 9003;

    private boolean adsLoaded;

    public static boolean doSignin;

    public static boolean gameServicesMissing;

	/**
	 * The order matters: setContentView must run before the findViewById calls, and setAct hands
	 * the thread this activity and handler before start(), or, for a reused thread, after it is
	 * already running.
	 */
	public void onCreate(final Bundle icicle)
	{
		super.onCreate(icicle);

        PlayGamesSdk.initialize(this);

        // Runs asynchronously, so PlayGamesSignedIn keeps its old value until the task completes.
        // A failed task counts as not signed in.
        PlayGames.getGamesSignInClient(this).isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            boolean isAuthenticated =
                    (isAuthenticatedTask.isSuccessful() &&
                            isAuthenticatedTask.getResult().isAuthenticated());

            if (isAuthenticated) {
                PlayGamesSignedIn = true;
            } else {
                PlayGamesSignedIn = false;
            }
        });

        // The completion callback is empty, and the ad loads below are issued without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

		// Build.VERSION.SDK is the API level as a string, so "30" becomes 30.
		sdkVersion = 	Integer.parseInt(Build.VERSION.SDK);
		
		setContentView(R.layout.main);

        layout = this.findViewById(R.id.mainLayout);
	    mGameView = findViewById(R.id.game);
		
		// Draws this view in software instead of with hardware acceleration.
		mGameView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	        
		mContext = getApplication();
		mCon = this;

		// A thread left over from an earlier instance of this activity is reused, keeping its game
		// state.
		if (mGameThread == null)
		{
			mGameThread = new GameThread();
		}

		// Rebinds the thread to this activity and to this instance's handler, replacing any
		// earlier instance's.
		mGameThread.setAct(this, gameThreadHandler);

    	mGameView.setKeepScreenOn(true);
		mGameView.setThread(mGameThread);
		
		// A Java thread can be started only once; calling start() on a reused, already running
		// thread would throw IllegalThreadStateException, so only a thread still in NEW is
		// started.
		if (mGameThread.getState() == Thread.State.NEW)
		{
			// Starting up a new game
			mGameThread.start();
		}

        // adView is an instance field, so it is always null on a fresh activity and a banner is
        // built every time onCreate runs.
        if (adView == null)
        {
            adView = new AdView(this);

            // FULL_BANNER is the fixed 468x60 dp banner size.
            adView.setAdSize(AdSize.FULL_BANNER);

            adView.setAdUnitId(firebaseBannerId);

            FrameLayout.LayoutParams adParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
            layout.addView(adView, adParams);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // The user is returning to the app after tapping on an ad; load a fresh one.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }

                @Override
                public void onAdImpression() {
                }
            });
            // The first load is requested as soon as the view is added.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Asks for a new layout pass so the banner just added gets measured and placed.
        layout.requestLayout();

		// Preloads an interstitial so that showInter usually has one ready.
		loadInter();

		// Makes the volume keys control the music stream, even when no sound is playing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

    /**
     * Static values that setupThread copies onto the game thread.
     */
    static float 		calctxt_speed ;
    static boolean		up_down ;
    static int			moving1;
    static int			txt_speed1;
    static int			flash1;
    static boolean		image_loaded;
    static int			opacity;
    static Bitmap 		image;
    static String		priority1;
    static String	    message1;
    static String	    text1;
    static  boolean		loaded1;
    static String 		apppackage1;
    static boolean		done;
    static int			type1;
    static int          prior1;
    static int          blue;
    static int          green;
    static int          red;
    static int          row;
    static int          which_color;

    /**
     * Every key is checked in turn, so one message can trigger several actions. Missing int keys
     * read as 0 and missing booleans as false. A message with no "viz" key therefore reads viz 0
     * and rebuilds the banner; senders that want no banner change pass 1000.
     */
    public Handler gameThreadHandler = new Handler()
    {
        @Override
        public void handleMessage(final Message msg)
        {
            if ((msg != null) && (msg.getData() != null))
            {
                final int viz = msg.getData().getInt("viz");
                final int appRater = msg.getData().getInt("appRater");
                final int scoreloop = msg.getData().getInt("scoreloop");
                final String newgame = msg.getData().getString("newgame");
                final boolean loadInter = msg.getData().getBoolean("loadInter");

                if (loadInter)
                {
                    loadInter();
                }

                // Shows a Yes/No dialog when "newgame" is "show". Yes dismisses it and sets the
                // shared GameThread.state to 1, and No only dismisses.
                if ((newgame != null) && (newgame.equals("show")))
                {
                    final Dialog dialog = new Dialog(mCon);

                    dialog.setTitle("Overwrite Saved Game");

                    LinearLayout ln = new LinearLayout(mCon);
                    ln.setOrientation(LinearLayout.VERTICAL);

                    TextView tv = new TextView(mCon);
                    tv.setText("You have a saved game. Are you sure you want to overwrite it?");
                    ln.addView(tv);

                    Button btn1 = new Button(mCon);
                    btn1.setText("Yes");
                    btn1.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dialog.dismiss();

                            // The game thread reads this static value; setting it to 1 is the only
                            // signal Yes sends.
                            GameThread.state = 1;
                        }
                    });
                    ln.addView(btn1);

                    Button btn2 =  new Button(mCon);
                    btn2.setText("No");
                    btn2.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    ln.addView(btn2);

                    dialog.setContentView(ln);

                    // If showing the dialog throws, the whole process ends through System.exit(0).
                    try
                    {
                        dialog.show();                   	
                    }
                    catch (Exception e)
                    {
                    	System.exit(0);
                    }
                }

                String leaderboard = "";

                // scoreloop 1 opens the list of all leaderboards.
                if (scoreloop == 1)
                {
                    leaderboard = getString(R.string.leaderboard_puzzle_size_small);

                    PlayGames.getLeaderboardsClient(mainAct.this)
                            .getAllLeaderboardsIntent()
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, RC_LEADERBOARD_UI);
                                }
                            });
                }

                String achievement = "";

                // scoreloop 2 chooses a leaderboard from scoreMode (the puzzle size, 0 to 4) and
                // the hiddenWords flag. For example, scoreMode 1 with hiddenWords true selects the
                // medium words-hidden board. It then submits scoreTime and opens that board.
                if (scoreloop == 2)
                {
                    // For scoreloop 2, "scoreMode" holds the puzzle size.
                    final int puzzle_size = msg.getData().getInt("scoreMode");

                    final long score_time = msg.getData().getLong("scoreTime");

                    // A missing hiddenWords key counts as words shown.
                    final boolean hidden_words = msg.getData().getBoolean("hiddenWords", false);

                    gameMode = puzzle_size;

                    if (hidden_words == false)
                    {
                        if (puzzle_size == 0)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_small);
                        }
                        if (puzzle_size == 1)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_medium);
                        }
                        if (puzzle_size == 2)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_tablets);
                        }
                        if (puzzle_size == 3)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_large_letters);
                        }
                        if (puzzle_size == 4)
                        {
                            leaderboard = getString(R.string.leaderboard_child_puzzle_words_shown);
                        }
                    }
                    else
                    {
                        if (puzzle_size == 0)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_small_and_words_hidden);
                        }
                        if (puzzle_size == 1)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_medium_and_words_hidden);
                        }
                        if (puzzle_size == 2)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_tablets_and_words_hidden);
                        }
                        if (puzzle_size == 3)
                        {
                            leaderboard = getString(R.string.leaderboard_puzzle_size_large_letters_and_words_hidden);
                        }
                        if (puzzle_size == 4)
                        {
                            leaderboard = getString(R.string.leaderboard_child_puzzle_words_hidden);
                        }
                    }

                    // Submits the score and then shows the leaderboard
                    PlayGames.getLeaderboardsClient(mainAct.this).submitScore(leaderboard, score_time);
                    PlayGames.getLeaderboardsClient(mainAct.this).getLeaderboardIntent(leaderboard)
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, RC_LEADERBOARD_UI);
                                }
                            });
                }

                if ((scoreloop == 3) && (PlayGamesSignedIn == true))
                {
                    // Here scoreMode carries the number of words found, added as steps to each
                    // word-count achievement.
                    final int words_found = msg.getData().getInt("scoreMode");

                    // The same count goes to each of the three achievement IDs, so a message
                    // carrying 5 adds 5 steps to every one of them.
                    achievement = getString(R.string.achievement_find_100_words);

                    PlayGames.getAchievementsClient(mainAct.this).increment(achievement, words_found);

                    achievement = getString(R.string.achievement_find_500_words);

                    PlayGames.getAchievementsClient(mainAct.this).increment(achievement, words_found);

                    achievement = getString(R.string.achievement_find_1000_words);

                    PlayGames.getAchievementsClient(mainAct.this).increment(achievement, words_found);
                }


                // scoreloop 4 unlocks the completion achievement that matches the puzzle size;
                // only sizes 0 to 4 are mapped.
                if ((scoreloop == 4) && (PlayGamesSignedIn == true))
                {
                    final int puzzle_size = msg.getData().getInt("scoreMode");

                    if (puzzle_size == 0) {
                        achievement = getString(R.string.achievement_complete_a_small_puzzle_);
                    }

                    if (puzzle_size == 1) {
                        achievement = getString(R.string.achievement_complete_a_medium_puzzle_);
                    }

                    if (puzzle_size == 2) {
                        achievement = getString(R.string.achievement_complete_a_tablet_puzzle_);
                    }
                    if (puzzle_size == 3) {
                        achievement = getString(R.string.achievement_complete_a_large_letters_puzzle_);
                    }
                    if (puzzle_size == 4) {
                        achievement = getString(R.string.achievement_completed_a_child_puzzle);
                    }

                    PlayGames.getAchievementsClient(mainAct.this).unlock(achievement);
                }

                // scoreloop 5 opens the achievements screen.
                if (scoreloop == 5)
                {
                    PlayGames.getAchievementsClient(mainAct.this)
                            .getAchievementsIntent()
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                                }
                            });
                }
                
                // viz 1000 leaves the banner alone, 0 rebuilds the banner and Share button, and 4
                // removes both; other values change nothing.
                if (viz != 1000)
                {
                	
                if (viz == 0)
                {
                    showBanner();
                }

                // Removes the banner and the Share button.
                if (viz == 4)
                {
                    if (adView != null)
                    {
                        layout.removeView(adView);
                        adView.destroy();
                    }

                    if (btnShare != null)
                    {
                        if (layout != null)
                        {
                            layout.removeView(btnShare);
                        }

                        btnShare = null;

                    }

                    // Clearing the field keeps onDestroy and showBanner from touching a banner
                    // that has already been destroyed.
                    adView = null;

                    if (layout != null)
                    {
                        layout.requestLayout();
                    }
                }
                }
                
                // An interstitial is attempted only when AppRater.app_launched returns false;
                // showInter still applies its two-minute gap.
                if (appRater == 1)
                {
                    if (AppRater.app_launched(mainAct.this) == false)
                    {
                        showInter();
                    }
                }
            }
        }
    };

	/**
	 * Pushes the static values above onto the running game thread and clears its firstTimeMoreApps
	 * flag; with no thread it does nothing.
	 */
	private static void setupThread()
	{
		if (mGameThread != null)
		{
			mGameThread.moreAppsImage = image;
			mGameThread.imageLoaded = image_loaded;
			mGameThread.text1 = text1;
			mGameThread.appPackage1 = apppackage1;
			mGameThread.type1 = type1;
			mGameThread.row = row;
			mGameThread.loaded1 = loaded1;
			mGameThread.firstTimeMoreApps = false;
			mGameThread.doneLoadingMoreApps = done;
		}
	}

	/**
	 * The game is saved before the thread is paused.
	 */
	protected void onPause()
	{
		super.onPause();

        if (mGameThread != null)
        {
            mGameThread.saveGame();
        }

		if (mGameThread != null)
		mGameThread.pause();
	}

	/**
	 * The thread paused by onPause (or by the surface going away) goes on; the time away is not
	 * counted.
	 */
	protected void onResume()
	{
		super.onResume();

		if (mGameThread != null)
		mGameThread.unpause();
	}

	protected void onStop()
	{
		super.onStop();
	}

	protected void onStart()
	{
		super.onStart();
	}

    /**
     * Leaderboard and achievement results come back here with no handling beyond the base class.
     */
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

    }

	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * removeView sits in its own try, so a failure there still lets the banner be destroyed;
	 * super.onDestroy runs last.
	 */
	protected void onDestroy()
	{
	    if (adView != null)
	    {
	    	try
			{
				layout.removeView(adView);			
			}
			catch(Exception e)
			{				
			}
			
	        adView.destroy();
	    }

	    super.onDestroy();
	}

	/**
	 * Back and Escape share one path. Both are always consumed here, so the
	 * system's default back action never runs for them.
	 */
	public boolean onKeyDown(final int keyCode, final KeyEvent event) 
	{
		switch(keyCode)
		{
			// Menu gets the default handling.
			case KeyEvent.KEYCODE_MENU:
	        {
				return super.onKeyDown(keyCode, event);
	        }
			case KeyEvent.KEYCODE_BACK:

			case KeyEvent.KEYCODE_ESCAPE:
			{
				if (mGameThread != null)
				{
					// In state 2, Back resets the thread's interstitial count and closes the
					// activity.
					if (GameThread.state == 2)
					{
                        if (mGameThread != null)
                        {
                            mGameThread.numInters = 0;
                        }
						
						finish();
					}
					else
					{
						// In state 0, Back first attempts an interstitial and then hands Back to
						// the thread; in other states it only hands it on. Without a thread the
						// key is still consumed and nothing happens.
						if (GameThread.state == 0)
						{
							showInter();

							mainAct.mGameThread.doBack();
						}
						else
						{
							mainAct.mGameThread.doBack();
						}
					}
				}
				
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
    /**
     * Acts only if more than 120000 ms (two minutes) have passed since lastAdShown. For example,
     * after an ad at t=0, a call at 90000 ms does nothing and a call at 130000 ms goes ahead. If
     * no ad is ready, it only starts a load and leaves lastAdShown as it is, so the next call
     * after the load can show at once.
     */
    private void showInter()
    {
        if (System.currentTimeMillis() > lastAdShown +120000) {

            if (interstitial != null) {
                // The callback clears the reference after the ad closes or fails, so a fresh load
                // is needed before the next show.
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("ContentValues", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.d("ContentValues", "Ad dismissed fullscreen content.");
                        interstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("ContentValues", "Ad failed to show fullscreen content.");
                        interstitial = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("ContentValues", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("ContentValues", "Ad showed fullscreen content.");
                    }
                });

                lastAdShown = System.currentTimeMillis();

                // Counts shown interstitials on the game thread; Back in state 2 resets the count
                // to 0.
                mGameThread.numInters++;

                if (interstitial != null) {
                    interstitial.show(this);
                }

            } else {
                loadInter();
            }
        }

    }

    /**
     * Starts an asynchronous load whose result replaces interstitial, or sets it to null on
     * failure. It is called from onCreate, from a handler message with loadInter true, and from
     * showInter when no ad is ready.
     */
    public void loadInter() {

        //ADD FULL SCREEN ADVERT
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, firebaseIntID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitial reference will be null until
                        // an ad is loaded.
                        interstitial = ad;
                        Log.i("ContentValues", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("ContentValues", loadAdError.toString());
                        interstitial = null;
                    }
                });
    }
	
	/**
	 * Rebuilds both overlays on each call: any old Share button is removed and a new one is added
	 * at top-left, and any old banner is destroyed and a new one is added at bottom-centre and
	 * loaded. The banner's pixel height is published to GameThread.adH.
	 */
	private void showBanner()
    {
		if (btnShare != null)
		{
            if (layout != null)
            {
                layout.removeView(btnShare);
            }

	    	btnShare = null;
	    	
	    	if (layout != null)
            {
    	    	layout.requestLayout();
            }
	    }
		
        btnShare = new Button(this);

        // A white rectangle with 7-px rounded corners, drawn behind red text.
        GradientDrawable gd = new  GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(7);
        gd.setColor(0xFFFFFFFF);
        btnShare.setBackgroundDrawable(gd);
        
        btnShare.setTextColor(0xFFFF0000);
        
        btnShare.setText("Share");

		btnShare.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View view)
            {
            	// Any failure while starting the share chooser is swallowed, so a tap may do
            	// nothing.
            	try
            	{
                    // Using intent to share this app with friends

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Word Perfect");

                    share.putExtra(Intent.EXTRA_TEXT, "\nLike word games? Word Perfect is great wordsearch, 4.4 star rating!\n\n" + marketUrlGP + " \n\n");

                    startActivity(Intent.createChooser(share, "Share using"));
                }
                catch (Exception e)
                {

                }
            }
        });
		
		FrameLayout.LayoutParams adParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.LEFT);
		
		layout.addView(btnShare, adParams);
		
		// Keeps the button drawn above the game view and the banner in the same FrameLayout.
		btnShare.bringToFront();

        // Destroying the old banner first means only one banner is attached at a time.
        if (adView != null)
        {
            layout.removeView(adView);
            adView.destroy();

            adView = null;
        }

		if (adView == null)
		{
			adView = new AdView(this);

            adView.setAdUnitId(firebaseBannerId);

            adView.setAdSize(AdSize.FULL_BANNER);

            // FULL_BANNER's 60 dp height, converted to pixels for this screen's density.
            GameThread.adH = AdSize.FULL_BANNER.getHeightInPixels(this);

            FrameLayout.LayoutParams adParams1 =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);

            layout.addView(adView, adParams1);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // The user is returning to the app after tapping on an ad; load a fresh one.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Reloads the rebuilt banner after the user returns from a tapped ad.
                    adView.loadAd(adRequest);
                }

                @Override
                public void onAdImpression() {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
		}
    }
}
