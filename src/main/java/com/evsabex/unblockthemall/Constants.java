/*
 * Gathers the game's shared settings: ad network identifiers and switches, board geometry, cell
 * type codes, sound resource ids, menu layout values, screen state codes, switch and button codes,
 * and keys for stored statistics. Every member is static, so each value is shared by every class
 * that reads it.
 */
package com.evsabex.unblockthemall;

public class Constants {

	public static final String TESTCLIENTID_ADDAUM = "TestClientId";
	public static final String ADDAUM_ID = "YOUR_ADDAUM_ID";
	public static final String ADMOB_ID = "YOUR_ADMOB_ID";
	public static final String ADMOB_ID_INTER = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static final String INMOBI_ID = "YOUR_INMOBI_ID";
	public static final String TESTDEVICE = "YOUR_TEST_DEVICE_ID";
	public static final Boolean TESTAD = false;
	public static final Boolean SHOW_INMOBI = true;
	public static final Boolean SHOW_ADDAUM = false;
	public static final Boolean SHOW_ADMOB = true;

	public static final float SCALE_PARAM1 =  1.0f;
	public static final int SCALE_PARAM = 2;
	public static final int INVALID_MOVES = 1001;

	/**
	 * The board is gridW by gridH cells of cellW by cellH each, so the grid spans 6 × 50 = 300
	 * units in each direction.
	 */
	public static final int gridW = 6;
	public static final int gridH = 6;
	public static final int cellW = 50;
	public static final int cellH = 50;
	public static final int offsetX = 10;
	public static final int offsetY = 56;

	/**
	 * Cell type codes run from 0 to 13 with no gaps, one code for each kind of cell.
	 */
	public static final int CELL_BLANK = 0;
	public static final int CELL_NORMAL = 1;
	public static final int CELL_ROUND = 2;
	public static final int CELL_CROSS = 3;
	public static final int CELL_SWITCH = 4;
	public static final int CELL_TELEPORT = 5;
	public static final int CELL_START = 6;
	public static final int CELL_EXIT = 7;
	public static final int CELL_RED = 8;
	public static final int CELL_LEFT = 9;
	public static final int CELL_RIGHT = 10;
	public static final int CELL_UP = 11;
	public static final int CELL_DOWN = 12;
	public static final int CELL_BLOCK = 13;

	/**
	 * These hold the same values as BlockGO2.HORIZONTAL and VERTICAL, so codes from either pair
	 * compare equal.
	 */
	public static final int HORIZONTAL = 1;
	public static final int VERTICAL = 2;

	// Sounds
	public static final int SOUND_BLOCK_FALL = R.raw.blockroll;
	/**
	 * These are raw resource ids from the generated R class, and several names share one file:
	 * BLOCK_FALL and BLOCK_ROLL both use blockroll, while FINAL_MOVE and GAME_WIN both use
	 * game_win.
	 */
	public static final int SOUND_BLOCK_ROLL = R.raw.blockroll;
	public static final int SOUND_GAME_WIN = R.raw.game_win;
	public static final int SOUND_MENU_CLICK = R.raw.menuclick;
	public static final int SOUND_ARROW_OVERLAP = R.raw.arrow_overlap;
	public static final int SOUND_FINAL_MOVE = R.raw.game_win;
	public static final int SOUND_MUSIC = R.raw.music;
	
	public static final int SOUND_SWITCH = R.raw.switch_on;
	public static final int SOUND_NEXT = R.raw.next;
	public static final int SOUND_PREV = R.raw.prev;

	public static final int SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION = 15;
	public static final int SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION = 7;
	public static final int SPACE_REQUIRED_BETWEEN_LEVELS = 5;

	// Menus - level

