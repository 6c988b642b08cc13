/*
 * Hosts the Cocos2d game in a full-screen Android activity that also runs a banner ad and an
 * interstitial ad, routes the back and volume keys, and reports progress to Google Play Games.
 * onCreate builds a RelativeLayout holding the GL surface view, attaches it to the shared
 * CCDirector and starts GameManager in the splash state. The director is paused and resumed with
 * the activity lifecycle, window focus, confirmation dialogs and the interstitial. On game over,
 * counters stored through GameManager are turned into achievement flags and a leaderboard score.
 * These are queued in an outbox and pushed once the player is signed in.
 */
package com.evsabex.unblockthemall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.android.gms.games.Player;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.evsabex.unblockthemall.GameManager.DifficultyMode;
import com.evsabex.unblockthemall.GameManager.GameMode;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class UnlockThemAllActivity extends BaseGameActivity implements AdListener {
	/**
	 * RC_UNUSED is the request code passed when starting the achievements and leaderboards
	 * screens.
	 */
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	private AdMob adMob;
	private AudioManager audio;
	private com.google.ads.InterstitialAd interstitial;
	private CCGLSurfaceView mGLSurfaceView;
	private RelativeLayout mLayout;
	AdView adView = null;
	/**
	 * Set only when the interstitial reports a loaded ad, and cleared on dismissal or load
	 * failure; ShowHideInterstitialAd uses it to choose between showing the ad and requesting one.
	 */
	private boolean adRecieved = false;

	/**
	 * Limits the automatic sign-in prompt from pushAccomplishments to the first push attempted
	 * while signed out in this activity instance.
	 */
	private boolean firstTimeAchiement = true;

	/**
	 * Holds achievement flags and the best score until pushAccomplishments can send them.
	 */
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();

	/**
	 * Sizes the outbox flag array and must equal the length of achievementsRes (20 entries),
	 * because pushAccomplishments indexes both arrays with the same i.
	 */
	public static final int MAX_ACHIEVEMENTS = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.main);

		// initiation of Cocos2d, after the call to setContentView()
		// inside onCreate()
		mGLSurfaceView = new CCGLSurfaceView(this);

		mLayout = new RelativeLayout(this);
		mLayout.addView(mGLSurfaceView);

		// Converts the 320x50 dp banner to pixels with rounding by adding 0.5 before truncation;
		// at density 1.5, 320*1.5+0.5 = 480.5 gives 480 and 50*1.5+0.5 = 75.5 gives 75.
		final float scale = this.getResources().getDisplayMetrics().density;
		final int dps_w = 320;
		final int dps_h = 50;
		int pixels_w = (int) (dps_w * scale + 0.5f);
		int pixels_h = (int) (dps_h * scale + 0.5f);

		RelativeLayout.LayoutParams adParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchors the banner to the bottom-left corner, on top of the full-size GL view.
		adParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// GameManager gets this activity before the ads and the first state switch; its getCntx is
		// later used as the dialog context in showMessage.
		GameManager.Init(this);

		adMob = new AdMob(this, mLayout, adParam, "YOUR_ADMOB_PUBLISHER_ID",
				Constants.TESTAD, "YOUR_TEST_DEVICE_ID",
				Constants.SHOW_ADMOB);
		adView = adMob.mAdView;

		// The banner parameters get their final pixel size after the AdMob helper has been built
		// with them.
		adParam.bottomMargin = 0;
		adParam.width = pixels_w;
		adParam.height = pixels_h;

		// Replaces the R.layout.main content set above with the layout holding the GL view and the
		// banner.
		setContentView(mLayout);

		// Create an ad.
		interstitial = new com.google.ads.InterstitialAd(this,
				"YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Set the AdListener.
		interstitial.setAdListener(this);
		// When this method of the AndroidDirector is called, Cocos2d Android
		// initation is complete and it's safe to start calling Cocos2d methods
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// Set screen size and hide the FPS display
		CCDirector.sharedDirector().setScreenSize(320, 480);
		CCDirector.sharedDirector().setDisplayFPS(false);

		// Turn on 60 frames per second
		CCDirector.sharedDirector().setAnimationInterval(
				1.0f / 60);// Launch game with Intro Screen

		GameManager.switchState(Constants.STATE_SPLASH);

		// Set background music volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		mOutbox.loadLocal(this);

		// Starts loading an interstitial early, so one may be ready for the first
		// ShowHideInterstitialAd call.
		LoadInterstitialAd();

	}

	/**
	 * Posts the work to the UI thread, because dialogs must be built there; any exception thrown
	 * while handling a message is logged and dropped.
	 */
	public void showMessage(final int msg) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					switch (msg) {
					case Constants.MSG_ASK_FOR_EXIT:
						// Exit game
						GameManager.saveGameData();
						ccMacros.CC_DIRECTOR_END();
						System.exit(0);
						AlertDialog.Builder adb = new AlertDialog.Builder(
								GameManager.getCntx())
								.setTitle("Confirmation")
								.setMessage("Do you want to exit?")
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												GameManager.saveGameData();
												ccMacros.CC_DIRECTOR_END();
											}
										})
								.setNegativeButton("Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});
						adb.show();
						CCDirector.sharedDirector().end();
						System.exit(0);
						UnlockThemAllActivity.this.finish();
						break;
					case Constants.MSG_ASK_FOR_EXIT_CURRENT_GAME: // Go to Home screen. Cancellation of Pause Screen.

						// The game is paused while the confirmation is visible; both buttons
						// resume it, and Ok then moves to the main menu.
						CCDirector.sharedDirector().pause();
						adb = new AlertDialog.Builder(GameManager.getCntx())
								.setTitle("Confirmation")
								.setMessage("Do you want to exit to menu?")
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												CCDirector.sharedDirector()
														.resume();
												GameManager
														.switchState(Constants.STATE_MAIN_MENU);
											}
										})
								.setNegativeButton("Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

												CCDirector.sharedDirector()
														.resume();

											}
										});
						adb.show();
						break;
					}
				} catch (Exception e) {
					Log.d("@##$$%", e.getMessage());
				}
			}

		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The director pauses and resumes together with the activity; onResume undoes this.
		CCDirector.sharedDirector().pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Ends the director before the banner is released; the null check covers a banner
		// reference the AdMob helper did not set.
		ccMacros.CC_DIRECTOR_END();
		if (adView != null)
			adView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back navigation depends on the current game state
			switch (GameManager.current_state) {
			// No break here, so STATE_LOGO falls through and exits exactly like STATE_SPLASH.
			case Constants.STATE_LOGO:

			case Constants.STATE_SPLASH:
				CCDirector.sharedDirector().end();
				System.exit(0);
				finish();
				break;

			case Constants.STATE_MAIN_MENU:

				CCDirector.sharedDirector().end();
				finish();
				System.exit(0);
				break;

			case Constants.STATE_MODE:
				GameManager.switchState(Constants.STATE_MAIN_MENU);
				break;

			case Constants.STATE_DIFFICULTY:
				GameManager.switchState(Constants.STATE_MODE);
				break;

			case Constants.STATE_LEVEL:
				GameManager.switchState(Constants.STATE_DIFFICULTY);
				break;

			case Constants.STATE_INGAME:
				// Until the tutorial has been seen, back does nothing during play.
				if (GameManager.bTutorialSeen) {
					showMessage(Constants.MSG_ASK_FOR_EXIT_CURRENT_GAME);
				}
				break;

			}
		}
		// Returning true for every key consumes them all, so the default back handling never
		// finishes the activity.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {

			if (GameManager.bSound)
				GameManager.se.resumeSound();

			CCDirector.sharedDirector().resume();
		} else {

			if (GameManager.bSound)
				GameManager.se.pauseSound();

			CCDirector.sharedDirector().pause();
		}
	}

	/**
	 * Volume keys are consumed on both down and up but adjust only on ACTION_UP, so one press
	 * moves the music volume by one step and shows the system volume panel; every other key goes
	 * to the default dispatch, which reaches onKeyDown.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (action == KeyEvent.ACTION_UP) {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (action == KeyEvent.ACTION_UP) {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
			return true;
		default:
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * When an ad is loaded it is shown and the game paused until a dismiss, failure or leave
	 * callback resumes it; otherwise a load is requested so that a later call can show it.
	 */
	public void ShowHideInterstitialAd(Boolean visibility) {
		if (adRecieved) {
			// Show the loaded ad.
			interstitial.show();
			CCDirector.sharedDirector().pause();
		} else
			LoadInterstitialAd();
	}

	/**
	 * The load is posted to the UI thread; its outcome arrives through onReceiveAd or
	 * onFailedToReceiveAd.
	 */
	public void LoadInterstitialAd() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					AdRequest ad = new AdRequest();
					interstitial.loadAd(ad);
				} catch (Exception e) {
					Log.d("@##$$%", e.getMessage());
				}
			}
		});

	}

	/**
	 * The identity check keeps any other ad using this listener from marking the interstitial as
	 * ready.
	 */
	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
		if (ad == this.interstitial) {
			adRecieved = true;
		}
	}

	/**
	 * After the interstitial closes, the game resumes and a fresh ad is requested at once, so the
	 * flag stays false until that request succeeds.
	 */
	public void onDismissScreen(Ad ad) {
		if (ad == this.interstitial) {
			CCDirector.sharedDirector().resume();
			LoadInterstitialAd();
			adRecieved = false;
		}
	}

	/**
	 * A failed load resumes the game and leaves the flag false; no retry happens here, the next
	 * ShowHideInterstitialAd call requests a new load.
	 */
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		if (arg0 == this.interstitial) {
			CCDirector.sharedDirector().resume();
			adRecieved = false;
		}

	}

	/**
	 * Resumes the director when an ad click leaves the app.
	 */
	public void onLeaveApplication(Ad arg0) {
		CCDirector.sharedDirector().resume();
	}

	public void onPresentScreen(Ad arg0) {

	}

	// ######################### Achievement
	// Code#############################################

	public final int[] easyLevelStart = { 1, 1, 1 };
	/**
	 * Indexed by mode (0 for OneWay, 1 for TwoWay, 2 for ThreeWay, as set in getPassedLevel); each
	 * entry is the stored passed-levels value that counts as zero progress for that difficulty.
	 * For example, a stored TwoWay medium value of 35 gives 35 - 20 = 15 levels passed.
	 */
	public final int[] mediumLevelStart = { 500, 20, 20 };
	public final int[] hardLevelStart = { 1000, 60, 60 };

	/**
	 * Entry i names the achievement unlocked when mOutbox.mAchievement[i] is set, so this order
	 * must match the indices used in checkForAchievements.
	 */
	public final int[] achievementsRes = { R.string.achievement_Beginner,
			R.string.achievement_Rocking_Roller,
			R.string.achievement_Mind_Mover,
			R.string.achievement_Smart_slider, R.string.achievement_Brilliant,
			R.string.achievement_IndieGenius, R.string.achievement_Layman,
			R.string.achievement_Nowise, R.string.achievement_Wow_wiseman,
			R.string.achievement_Ideal_idiot, R.string.achievement_Undoer,
			R.string.achievement_Great_gambler,
			R.string.achievement_Precise_Puzzler,
			R.string.achievement_Pro_Puzzler,
			R.string.achievement_Brain_stormer,
			R.string.achievement_Mediocre, R.string.achievement_Big_brains,
			R.string.achievement_Sharp_solver,
			R.string.achievement_Think_tank,
			R.string.achievement_Egoistic_Expert };

	/**
	 * Sums progress over the three difficulties of one mode; a TwoWay player with stored values
	 * 11, 30 and 65 gets (11-1) + (30-20) + (65-60) = 25.
	 */
	private int getPassedLevel(GameMode mode) {
		int md = 0;

		if (mode == GameMode.TwoWay)
			md = 1;
		if (mode == GameMode.ThreeWay)
			md = 2;

		int passedLevel = 0;

		DifficultyMode dmode = DifficultyMode.Easy;
		passedLevel += GameManager.getGameDataInt(GameManager.getConcatName(
				mode, dmode) + Constants.GDS_PASSED_LEVELS)
				- easyLevelStart[md];
		dmode = DifficultyMode.Medium;
		passedLevel += GameManager.getGameDataInt(GameManager.getConcatName(
				mode, dmode) + Constants.GDS_PASSED_LEVELS)
				- mediumLevelStart[md];
		dmode = DifficultyMode.Hard;
		passedLevel += GameManager.getGameDataInt(GameManager.getConcatName(
				mode, dmode) + Constants.GDS_PASSED_LEVELS)
				- hardLevelStart[md];

		return passedLevel;
	}

	/**
	 * Progress in one mode and difficulty; a difficulty matching none of the three branches
	 * returns the raw stored value.
	 */
	private int getPassedLevel(GameMode mode, DifficultyMode dmode) {

		int passedLevel = GameManager.getGameDataInt(GameManager.getConcatName(
				mode, dmode) + Constants.GDS_PASSED_LEVELS);

		int md = 0;

		if (mode == GameMode.TwoWay)
			md = 1;
		if (mode == GameMode.ThreeWay)
			md = 2;

		if (dmode == DifficultyMode.Easy) {
			passedLevel = passedLevel - easyLevelStart[md];
		} else if (dmode == DifficultyMode.Medium) {
			passedLevel = passedLevel - mediumLevelStart[md];
		} else if (dmode == DifficultyMode.Hard) {
			passedLevel = passedLevel - hardLevelStart[md];
		}

		return passedLevel;
	}

	/**
	 * Blocks moved in the given mode
	 * 
	 * @param gamemode
	 */
	private int getMoveCount(GameMode gamemode) {
		// The storage key is the mode's string form followed by the blocks-moved suffix, so each
		// mode keeps its own counter.
		return GameManager
				.getGameDataInt(gamemode + Constants.GDS_BLOCKS_MOVED);
	}

	/**
	 * Total reset count for all levels, all modes, all difficulties
	 */
	private int GetResetCount() {
		return GameManager.getGameDataInt(Constants.GDS_RESET_COUNT);
	}

	/**
	 * Total undo count for all levels, all modes, all difficulties
	 */
	private int GetUndoCount() {
		return GameManager.getGameDataInt(Constants.GDS_UNDO_COUNT);
	}

	/**
	 * Count of levels solved without undo in the given mode
	 * 
	 * @param mode
	 */
	private int GetNoUndoCount(GameMode mode) {
		return GameManager.getGameDataInt(mode + Constants.GDS_NO_UNDO);
	}

	/**
	 * Count of levels solved without reset in the given mode
	 * 
	 * @param mode
	 */
	private int GetNoResetCount(GameMode mode) {

		return GameManager.getGameDataInt(mode + Constants.GDS_NO_RESET);

	}

	/**
	 * Call it when game over: win or lose
	 */
	public void onGameOver() {
		checkForAchievements();
		updateLeaderboards();
		pushAccomplishments();
	}

	/**
	 * Check for an achievement and push if required
	 */
	void checkForAchievements() {
		if (getPassedLevel(GameMode.ThreeWay, DifficultyMode.Easy) >= 2) {
			// unlock achievement -> Beginner
			mOutbox.mAchievement[0] = true;
			achievementToast(getString(R.string.achievement_Beginner_toast_text));
		}

		if (getMoveCount(GameMode.ThreeWay) >= 500) {
			// unlock achievement -> Rocking Roller
			mOutbox.mAchievement[1] = true;
			achievementToast(getString(R.string.achievement_Rocking_Roller_toast_text));
		}

		if (getMoveCount(GameMode.TwoWay) >= 500) {
			// unlock achievement -> Mind Mover
			mOutbox.mAchievement[2] = true;
			achievementToast(getString(R.string.achievement_Mind_Mover_toast_text));
		}

		if (getMoveCount(GameMode.OneWay) >= 500) {
			// unlock achievement -> smart slider
			mOutbox.mAchievement[3] = true;
			achievementToast(getString(R.string.achievement_Smart_slider_toast_text));
		}

		if (getPassedLevel(GameMode.TwoWay) >= 50) {
			// unlock achievement -> Brilliant
			mOutbox.mAchievement[4] = true;
			achievementToast(getString(R.string.achievement_Brilliant_toast_text));
		}

		if (getPassedLevel(GameMode.ThreeWay) >= 50) {
			// unlock achievement -> indie genius
			mOutbox.mAchievement[5] = true;
			achievementToast(getString(R.string.achievement_IndieGenius_toast_text));
		}

		if (getPassedLevel(GameMode.OneWay, DifficultyMode.Easy) >= 100) {
			// unlock achievement -> Layman
			mOutbox.mAchievement[6] = true;
			achievementToast(getString(R.string.achievement_Layman_toast_text));
		}

		if (getPassedLevel(GameMode.TwoWay, DifficultyMode.Easy) >= 10) {
			// unlock achievement -> Nowise
			mOutbox.mAchievement[7] = true;
			achievementToast(getString(R.string.achievement_Nowise_toast_text));
		}

		if (getPassedLevel(GameMode.OneWay, DifficultyMode.Hard) >= 500) {
			// unlock achievement -> Wow Wiseman
			mOutbox.mAchievement[8] = true;
			achievementToast(getString(R.string.achievement_Wow_wiseman_toast_text));
		}

		if (GetResetCount() >= 100) {
			// unlock achievement -> Ideal Idiot
			mOutbox.mAchievement[9] = true;
			achievementToast(getString(R.string.achievement_Ideal_idiot_toast_text));
		}

		if (GetUndoCount() >= 100) {
			// unlock achievement -> Undoer
			mOutbox.mAchievement[10] = true;
			achievementToast(getString(R.string.achievement_Undoer_toast_text));
		}

		// Needs all three mode totals at once: 50 ThreeWay, 50 TwoWay and 700 OneWay levels.
		if (getPassedLevel(GameMode.ThreeWay) >= 50
				&& getPassedLevel(GameMode.TwoWay) >= 50
				&& getPassedLevel(GameMode.OneWay) >= 700) {
			// unlock achievement -> Great Gambler
			mOutbox.mAchievement[11] = true;
			achievementToast(getString(R.string.achievement_Great_gambler_toast_text));
		}

		if (getPassedLevel(GameMode.OneWay, DifficultyMode.Medium)
				+ getPassedLevel(GameMode.TwoWay, DifficultyMode.Medium)
				+ getPassedLevel(GameMode.ThreeWay, DifficultyMode.Medium) >= 50) {
			// unlock achievement -> Precise Puzzler
			mOutbox.mAchievement[12] = true;
			achievementToast(getString(R.string.achievement_Precise_Puzzler_toast_text));
		}

		if (getPassedLevel(GameMode.OneWay, DifficultyMode.Hard)
				+ getPassedLevel(GameMode.TwoWay, DifficultyMode.Hard)
				+ getPassedLevel(GameMode.ThreeWay, DifficultyMode.Hard) >= 50) {
			// unlock achievement -> Pro Puzzler
			mOutbox.mAchievement[13] = true;
			achievementToast(getString(R.string.achievement_Pro_Puzzler_toast_text));
		}

		if (getPassedLevel(GameMode.OneWay, DifficultyMode.Easy)
				+ getPassedLevel(GameMode.TwoWay, DifficultyMode.Easy)
				+ getPassedLevel(GameMode.ThreeWay, DifficultyMode.Easy) >= 100) {
			// unlock achievement -> Brain Stormer
			mOutbox.mAchievement[14] = true;
			achievementToast(getString(R.string.achievement_Brain_stormer_toast_text));
		}

		// Needs at least 10 levels passed in each of the nine mode and difficulty pairs.
		if (getPassedLevel(GameMode.OneWay, DifficultyMode.Easy) >= 10
				&& getPassedLevel(GameMode.OneWay, DifficultyMode.Medium) >= 10
				&& getPassedLevel(GameMode.OneWay, DifficultyMode.Hard) >= 10
				&& getPassedLevel(GameMode.TwoWay, DifficultyMode.Easy) >= 10
				&& getPassedLevel(GameMode.TwoWay, DifficultyMode.Medium) >= 10
				&& getPassedLevel(GameMode.TwoWay, DifficultyMode.Hard) >= 10
				&& getPassedLevel(GameMode.ThreeWay, DifficultyMode.Easy) >= 10
				&& getPassedLevel(GameMode.ThreeWay, DifficultyMode.Medium) >= 10
				&& getPassedLevel(GameMode.ThreeWay, DifficultyMode.Hard) >= 10) {
			// unlock achievement -> Mediocre
			mOutbox.mAchievement[15] = true;
			achievementToast(getString(R.string.achievement_Mediocre_toast_text));
		}

		if (getPassedLevel(GameMode.TwoWay) >= 100) {
			// unlock achievement -> Big Brains
			mOutbox.mAchievement[16] = true;
			achievementToast(getString(R.string.achievement_Big_brains_toast_text));
		}

		if (GetNoUndoCount(GameMode.OneWay) >= 10
				&& GetNoUndoCount(GameMode.TwoWay) >= 10
				&& GetNoUndoCount(GameMode.ThreeWay) >= 10) {
			// unlock achievement -> Sharp Solver
			mOutbox.mAchievement[17] = true;
			achievementToast(getString(R.string.achievement_Sharp_solver_toast_text));
		}

		if (getPassedLevel(GameMode.TwoWay) + getPassedLevel(GameMode.OneWay)
				+ getPassedLevel(GameMode.ThreeWay) >= 1000) {
			// unlock achievement -> Think Tank
			mOutbox.mAchievement[18] = true;
			achievementToast(getString(R.string.achievement_Think_tank_toast_text));
		}

		if (GetNoResetCount(GameMode.OneWay) >= 20
				&& GetNoResetCount(GameMode.TwoWay) >= 20
				&& GetNoResetCount(GameMode.ThreeWay) >= 20) {
			// unlock achievement -> Egoistic Expert
			mOutbox.mAchievement[19] = true;
			achievementToast(getString(R.string.achievement_Egoistic_Expert_toast_text));
		}
	}

	// Util functions
	void unlockAchievement(int achievementId, String fallbackString) {
		if (isSignedIn()) {
			getGamesClient().unlockAchievement(getString(achievementId));
		}
	}

	void achievementToast(String achievement) {
		isSignedIn();
	}

	/**
	 * Pending accomplishments: one flag per achievement index plus the best score, where a
	 * negative mScore means no score is waiting.
	 */
	class AccomplishmentsOutbox {
		boolean[] mAchievement = new boolean[MAX_ACHIEVEMENTS];
		int mScore = -1;

		AccomplishmentsOutbox() {

		}

		/**
		 * Reports empty only when no flag is set and no score is pending; onSignInSucceeded uses
		 * it to skip a needless push.
		 */
		boolean isEmpty() {
			for (int i = 0; i < MAX_ACHIEVEMENTS; i++)
				if (mAchievement[i])
					return false;

			if (mScore >= 0)
				return false;

			return true;
		}

		public void saveLocal(Context ctx) {
			// Local persistence is not implemented.
		}

		public void loadLocal(Context ctx) {
			// Local persistence is not implemented.
		}
	}

	// Push achievements
	void pushAccomplishments() {
		if (isSignedIn()) {
			for (int i = 0; i < MAX_ACHIEVEMENTS; i++) {
				if (mOutbox.mAchievement[i]) {
					getGamesClient().unlockAchievement(
							getString(achievementsRes[i]));
					mOutbox.mAchievement[i] = false;
				}
			}

			if (mOutbox.mScore >= 0) {
				getGamesClient().submitScore(
						getString(R.string.leaderboard_scores),
						mOutbox.mScore);
				mOutbox.mScore = -1;
			}
			mOutbox.saveLocal(this);
		} else {

			mOutbox.saveLocal(this);

			// Check if first time

			if (firstTimeAchiement) {
				onSignInButtonClicked();
				firstTimeAchiement = false;
			}

		}
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

		Player p = getGamesClient().getCurrentPlayer();

		if (p == null) {
			Log.w("PA_PlayServices", "mGamesClient.getCurrentPlayer() is NULL!");
		} else {
			p.getDisplayName();
		}

		// if we have accomplishments to push, push them
		if (!mOutbox.isEmpty()) {
			pushAccomplishments();
		}

	}

	/**
	 * Reuses the achievements request; while signed out, that request begins the user-initiated
	 * sign-in.
	 */
	public void onSignInButtonClicked() {
		onShowAchievementsRequested();

	}

	/**
	 * Runs on the UI thread; it opens the achievements screen when signed in and otherwise starts
	 * sign-in instead.
	 */
	public void onShowAchievementsRequested() {

		runOnUiThread(new Runnable() {
			public void run() {

				if (isSignedIn()) {
					startActivityForResult(getGamesClient()
							.getAchievementsIntent(), RC_UNUSED);
				} else {
					beginUserInitiatedSignIn();
				}
			}
		});
	}

	/**
	 * Weights each passed level by difficulty (10, 20 or 30) across all modes. OneWay with 5 easy
	 * and 2 medium levels and nothing else gives 10*5 + 20*2 = 90. The pending score only rises,
	 * so a lower result never replaces an unsent higher one, while after a push (mScore = -1) any
	 * score of 0 or more is queued.
	 */
	void updateLeaderboards() {

		// update leaderboard in easy, medium, and hard modes.
		// easy = 10 points,
		// medium = 20 points,
		// hard = 30 points
		int finalScore = 0;

		finalScore += 10 * getPassedLevel(GameMode.OneWay, DifficultyMode.Easy);
		finalScore += 20 * getPassedLevel(GameMode.OneWay,
				DifficultyMode.Medium);
		finalScore += 30 * getPassedLevel(GameMode.OneWay, DifficultyMode.Hard);
		finalScore += 10 * getPassedLevel(GameMode.TwoWay, DifficultyMode.Easy);
		finalScore += 20 * getPassedLevel(GameMode.TwoWay,
				DifficultyMode.Medium);
		finalScore += 30 * getPassedLevel(GameMode.TwoWay, DifficultyMode.Hard);
		finalScore += 10 * getPassedLevel(GameMode.ThreeWay,
				DifficultyMode.Easy);
		finalScore += 20 * getPassedLevel(GameMode.ThreeWay,
				DifficultyMode.Medium);
		finalScore += 30 * getPassedLevel(GameMode.ThreeWay,
				DifficultyMode.Hard);

		if (mOutbox.mScore < finalScore) {
			mOutbox.mScore = finalScore;
		}

	}

	/**
	 * Opens the screen listing all leaderboards when signed in, and otherwise starts sign-in in
	 * the same way as the achievements request.
	 */
	public void onShowLeaderboardsRequested() {

		// Here goes showing score board codes

		runOnUiThread(new Runnable() {
			public void run() {
				if (isSignedIn()) {
					startActivityForResult(
							getGamesClient().getAllLeaderboardsIntent(),
							RC_UNUSED);
				} else {
					beginUserInitiatedSignIn();
				}
			}
		});
	}
}
