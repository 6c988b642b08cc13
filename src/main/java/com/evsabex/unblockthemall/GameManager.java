/*
 * Keeps the game's shared state in static fields and moves the player between scenes. Init has to
 * run first: it stores the Context, preloads sounds into the shared SoundEngine, and opens the
 * default SharedPreferences, seeding first-run values there. It then reads the tutorial flag.
 * switchState records the old and new state ids, clears or loads sprite sheets according to
 * gameMode, and asks CCDirector to show the matching scene. Counters and flags are kept through
 * small get/set helpers that commit on every write, using keys built from mode names,
 * getConcatName and Constants suffixes. Level layouts for two of the games are held as string
 * tables at the end of the class.
 */
package com.evsabex.unblockthemall;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.PlistParser;

public class GameManager {

	/**
	 * Every sound and preferences call reads this Context through getCntx, which is why Init sets
	 * it before calling setupSounds, loadGameData and GetTutorialSeen.
	 */
	public static Context cntx;
	/**
	 * Null until loadGameData runs. Every get/set helper, as well as SetTutorialSeen and
	 * ToggleSound, goes through it, so calling any of them before Init throws a
	 * NullPointerException.
	 */
	public static SharedPreferences app_preferences;
	/**
	 * Scene id handled by switchState: 0, 1, 2, 3, 4, 5, 6 and 7 change scenes; any other value is
	 * only recorded.
	 */
	public static int current_state;
	/**
	 * Holds the id that switchState replaced, so after switchState(a) and then switchState(b),
	 * prev_state is a and current_state is b.
	 */
	public static int prev_state;

	/**
	 * Selects the sprite sheet that the difficulty state loads and the game scene that the in-game
	 * state opens. Its name also prefixes the per-mode counter keys in the Increment methods.
	 */
	public static GameMode gameMode;		
	public static DifficultyMode difficultyMode;
	/**
	 * Resource id handed to the sound engine. playMusic releases the old id before storing and
	 * looping a new one, and stopMusic releases whatever id it holds.
	 */
	public static int musicFile;

	public static int cellColor; 

	/**
	 * The first-run branch of switchState sets this to 1, endPageNumber to 25 and
	 * currentPageNumber to 1.
	 */
	public static int startPageNumber;
	public static int endPageNumber;
	/**
	 * Filled from stored preferences by GetTutorialSeen during Init. While it is false, entering
	 * the main-menu state opens the first game scene instead of the menu.
	 */
	public static boolean bTutorialSeen = false;
	/**
	 * Replaced by the stored "sound" value in loadGameData and flipped by ToggleSound. playMusic
	 * and playSoundEffect do nothing while it is false.
	 */
	public static boolean bSound = true;
	/**
	 * Set on every Init from the default locale's language code, never left over from an earlier
	 * call.
	 */
	public static boolean isKorean = false;
	
	public static int currentPageNumber;

	public static CGSize ScreenSize;
	public static int game_level;
	/**
	 * Fetched once when the class is initialised, so each sound call in this class goes to the
	 * same engine instance.
	 */
	public static SoundEngine se = SoundEngine.sharedEngine();


	/**
	 * Seven entries, each reset to Constants.HLP_STATUS_INITIAL by Init.
	 */
	static int[] pausehelp_status;

	public static int CurrentLevel = 0; 
	public static int TotalLevels = 100; 
	public static CGPoint pMax = CGPoint.make(0, 0);
	public static CGPoint pMin = CGPoint.make(0, 0);
	
	/**
	 * Current game screen layer. The in-game branch of switchState detaches it and sets it to null
	 * before showing a new game scene, so the old layer is not left attached behind the new one.
	 */
	public  static GameScreen gameScreen;
	
	/**
	 * None is a usable value. getConcatName adds no prefix for it, the difficulty state loads no
	 * sheet for it, and the in-game state opens no scene for it.
	 */
	public enum GameMode {
		OneWay, TwoWay, ThreeWay, None
	}

	/**
	 * Random and Expert have their own key fragments in getConcatName, but loadGameData seeds
	 * passed-level keys only for Easy, Medium and Hard.
	 */
	public enum DifficultyMode {
		Easy, Medium, Hard, Random, Expert, None
	}

	/**
	 * The steps run in a fixed order. setCntx comes first because setupSounds, loadGameData and
	 * GetTutorialSeen all read the Context. loadGameData then opens app_preferences, which every
	 * later get/set helper needs.
	 */
	static void Init(Context _cntx) {
		setCntx(_cntx);
		
		// getLanguage returns the lowercase language code, so a locale such as ko_KR gives "ko".
		// Both branches assign the flag, so a later Init after a locale change updates it.
		String lang = Locale.getDefault().getLanguage();
	      if(lang.equals("ko"))
	      {
	    	  isKorean = true;
	      }else{
	    	  isKorean = false;
	      }


		// Both state ids restart at 0 directly rather than through switchState, so no scene is
		// shown here.
		current_state = 0;
		prev_state = 0;


		// A fresh array replaces any earlier one each time Init runs.
		pausehelp_status = new int[7];
		for(int i=0; i< 7; i++)
			pausehelp_status[i] = Constants.HLP_STATUS_INITIAL; 

		setupSounds();

		loadGameData();
		
		GameManager.GetTutorialSeen();

	}

	static Context getCntx() {return cntx;}

	static void setCntx(Context _cntx) {cntx = _cntx;}


	/**
	 * Creates a new Random on every call and returns a value from 0 up to val minus 1. For val 6
	 * the result is one of 0 to 5, and a val of 0 or below makes nextInt throw
	 * IllegalArgumentException.
	 */
	public static int getNewRandomNumber(int val){
		return new Random().nextInt(val);
	}

	

