/*
 * Runs one level of a rolling-block puzzle as a cocos2d layer. The constructor builds the
 * on-screen controls, reads saved progress, builds the level through initAll and schedules tick at
 * 30 Hz. initAll parses the level string into map, then places a Cell for each non-blank entry and
 * a BlockGO3 at the start cell, all inside panningLayer. A one-finger drag opens a virtual pad,
 * and each swipe calls MoveBlock and pushes the opposite key onto undolist. A two-finger drag pans
 * and zooms panningLayer. tick refreshes cells and block until the block reports completion, then
 * saves progress and opens a popup whose buttons route to resume, reset, previous, next or menu
 * callbacks.
 */
package com.evsabex.unblockthemall;

import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

@SuppressWarnings("deprecation")
public class GetOut3 extends CCLayer
{
	CCSprite background;

	/**
	 * The player's block. initAll rebuilds it for each level, and MoveBlock, tick and resetLevel
	 * all act on it.
	 */
	private BlockGO3 block;

	/**
	 * msg_id gates play: tick and ccTouchesMoved do nothing unless it equals MSG_GAME_NONE.
	 * showPopup and hidePopup use the same names from Constants, so their branches depend on those
	 * values matching these.
	 */
	final int MSG_GAME_NONE = 0;
	final int MSG_GAME_PAUSED = 1;
	final int MSG_GAME_LEVEL_COMPLETED = 2;
	final int MSG_GAME_OVER = 3; 
	final int MSG_GAME_TIME_OVER = 4;
	final int MSG_GAME_LEVEL_COMPLETED_BEST = 5;
	final int MSG_GAME_LEVEL_COMPLETED_FREE_PLAY = 6;
	int msg_id = MSG_GAME_NONE;

	CCLabel infoLabel, infoLabel2;
	CCLabel levelLabel, lbl_best_moves, lbl_your_moves;

	/**
	 * Set by showHelp and cleared by hidePopup. While it is set, tick skips both refreshing and
	 * the completion check.
	 */
	boolean bShowHelp = false;
	int _currentLevelNo = 1;
	// Number of moves made by the player
	int player_moves = 0;

	// This map array will have the information of all the game playing cells.
	private int[][][] map = null;
	/**
	 * Indexed [i][j] like map, with null where map holds a blank (0). initAll fills it and
	 * resetLevel walks it to restore bridges.
	 */
	private Cell[][] cells = new Cell[Constants.MAX_I][Constants.MAX_J];
	/**
	 * Last two-finger location, used to turn each move into a pan delta. It is reset to null
	 * whenever a gesture starts, ends or drops to one finger, so the next pan begins with a zero
	 * delta.
	 */
	CGPoint lastPoint = null;

	int CurrentKeyCode = -1;
	
	
	/**
	 * The order of steps matters here: size must be set before the sound button and level label
	 * are placed, and panningLayer must exist before initAll clears it. startGame runs last
	 * because it uses the block, sound_item and undolist that the earlier steps create.
	 */
	protected GetOut3()
	{  
		addChild( new CommonLayer() );

		size = CCDirector.sharedDirector().winSize();

		// Enable touch events on the layer
		this.setIsTouchEnabled( true );
		
		// Normal, selected and disabled images; the disabled one is the same art at opacity 100
		// out of 255.
		final CCSprite spr1 = CCSprite.sprite("reset.png");
		final CCSprite spr2 = CCSprite.sprite("resethover.png");
		final CCSprite spr3 = CCSprite.sprite("reset.png");
		spr3.setOpacity(100);
		reset = CCMenuItemSprite.item(spr1, spr2, spr3, this, "ResetCallBack");
		reset.setPosition(75.0f, 80.0f);
		// resetBtn and undoBtn are the same objects as reset and undo under other names.
		// UndoCallBack and ccTouchesMoved use one pair, showPopup and hidePopup the other.
		resetBtn=reset;
		
		final CCSprite spr4 = CCSprite.sprite("undo.png");
		final CCSprite spr5 = CCSprite.sprite("undohover.png");
		final CCSprite spr6 = CCSprite.sprite("undo.png");
		spr6.setOpacity(100);
		undo = CCMenuItemSprite.item(spr4, spr5, spr6, this, "UndoCallBack");
		undo.setPosition(245.0f, 80.0f);
		undoBtn=undo;
		
		// The menu sits at the origin, so the item positions set above are layer coordinates.
		final CCMenu menu = CCMenu.menu(reset, undo);
		this.addChild(menu, 3);
		menu.setPosition(0.0f, 0.0f);

		// Only the two outer dimensions are allocated; parseLevel gives every [i][j] its own code
		// array.
		map = new int[Constants.MAX_I][Constants.MAX_J][];
		
		// Panning level
		panningLayer = CCLayer.node();
		addChild(panningLayer);		
		// Temporary scale only; initAll sets the real one from the level's size.
		panningLayer.setScale(0.30f);

		// The key joins game mode, difficulty and GDS_PASSED_LEVELS, and tick writes the same key
		// when a further level is cleared.
		this.clearedLevel = GameManager.getGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS );
		initAll(GameManager.CurrentLevel);		

		// tick runs once per frame at 1/30 s.
		schedule( "tick", 1.0f/30.0f);

		// Both pad sprites start half-transparent (opacity 128) and off-screen at (-100, -100).
		// HandleVPadTouch moves them under the finger when a drag starts.
		m_vPadBG = CCSprite.sprite("GetOut3/vPadBG.png");
		addChild(m_vPadBG);
		m_vPadBG.setOpacity(128);
		m_vPadBG.setPosition(-100,-100);
				
		m_vPadButton = CCSprite.sprite("GetOut3/vPadButton.png");
		addChild(m_vPadButton);
		m_vPadButton.setOpacity(128);
		b_vPadTouch = false;
		m_vPadButton.setPosition(-100,-100);

		AddSoundButton();
		AddLevelHeader();

		// Shows the level number; hidePopup rewrites the text after a popup closes, because the
		// navigation callbacks may have changed CurrentLevel.
		lblLevelInfo = CCLabel.makeLabel(GameManager.CurrentLevel+"", CGSize.make(63.0f, 20.0f), CCLabel.TextAlignment.CENTER, Constants.TEXT_FONT, 20.0f);
		lblLevelInfo.setPosition(CGPoint.ccp(size.width / 2, size.height - 40.0f + 10.0f));
		this.addChild(lblLevelInfo, 3);