	public static final int MENU_FONT_SIZE = 16;
	public static final int LEVEL_FONT_SIZE = 20;
	public static final int LEVEL_OFFSET_Y = 40;
	public static final String LEVEL_CURRENT_PAGE = "CurrentPage";
	/**
	 * With 20 levels per screen and 4 per row, each page holds 5 rows.
	 */
	public static final int NO_OF_LEVELS_PER_SCREEN = 20;
	public static final int NO_OF_LEVELS_DISPLAY_PER_ROW = 4;
	public static final int INGAME_RESET_UNDO_BUTTON_OFFSET_Y = 80;
	
	
	

	public static final float TRANSITION_SPEED = 0.3f;
	public static final String TEXT_FONT = "Roboto-Bold.ttf";
	/**
	 * Screen state codes run from 0 to 8, and STATE_LOGO is 0 while STATE_SPLASH is 1, so numeric
	 * order differs from declaration order.
	 */
	public static final int STATE_SPLASH = 1;
	public static final int STATE_LOGO = 0;
	public static final int STATE_MAIN_MENU = 2;
	public static final int STATE_HELP = 3;
	public static final int STATE_MODE = 4;
	public static final int STATE_DIFFICULTY = 5;
	public static final int STATE_LEVEL = 6;
	public static final int STATE_INGAME = 7;
	public static final int STATE_GAME_PAUSED = 8;
	
	/**
	 * A switch's on code is 59 plus its number and its off code is 69 plus its number, so switch 3
	 * is 62 on and 72 off.
	 */
	public static final int S_SWT_1_ON = 60;
	public static final int S_SWT_2_ON = 61;
	public static final int S_SWT_3_ON = 62;
	public static final int S_SWT_4_ON = 63;
	public static final int S_SWT_5_ON = 64;

	public static final int S_SWT_1_OFF = 70;
	public static final int S_SWT_2_OFF = 71;
	public static final int S_SWT_3_OFF = 72;
	public static final int S_SWT_4_OFF = 73;
	public static final int S_SWT_5_OFF = 74;
	
	/**
	 * Button codes 50 to 54 give one code to each of the MAX_BTNS = 5 buttons.
	 */
	public static final int S_BTN_1 = 50;
	public static final int S_BTN_2 = 51;
	public static final int S_BTN_3 = 52;
	public static final int S_BTN_4 = 53;
	public static final int S_BTN_5 = 54;

	
	
	
	
	public static final int MAX_BTNS = 5;

	public static int MSG_GAME_NONE = 0;
	public static int MSG_GAME_PAUSED = 1;
	public static int MSG_GAME_LEVEL_COMPLETED = 2;

	public static final int MAX_I = 20;
	public static final int MAX_J = 20;

	/**
	 * Z_MUL_J equals MAX_I, so if indices are combined as i × Z_MUL_I + j × Z_MUL_J, every i and j
	 * below 20 yields a distinct value from 0 to 399.
	 */
	public static final int Z_MUL_I = 1;
	public static final int Z_MUL_J = 20;
	
	public static String GDS_PASSED_LEVELS = "passed_levels";
	public static String GDS_BLOCKS_MOVED = "blocks_moved";
	public static String GDS_RESET_COUNT = "reset_count";
	public static String GDS_NO_RESET = "no_reset";
	public static String GDS_UNDO_COUNT = "undo_count";
	public static String GDS_NO_UNDO = "no_undo";
	
	public static int HLP_STATUS_INITIAL = 0;
	public static int HLP_STATUS_FIRST_TIME = 1;
	public static int HLP_STATUS_ALREADY_SHOWN = 2;
	
	/**
	 * These codes are final, unlike the MSG_GAME codes, so they are constant expressions that can
	 * serve as switch case labels.
	 */
	public final static int MSG_ASK_FOR_EXIT = 1;
	public final static int MSG_ASK_FOR_EXIT_CURRENT_GAME = 2;
	
	
	
	public static final int IMMOBI_BANNER_WIDTH = 320;
	public static final int IMMOBI_BANNER_HEIGHT = 50;
	
}