	/**
	 * Loads the music track and the effect clips into the shared engine ahead of playback. It
	 * depends on the Context that Init sets first.
	 */
	public static void setupSounds()
	{
		se.preloadSound(getCntx(), R.raw.music);
	
		se.preloadEffect(getCntx(), R.raw.menuclick);			
		se.preloadEffect(getCntx(), R.raw.next);					
		se.preloadEffect(getCntx(), R.raw.prev);			
		se.preloadEffect(getCntx(), R.raw.arrow_overlap);		
		se.preloadEffect(getCntx(), R.raw.blockroll);			
		se.preloadEffect(getCntx(), R.raw.blockroll);
		se.preloadEffect(getCntx(), R.raw.game_win);             
		se.preloadEffect(getCntx(), R.raw.game_win);   
		se.preloadEffect(getCntx(), R.raw.switch_on);             
	}

	/**
	 * Acts only while sound is on: it releases the id musicFile holds, stores the new id and
	 * starts it looping (the true argument). With sound off, musicFile keeps its old id and
	 * nothing plays.
	 */
	public static void playMusic(int filename)
	{
		if(bSound && musicFile != -1)
		{
			se.realesSound(musicFile);	
			musicFile = filename;
			se.playSound(getCntx(), musicFile, true);  
		}
	}

	/**
	 * Releases the current track whatever bSound says and leaves musicFile unchanged, so the next
	 * playMusic releases that same id again before starting its own track.
	 */
	public static void stopMusic()
	{
		se.realesSound(musicFile); 

	}


	/**
	 * Effects play only while bSound is true. With sound off the call returns without doing
	 * anything.
	 */
	public static void playSoundEffect(int filename)
	{
		if(bSound)
			se.playEffect(getCntx(), filename);                   
	}

	/**
	 * The ids are recorded before the switch, so prev_state and current_state change even for ids
	 * that match no case. The logo, splash and level-selection cases start the director with
	 * runWithScene, while the other cases swap the running scene with replaceScene.
	 */
	public static void switchState(int new_state) 
	{
		prev_state = current_state;
		current_state = new_state; 

		switch (current_state) {

		case Constants.STATE_LOGO: 			CCDirector.sharedDirector().runWithScene(LogoScreen.scene());			
		break;

		case Constants.STATE_SPLASH:
			CCDirector.sharedDirector().runWithScene(SplashScreen.scene());			
			break;

		case Constants.STATE_MAIN_MENU:

			if (bTutorialSeen) {
                // All cached frames are dropped before the menu scene is built, so no game sheet
                // stays in the frame cache behind the menu.
                CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
                CCDirector.sharedDirector().replaceScene(MenuScreen.scene());


			}
			else
			{
				// First run: start directly in the first level
				CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
				// With the cache emptied, this branch fixes OneWay mode, Easy difficulty, level 1
				// and the page range 1 to 25. It then loads only the OneWay sheet before replacing
				// the scene with GetOut1.
				GameManager.gameMode = GameMode.OneWay;
				startPageNumber = 1;
				endPageNumber = 25;
				currentPageNumber = 1;
				GameManager.difficultyMode = DifficultyMode.Easy;
				GameManager.CurrentLevel = 1;
								
				CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("GetOut1/BlocksSheet.plist");
				CCDirector.sharedDirector().replaceScene(GetOut1.scene());
			}


			break; 


		case Constants.STATE_HELP:
			CCDirector.sharedDirector().replaceScene(HelpScreen.scene());
			break;

		case Constants.STATE_MODE:
		{			
			// Frames are cleared here as well, so the mode screen starts with an empty sprite
			// frame cache.
			CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
			CCDirector.sharedDirector().replaceScene(ModeSelectionScreen.scene());
		}
		break; 

		case Constants.STATE_DIFFICULTY: {		            
			// Clearing first leaves at most one sheet cached afterwards. For TwoWay only
			// GetOut2/BlocksSheet.plist is loaded; for None no sheet is loaded, yet the difficulty
			// screen still opens.
			CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();              

			switch (GameManager.gameMode) {
			case OneWay:                            
				CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("GetOut1/BlocksSheet.plist");
				break;
			case TwoWay:                                
				CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("GetOut2/BlocksSheet.plist");
				break;
			case ThreeWay:                                
				CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("GetOut3/ss_blocks.plist");
				break;
			default:                         
				break;
			}


			CCDirector.sharedDirector().replaceScene(DifficultyScreen.scene());
			break;
		}

		case Constants.STATE_LEVEL: {
			CCDirector.sharedDirector().runWithScene(LevelSelectionLayer.scene());

			break;
		}

		case Constants.STATE_INGAME: {
			
			// The previous game screen is detached and cleaned up before the new scene is created,
			// and gameScreen is cleared.
			if (gameScreen != null)
			{
			
			gameScreen.removeAllChildren(true);
			gameScreen.removeFromParentAndCleanup(true);
			gameScreen = null;
			}
			
			// The three checks are separate ifs, but gameMode holds a single value, so at most one
			// scene opens. With None no scene opens, although the old gameScreen has already been
			// removed and set to null above.
			if(GameManager.gameMode == GameMode.OneWay)
				CCDirector.sharedDirector().replaceScene(GetOut1.scene());
			
			if(GameManager.gameMode == GameMode.TwoWay)
				CCDirector.sharedDirector().replaceScene(GetOut2.scene());
			
			
			if(GameManager.gameMode == GameMode.ThreeWay)
				CCDirector.sharedDirector().replaceScene(GetOut3.scene());
						
		}
		break;	

		default:
			break;
		}
	}



	public static void resetGameData() {
	}


	/**
	 * A missing key reads as the empty string.
	 */
	public static String getGameDataString(String key) {                           
		return app_preferences.getString(key, "");
	}

	/**
	 * A missing key reads as 0. loadGameData relies on this to detect a first run, and
	 * addToGameDataInt treats it as a starting count of 0.
	 */
	public static int getGameDataInt(String key) {                
		return app_preferences.getInt(key, 0);
	}