		startGame();		
	}

	/**
	 * Wraps a new layer in its own scene. All the level setup runs inside the constructor.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCLayer layer = new GetOut3();
		scene.addChild( layer);
		return scene;
	}

	CCSprite m_vPadBG;
	CCSprite m_vPadButton;
	/**
	 * True while a one-finger drag controls the pad. ccTouchesEnded clears it, re-centres the
	 * button and hides both sprites.
	 */
	boolean b_vPadTouch;

	@SuppressWarnings("unchecked")
	public void AddSoundButton()
	{
		// Used only to read the icon size so the menu can be offset from the top-right corner.
		final CCSprite spSound = CCSprite.sprite("game_soundon.png");
		sound_item = CCMenuItemImage.item( "game_soundon.png", "game_soundoff.png",
				this, "onSound" );
		CCMenu soundMenu = CCMenu.menu(sound_item);
		soundMenu.setPosition(CGPoint.ccp(size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION - spSound.getContentSize().width / 2,
				size.height - Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION - spSound.getContentSize().height / 2));
		this.addChild(soundMenu);

		// The normal image follows the current sound flag, so the icon is correct when a level
		// opens with sound already off.
		if(GameManager.bSound)
		{
			sound_item.setNormalImage(CCSprite.sprite("game_soundon.png"));
		}		
		else
		{
			sound_item.setNormalImage(CCSprite.sprite("game_soundoff.png"));
		}
	}

	/**
	 * Toggles GameManager.bSound, starts or stops the music to match, and swaps the icon.
	 */
	public void onSound(Object sender)
	{
		if(!GameManager.bSound)
		{	
			GameManager.bSound = true;			
			GameManager.playMusic(R.raw.music);			
			sound_item.setNormalImage(CCSprite.sprite("game_soundon.png"));
		}
		else
		{
			GameManager.bSound = false;
			GameManager.stopMusic();
			sound_item.setNormalImage(CCSprite.sprite("game_soundoff.png"));
		}
	}

	@SuppressWarnings("unchecked")
	public void AddPauseButton()
	{
		final CCSprite spPause = CCSprite.sprite("pause.png");
		// Called again on every resetLevel and hideHint, so the previous pause menu (the item's
		// parent CCMenu) is removed first; otherwise the menus would stack.
		if (mitem_pausemenu != null)
			this.removeChild(mitem_pausemenu.getParent(), true);
		mitem_pausemenu = CCMenuItemImage.item( "pause.png", "pausehover.png",	this, "onPause" );
		CCMenu menuPause = CCMenu.menu(mitem_pausemenu);
		menuPause.setPosition(CGPoint.ccp(15.0f + spPause.getContentSize().width / 2,
				size.height - 7.0f - spPause.getContentSize().height / 2));
		this.addChild(menuPause);
	}

	CCSprite pause_help; 
	CCLayer popupLayer;

	private CCMenuItemImage sound_item;

	float hud_y;
	public void AddLevelHeader()
	{
	}

	/**
	 * Replays the stored opposite key through MoveBlock. This takes the normal move path, so it
	 * fails while the block is locked mid-roll.
	 */
	public void UndoCallBack(Object sender)
	{
		if(undolist.size()==0)
			return;

		GameManager.playSoundEffect(R.raw.menuclick);

		// undolist is a stack with the newest entry at index 0. The entry is removed, and
		// player_moves drops, only on a real move. The undo itself is never pushed.
		int key = undolist.get(0);
		boolean bMoved = MoveBlock(key);
		
		if (bMoved) {
			undolist.remove(0);
			player_moves--;
		}

		// player_moves rises only on swipe moves, so it reaching zero means every move has been
		// undone and both buttons turn off.
		if (player_moves == 0) {
			resetBtn.setIsEnabled(false);
			undoBtn.setIsEnabled(false);
		}
		
		// Marks this level as played with undo, so showPopup will not count it toward
		// IncrementNoUndo. showPrevLevel passes undoCounter on to GameManager.
		noundo=false;
		undoCounter++;
	}

	/**
	 * Shows a tutorial overlay at z 4. The text is picked by CurrentLevel-1, so only levels 1 to 6
	 * have a message; startGame calls this only for those levels while their status is
	 * HLP_STATUS_INITIAL. For example, level 3 shows index 2, the arrows hint.
	 */
	private void showHint()
	{
		bHintShown = true;
		GameManager.pausehelp_status[GameManager.CurrentLevel] = Constants.HLP_STATUS_FIRST_TIME;
		pause_help = CCSprite.sprite("GetOut3/pause_help.png");
		pause_help.setPosition( CGPoint.ccp(size.getWidth() / 2, size.getHeight() / 2));
		this.addChild(pause_help, 4);

		final String[] hint_messages1 = { 
				"Touch and roll the block into the hole.", 
				"You cannot roll over the obstacle blocks.",
				"Arrows helps you to shift the block by 1 tile.",
				"Rolling over switches toggle one or more tile.",
				"Use two fingers to pan the level in any direction.",
				"Use two fingers to pinch in and out to zoom out and zoom in."
		};

		final String[] hint_messages2 = { 
				"블럭을 굴려서 주어진 홀(구멍) 안에 집어넣으면 미션 성공.", 
				"장애물 블럭들이 있으면 그것들을 건너갈 수 없답니다.", 
				"화살표는 블럭을 한 칸 옮길 수 있도록 돕습니다.",
				"스위치가 있는 경우 블럭을 굴려 스위치를 누르면, 누를때 마다 판 위에 특정 블럭이 나오고 들어오고를 반복합니다.",
				"두 손가락을 사용해서 상하좌우로 판을 움직일 수 있습니다.",
				"두 손가락을 사용해서 줌인(확대) 줌아웃(축소)도 가능합니다."
		};

		// The Korean array holds the same six hints in the same order.
		if(GameManager.isKorean)
			infoLabel = CCLabel.makeLabel( 
					hint_messages2[GameManager.CurrentLevel-1], 
					CGSize.make(pause_help.getContentSize().width - 30.0f, pause_help.getContentSize().height - 10.0f), 
					CCLabel.TextAlignment.CENTER, 
					Constants.TEXT_FONT, 
					18.0f); 
		else
			infoLabel = CCLabel.makeLabel( 
					hint_messages1[GameManager.CurrentLevel-1], 
					CGSize.make(pause_help.getContentSize().width - 30.0f, pause_help.getContentSize().height - 10.0f), 
					CCLabel.TextAlignment.CENTER, 
					Constants.TEXT_FONT, 
					18.0f); 

		this.addChild( infoLabel, 4);
		infoLabel.setPosition(pause_help.getPosition().x ,pause_help.getPosition().y - 10.0f) ;

		infoLabel2 = CCLabel.makeLabel( 
				"Tap to continue", 
				CGSize.make(pause_help.getContentSize().width - 10.0f, pause_help.getContentSize().height - 10.0f), 
				CCLabel.TextAlignment.CENTER, 
				Constants.TEXT_FONT, 
				22.0f); 
		this.addChild( infoLabel2, 4);
		infoLabel2.setPosition(pause_help.getPosition().x + 10.0f ,pause_help.getPosition().y - 80.0f) ;

	}

	/**
	 * Setting HLP_STATUS_ALREADY_SHOWN stops startGame from showing the hint again. The pause
	 * button is re-added because the hint path in startGame skips resetLevel, which would
	 * otherwise add it.
	 */
	private void hideHint()
	{
		bHintShown = false;
		GameManager.pausehelp_status[GameManager.CurrentLevel] = Constants.HLP_STATUS_ALREADY_SHOWN;
		this.removeChild(pause_help, true);
		pause_help = null;
		this.removeChild(infoLabel, true);
		infoLabel = null;
		this.removeChild(infoLabel2, true);
		infoLabel2 = null;
		GameManager.playSoundEffect(R.raw.menuclick);
		AddPauseButton();
	}

	public void SetVPad(CGPoint origin)
	{
		m_vPadBG.setPosition(origin);
		m_vPadButton.setPosition(origin);
	}


	/**
	 * Rows are separated by '/', which bumps i and resets j, and each cell advances j, yet cells
	 * are stored as map[j][i]. Example: "2#S/E" gives map[0][0] and map[1][0] blank,
	 * map[2][0]={1}, map[3][0]={6}, then map[0][1]={7}.
	 */
	public void parseLevel(final int lvl)
	{

		// Clear the button data for a new level
		for(int i=0;i<Constants.MAX_BTNS;i++)
		{
			// Each of the MAX_BTNS slots gets a fresh ButtonData with an empty list, so no bridges
			// from the previous level remain.
			if(button_data[i]!=null)
			{
				button_data[i].linked_points.removeAllElements();
				button_data[i].linked_points = null;
				button_data[i] = null;
			}
			button_data[i] = new ButtonData();
			button_data[i].linked_points = new Vector<Point>(); // init vector
			button_data[i].isUsed = false;
		}

		// Levels are numbered from 1, so level lvl reads entry lvl-1.
		String str = GameManager.GetOut3LevelData[lvl-1];

		int i=0, j=0;

		// Every cell starts as {0} (blank). Cells the string never reaches therefore still hold an
		// array, and refreshMap and initAll can read [0] everywhere.
		for(i=0;i<Constants.MAX_I;i++) 
		{
			for(j=0;j<Constants.MAX_J;j++)
			{
				map[i][j] = new int[1];
			}
		}

		i=0; j=0;

		for(int n=0;n<str.length();n++) {
			char next_char = str.charAt(n);

			if(next_char=='/') 
			{
				i++;
				j=0;
			}
			else if(next_char>='1' && next_char<='9')
			{
				// Subtracting 48, the code of '0', gives the digit's value; '3' writes three
				// blanks and moves j on by three.
				int no_of_blanks = next_char - 48;
				int blank_counter = 0;
				while(blank_counter<no_of_blanks)
				{
					map[j][i] = new int[1];
					blank_counter++;
					j++;
				}
			}
			else if(next_char=='#')
			{
				map[j][i] = new int[] {1};
				j++;
			}
			else if(next_char=='S')
			{
				map[j][i] = new int[] {6};
				j++;
			}
			else if(next_char=='E')
			{
				map[j][i] = new int[] {7};
				j++;
			}
			else if(next_char=='^') 
			{
				map[j][i] = new int[] {12};
				j++;
			}
			else if(next_char=='_') 
			{
				map[j][i] = new int[] {11};
				j++;
			}
			else if(next_char=='<') 
			{
				map[j][i] = new int[] {10};
				j++;
			}
			else if(next_char=='>') 
			{
				map[j][i] = new int[] {9};
				j++;
			}
			else if(next_char=='B') 
			{
				map[j][i] = new int[] {13};
				j++;
			}
			else if(next_char=='*') 
			{
				// '*' takes the next character as the button number, stored as number+50, so "*2"
				// becomes {52}. The digit must be 1 to MAX_BTNS because it indexes button_data.
				// The point is stored as (x=row i, y=column j).
				n++;
				int indx = str.charAt(n)-48;

				// Button cells are stored as button number + 50
				map[j][i] = new int[] {indx+50};  

				// Keep track of button point in the header set
				button_data[indx-1].button_point = new Point(i,j);
				j++;
			}
			else if(next_char=='T') 
			{
				// 'T' takes the next character as the number of the button that controls this
				// bridge. The bridge is stored as {4, open, 0}, where open is 1 only when a '-'
				// follows.
				n++;
				int indx = str.charAt(n)-48; 

				// Keep track of all the Bridge points to be converted to HEADER_SET
				button_data[indx-1].linked_points.add(new Point(i,j));
				button_data[indx-1].isUsed = true;

				// Checks the length before looking ahead, so a 'T' at the end of the string cannot
				// read past it.
				if(n+1<str.length() && str.charAt(n+1)=='-')  
				{	
					map[j][i] = new int[] {4, 1, 0};
					j++;
					n++;  // Skip the '-' suffix
				}
				else 
				{
					map[j][i] = new int[] {4, 0, 0};
					j++;
				}
			}
		}

		// Insert the header set in respective button_data[i] position
		for(i=0;i<Constants.MAX_BTNS;i++)
		{
			int indx = 0;
			int array_length = button_data[i].linked_points.size()*3+1;

			if(button_data[i].isUsed)
			{
				int[] cellData = new int[array_length];

				cellData[indx] = 2;
				for(int k=0;k<button_data[i].linked_points.size();k++)
				{
					indx++;
					cellData[indx] = 2;
					indx++;
					cellData[indx] = button_data[i].linked_points.elementAt(k).x;
					indx++;
					cellData[indx] = button_data[i].linked_points.elementAt(k).y;	
				}

				map[button_data[i].button_point.y][button_data[i].button_point.x] = cellData;
			}
		}
	}

	/**
	 * Panning-layer scale when two fingers touched down; the zoom multiplies it.
	 */
	private float diff_sf;
	/**
	 * Undo stack holding opposite D-pad codes, newest at index 0; initAll clears it.
	 */
	ArrayList<Integer> undolist;
	/**
	 * Parent of all cells and the block, so panning and zooming move the whole board together.
	 */
	CCLayer panningLayer;
	///////////////////////////////////////////////////////////////////////////////////
	// Rebuilds the given level: parses the map, recreates the cells and the block,
	// and fits the panning layer's scale and position to the level size.
	///////////////////////////////////////////////////////////////////////////////////
	
	
	public void initAll(int lvl) {
		
		setPosition(0, 0);
		// Old cells and the block are detached here; the loops below also call remove() on each
		// and drop their references.
		panningLayer.removeAllChildren(false);
		
		// A new level starts with an empty undo history.
		undolist =  new ArrayList<Integer>();
		
		GameManager.cellColor = GameManager.getNewRandomNumber(8) + 1;

		parseLevel(lvl);

		int i;
		int j;

		// The bounds start at opposite extremes: the minimum at the window size and the maximum at
		// zero.
		GameManager.pMin.x = size.width;
		GameManager.pMin.y = size.height;
		GameManager.pMax.x = 0.0f;
		GameManager.pMax.y = 0.0f;

		for (i = 0; i < Constants.MAX_I; i++) {
			for (j = 0; j < Constants.MAX_J; j++) {
				if (cells[i][j] != null) {
					cells[i][j].remove();
					cells[i][j] = null;
				}
			}
		}

		if (block != null) {
			block.remove();
			block = null;
		}

		int iStart = 0;
		int jStart = 0;

		int _ny = 0;
		int _nx = 0;

		// Creates a Cell for every positive code. For the start code 6 it also records (iStart,
		// jStart); if a level had several 'S', the last one in this scan order would win. _nx and
		// _ny end as the largest i and j of any non-blank cell.
		for (j = 0; j < Constants.MAX_J; j++)
			for (i = 0; i < Constants.MAX_I; i++) {

				if (map[i][j] != null) {
					if (map[i][j][0] > 0) {
						if (map[i][j][0] != 6) {
							Cell cell = new Cell(panningLayer, map, i, j);
							cells[i][j] = cell;
						}
						else {
							Cell cell = new Cell(panningLayer, map, i, j);
							cells[i][j] = cell;
							iStart = i;
							jStart = j;
						}

						if (j > _ny)
							_ny = j;

						if (i > _nx)
							_nx = i;
					}
					else {
						cells[i][j] = null;
					}
				}else
					cells[i][j] = null;
			}
		// Halving the board extent gives the size measure that sets the scale and offset below.
		_nx = _nx / 2;
		_ny = _ny / 2;

		// Levels 1 to 6 keep 0.70. Beyond them the larger half-extent above 4 costs 0.10 per step,
		// with a floor of 0.40. Example: _nx=6, _ny=4 gives 0.70-0.20=0.50, and _nx=9 would give
		// 0.20, clamped to 0.40.
		float scale = 0.70f;
		
		if(lvl > 6) {
			if(_nx > _ny && _nx > 4) {
				scale = (float)(scale - (_nx-4) * 0.10);
			}
			else if(_nx <= _ny && _ny > 4) {
				scale = scale - (_ny-4) * 0.10f;
			}
			
			if(scale < 0.40f) {
				scale = 0.40f;
			}
		}
		
		panningLayer.setScale(scale);

		float sx = -160.0f;
		float sy = 0.0f;
		
		// Shifts the board by its extent. Example: _nx=6, _ny=4 gives _dx=(40+60)/2=50 and
		// _dy=(60+128)/2=94, placing the layer at (-110, 94).
		float _dx = (_ny * 10 + _nx * 10) / 2;		
		float _dy = (_nx * 10 + _ny * 32) / 2;

		panningLayer.setPosition(sx + _dx, sy + _dy);

		// The block starts on the 'S' cell and receives the cell grid, so it can test moves
		// against it.
		block = new BlockGO3(panningLayer, iStart, jStart, cells);

		// Each new level starts eligible for the no-undo count with a zero undo tally.
		noundo = true;
		undoCounter = 0;
	}


	private void refreshBlock() {

		block.refresh();
	}
	
	/**
	 * Refreshes only entries coded 4 (bridges) or 8. Every bridge code is positive, so initAll has
	 * created a Cell there.
	 */
	public void refreshMap() { 
		
		int i;
		int j;

		for (j = 0; j < Constants.MAX_J; j++) {
			for (i = 0; i < Constants.MAX_I; i++) {
				if (map[i][j][0] == 4 || map[i][j][0] == 8) {
					cells[i][j].refresh();
				}
			}
		}
	}
	
	
	/**
	 * While play is active and the block is not finished, the bridges and the block are redrawn
	 * each frame. Once the block reports completion, msg_id stops later ticks and progress is
	 * saved only beyond the stored value. Example: clearedLevel 4, finish level 5: store 5; replay
	 * level 3: store nothing.
	 */
	public void tick( float dt )
	{
		if( msg_id == MSG_GAME_NONE && bShowHelp == false ) {
			
			if (!block.levelCompleted()) {
				refreshMap();
				refreshBlock();							
			}else{			

				msg_id = MSG_GAME_LEVEL_COMPLETED;

				if (GameManager.CurrentLevel > clearedLevel) 
				{
					GameManager.setGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS, GameManager.CurrentLevel);
					clearedLevel = GameManager.CurrentLevel;
				}
				
				this.showPopup();							

			}

		}
	}


	/**
	 * Finger spacing when two fingers touched down; the zoom factor is measured against it.
	 */
	private float start_length;
	int undoCounter;
	
	/**
	 * Any touch while the hint shows only dismisses it and starts the level. Otherwise one finger
	 * records the swipe origin and opens the pad if y lies in 50 to 440, because HandleVPadTouch
	 * always returns true. Two fingers record the spacing and scale for zooming.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		CGPoint convertedLocation = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

		if (bHintShown == true) {
			hideHint();
			startGame();
		}
		else {

			lastPoint = null;

			if (event.getPointerCount() == 1) {

				gestureStartPoint = convertedLocation;

				if ((b_vPadTouch == false)&& (!(convertedLocation.y<50)) && !(convertedLocation.y>440) &&  (HandleVPadTouch(convertedLocation)))
				{
					b_vPadTouch = true;

					m_vPadBG.setVisible(true);
					m_vPadButton.setVisible(true);
				}
			}
			else if (event.getPointerCount() == 2) {
				start_length = spacing(event);
				diff_sf = panningLayer.getScale();
			}
		}
		return true;
	}	
	
	/**
	 * Straight-line distance between the first two pointers; points (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Nothing moves unless msg_id is MSG_GAME_NONE, so an open popup freezes pan, zoom and swipes.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{		
		CGPoint convertedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));

		if( msg_id == MSG_GAME_NONE ) {

			if (event.getPointerCount() == 2) {
				if (lastPoint == null)
					lastPoint = convertedLocation;

				// The first two-finger move after lastPoint is reset uses its own location, so the
				// delta is zero instead of a jump.
				final CGPoint diff = CGPoint.make(convertedLocation.x - lastPoint.x, convertedLocation.y - lastPoint.y);
				panningLayer.setPosition(panningLayer.getPosition().x + diff.x, panningLayer.getPosition().y + diff.y);

				lastPoint = convertedLocation;

				// Example: start spacing 100 at scale 0.5; spacing 150 gives 0.75, and spacing 300
				// gives 1.5, clamped to 1.00.
				final float zf = spacing(event) / start_length;
				float final_scaling = diff_sf * zf;  

				if (final_scaling < 0.25f)
					final_scaling = 0.25f;
				if (final_scaling > 1.00f)
					final_scaling = 1.00f;

				panningLayer.setScale(final_scaling);
			}
			else {
				lastPoint = null;
				if(b_vPadTouch)
				{
					SetVPadButtonPos(convertedLocation);

					// A swipe needs at least 20 px along one axis and at most 30 px drift on the
					// other. Horizontal is tested first. Example: start (100,200), now (125,210):
					// deltaX=-25 and deltaY=-10, a right move.
					final int kMinimumGestureLength = 20;
					final int kMaximumVariance = 30;

					float deltaX = gestureStartPoint.x - convertedLocation.x;
					float deltaY = gestureStartPoint.y - convertedLocation.y;

					boolean bMoved = false;
					
					if (Math.abs(deltaX) >= kMinimumGestureLength
							&& Math.abs(deltaY) <= kMaximumVariance) 
					{
						// On level 1, horizontal swipes are ignored, as are swipes with negative
						// deltaY (the finger moving up in GL coordinates), so only downward swipes
						// act there. The early return also keeps the old gesture start.
						if(GameManager.CurrentLevel == 1) {
							return true;
						}
						
						// deltaX is start minus current, so a negative value means the finger
						// moved right. The undo entry is always the opposite code: left and right pair
						// up, as do up and down.
						if (deltaX < 0) {
							bMoved = MoveBlock(KeyEvent.KEYCODE_DPAD_RIGHT);
							if (bMoved) {
								undolist.add(0, KeyEvent.KEYCODE_DPAD_LEFT);
								GameManager.IncrementMove(GameManager.gameMode);
							}
							// The gesture restarts after every qualifying swipe, whether or not
							// the block moved, so one long drag can fire a move about every 20 px.
							gestureStartPoint = convertedLocation;
						}
						else {
							bMoved = MoveBlock(KeyEvent.KEYCODE_DPAD_LEFT);
							if (bMoved) {
								undolist.add(0, KeyEvent.KEYCODE_DPAD_RIGHT);
								GameManager.IncrementMove(GameManager.gameMode);
							}
							gestureStartPoint = convertedLocation;
						}
					}
					else if (Math.abs(deltaY) >= kMinimumGestureLength
							&& Math.abs(deltaX) <= kMaximumVariance) 
					{
						if(GameManager.CurrentLevel == 1 && deltaY < 0) {
							return true;
						}
						
						if (deltaY < 0) {
							bMoved = MoveBlock(KeyEvent.KEYCODE_DPAD_UP);
							if (bMoved) {
								undolist.add(0, KeyEvent.KEYCODE_DPAD_DOWN);
								GameManager.IncrementMove(GameManager.gameMode);
							}
							gestureStartPoint = convertedLocation;
						}
						else {
							bMoved = MoveBlock(KeyEvent.KEYCODE_DPAD_DOWN);
							if (bMoved) {
								undolist.add(0, KeyEvent.KEYCODE_DPAD_UP);
								GameManager.IncrementMove(GameManager.gameMode);
							}
							gestureStartPoint = convertedLocation;
						}
					}

					// The first successful move enables Reset and Undo; UndoCallBack turns them
					// off again when the count returns to zero.
					if (bMoved) {
						player_moves++;
						if (player_moves == 1) {
							resetBtn.setIsEnabled(true);
							undoBtn.setIsEnabled(true);
						}

					}
				}
				else
				{
					// With no pad open, the finger position becomes the new origin, and the pad
					// opens on the same y range as in ccTouchesBegan.
					gestureStartPoint = convertedLocation;
					if ((!(convertedLocation.y<50)) && !(convertedLocation.y>440) && (HandleVPadTouch(convertedLocation)))
					{
						b_vPadTouch = true;
						m_vPadBG.setVisible(true);
						m_vPadButton.setVisible(true);
					}
				}
			}
		}

		return true;
	}

	private CGPoint gestureStartPoint;
		
	/**
	 * Example: with the touch 50 px from the pad centre, touchRad is min(50, 26) = 26, so the
	 * button stays within 26 px. A touch 10 px away keeps 10. The distance is truncated to an int
	 * before the comparison.
	 */
	public void SetVPadButtonPos(CGPoint touchPt)
	{
		// Get virtual pad center
		CGPoint c = m_vPadBG.getPosition();
		// Touch feedback rad
		float rad = 46.0f;

		// Vector center to touch point
		double distSq = (touchPt.x - c.x) * (touchPt.x - c.x) + (touchPt.y - c.y) * (touchPt.y - c.y);
		int dist = (int) Math.sqrt(distSq); 
		float touchRad = Math.min(dist, rad - 20.0f);

		Vector2 v = new Vector2(touchPt.x-c.x, touchPt.y-c.y);
		Vector2 touchDirV = v.nor();

		// Place the pad button along the touch direction, clamped to the feedback radius
		m_vPadButton.setPosition(c.x + touchDirV.x * touchRad, c.y + touchDirV.y * touchRad);
	}

	public boolean HandleVPadTouch(CGPoint touchPt)
	{	
		// This clamps a copy of the caller's point, so x is at least 10 and y lies within 10 to
		// 400, and the clamped point becomes the pad centre. It always returns true.
		touchPt = CGPoint.make(touchPt.x, touchPt.y);
		touchPt.x = Math.max(10, touchPt.x);
		touchPt.y = Math.max(10.0f, Math.min(400.0f, touchPt.y));	
		m_vPadBG.setPosition(touchPt);
		SetVPadButtonPos(touchPt);
		return true;
	}

	/**
	 * Returns true only when the block is unlocked, bCanMove1 accepts the key, and the key is a
	 * D-pad direction. Locking the keypad before the move makes later calls return false until the block
	 * reports itself unlocked.
	 */
	public boolean MoveBlock(int keyCode)
	{
		boolean result = true;

		if (block.isLocked() == false) {

			if (block.bCanMove1(keyCode)) {
				// Keys map to the block's compass moves: up to west, down to east, left to south
				// and right to north. Each accepted key clears wrong_counter before locking.
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
				{
					block.wrong_counter = 0;
					block.lockKeypad();
					block.moveWest();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_DOWN:
				{
					block.wrong_counter = 0;
					block.lockKeypad();
					block.moveEast();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_LEFT:
				{
					block.wrong_counter = 0;
					block.lockKeypad();
					block.moveSouth();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				{
					block.wrong_counter = 0;
					block.lockKeypad();
					block.moveNorth();
					break;
				}
				// A key that bCanMove1 accepts but that is not a D-pad direction returns false and
				// leaves the keypad unlocked.
				default: {
					result = false;
				}
				}
			}
			else
				result = false;
		}
		else
			result = false;

		return result;
	}

	/**
	 * Closes any help popup or hint, stops panning, hides the pad with its button re-centred, and
	 * clears wrong_counter only when no roll is in progress.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		if (bShowHelp) {
			hidePopup();
		}
		if (bHintShown) {
			hideHint();
			startGame();
		}
		lastPoint = null;

		if (b_vPadTouch) {

			b_vPadTouch = false;

			m_vPadButton.setPosition(m_vPadBG.getPosition());

			m_vPadBG.setVisible(false);
			m_vPadButton.setVisible(false);
		}

		if (block != null && !block.isLocked()) {
			block.wrong_counter = 0;
		}
		return true;
	}

	/**
	 * hidePopup runs first, so any popup and the isPressed guard are cleared. Levels 1 to 6 whose
	 * hint is still HLP_STATUS_INITIAL show the hint without resetting; the reset then happens
	 * when the hint is dismissed. Every other case resets at once.
	 */
	@SuppressWarnings("deprecation")
	public void startGame() {

		this.hidePopup();

		if((GameManager.CurrentLevel >= 1) && (GameManager.CurrentLevel <= 6))
			
			if(GameManager.pausehelp_status[GameManager.CurrentLevel] == Constants.HLP_STATUS_INITIAL)
				showHint();	
			else{
				resetLevel();
			}
		else {
			resetLevel();
		}
	}

	public void startGame1() {

		resetLevel();
	}

	/**
	 * Puts the block back at its start, restores every bridge to its default open or closed state
	 * from bridge_def_status, and zeroes the move count. It does not rebuild the board; initAll
	 * does that.
	 */
	public void resetLevel() {

		AddPauseButton();

		block.i = block.iStart;	

		block.reset();
		block.refresh();
		
		if (popupLayer != null) {
			this.removeChild(popupLayer, true);
			popupLayer = null;
		}
		
		msg_id = MSG_GAME_NONE;

		for (int c = 0; c < Constants.MAX_I; c++) {
			for (int j = 0; j < Constants.MAX_J; j++) {
				if (cells[c][j] != null) {
					if (cells[c][j].getType() == 4) {
						if (cells[c][j].bridge_def_status == 1) {
							cells[c][j].open();
						}
						else if (cells[c][j].bridge_def_status == 0) {
							cells[c][j].close();
						}
					}
				}
			}
		}
		player_moves = 0;
	}

	/**
	 * Blocks showPopup and the navigation callbacks from running twice. Paths that stay in this
	 * layer clear it again through startGame's hidePopup, so it stays set only while the scene is
	 * being switched.
	 */
	private boolean isPressed;

	/**
	 * Example: startPageNumber 2 with 20 levels per screen makes 21 the lowest level; going back
	 * from 21 restores 21 and opens level select instead of loading 20.
	 */
	@SuppressWarnings("deprecation")
	public void showPrevLevel(Object sender) {
		
		if (bHintShown) {
			hideHint();
		}
		if (!isPressed) {
			if(undoCounter > 0) {
				GameManager.IncrementUndoCountBy(undoCounter);
			} 

			undoCounter = 0;

			GameManager.playSoundEffect(R.raw.prev);

			GameManager.CurrentLevel--;

			if (GameManager.CurrentLevel < (GameManager.startPageNumber - 1) * Constants.NO_OF_LEVELS_PER_SCREEN + 1) {
				GameManager.CurrentLevel++;
				isPressed = true;
				GameManager.switchState(Constants.STATE_LEVEL);
			}
			else {
				isPressed = true;
				initAll(GameManager.CurrentLevel);
				startGame();
				this.hidePopup();
			}
			noreset = true;

		}
	}

	/**
	 * Per-level eligibility flags. ResetCallBack clears noreset and UndoCallBack clears noundo;
	 * showPopup counts the level toward each total only while its flag is still true.
	 */
	boolean noreset = true;
	boolean noundo = true;

	private CCLabel lblLevelInfo;
	
	/**
	 * An unseen tutorial ends at the main menu. A level at or below clearedLevel advances, capped
	 * at the last level of endPageNumber (for example 3 pages of 20 cap it at 60). A level not yet
	 * cleared leaves for the main menu if it is the last level, otherwise for level select.
	 */
	@SuppressWarnings("deprecation")
	public void showNextLevel(Object sender) {
		
		if (bHintShown) {
			hideHint();
		}
		if (!isPressed) {
			GameManager.playSoundEffect(R.raw.next);
			if (GameManager.bTutorialSeen == false) {
				isPressed = true;
				GameManager.SetTutorialSeen();
				GameManager.switchState(Constants.STATE_MAIN_MENU);
			}
			else if (GameManager.CurrentLevel <= this.clearedLevel) {
				GameManager.CurrentLevel++;
				if (GameManager.CurrentLevel > GameManager.endPageNumber * Constants.NO_OF_LEVELS_PER_SCREEN) {
					GameManager.CurrentLevel = GameManager.endPageNumber * Constants.NO_OF_LEVELS_PER_SCREEN;
					isPressed = true;
					GameManager.switchState(Constants.STATE_MAIN_MENU);
				}
				else {
					isPressed = true;
					initAll(GameManager.CurrentLevel);
					startGame();
					this.hidePopup();
				}
				((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
				
			}
			else {
				if (GameManager.CurrentLevel == GameManager.TotalLevels) {
					isPressed = true;
					GameManager.switchState(Constants.STATE_MAIN_MENU);
				}
				else {
					isPressed = true;
					GameManager.switchState(Constants.STATE_LEVEL);
				}
				((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
			}
			
			noreset = true;
		}
	}

	/**
	 * Opens the pause popup only from active play, so it cannot replace the level-complete popup.
	 */
	public void onPause(Object sender) {
		if (bHintShown) {
			hideHint();
		}
		if (msg_id == MSG_GAME_NONE) {
			GameManager.playSoundEffect(R.raw.menuclick);
			msg_id = MSG_GAME_PAUSED;
			showPopup();
		}
	}

	public void dealloc() {
	}

	/**
	 * Returns 0 to val-1; Random.nextInt throws IllegalArgumentException unless val is positive.
	 */
	public int getNewRandomNumber(int val) {
		
		return new Random().nextInt(val);
	}

	/**
	 * Stops tick and removes all children when the scene leaves, so no scheduled callback runs on
	 * a detached layer.
	 */
	@Override
	public void onExit() {
	
		GameManager.playSoundEffect(R.raw.menuclick);
		super.onExit();
		
		this.unscheduleAllSelectors();
		this.removeAllChildren(true);
	}

	/**
	 * An interval of 0 runs showPopup2 on the next scheduler pass; showPopup2 unschedules itself
	 * first, so the popup opens once, one frame later.
	 */
	public void showPopup1() {
		this.schedule("showPopup2", 0.0f);
	}

	public void showPopup2(final float dT) {
		this.unschedule("showPopup2");
		showPopup();
	}

	/**
	 * Replaces any open popup, disables touch and the HUD buttons, and builds one of four layouts:
	 * tutorial complete, tutorial pause, level complete, or pause. The pause item must already
	 * exist, which AddPauseButton ensures after the hint or a reset. Level complete also counts
	 * the no-undo and no-reset flags and zeroes undoCounter.
	 */
	public void showPopup() {

		if (!isPressed) {
			if (popupLayer != null) {
				this.removeChild(popupLayer, true);
				popupLayer = null;
			}

			this.setIsTouchEnabled(false);
			sound_item.setIsEnabled(false);
			reset.setIsEnabled(false);
			undo.setIsEnabled(false);

			mitem_pausemenu.setIsEnabled(false);
			popupLayer = CCLayer.node();

			final CCMenuItemImage btn_resume = CCMenuItemImage.item("popup_play.png", "popup_playhover.png", this, "resume");
			final CCMenuItemImage btn_prev_level = CCMenuItemImage.item("popup_back.png", "popup_backhover.png", this, "showPrevLevel");
			final CCMenuItemImage btn_next_level = CCMenuItemImage.item("popup_next.png", "popup_nexthover.png", this, "showNextLevel");		
			final CCMenuItemImage btn_reset = CCMenuItemImage.item("popup_reset.png", "popup_resethover.png", this, "ResetCallBack");
			final CCMenuItemImage btn_menu = CCMenuItemImage.item("popup_home.png", "popup_homehover.png", this, "showMenu");
			// Same play art as btn_resume but it calls showNextLevel, so on a win popup it
			// advances instead of resuming.
			final CCMenuItemImage btn_next_levelWin = CCMenuItemImage.item("popup_play.png", "popup_playhover.png", this, "showNextLevel");
			
			CCSprite bg = CCSprite.sprite("popup_bg.png");
			bg.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
			popupLayer.addChild(bg);

			CCLabel msgLabel = CCLabel.makeLabel("", 
					CGSize.make(size.width, 25.0f), 
					CCLabel.TextAlignment.CENTER, 
					Constants.TEXT_FONT, 
					20.0f);
			msgLabel.setColor(ccColor3B.ccc3(255, 255, 255));	
			popupLayer.addChild(msgLabel);
			msgLabel.setPosition(CGPoint.ccp(160, 290.0f));

			if (GameManager.bTutorialSeen == false && msg_id == Constants.MSG_GAME_LEVEL_COMPLETED) {

				msgLabel.setString("Great, Tutorial Complete!");
				msgLabel.setPosition(CGPoint.ccp(160, 280.0f));

				final CCSprite spCrown = CCSprite.sprite("popup_crown.png");
				spCrown.setPosition(CGPoint.ccp(size.width / 2, 375.0f));
				popupLayer.addChild(spCrown);
				
				final CCMenu menu = CCMenu.menu(btn_next_levelWin);
				menu.alignItemsHorizontally(18.0f);
				menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 - 30.0f));
				popupLayer.addChild(menu);
			} else if (GameManager.bTutorialSeen == false) {

				final CCMenu menu = CCMenu.menu(btn_resume, btn_reset);
				menu.alignItemsHorizontally(18.0f);
				menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 + 17.0f));
				popupLayer.addChild(menu);
				
			} else if (msg_id == Constants.MSG_GAME_LEVEL_COMPLETED) {
				
				msgLabel.setString("Level Complete");

				final CCSprite spCrown = CCSprite.sprite("popup_crown.png");
				spCrown.setPosition(CGPoint.ccp(size.width / 2, 375.0f));
				popupLayer.addChild(spCrown);
				
				final CCMenu menu = CCMenu.menu(btn_reset, btn_menu, btn_next_levelWin);
				menu.alignItemsHorizontally(18.0f);
				menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 - 30.0f));
				popupLayer.addChild(menu);

				if (noundo)
				{
					GameManager.IncrementNoUndo(GameManager.gameMode);
				}

				undoCounter = 0;

				if (noreset)
				{
					GameManager.IncrementNoReset(GameManager.gameMode);
				}

				((UnlockThemAllActivity) CCDirector.sharedDirector().getActivity()).onGameOver();
			}else {

				final CCMenu menu = CCMenu.menu(btn_resume, btn_reset);
				menu.alignItemsHorizontally(18.0f);

				final CCMenu menu1 = CCMenu.menu(btn_prev_level, btn_menu, btn_next_level);
				menu1.alignItemsHorizontally(18.0f);

				menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 + 37.0f));
				menu1.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 - 16.0f));

				popupLayer.addChild(menu);
				popupLayer.addChild(menu1);
			}

			addChild(popupLayer, 11);
		}
	}
	
	public void removeParticleEffect()
	{
	}

	/**
	 * Adds the help image at z 12 inside popupLayer, so it needs a popup already open. The local
	 * size shadows the field with the same window size.
	 */
	public void showHelp(Object sender) {
		bShowHelp = true;	  

		CGSize size = CCDirector.sharedDirector().winSize();
		CCSprite bg = CCSprite.sprite("help_screen.png");
		bg.setPosition(size.width / 2, size.height / 2);
		popupLayer.addChild(bg, 12);
	}

	@SuppressWarnings("deprecation")
	public void showMenu(Object sender) {
		if (!isPressed) {
			GameManager.switchState(Constants.STATE_MAIN_MENU);
			((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
		}
	}

	@SuppressWarnings("deprecation")
	public void showLevels(Object sender) {
		if (!isPressed) {
			GameManager.playSoundEffect(R.raw.menuclick);
			GameManager.switchState(Constants.STATE_LEVEL);
			((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
		}
	}

	public void resume(Object sender) {
		if (!isPressed) {
			GameManager.playSoundEffect(R.raw.menuclick);
			this.hidePopup();
		}
	}

	/**
	 * Rebuilds the level from its string through initAll, not just resetLevel, so the undo history
	 * and cell colour start fresh. The click sound plays even when isPressed blocks the reset.
	 */
	public void ResetCallBack(Object sender) {
		GameManager.playSoundEffect(R.raw.menuclick);
		if (!isPressed) {
			initAll(GameManager.CurrentLevel);
			startGame();
			
			GameManager.IncrementResetCountBy(1);

			noreset = false;
			noundo = true;
			undoCounter = 0;
		}
	}

	CCMenuItemImage mitem_pausemenu;

	/**
	 * Undo and Reset come back only if undolist has entries, which keeps them off on a fresh or
	 * fully undone level. The level label is refreshed only when a popup was actually closed.
	 */
	public void hidePopup() {

		bShowHelp = false;
		this.setIsTouchEnabled(true);

		sound_item.setIsEnabled(true);

		if (mitem_pausemenu != null)
			mitem_pausemenu.setIsEnabled(true);

		if(undolist.size()!=0) 
		{
			undo.setIsEnabled(true);
			reset.setIsEnabled(true);
		}

		msg_id = Constants.MSG_GAME_NONE;

		if (popupLayer != null) {
			this.removeChild(popupLayer, true);
			popupLayer = null;

			lblLevelInfo.setString(""+GameManager.CurrentLevel);
		}
		isPressed = false;
	}

	/**
	 * reset and undo are the same items as resetBtn and undoBtn; the two pairs are used
	 * interchangeably.
	 */
	CCMenuItemSprite reset, undo;
	CCMenuItemSprite resetBtn, undoBtn;

	/* Board Definition Will have following identifiers:
	 * 
	 * '/' - EOL
	 * 
	 * '1-9' define blanks
	 * 
	 * '*1-*5' - Buttons 1 to 5
	 * 
	 * 'T1' to 'T5' - Bridges linked to the 1st to 5th buttons respectively,
	 *  an optional '-' suffix marks the bridge as initially open
	 * 
	 * '#' Obstacle
	 * 
	 * 'S' Start Position 
	 * 
	 * 'E' End (HOLE)	
	 * 
	 *  '^' UP_ONEWAY
	 *  
	 *  '_' DOWN_ONEWAY
	 *  
	 *  '<' LEFT_ONEWAY
	 *  
	 *  '>' RIGHT_ONEWAY
	 */




	class ButtonData {
		/**
		 * Position of the button's '*' cell as (x=row i, y=column j); parseLevel writes the header
		 * at map[y][x].
		 */
		Point button_point;
		/**
		 * Bridges this button controls, in the same (row, column) form as button_point; each adds
		 * three entries to the header.
		 */
		Vector<Point> linked_points;
		/**
		 * True once any 'T' names this button. Only used buttons receive a header array.
		 */
		boolean isUsed = false;
	}

	/**
	 * Slot n-1 holds button n; parseLevel recreates every slot for each level.
	 */
	ButtonData button_data[] = new ButtonData[Constants.MAX_BTNS];
	/**
	 * While true, the next touch closes the hint and starts the level, and the navigation and
	 * pause callbacks close it first.
	 */
	public boolean bHintShown = false;

	CGSize size;

	/**
	 * Highest level passed in the current mode and difficulty, read from saved data. showNextLevel
	 * uses it to decide whether the player may advance.
	 */
	private int clearedLevel;

}