	/**
	 * Each call opens its own editor and commits one key, so the value has been written before the
	 * method returns.
	 */
	public static void setGameDataString(String key, String value) {
		SharedPreferences.Editor prefsPrivateEditor = app_preferences.edit();
		prefsPrivateEditor.putString(key, value);
		prefsPrivateEditor.commit();
	}

	public static void setGameDataInt(String key, int value) {
		SharedPreferences.Editor prefsPrivateEditor = app_preferences.edit();
		prefsPrivateEditor.putInt(key, value);
		prefsPrivateEditor.commit();		
	}

	/**
	 * Read-modify-write through the two helpers above. If the key holds 5 and n is 3, then 8 is
	 * stored. A missing key counts as 0, n may be negative, and the sum uses int arithmetic, so it
	 * wraps past Integer.MAX_VALUE.
	 */
	private static void addToGameDataInt(String key, int n) {
		setGameDataInt(key, getGameDataInt(key) + n);
	}

	/**
	 * The key is the enum constant's name followed by Constants.GDS_BLOCKS_MOVED, so each mode
	 * keeps its own count; for TwoWay the key begins with "TwoWay".
	 */
	public static void IncrementMove(GameMode mode) {
		addToGameDataInt(mode + Constants.GDS_BLOCKS_MOVED, 1);
	}

	/**
	 * Unlike the per-mode counters, reset and undo counts each use one key shared across all
	 * modes, and the caller chooses the step n.
	 */
	public static void IncrementResetCountBy(int n) {
		addToGameDataInt(Constants.GDS_RESET_COUNT, n);
	}

	public static void IncrementUndoCountBy(int n) {
		addToGameDataInt(Constants.GDS_UNDO_COUNT, n);
	}

	/**
	 * A per-mode counter keyed by the mode name plus the matching Constants suffix, raised by one
	 * on each call, as is IncrementNoReset below.
	 */
	public static void IncrementNoUndo(GameMode mode) {
		addToGameDataInt(mode + Constants.GDS_NO_UNDO, 1);
	}

	public static void IncrementNoReset(GameMode mode) {
		addToGameDataInt(mode + Constants.GDS_NO_RESET, 1);
	}

	public static void saveGameData() {
		SharedPreferences.Editor prefsPrivateEditor = app_preferences.edit();
		prefsPrivateEditor.commit();		
	}



	/**
	 * Opens the app's default preferences and restores the sound flag, defaulting to on. Each mode
	 * then has its own once-only flag: a missing flag reads as 0, so its block stores 1 and seeds
	 * that mode's passed-level keys. On later launches the flag reads 1 and the stored values are
	 * left alone.
	 */
	public static void loadGameData() {   

		app_preferences = PreferenceManager.getDefaultSharedPreferences(GameManager.getCntx());           	
		bSound = app_preferences.getBoolean("sound", true);

		// The seeded keys use the same "Mode_Difficulty_" prefix that getConcatName builds, so
		// getConcatName(OneWay, Medium) + GDS_PASSED_LEVELS names the key that is set to 500 here.
		if(GameManager.getGameDataInt("isGetOut1FirstTime") == 0)
		{
			GameManager.setGameDataInt("isGetOut1FirstTime", 1);
			GameManager.setGameDataInt("OneWay_Easy_" + Constants.GDS_PASSED_LEVELS, 1);     
			GameManager.setGameDataInt("OneWay_Medium_" + Constants.GDS_PASSED_LEVELS, 500);     
			GameManager.setGameDataInt("OneWay_Hard_" + Constants.GDS_PASSED_LEVELS, 1000);			
		}


		// TwoWay and ThreeWay are seeded with the same values, 1, 20 and 60, but each keeps a
		// separate flag, so one mode can be seeded on a launch where the others already were.
		if(GameManager.getGameDataInt("isGetOut2FirstTime") == 0)
		{
			GameManager.setGameDataInt("isGetOut2FirstTime", 1);
			GameManager.setGameDataInt("TwoWay_Easy_" + Constants.GDS_PASSED_LEVELS, 1);
			GameManager.setGameDataInt("TwoWay_Medium_" + Constants.GDS_PASSED_LEVELS, 20);
			GameManager.setGameDataInt("TwoWay_Hard_" + Constants.GDS_PASSED_LEVELS, 60);         		   
		}

		if(GameManager.getGameDataInt("isGetOut3FirstTime") == 0)
		{
			GameManager.setGameDataInt("isGetOut3FirstTime", 1);
			GameManager.setGameDataInt("ThreeWay_Easy_" + Constants.GDS_PASSED_LEVELS, 1);
			GameManager.setGameDataInt("ThreeWay_Medium_" + Constants.GDS_PASSED_LEVELS, 20);
			GameManager.setGameDataInt("ThreeWay_Hard_" + Constants.GDS_PASSED_LEVELS, 60); 
		}               
	}

	/**
	 * Builds the key prefix in two parts, mode then difficulty, each ending with an underscore;
	 * for example, (ThreeWay, Expert) gives "ThreeWay_Expert_". A None on either side adds
	 * nothing, so (None, Easy) gives "Easy_" and (None, None) gives the empty string.
	 */
	public static String getConcatName(GameMode mode, DifficultyMode dmode) {
		String str ="";

		switch (mode)
		{
		case OneWay:
		{
			str = "OneWay_";
		}
		break;

		case TwoWay:
		{
			str = "TwoWay_";
		}
		break;

		case ThreeWay:
		{
			str = "ThreeWay_";
		}
		break;

		default:
			break;
		}

		switch (dmode)
		{
		case Easy:
			str+=  "Easy_" ;
			break;

		case Medium:
			str+=  "Medium_";
			break;

		case Hard:
			str+=  "Hard_";
			break;

		case Random:
			str+=  "Random_";
			break;

		case Expert:
			str+=  "Expert_";
			break;

		default:
			break;
		}

		return str;
	}


	/**
	 * The new state is the opposite of the stored "sound" value, which loadGameData also reads
	 * into bSound; with no stored value (read as true) the first call sets sound off.
	 */
	public static void ToggleSound()
	{
		// Reads the stored value rather than bSound, so the toggle flips what is saved even if
		// bSound was assigned elsewhere without saving.
		boolean sound = PreferenceManager.getDefaultSharedPreferences(GameManager.getCntx()).getBoolean("sound", true);

		// The editor comes from app_preferences, so loadGameData must have run, while the read
		// above opens the default preferences by itself.
		SharedPreferences.Editor prefsPrivateEditor = app_preferences.edit();

		if(sound == true)
			bSound = false;
		else
			bSound = true;		


		prefsPrivateEditor.putBoolean("sound", bSound);
		prefsPrivateEditor.commit();
	}
	
	/**
	 * Reads the default preferences directly, so it needs only the Context. On a fresh install the
	 * key is missing and reads false, which sends switchState's main-menu case down the first-run
	 * branch.
	 */
	public static void GetTutorialSeen() {             
		bTutorialSeen =    PreferenceManager.getDefaultSharedPreferences(GameManager.getCntx()).getBoolean("tutorialSeen", false);
	     
	}

	/**
	 * The flag is saved before the field is set, so later launches read true in GetTutorialSeen
	 * and go straight to the menu.
	 */
	public static void SetTutorialSeen() {
		SharedPreferences.Editor prefsPrivateEditor = app_preferences.edit();

		prefsPrivateEditor.putBoolean("tutorialSeen", true);
		prefsPrivateEditor.commit();
		bTutorialSeen = true;

	}

	/**
	 * Parses the GetOut1 plist on every call, whatever gameMode holds, and takes its "levelData"
	 * array. levelno is a zero-based index into that array, so a value outside it throws
	 * IndexOutOfBoundsException. The list is cleared after the entry has been taken.
	 */
	public static String getLevelData(int levelno) {
		
			ArrayList<String> lacsLevelsData =(ArrayList<String>) PlistParser.parse("GetOut1/lacLevelData_1.plist").get("levelData");
					
				String levelData = lacsLevelsData.get(levelno);
				
					lacsLevelsData.clear();
				return levelData;
	}

	// Encoded level layouts
	public static String[] GetOut3LevelData =
				{"###/#S#/###/###/#E#/###",
				"######/#SBB###/######/######/#BB#E#/######",
				"###/#S#/###/###/##^####/#######/#####E#/#######",
				"#####/#S##*1/#####/1T1/1####/1####/1#E##/1####",
				"###/#S#/###/1#/1#/1#/1#/1#/1#/1#/1#/1#/1#/1#/####/####/#E##/####",
				"5###/5#S#/5###/########/########/###/###/###/###/###########/########E##/###########",
				"###2#######/#S#2#######/###2##2###/###2##2#E#/#######2###",
				"S/##/###/*1###/1####/2####/3##*2/3##/1###/1T1T2/1###/3##/3###/2####/1####/####/#E#/##/#",
				"#####/#S####/2##/2##E",
				"65##/##S##########/###7#E#/###7###",
				"2#####/2###S#/2#####/1#####/1#####/1#####/#####/#E###/#####",
				"S##/###/#####/3##/#####/###/######/3#E#/3###/4##",
				"78BBB/1###55##E#/1##S55####/1###8#####/1#5#3####/1##2########/1##2###2###/1#4##/1###3#/1#######",
				"5BB/1####EB1##/1#########2#####/1##4####1##2#/1##5######2#/1###6###3#/1###66#/1##5#########/1##4###4###/1#########4S##",
				"8###/7#####/7#####/1##4##2##3#S/1###7###3#/1#E#7####2#/1###8######/3####5#/4#########",
				"9*3##/2*2###T2T3####S/#####4####/###9#/###6#*1##/1##2###1##/1##T1T2-#E#T1T2-#/1###1###2#/2##1T3-#3T3/2##6#/2#########",
				"###S#/####/###1B###/##2B#E#/########/4B###/4B###",
				"#####1#####/#S###1##E##/1###3###/#####1#####/1###3###/1####1####/3#####/4###/5#",
				"77##*1/55######/###T16####/#E##3#####/###4S####/#5####/##1##1#/##1####/1######",
				"5BBBBBB/5B####B/2#1#B####B/2###>#2###/###7##/2#6###/######3####/2###S3####/66#/5####<###/4B##/3B##E/3B###",
				"###/#E#/###/###/T1/#T1-/##/T1*1##/#*1#T1-/1T1T1#/T1######S/#*1##",
				"#####1###/###E#1#S#/1#T2##1###/2#3###/2#5########/2#55###/2#######4###/6###4*1##/6#*2##T1#####",
				"#######/#E#1T3T5T2/###1T2T1T3/##2T5T4T1/3*2*5#*1*4/3#*1*2*3#/3*3#*4#*5/3#####/4###/5S",
				"##################/###2##3##5#/#S#2##3##5#/###2##3##5*1/5##3##2BB##/1###T1#######2BE#T2/1###T19####/1*2##55####",
				"###/#E#/###/###/1#T1T2T3T4T5/6#/1*1####*2/1##S###/1######/1*3#*5##*4",
				"#5#/#########*1#/#4##2##2####/T2######2######S#/#4#3########/T1#####3*2#4#/#1BBB######/###E####1##/2###",
				"4*2###########/4####7#/6##7#*3/###4T1####T2T2###/###4T16###/########1###2###/#S#1####1#E#3T3/###2#*1#1#######/9###1###",
				"91##/1##############/1####6###S/1####/4########/1##7######/###7######/#E#7#2###/###########",
				"55#####/55T13#/2###T3T1-####2###/1T2-#E#3*2##2#S#/1T4####3##2###/3T5-5##2##/3T5#######2##/*4###9##/####7###*1/####6####/##4#<#T3-###/###T2-#####/###2##/5###/5*3*5#",
				"3BBB/3BEB8*3##/2###B8###/2#####T3T1T2#######/2###2###/7#S#######/1#########3###/1###4#4##/2##3####2###/2*213####2##*1",
				"5BB/1####EB1##/1#########2#####/1##4####1##2#/1##5######2#/1###6###3#/1###66#/1##5#########/1##4###4###/1#########4S##",
				"3*1######/##########/####5T1###/###9#/#S#3###3#/###3####T2######/6#E#4####/6###4###*2",
				"5#############/4###55#/1#####56#/1####2##2#######/1##3########/2#BBB1#3#####/2##E#1#7#/2####1#7#/2######7S",
				"66####/2############E#/2###8###/2####/4########2###/9########/3##S#5#####/3##########/3####",
				"78BBB/1###55##E#/1##S55####/1###8#####/1#5#3####/1##2########/1##2###2###/1#4##/1###3#/1#######",
				"9####/##2#######E#/#######2####/#####8###S/#8#######/###6##2###/1###5##2##/1###5##/1##########",
				"2##4###/1###4##S#/1####3####/2#######/4#/4#8BBB/4#8#E#/4###6###/4############",
				"S/#3*1##5###/###2###4#E#/###3##4###/###3###4##/1#5#5##/1###3#6###/1###########T1####/7###4###",
				"77###/5#######2S##/3####2###2###/3####2###4#/1###5#5##/###BB###1#5##/###BE###1#1##2#/###BB2#1#######/1#######1#######",
				"1###2#####2##*1/1S##2#####2###/1######3######/77#/1###55T1/1#E#2#####2###/1###2#####2###/2#####3T2####*2",
				"77##*1/55######/###T16####/#E##3#####/###4S####/#5####/##1##1#/##1####/1######",
				"5##7##/3######4###/#######1###2#E#/#####3########/###6###/1#/1#2##2#S#/1#####2###/2#########",
				"3######/3#<##S#/3##1###/4#/4#/2###/#<###/###5#*3/###5###/1###T2T1#####/1###4###/3#/3#/2T3###*1/2#*2#E#/2###T3#",
				"9*4/2*3T2T1#3#/5#3#/5#####/3#<##S##>#/5#####/6#2###*2/6#2#/###2##2#/#E####T42#/###T35###*1",
				"3##S#B###T2T1###/2#####BE##3##/1##1###B###1####/1##9###*1/###5###1#/##6#####/###########/#*23#####/7###",
				"###4S##3###/#E##4###2#*1#/######4#2###/3####3#3##/4###T1###4#/8####3#/8########",
				"56#*2/1##T2T1###2###/###2###1####/#E#2######/###4###/8##/8#S/8##/3####>##/3#_#/3###/4>#/4##/3*1^#/3###",
				"3############/3#E#T16##/3###7###/77##/77##/77##/77##/7#########*1/2S4_#7#/1###3##7#/####3##6##/##<>###>##4###/###############</1######2######",
				"2#_/####/#S##4##/#####T1####</##6###/^8###/###7####/1##2###3####/1###1#E##4##/2##1####4>#/####1T27##/###2##6##/*1######5###/2#####5####*2",
				"1####/1###*1/1####6S/2T26###/2#5####/1##5##/1##5##/1##########/4##2##*2/4##/4###/5##8*3#/5###6####/7#4######/7T14###/BBB1###########/BE#T3#####/B###3##",
				"1###4###BBB/1###T2#######E#/1###5#####/1##8###/2#/2#/2#4##2###/2#4^######/#>#4#5T1/###4#5#/##5##4###/##3####4##/###2##*2#1*2####/1##2#4#######/1##2#4###<2##/2####4*15##/2###T29###/77S##",
				"2##/####/#E##4*4#/####T3T2-#####/##6###/T17####/T4T2*37#T1T4-#/1##2###3T2-###/1##*21#S##4##/2##1####4##/####1#7##/###2##6##/#######5###/2########T1-T3####*1",
				"1>##8###</T2#####6##S#/####E#6###</#2###6#/#56#/##55#/##55####/1T1_56##/1###*29##/1####1###3##<#/1#########>#####/8##/8##/8##/6*1###/6####",
				"8####/8####/###5#2###/#S#######3##/###4##*12###/###4###4#/1##T13#6#/2######6#/67####/77*2##/67###/67###/7###3T2/7#E#3T2/7###3#/7#######",
				"*1#####/4##/4###/6#2#S/6#####/6#####T1T1#/7###3#/67###/67#>##/672##/672>#/4*2##3#######/4###3##1T2/4########1T2/67####/67##E#/67####",
				"7#>#/7#E##/5######/5#/4T2T11###/2####1#S###/1####<1#####/###8#/#^#8#/1####3##*1#/3######<#/3##3###/1*2##</2###/3##",
				"###4*22####/#S######2#*1##/###2###2####/1T43###3#/1T13###3_/###2###2#_#/#E#2###2###/###2###T3T2###/5*34###/56#/56_/9##<#/9##*4#/9####",
				"3>##<##/3#####T2###/1####3#######/##9*2###/##56#^/##56#/#3_#_1###2#/T12##E#1#S##1#/#######1######/1##5#/2*15#/2#5##/1##2#####/1#########",
				"#*29###^/>##7###*1#/1##6######/1###5#<#/2##5#/2########/5#S##/2#######T3##/2##2#3T2#/2##2#3##T1###/###3##5#E##/########5####/###4#^/##5##/##5*3_",
				"###/*1##/*2##1##2###/2####T2T1####/1###4##E#/1##T1##3BBB/3###4S*1/3#####2##/6###*2##/8####",
				"9*2#/9###/9##/8###/6####/6###T2#^#/6##1####/######T14##<#/#S##8##*3/###*18##/67#/9##2#/9####T3/9####/56##/4###T43##/4#E##1###/4############*4",
				"##T1/#E###6######/#####T1-T2T3T5#T4-######/1T4-3T45###2#/1T43T1##8#/1#*42#####*24##*4/1##6####*3####/1####4###3###/2###4###3##/3##3##5##/3##3##5*1/3##########/3###5##/3*5##5######/67##S#/67####",
				"66#####/66###E#/661T2###/661#/65>>#/65###/65##/66T1/64###/64*2##/8###/7#^##/6###/5###/4###/1#####*1/##S##/1####",
				"5##*2##/1#########3>##/1####3########/1#6###3^#/1#66###/1#67##/##68#/>###66#/1##_66#/3#9#*1##/3#7######/3#4##T1#####/3#4#/####4###T2/#S##4#E##/####4####",
				"2#<#>#######/*4###5######*3/#####*26###/3#####4####/3*5#####5##/8T35##/3*1##1###3###/3###1###T2T4T5##/#####SBE##3##/###3BB6##/###74##/1##74##/1##9####/1#####T1##3####/2###2##3##/2##3#######/7###_",
				"55#####/55###>#/6#<#T1#####/6*3###2>##/6##5#/6###4#/1##T32###4#/#####T2##3##*2#/1#E#2##3###*1/1###7##/56##/56##/9#######/9##<##S#/94###",
				"1####/1#E##/1####/3#7#^/3#3######/3T43######*2/1####T2###2##*3/*4^###T3##3##/1#>#7##/56###/9>###/9###/7^###/1*1##3####/1###T1####/1#S#2###/1###",
				"####/#S##/####>##/6#*2/6##6#*1/5###5###/4###5####/4###3####/4######T2#/7####/7#####/55#T1#/55##>###/552##E#/552####",
				"5###/5#E#/4#####/6T3/6T4/3^###4####/3####3###S##/3##4######*1/3##4###/*3#####*42##/##>#<##2##/6##1#*2/6##1#/6##1#/6##T1T2",
				"3*3######/3##3##/3#######/3T2-2T12T1-/2##2T22##/2T3-#2T32##/*2##2###2##S/###2#T4#2###/#1#2###2#1#/#1#2#E#2#1#/#1#2###2#1#/###2#T1#2###/###2###2*4##/2##2T22##/2##2T42##/3T4-2T32#/3#######/3##3##/3######*1",
				"3#>####/3####E#/3##1###/4T3/4#/2*3##/#####/###/###/1###/1##T2/3T1/3#/2####*1/2#*2#S#/2#####",
				"7###/7#S#/4########/4##1*4*31##/2*3###4###_*4/2###6#####/*1###9###/###56##/####T4T3-T1-#*1*2###1##*4/2##56##/2###*19##/4###*36*2#/4*3###4####/6###3##/6*1#T2T4-##T1T3/8##E#/8####",
				"8#/8##/7>#</7###/8#4##/8#2*4##T3###/*1##3####T1###1#E#/#S########5###/####2##8##/6###/7###/8##1##/8##T4#*2/9##/9T2##*3/55###",
				"77####/77##E#/78###/76###/76###/7*3####T2T1/7###/7####/9####T3##/55#2###/55#4##*2/5######3####/5##1#>#3*1###/###2##/#S#####/#####<",
				"2##*17####/2##8####/2##5#####1*2/2####3#/2####3#/4##2####/4#####S###T2T1/8####2###/8####2####/9#4#####/9#7##/5#####7##/5#####6*3##/3T2-T1-##9##*4/####T3##/##E#/####/T4T2-",
				"S##3###2*5##2###/###3###2##*42###/##############T2T1-###/1#55#3#/1#55#3#/1#55#3T1/1#55#3T2/###6#####T4T3###/####T3-T4########2#E#/###4#4##2###/1#5T24##3T5-#/1T55#4##/1#5#4##/1#5#4##/*3##T3-T2#########T5##/###56###/##*156#*2#/95###",
				"66##*1/2#####*24#S#/2######3####/2##2##T1######/####/###8###/###*37#E##/###T27####/3##8##/3##8##/3##8###/*4####9##/#####9##/##66##/###3####3###/###3####3##/###T3#T4#########",
				"8###/7*1####T1#_##/7#S##3###/7####3^###/88##/88##/86*2###/5#_#2###3##/2######2###*42##/1##2#^##T4####2##/1##2###4T34T2/###9###2#/###9###1*3#/####55####/1###55####/1#E#/1###",
				"7###/7#S#/4########/4##1##1##/2####4###_#/2###6#####/####9###/###56##/####46###/2##56##/2####54##/4####6##/4####4*2###/6###3##/6*1#T2###T1#/8##E#/8####",
				"S##2##*52###/###T1-##*1######/###2###2###/1#9#/1#3#T54#/1##2###2##/1##T1T2#E#T3T4##/1##2###2##/1#9#/1#9T5-/###2###2###/#*3#T2-T3-#*4##T1#*2#/###2###2###",
				"####55####/#S##55##E#/########6####/5*1##6T4/6##6#T3/3*2####4####/3##7###/3###6###/3###8##*3/3>#####5##*4/3######5##/7T1T2####1##/7###_##1##/55###1##/55_#####/55######",
				"55#*2#/1##T3T2###2###/###2###1####/#E#2###T1##/###5##/8##/8##3####/8##3#S##/3>##T3T1##3####/3###9#/3>##9#/4##4######/4##4#####^/3*1##4##/3*3########",
				"55*3/6#####/3########/3##4####/3##T2#4##/5##4####</5##5####/5##7###/3###*27###/3###6#T3###/3##T1##4##/6>#4#####/6##5#####/6>#7#E#/*1#######7###/##S#/1###",
				"67*3###/65######/8##*2##1###/7#####3T2/2#_3##6#/*1###3##4###/#S##3##4##/####3###3##/3#3##4###/3#4#5####/3##3#6#E#/3##3#6###/3##3#7T3#/3##T1#1##/5#####/5>###<",
				"1####/1###S/1####/11#6##*2/11#5####/1##5##5##*3/1##5##5###/1##########4###/13##2###T4######/13*3#55#/13*4##9T2/14##8##/14##T16####/16#4*1#####/16#4###/13######T2T2-###/B##T3#####/BE##3##/BBB",
				"1###6T2-T1-####/######4T51##E#/####S#####T41####/#2###2##T3-1T2-/#56T2/##55#/##55###*3/1##56##/1##*1*254##/1####1###3####/1##########T1###*4/8T4T3/8##/8##/6*5###/6####",
				"66##*2/9###T1##/7##T2##1#####/7#_5####/7##6#S#/####3######2###/#E##3######*52*1#/####8##/2T39##/2T49##/2T57####/2###5####/2^#^3*4###/2###3####/3*3#3##/3#######/5##<##",
				"8##*4/8##*5/5#####/###2########/#S####3########/#####6######/3T2T19###/3T1-T2-56T4-/3##56T5/3##3##2#####/1##T5-T3-T4#########/1###T4-T3##4###/1#E#2####4*1/1###2###*3/6*2###*4",
				"6*1####/3*2#*4#####/3##4##T3T2/3##T3#4##/5##4####*2/5###########/5###6##*1/3#####6###/3###6#####/3#####4T4T3-/6##4T2T1###/6##5#####/6##7#E#/############*3T1-T1###/##S#/1###",
				"56####/56####/8*1##T1*21T2##/8####2###/5#####5>#/5#S##6##/5####6###/88##/####1###8>#/######E#8##/###2###6###*3/^#66###/##2####6##/#######T3####1###/7#########/55#####",
				"7###/7#E##/5T1T1-####T3T2T4/5#7T1-T2/4*2#1###3##/2####1#S###1##/1#####1#####2###/*3##8#2###/###8#2###/1####3#####T3###/3########/3##3*4##/2*1##/2###/3##",
				"3###>#####/3###########/3###6*3#/*4#T1###3##T2##/##T3###3##/###6###*2/2#6#######/2#8###S#/2#55##*1/2T4/2##*5/2########/5#####/8T5#/8####/8##E#/8####",
				"2###########/*4###5#####*3/###T1T1-7###/#2####T24####/#2####T3-T15##/#3T53T5-5##/#2###1###3###/#2###1###T4T1-T5##/#####SBE##3T5T2/###3BBT5-5##/###5T25##/1##5T35##/1##5T1-3####/1########3####/2###2##3##/2*2#3#######/7*5##*1",
				"7*4##2#>###/7###T2T1T4##E#/8##4###/8##/8##/8####/9###/55#T3##/55###^/8######/8##2#/6####2#/3>######2####*1/2#####5*3####/*2###56##/#S##/####",
				"6*1*2*3/2#######/2^1#####/###3#/S##3###6#/###3###T1##3*4##/55###T2T3###/55##3###/8#T1##3##/8##5#*4/8##5##/8##3####/2########3#####/2*4######6###/2##9BBB/2###3###T4T2BE#/2###3_##1####/2###T3T2T1###1####",
				"55####*3/7*2#T2#####/7##4##/5####4##/5####4###T1/2####1BB6##/1###>#1BE##4##/1#6###4##/##6T5#T4######/##9##2##/####7##2###/####7*5#2###/2#######7##/5###^7##/8###2###T3#/8###2###/8S#*12*4##",
				"9####*4/9#####/5#########/5####2###/5##5#/5###4#/###2###4#/###T3T4-##3*3##*2/###2##3####/##*12##3##/5##3##/5###2##/5###T3T2-#####/6T4T3-3##S#/6T25###/3T1####/3##E#T1/3#####",
				"7*2###/5*3######T1-#_#*1/5###1##3###/2######6^###/2####55##/3##56##/2####S7####/2#####9##/9###4##/4###2####3##/1##T2###T3T2####4T2/##2###5###2#/##5BB3######/##5BE##3T2-###/##*4#4####2####/####4####/#####T4-T21##/5#T3T1-##",
				"3##*2##*3/3#########/1S###3###T3##*1/##9####/##3T1T4T3T2#2###/##3##B##3T2/#4##BE##2#/#2####B####1T3-/#######1T3-###T4T1-/1##5T4-/2#5T1/2#5T2#/1##2######/1##########/1*4##4###",
				"3#####*4##/1T4-*2########/1#3T13##/####1T2-#2###/#E##1*3#4T3/###2##4###/1T43##4#S#/1T1-3####2###/1T24###3##/1T3-##3##3#/1###3##3##*1/1##############/3######"};
    
	
    /**
     * One string per level, each made of space-separated groups of three digits, unlike the
     * slash-separated strings of GetOut3LevelData above.
     */
    public static String[] GetOut2LevelData =                      
		{
		"002 103 302 113 022 124 321 331 141 241", 
		"003 203 013 213 024 221 321 232 041 141", 
		"102 202 012 312 124 032 331 141 241 341", 
		"003 203 212 312 024 233 041 141 241 341", 
		"001 104 301 011 311 022 321 131 231 332 041 141 241", 
		"002 104 302 022 121 221 321 131 231 331 041 341", 
		"001 103 301 012 114 312 032 131 231 332", 
		"002 102 201 301 212 312 024 232 331 141", 
		"001 104 011 021 121 223 031 131 231 331 041 141 241 341", 
		"004 203 213 221 321 032 132 231 332 241", 
		"204 013 023 223 033 233 041 141 241 341", 
		"204 013 023 223 033 231 331 041 141 241 341", 
		"002 102 302 022 122 224 041 141 241 341", 
		"204 013 021 121 221 321 033 231 331 041 141 241 341", 
		"204 013 021 221 321 033 231 331 041 141 241 341", 
		"001 104 301 011 311 022 121 221 322 131 231 041 341", 
		"004 201 211 311 021 121 221 321 031 131 231 331 041 141 241", 
		"001 104 011 021 121 221 321 033 233 041 141 243", 
		"204 013 023 221 321 033 231 331 043 241 341", 
		"002 104 021 121 221 321 033 231 331 043 241 341", 
		"204 013 023 221 321 031 131 231 331 041 141 241 341", 
		"002 104 302 021 121 221 321 031 131 231 331 041 341", 
		"001 101 204 013 023 223 033 233 241 341", 
		"001 104 301 012 312 121 032 131 231 332 241", 
		"002 102 201 301 211 311 022 122 223 234", 
		"002 104 302 022 121 221 322 131 231 041 341", 
		"001 104 011 023 223 031 131 231 331 041 141 243", 
		"001 104 011 023 223 033 233 041 141 243", 
		"002 104 021 121 221 321 033 231 331 041 141 243", 
		"002 104 302 021 121 221 321 031 131 231 331 041 341", 
		"003 204 013 023 223 031 231 332 041 241", 
		"001 104 011 023 223 031 131 231 331 043 243", 
		"204 013 023 223 031 131 233 041 141 243", 
		"001 104 011 023 223 031 131 233 043 243", 
		"104 011 311 021 121 221 321 031 131 231 331 041 141 243", 
		"104 011 311 021 121 221 321 031 131 231 331 043 243", 
		"002 104 021 121 223 033 231 331 041 141 241 341", 
		"001 104 301 011 311 023 223 033 233 143", 
		"104 011 311 021 121 221 321 033 233 043 243", 
		"003 203 012 114 312 031 133 331 041 341", 
		"001 104 301 011 311 123 032 132 232 332", 
		"002 104 023 221 321 031 131 231 331 043 243", 
		"001 104 301 012 312 121 221 032 133 332", 
		"002 104 021 121 221 321 031 131 233 043 243", 
		"001 101 203 013 214 022 121 131 233 243", 
		"001 104 301 011 311 022 123 322 132 232", 
		"104 011 311 023 221 321 031 131 231 331 043 241 341", 
		"002 104 302 021 121 221 321 031 133 331 041 341", 
		"002 104 301 311 223 032 131 232 332 141", 
		"001 102 202 301 012 312 121 221 034 243", 
		"003 203 012 114 312 133 041 141 241 341", 
		"002 104 302 021 123 321 031 131 231 331 041 341", 
		"104 011 311 023 221 321 031 131 233 041 141 243", 
		"001 104 301 011 311 022 122 223 233 143", 
		"002 102 201 301 214 021 121 032 132 233", 
		"002 104 023 221 321 033 233 041 141 241 341", 
		"104 011 311 021 121 223 033 231 331 041 141 243", 
		"004 203 212 311 022 122 321 231 331 143", 
		"104 011 311 021 121 223 031 131 233 043 241 341", 
		"004 201 302 211 223 031 132 232 332 041", 
		"003 204 012 111 121 223 131 233 141 243", 
		"003 204 013 023 222 322 041 141 241 341", 
		"004 201 301 213 221 322 032 132 232 341", 
		"104 301 311 021 121 222 322 032 132 243", 
		"002 104 301 311 022 121 222 322 131 243", 
		"003 203 111 211 022 124 322 041 143 341", 
		"004 301 311 022 121 223 131 232 332 043", 
		"002 104 301 311 022 123 322 132 041 341", 
		"002 104 302 022 123 321 131 231 331 041 341", 
		"001 101 204 013 022 121 223 131 233 243", 
		"004 201 301 212 311 023 321 033 232 043", 
		"004 301 311 022 122 223 231 332 043 241", 
		"001 101 203 011 112 214 131 233 043 243", 
		"104 301 012 311 121 223 032 131 233 243", 
		"001 103 301 012 113 312 124 031 331 141", 
		"001 301 013 213 022 124 322 041 143 341", 
		"001 104 302 011 022 122 223 231 331 143", 
		"002 101 201 302 114 021 322 032 133 341", 
		"001 104 301 011 311 022 122 222 322 143", 
		"002 103 302 111 211 124 031 331 043 243", 
		"003 204 012 112 223 033 231 331 043", 
		"002 101 203 114 311 021 322 033 231 143", 
		"001 104 011 311 022 123 321 232 332 043", 
		"004 201 301 213 023 223 031 133 043 241", 
		"002 104 302 021 121 221 321 032 133 332", 
		"002 102 201 301 212 311 023 321 033 234", 
		"002 104 301 311 022 122 222 321 331 143", 
		"002 101 201 302 114 022 322 133 041 141", 
		"002 104 301 311 022 123 321 132 232 331", 
		"002 104 301 311 023 221 321 032 133 332", 
		"002 104 302 021 122 222 321 031 331 143", 
		"002 101 203 114 021 321 133 331 043 243", 
		"001 101 201 301 113 022 124 322 043 243", 
		"001 103 302 013 211 021 122 224 043 241", 
		"004 202 301 022 123 322 132 231 041 341", 
		"002 102 204 021 221 322 032 231 143 341", 
		"001 104 301 011 311 022 123 322 133 143", 
		"104 011 311 022 122 222 322 043 241 341", 
		"003 203 012 112 211 311 223 034 233", 
		"004 201 301 213 023 222 033 331 041 143"	
		};

}
