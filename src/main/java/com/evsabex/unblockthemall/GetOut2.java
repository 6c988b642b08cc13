/*
 * Runs one level of a sliding-block puzzle on a 4-column by 5-row grid as a cocos2d layer. A level
 * string from GameManager is parsed into BlockGO2 entries. Their top-left pixel positions, with y
 * growing downward, are mapped to sprite centres in GL coordinates. Touch begin picks a block and
 * touch move drags it along one locked axis, with each step clipped by segment-intersection tests
 * against other blocks and the grid edges. Touch end snaps the block to a cell, records the move
 * for undo and checks whether the 2x2 block has reached the exit. A popup layer, driven by msg_id
 * and the isPressed guard, handles pause, win and moving between levels.
 */
package com.evsabex.unblockthemall;

import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GetOut2 extends CCLayer {

	CCSprite background;
	CCSpriteSheet blocksheet;

	/**
	 * Side length in pixels of one grid cell; cellW and cellH are both set from it, so a block two
	 * cells long spans 130 pixels.
	 */
	private final static int BLOCK_SIZE = 65;

	float canvasWidth;
	float canvasHeight;

	int cellH;
	int cellW;

	/**
	 * The grid is gridW columns by gridH rows; moveTouchBlockToNearPoint snaps only to these
	 * indices, and the exit test uses gridH to find the bottom edge.
	 */
	final int gridW = 4;
	final int gridH = 5;

	/**
	 * The parsed level; it is null between removeAllBlocks and parseNewLevels.
	 */
	LevelGO2 level;

	/**
	 * diffX and diffY hold the drag step of the current move event, which isCollideWithOtherBlocks
	 * shrinks before it is applied; collX and collY hold the last intersection found by
	 * checkLineCollision, or -1 each when there is none.
	 */
	int diffX, diffY;
	int collX, collY;

	private boolean isTouchBlock;
	/**
	 * touchPressed locks the drag axis for one gesture: it is set on the first step that passes
	 * the threshold and cleared on touch end, and movement keeps HORIZONTAL or VERTICAL until
	 * then.
	 */
	private boolean touchPressed;
	/**
	 * isPressed blocks showPopup and the level-change buttons from a button press until hidePopup,
	 * so a second tap cannot start a second level change or scene switch.
	 */
	private boolean isPressed;
	private int movement;

	/**
	 * Last touch position in screen pixels; each move event measures its step from here.
	 */
	int prevX, prevY;

	BlockGO2 touchBlock;
	int dst;
	/**
	 * Pixel margin of grid cell (0,0) from the left and top of the screen; initializeLevel
	 * overwrites these defaults before any block is placed.
	 */
	int offsetX = 10;
	int offsetY = 10;

	boolean levelComplete;

	CCSprite bg;
	CGSize size;
	int NoOfStarsToShow = 0;
	CCSprite pause_help;
	CCMenuItemImage sound_item;
	private int msg_id;
	/**
	 * At most one popup is on screen; showPopup removes the old one before it builds a new one.
	 */
	CCLayer popupLayer;

	static final int HORIZONTAL = 1;
	static final int VERTICAL = 2;

	/**
	 * Undo stack: each entry is a three-element ArrayList holding the moved BlockGO2 and its
	 * previous column and row as Integers, pushed on touch end and popped by UndoCallBack.
	 */
	ArrayList movesArray = null;

	/**
	 * Highest level stored as passed for the current mode and difficulty; showNextLevel advances
	 * in place only while CurrentLevel is at or below it.
	 */
	private int clearedLevel ;
	
	CCMenuItemImage mitem_pausemenu;
	
	CCMenuItemSprite reset;
	CCMenuItemSprite resetBtn;
	CCMenuItemSprite undo;
	CCMenuItemSprite undoBtn;
	CCSprite spIndicator = null;
	/**
	 * Tutorial arrow state: indicatorMoveX and indicatorMoveY hold the bounce direction of the
	 * step now shown, and showIndicator compares them each frame to decide whether to rebuild the
	 * bounce.
	 */
	float lastRotationAngleofIndicator = 0;
	float indicatorMoveX = 0.0f;
	float indicatorMoveY = 0.0f;
	
	public boolean bHintShown = false;
	/**
	 * undoCounter counts undos not yet reported to GameManager and is flushed in showPopup; noundo
	 * and noreset stay true only while the attempt has used no undo or reset, and they are
	 * reported as statistics on a win.
	 */
	int undoCounter=0;
	boolean noreset=true;
	boolean noundo=true;
	CCLabel infoLabel;
	CCLabel infoLabel2;
	
	/**
	 * Copied into level.levelNo by parseNewLevels; the shown code never changes it from 0.
	 */
	static int currentLevel = 0;
	/**
	 * Index into level.blocks of the block the tutorial arrow points at; in level 1,
	 * identifyTouchBlock accepts a touch only on this block.
	 */
	private int currentIndicatorBlockID;
	protected GetOut2() {	
		init();
	}
	/**
	 * Builds a scene holding a fresh layer; the constructor calls init, so the level is parsed and
	 * drawn before the scene is shown.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new GetOut2();
		scene.addChild(layer);
		return scene;
	}
	
	public void init() {
		// Order matters here: bg must exist before initializeLevel reads its content size, and
		// blocksheet must be added before addViews puts block sprites into it. Z orders are
		// blocksheet 1, arrow 2, buttons and level label 3, hint 4 and popup 11.
		this.addChild(new CommonLayer());
		spIndicator = CCSprite.sprite("indicator.png");
		size = CCDirector.sharedDirector().winSize();
		// The key is the mode-and-difficulty name plus the passed-levels suffix; ccTouchesEnded
		// writes to the same key when a level is won.
		clearedLevel = GameManager.getGameDataInt(GameManager.getConcatName(GameManager.gameMode,
						GameManager.difficultyMode)
				+ Constants.GDS_PASSED_LEVELS);

		this.setIsTouchEnabled(true);

	
		bg = CCSprite.sprite("GetOut2/getout2bg.png");
		bg.setPosition(size.width/2f, size.height/2f);
		this.addChild(bg);

		CCSprite spr1 = CCSprite.sprite("reset.png");
		CCSprite spr2 = CCSprite.sprite("resethover.png");
		CCSprite spr3 = CCSprite.sprite("reset.png");
		// The third sprite is the disabled image; at opacity 100 of 255, reset and undo look
		// greyed out while they cannot be used.
		spr3.setOpacity(100);
		reset = CCMenuItemSprite.item(spr1,spr2,spr3,this, "ResetCallBack");
		reset.setPosition(75f, 73f);
		resetBtn=reset;
		spr1 = CCSprite.sprite("undo.png");
		 spr2 = CCSprite.sprite("undohover.png");
		 spr3 = CCSprite.sprite("undo.png");
		spr3.setOpacity(100);
		undo = CCMenuItemSprite.item(spr1, spr2,spr3, this, "UndoCallBack");
		undo.setPosition(245f,73f);
		undoBtn=undo;
		CCMenu menu = CCMenu.menu(reset, undo);
		
		this.addChild(menu, 3);
		menu.setPosition(0, 0);
		blocksheet = CCSpriteSheet
				.spriteSheet("GetOut2/BlocksSheet.png");
		this.addChild(blocksheet,1);
		initializeLevel();
		AddSoundButton();
		AddPauseButton();
		AddLevelHeader();	
		// Shows the current level number; hidePopup refreshes it after a level change.
		lblLevelInfo = CCLabel.makeLabel(""+ GameManager.CurrentLevel, CGSize.make(63.0f, 20.0f), CCLabel.TextAlignment.CENTER, Constants.TEXT_FONT, 20.0f);
		lblLevelInfo.setPosition(CGPoint.ccp(size.width/2f, size.height-40f+10));
		this.addChild(lblLevelInfo, 3);
	
		// initializeLevel has already created the list, so this only covers a path where it is
		// still null.
		if(movesArray == null){
			movesArray = new ArrayList(1000);
		}
		// While the hint is up, the touch handlers ignore blocks and the next touch end calls
		// hideHint.
		if (!GameManager.bTutorialSeen) {
			showHint();
		}
	}
	CCLabel lblLevelInfo ;
	/**
	 * Sets bHintShown, which ccTouchesBegan, ccTouchesMoved and onPause all check, then lays the
	 * panel and two labels over the board at z order 4.
	 */
	private void showHint() {
		bHintShown = true;
		pause_help = CCSprite.sprite("GetOut3/pause_help.png");
		pause_help.setPosition(
				CGPoint.ccp(size.getWidth() / 2, size.getHeight() / 2));
		this.addChild(pause_help, 4);
		
		

		infoLabel = CCLabel.makeLabel("Follow the red arrow and help the Queen to escape.",
				CGSize.make(pause_help.getContentSize().width-30, pause_help
						.getContentSize().height-10),
				CCLabel.TextAlignment.CENTER, Constants.TEXT_FONT, 18);
		this.addChild(infoLabel, 4);
		infoLabel.setPosition(pause_help.getPosition().x,
				pause_help.getPosition().y - 10);
		
		infoLabel2 = CCLabel.makeLabel("Tap to continue",
				CGSize.make(pause_help.getContentSize().width-10, pause_help
						.getContentSize().height-10),
				CCLabel.TextAlignment.CENTER, Constants.TEXT_FONT, 22);
		this.addChild(infoLabel2, 4);
		infoLabel2.setPosition(pause_help.getPosition().x+10,
				pause_help.getPosition().y - 80);

	}
	
	/**
	 * Undoes showHint: it clears the flag and removes and drops all three nodes, so showHint can
	 * build them again.
	 */
	private void hideHint() {
		bHintShown = false;
    	this.removeChild(pause_help,true);
    	pause_help = null;
    	this.removeChild(infoLabel,true);
    	infoLabel = null;
    	this.removeChild(infoLabel2,true);
    	infoLabel2 = null;
    		GameManager.playSoundEffect(R.raw.menuclick);
	}
	/**
	 * Detaches every block sprite from the sheet and drops the level and the undo stack, leaving
	 * level and movesArray null. Callers must rebuild both, as initializeLevel does, before any
	 * touch or button handler reads them.
	 */
	public void removeAllBlocks() {
		if (level != null && level.blocks != null) {
			for (int i = 0; i < level.blocks.size(); i++) {
				BlockGO2 block = level.blocks.get(i);
				if (block != null) {

					blocksheet.removeChild(block.spr,true);

					block.spr = null;
				}
			}

			level.blocks.clear();
			level.blocks = null;
			level = null;
		}
		if(movesArray!= null)
		{
			movesArray.clear();
			movesArray = null;
		}
	}

	/**
	 * Rebuilds GameManager.CurrentLevel from scratch: it clears the old blocks, recreates the undo
	 * stack, fixes the grid metrics, parses and shows the blocks, and resets the undo and reset
	 * statistics.
	 */
	public void initializeLevel() {
		removeAllBlocks();
		if(movesArray == null){
			movesArray = new ArrayList(1000);
		}		
		canvasWidth = bg.getContentSize().width;
		canvasHeight = bg.getContentSize().height;
		cellH = BLOCK_SIZE;
		cellW = BLOCK_SIZE;
		// Cell (0,0) starts 30 pixels from the left and 50 from the top; with 65-pixel cells the
		// grid spans x 30..290 and y 50..375.
		offsetX = 30;
		offsetY = 50;
		dst = 2;

		parseNewLevels();
		addViews();

		
		this.noundo=true;
		this.noreset=true;
		
		undoCounter=0;
		
		
	}
	
	/**
	 * A throwaway sprite is used only to read the icon size, so the menu sits half an icon in from
	 * the top-right offsets; the normal image is then set to match GameManager.bSound.
	 */
	public void AddSoundButton() {
		 CCSprite spSound = CCSprite.sprite("game_soundon.png");		
		sound_item = CCMenuItemImage.item("game_soundon.png",
				"game_soundoff.png", this, "onSound");
		CCMenu soundMenu = CCMenu.menu(sound_item);
		soundMenu.setPosition(CGPoint.ccp(
				size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION
						- (spSound.getContentSize().width / 2),
				size.height - Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION
						- (spSound.getContentSize().height / 2)));
		this.addChild(soundMenu);
		if (GameManager.bSound) {
			sound_item.setNormalImage(CCSprite.sprite("game_soundon.png"));
		} else {
			sound_item.setNormalImage(CCSprite.sprite("game_soundoff.png"));
		}
	}
	
	/**
	 * Toggles GameManager.bSound and starts or stops the music to match, then swaps the button
	 * image so it shows the new state.
	 */
	public void onSound(Object sender) {

		if (!GameManager.bSound) {
			GameManager.bSound = true;
			GameManager.playMusic( R.raw.music);
			sound_item.setNormalImage(CCSprite
					.sprite("game_soundon.png"));
		} else {
			GameManager.bSound = false;
			GameManager.stopMusic();
			sound_item.setNormalImage(CCSprite
					.sprite("game_soundoff.png"));
		}

	}
	
	/**
	 * Places the pause button 15 pixels from the left and 7 from the top, measured to the icon's
	 * edge; tapping it opens the paused popup through onPause.
	 */
	public void AddPauseButton() {
		CCSprite spPause = CCSprite.sprite("pause.png");
		mitem_pausemenu = CCMenuItemImage.item("pause.png", "pausehover.png",
				this, "onPause");
		CCMenu menuPause = CCMenu.menu(mitem_pausemenu);

		menuPause.setPosition(CGPoint.ccp(15f
				+ (spPause.getContentSize().width / 2),
				size.height
						- 7f
						- (spPause.getContentSize().height / 2)));
		this.addChild(menuPause);

	}
	
	public void AddLevelHeader() {
	}
	
	/**
	 * Reads the level string at index CurrentLevel-1, so CurrentLevel is 1-based. The text before
	 * the first space is the minimum move count, or 0 if it does not parse.
	 */
	public void parseNewLevels() {
		String levelData = GameManager.GetOut2LevelData[GameManager.CurrentLevel
				- 1];
		level = new LevelGO2();
		level.levelNo = currentLevel;
		String temp;
		int index = levelData
				.indexOf(" ");
		temp = levelData.substring(0, index);
		try {
			level.minMoves = Integer.parseInt(temp);
			
		} catch (Exception e) {
			level.minMoves = 0;
		}

		// Blocks are read in four-character groups from offset 0 as a column digit, a row digit
		// and a type digit, with the fourth character unread; the last group may be three
		// characters. Example: digits 1, 2, 1 give a one-cell block at column 1, row 2, placed at
		// x = 30 + 65 = 95 and y = 50 + 130 = 180.
		for (int i = 0; i < levelData.length()-2; i+=4) {
			BlockGO2 block = new BlockGO2();
			if( i < levelData.length()-3){
			temp = levelData.substring(i, i+4);
			}
			else
			{
				temp = levelData.substring(i);
			}
			String posStr = temp.substring(0, 1);
			block.indexX = Integer.parseInt(posStr);
			block.indexY = Integer.parseInt(temp.substring(1, 2));
			block.type = Integer.parseInt(temp.substring(2, 3));
			block.x = offsetX + (block.indexX * cellW);
			block.y = offsetY + (block.indexY * cellH);
			// The starting cell is kept so that ResetCallBack can return every block to it.
			block.orig_indexX = block.indexX;
			block.orig_indexY = block.indexY;

			// The type sets the size in cells: 1 is 1x1, 2 is one wide and two tall, 3 is two wide
			// and one tall, 4 is 2x2. Sprite positions flip y because cocos2d counts from the
			// bottom, so the 1x1 example above is centred at (127, height - 212), since 65/2 is 32
			// in integer division.
			switch (block.type) {
			
			case 1:	
				block.blockW = cellW;
				block.blockH = cellH;
				block.spr = CCSprite.sprite(
						String.format("blocks_0%d.png", block.type), true);
				block.spr
						.setPosition(CGPoint.ccp(block.x + block.blockW / 2,
								size.height - (block.y + block.blockH / 2)));
				break;
			case 2:
				block.blockW = cellW;
				block.blockH = cellH * 2 ;
				block.spr = CCSprite.sprite(
						String.format("blocks_0%d.png", block.type), true);
				block.spr
						.setPosition(CGPoint.ccp(block.x + block.blockW / 2,
								size.height - (block.y + block.blockH / 2)));
				
				break;
			case 3:
				block.blockW = cellW * 2 ;
				block.blockH = cellH;
				block.spr = CCSprite.sprite(
						String.format("blocks_0%d.png", block.type), true);
				block.spr
						.setPosition(CGPoint.ccp(block.x + block.blockW / 2,
								size.height - (block.y + block.blockH / 2)));
				break;
			case 4:
				block.blockW = cellW * 2 ;
				block.blockH = cellH * 2;
				block.spr = CCSprite.sprite(
						String.format("blocks_0%d.png", block.type), true);
				block.spr
						.setPosition(CGPoint.ccp(block.x + block.blockW / 2,
								size.height - (block.y + block.blockH / 2)));
				break;
			}

			level.blocks.add(block);
		}
	}

	/**
	 * Puts every parsed block sprite into the sprite sheet, then adds the tutorial arrow, which
	 * addIndicator shows only in level 1.
	 */
	public void addViews() {
		if (level != null && level.blocks != null) {
			for (int i = 0; i < level.blocks.size(); i++) {

				BlockGO2 block = level.blocks.get(i);
				blocksheet.addChild(block.spr,1);
				block.spr.setVisible(true);
			}
		}
		addIndicator();

	}
	
	/**
	 * In level 1 only, adds the arrow at half scale and schedules showIndicator with no interval,
	 * so it runs every frame until removeIndicator unschedules it. After removeIndicator the
	 * sprite is null, and it is created again here.
	 */
	public void addIndicator() {		
		if(GameManager.CurrentLevel == 1)
		{
			if(spIndicator == null){
				spIndicator = CCSprite.sprite("indicator.png");
			}
			this.addChild(spIndicator,2);
			spIndicator.setScale(0.5f);
			schedule("showIndicator");
		}
	}
	CCRepeatForever indicationAction;
	/**
	 * Walks a fixed three-step tutorial by checking block positions each frame. Block 8 must reach
	 * column 0, row 4; then block 9 must reach column 3, row 4; then block 5 must reach column 1,
	 * row 3; once all three hold, the arrow is removed. Otherwise the arrow goes to the first
	 * block not yet in place, turned and bouncing toward its target.
	 */
	public void showIndicator(float t)
	{
		if( level.blocks.get(8).indexX== 0 && level.blocks.get(8).indexY== 4){
			if( level.blocks.get(9).indexX== 3 && level.blocks.get(9).indexY== 4){
				if( level.blocks.get(5).indexX== 1 && level.blocks.get(5).indexY== 3){
					removeIndicator();
				}else if(indicatorMoveX != 0.0f || indicatorMoveY != 10.0f)
				{
					currentIndicatorBlockID = 5;
					spIndicator.setRotation(-lastRotationAngleofIndicator);
					lastRotationAngleofIndicator = 0;
					spIndicator.setRotation(lastRotationAngleofIndicator);
					spIndicator.setPosition(level.blocks.get(currentIndicatorBlockID).spr.getPosition());
					indicatorMoveX = 0.0f;
					indicatorMoveY = 10.0f;
					if(indicationAction != null)
						spIndicator.stopAction(indicationAction);
					// Repeats forever: move 10 pixels one way in 0.1 s, pause 0.1 s, move back in
					// 0.1 s, pause 0.1 s, so the arrow returns to its start on each cycle. The
					// previous action is stopped first, so only one bounce runs at a time.
					indicationAction =CCRepeatForever.action(CCSequence.actions( CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)),CCDelayTime.action(0.1f),
											CCSequence.actions( CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)),CCDelayTime.action(0.1f) )));
					spIndicator.runAction(indicationAction);
					
				}
			}else if(indicatorMoveX != 10.0f || indicatorMoveY != 0.0f)
			{				
				currentIndicatorBlockID = 9;
				spIndicator.setRotation(-lastRotationAngleofIndicator);
				lastRotationAngleofIndicator = 270;
				spIndicator.setRotation(lastRotationAngleofIndicator);
				spIndicator.setPosition(level.blocks.get(currentIndicatorBlockID).spr.getPosition());
				indicatorMoveX = 10.0f;
				indicatorMoveY = 0.0f;
				if(indicationAction != null)
					spIndicator.stopAction(indicationAction);
				indicationAction =CCRepeatForever.action(CCSequence.actions( CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)),CCDelayTime.action(0.1f),
										CCSequence.actions( CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)),CCDelayTime.action(0.1f) )));
				spIndicator.runAction(indicationAction);			
				
			}
		}else if(indicatorMoveX != -10.0f || indicatorMoveY != 0.0f)
		{				
			currentIndicatorBlockID = 8;
			spIndicator.setRotation(-lastRotationAngleofIndicator);
			lastRotationAngleofIndicator = 90;
			spIndicator.setRotation(lastRotationAngleofIndicator);
			spIndicator.setPosition(level.blocks.get(currentIndicatorBlockID).spr.getPosition());
			indicatorMoveX = -10.0f;
			indicatorMoveY = 0.0f;
			if(indicationAction != null)
				spIndicator.stopAction(indicationAction);
			indicationAction =CCRepeatForever.action(CCSequence.actions( CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)),CCDelayTime.action(0.1f),
									CCSequence.actions( CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)),CCDelayTime.action(0.1f) )));
			spIndicator.runAction(indicationAction);			
			
		}

	}
	/**
	 * Stops the per-frame check and removes the arrow without cleanup, then nulls it; callers that
	 * want it back rely on addIndicator creating a new sprite.
	 */
	public void removeIndicator()
	{
		 unschedule("showIndicator");
			removeChild(spIndicator, false);
			spIndicator = null;
	}

	boolean isNumeric(String aoInputString) {
		if (aoInputString.matches("-?\\d+(.\\d+)?")) // match a number with
														// optional '-' and
														// decimal.
			return true;
		else
			return false;

	}

	/**
	 * Sends every block back to its parsed start cell with a half-second slide, clears the move
	 * count and the undo counter, and disables reset and undo. The popup reset button calls it
	 * too, which is why it ends with hidePopup.
	 */
	public void ResetCallBack(Object sender) {
		levelComplete = false;
		isTouchBlock = false;
		touchBlock = null;

		for (int i = 0; i < level.blocks.size(); i++) {
			BlockGO2 block = level.blocks.get(i);

			block.indexX = block.orig_indexX;
			block.indexY = block.orig_indexY;
			block.x = offsetX + (block.indexX * cellW);
			block.y = offsetY + (block.indexY * cellH);
			block.spr.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(block.x
					+ block.blockW / 2, size.height
					- (block.y + block.blockH / 2))));
		}
		
		
		// A reset counts against the no-reset bonus but starts a fresh no-undo run.
		this.noundo=true;
		this.noreset=false;
		
		undoCounter=0;
		
		level.moves = 0;
		// In level 1 the tutorial restarts from its first step.
		if(GameManager.CurrentLevel == 1)
		{
			removeIndicator();
			addIndicator();
		}
		resetBtn.setIsEnabled(false);
		undoBtn.setIsEnabled(false);
		this.hidePopup();
		GameManager.playSoundEffect(R.raw.menuclick);
	}
	
	public void HomeCallBack(Object sender) {
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_MAIN_MENU);
	}
	/**
	 * Pops the last move, slides the block back to the recorded cell in 0.1 s and subtracts the
	 * cells it travelled from level.moves. Example: a block moved from column 0 to column 2 is
	 * logged as (block, 0, row); undo returns it to column 0 and takes 2 off the count. When the
	 * count reaches 0, both buttons are disabled.
	 */
	public void UndoCallBack(Object sender) {
		if(level.moves>0 && movesArray.size() !=0)
		{
			this.noundo=false;
			undoCounter++;
			GameManager.playSoundEffect(R.raw.menuclick);
			ArrayList topdata = (ArrayList) movesArray.get(movesArray.size()-1);
			if(topdata!=null)
			{
				BlockGO2 touchblock = (BlockGO2) topdata.get(0);
				int prevIndexX = touchblock.indexX;
				int prevIndexY = touchblock.indexY;
				touchblock.indexX = (Integer) topdata.get(1);
				touchblock.indexY = (Integer) topdata.get(2);
				touchblock.x = offsetX + (touchblock.indexX * cellW);
				touchblock.y = offsetY + (touchblock.indexY * cellH);
				CGPoint newpos = CGPoint.make(touchblock.x+touchblock.blockW/2, size.height - (touchblock.y + touchblock.blockH / 2 ));
				touchblock.spr.runAction(CCMoveTo.action(0.1f,newpos));
				if (touchblock.indexX != prevIndexX || touchblock.indexY != prevIndexY) {
					
					int totolmovediff = Math.abs(touchblock.indexX-prevIndexX)+Math.abs(touchblock.indexY-prevIndexY);
					level.moves-=totolmovediff;
					if (level.moves == 0) {
						resetBtn.setIsEnabled(false);
						undoBtn.setIsEnabled(false);
					} 
				}
				movesArray.remove(movesArray.size()-1);
			}
		}
	}
	public void BackCallBack(Object sender) {
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(GameManager.prev_state);
	}

	/**
	 * Picks the block under the finger unless the hint is up or a block is already held. The
	 * picked block is dimmed to half opacity while dragged, and the touch is stored as the
	 * reference for the next move.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		CGPoint location = CGPoint.make(event.getX(), event.getY());
		
		if (!bHintShown && !isTouchBlock) {
			identifyTouchBlock(location.x, location.y);
			if (isTouchBlock) {
				touchBlock.spr.setOpacity(128);
			}
			prevX = (int) location.x;
			prevY = (int) location.y;
		}
		return true;
	}

	/**
	 * Drags the held block by the finger's step along one axis. The step is first clipped by
	 * isCollideWithOtherBlocks so that it stops against another block or the grid edge, then
	 * applied to the block's pixel position and sprite.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		if (!bHintShown) {
			// When prevX holds -1, this event only records the reference point and moves nothing.
			if (prevX == -1) {
				prevX = (int) event.getX();
				prevY = (int) event.getY();
			} else {

				CGPoint location = CGPoint.make(event.getX(), event.getY());
				if (isTouchBlock) {
					diffX = (int) (event.getX() - prevX);
					diffY = (int) (event.getY() - prevY);
					Log.e("Diffx", diffX + "");
					Log.e("Diffy", diffY + "");
					// Steps under one pixel on both axes are ignored; prevX is not updated for
					// them, so they add up into the next step.
					if (Math.abs(diffX) < 1 && Math.abs(diffY) < 1)
						return true;

					// Small steps are pushed 25 pixels further from zero on both axes. Example:
					// diffX 3 and diffY 0 become 28 and 25, so a slow drag still moves visibly,
					// and the collision check then cuts the step back to the free space.
					if (Math.abs(diffX) < 25 && Math.abs(diffY) < 25) {
						if (diffX < 0) {
							diffX = diffX - 25;
						} else {
							diffX = diffX + 25;
						}
						if (diffY < 0) {
							diffY = diffY - 25;
						} else {
							diffY = diffY + 25;
						}
					}

					// The axis is fixed on the first real step of a gesture by the larger
					// component and held until touch end, so a block cannot change direction
					// mid-drag.
					if (!touchPressed) {
						if (Math.abs(diffX) >= Math.abs(diffY)) {
							movement = HORIZONTAL;
						} else {
							movement = VERTICAL;
						}
						touchPressed = true;
					}
					isCollideWithOtherBlocks();
					// Screen y grows downward like block.y, so diffY is added without flipping.
					if (movement == HORIZONTAL) {
						touchBlock.x += diffX;
					} else if (movement == VERTICAL) {
						touchBlock.y += diffY;
					}
					prevX = (int) location.x;
					prevY = (int) location.y;

					touchBlock.spr
							.setPosition(CGPoint.ccp(touchBlock.x
									+ touchBlock.blockW / 2, size.height
									- (touchBlock.y + touchBlock.blockH / 2)));
				}

			}

		}

		return true;
	}

	/**
	 * Snaps the block to the nearest cell along the locked axis only and updates its index on that
	 * axis. Example: x 120 against cell starts 30, 95, 160 and 225 gives distances 90, 25, 40 and
	 * 105, so the block lands in column 1 at x 95.
	 */
	private void moveTouchBlockToNearPoint() {
		int min=1000;
		int closestI=0;
		int closestJ=0;
		if (movement == HORIZONTAL) {
			for (int i = 0; i < gridW; ++i) {
				int checkX = offsetX + cellW * i; // ideal X
				
				if(min > Math.abs(touchBlock.x - checkX))
				{
					min = Math.abs(touchBlock.x - checkX);
					closestI = i;
				}
			}
			
			touchBlock.x = offsetX + cellW *closestI;
			touchBlock.indexX = closestI;
		}else{
			for (int i = 0; i < gridH; ++i) {
				int checkY = offsetY + cellH * i; // ideal Y
				
				if(min > Math.abs(touchBlock.y - checkY))
				{
					min = Math.abs(touchBlock.y - checkY);
					closestJ = i;
				}
			}
			touchBlock.y = offsetY + cellH *closestJ;
			touchBlock.indexY = closestJ;
		}
	}

	/**
	 * Ends a gesture. If the hint is shown it is dismissed; otherwise the held block's opacity is
	 * restored, it is snapped, a move is logged if its cell changed, and the exit is checked. Only
	 * a type-4 block in column 1 whose bottom edge reaches y 375 (offsetY + cellH*gridH) wins.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		touchPressed = false;

		if(bHintShown)
    	{
			hideHint();
    	}
		else
		if (isTouchBlock) {

			touchBlock.spr.setOpacity(255);
			int prevIndexX = touchBlock.indexX;
			int prevIndexY = touchBlock.indexY;
			moveTouchBlockToNearPoint();
			touchBlock.spr.setPosition(CGPoint.ccp(touchBlock.x
					+ touchBlock.blockW / 2, size.height
					- (touchBlock.y + touchBlock.blockH / 2)));
			Log.e("Index", touchBlock.indexX+","+touchBlock.indexY);
			
			// A move is counted in cells: going from (0,1) to (0,3) adds 2 to level.moves, the
			// same amount UndoCallBack subtracts.
			if (touchBlock.indexX != prevIndexX || touchBlock.indexY != prevIndexY) {
				GameManager.playSoundEffect(R.raw.blockroll);				
				ArrayList movesData = new ArrayList();
				movesData.add(touchBlock);
				movesData.add(prevIndexX);
				movesData.add(prevIndexY);
				movesArray.add(movesData);
				int totolmovediff = Math.abs(touchBlock.indexX-prevIndexX)+Math.abs(touchBlock.indexY-prevIndexY);
				level.moves+=totolmovediff;
					resetBtn.setIsEnabled(true);
					undoBtn.setIsEnabled(true);

				GameManager.IncrementMove(GameManager.gameMode);
			}
			

			if (touchBlock.type == 4
					&& touchBlock.y + touchBlock.blockH >= offsetY + cellH * gridH
					&& touchBlock.indexX == 1) {

				//Make the next level active
				if (GameManager.CurrentLevel > clearedLevel) {
					// The level is written only when it is beyond the stored high mark, so
					// replaying an earlier level never lowers it.
					GameManager.setGameDataInt(
							GameManager.getConcatName(
											GameManager.gameMode,
											GameManager.difficultyMode)
									+ Constants.GDS_PASSED_LEVELS,
							GameManager.CurrentLevel);
					clearedLevel = GameManager.CurrentLevel;
				}

				GameManager.playSoundEffect(R.raw.game_win);
				levelComplete = true;
				if (GameManager.CurrentLevel == 1)
				{
					removeIndicator();
				}
				// msg_id must be set before the popup opens, because showPopup picks the win
				// layout from it.
				msg_id = Constants.MSG_GAME_LEVEL_COMPLETED;
				// The winning block slides off the bottom of the screen in 0.3 s, and the
				// completed popup appears only afterwards through CCCallFunc.
				touchBlock.spr.runAction(CCSequence.actions(CCMoveTo.action(
						0.3f, CGPoint.ccp(touchBlock.spr.getPosition().x,
								-(size.getHeight() - touchBlock.spr.getPosition().y))),
						CCCallFunc.action(this, "showPopup")));

			}
			// Releasing the block lets the next touch begin pick a new one.
			isTouchBlock = false;
		}

		return true;
	}

	/**
	 * Converts the touch from screen coordinates (origin top left) to GL coordinates before
	 * testing sprite bounding boxes, and stops at the first block hit. In level 1, a hit on any
	 * block other than the arrow's block leaves nothing selected.
	 */
	public void identifyTouchBlock(float tx, float ty) {
		isTouchBlock = false;

		for (int i = 0; i < level.blocks.size(); i++) {
			BlockGO2 block = level.blocks.get(i);

			if (CGRect.containsPoint(block.spr.getBoundingBox(),CCDirector.sharedDirector().convertToGL( CGPoint.make(tx, ty)))) {
				if(GameManager.CurrentLevel == 1 )
				{
					if(currentIndicatorBlockID == i)
					{
						isTouchBlock = true;
						touchBlock = block;
					}
				}else{
					isTouchBlock = true;
					touchBlock = block;
				}
				break;
			}
		}
	}

	/**
	 * Clips diffX or diffY so that the block's leading edge stops at the nearest obstacle. For
	 * each other block it traces the path of the two leading corners over the step and intersects
	 * it with that block's facing edge. The -1 on corners and edges keeps blocks that only share a
	 * row or column line from counting. Only when neither corner hits that block is the path
	 * checked against the matching grid border.
	 */
	public void isCollideWithOtherBlocks() {

		int gridWidth = offsetX + cellW * gridW;
		int gridHeight = offsetY + cellH * gridH;

		for (int i = 0; i < level.blocks.size(); i++) {
			BlockGO2 block = level.blocks.get(i);
			if (block == touchBlock)
				continue;

			if (movement == HORIZONTAL && diffX > 0) {
				checkLineCollision(touchBlock.x + touchBlock.blockW, touchBlock.y,
						touchBlock.x + touchBlock.blockW + diffX, touchBlock.y,
						block.x, block.y, block.x, block.y + block.blockH - 1);

				if (collX != -1 && collY != -1) {
					// Example: leading edge at x 160, step 30, other block's left edge at x 175.
					// The hit is at 175, so diffX becomes min(30, 15) = 15 and the two blocks end
					// up touching.
					diffX = Math.min(diffX, collX-(touchBlock.x + touchBlock.blockW));
				} else {
					checkLineCollision(touchBlock.x + touchBlock.blockW,
							touchBlock.y + touchBlock.blockH - 1, touchBlock.x
									+ touchBlock.blockW + diffX, touchBlock.y
									+ touchBlock.blockH - 1, block.x, block.y,
							block.x, block.y + block.blockH - 1);

					if (collX != -1 && collY != -1) {
						diffX = Math.min(diffX, collX-(touchBlock.x + touchBlock.blockW));
					} else { // right window
						checkLineCollision(touchBlock.x + touchBlock.blockW,
								touchBlock.y, touchBlock.x + touchBlock.blockW
										+ diffX, touchBlock.y, gridWidth,
								offsetY, gridWidth, offsetY + gridHeight);
						if (collX != -1 && collY != -1) {
							diffX = Math.min(diffX, collX-(touchBlock.x + touchBlock.blockW));
						}
					}

				}
			} else if (movement == HORIZONTAL && diffX < 0) {

				checkLineCollision(touchBlock.x, touchBlock.y, touchBlock.x
						+ diffX, touchBlock.y, block.x + block.blockW, block.y,
						block.x + block.blockW, block.y + block.blockH - 1);

				if (collX != -1 && collY != -1) {
					// Moving left the step is negative, so max keeps the shorter movement: edge at
					// 95, step -40 and an obstacle's right edge at 70 give max(-40, -25) = -25.
					diffX = Math.max(diffX, collX-(touchBlock.x));
				} else {

					checkLineCollision(touchBlock.x, touchBlock.y + touchBlock.blockH - 1, touchBlock.x + diffX,
							                           touchBlock.y + touchBlock.blockH - 1,
							                           block.x + block.blockW , block.y, 
							                           block.x + block.blockW , block.y + block.blockH - 1);

					if (collX != -1 && collY != -1) {
						diffX = Math.max(diffX, collX-(touchBlock.x));
					} else {
						// Left Window
						checkLineCollision(touchBlock.x, touchBlock.y, touchBlock.x + diffX,
								                           touchBlock.y,
								offsetX ,offsetY ,
								offsetX , offsetY + gridHeight);
						
						if (collX != -1 && collY != -1) {
							diffX = Math.max(diffX, collX-(touchBlock.x));
						}

					}
				}

			} else if (movement == VERTICAL && diffY < 0) {

				checkLineCollision(touchBlock.x, touchBlock.y, touchBlock.x,
						touchBlock.y + diffY, block.x, block.y
								+ block.blockH, block.x + block.blockW - 1,
						block.y + block.blockH);
				if (collX != -1 && collY != -1) {
					diffY = Math.max(diffY, collY-(touchBlock.y));
				} else {
					checkLineCollision(
							touchBlock.x + touchBlock.blockW - 1, touchBlock.y,
							touchBlock.x + touchBlock.blockW - 1, touchBlock.y
									+ diffY, 												
									block.x, block.y + block.blockH,
									block.x + block.blockW - 1, block.y
											+ block.blockH);

					if (collX != -1 && collY != -1) {
						diffY = Math.max(diffY, collY-(touchBlock.y));
					} else {
						// Top Window
						
						checkLineCollision(touchBlock.x,
								touchBlock.y,
								touchBlock.x, 
								touchBlock.y + diffY,
								offsetX , offsetY,
								offsetX + gridWidth , offsetY);
						if (collX != -1 && collY != -1) {
							diffY = Math.max(diffY, collY-(touchBlock.y));
						}
					}
				}

			} else if (movement == VERTICAL && diffY > 0) {

				checkLineCollision(touchBlock.x, touchBlock.y
						+ touchBlock.blockH, touchBlock.x,
						touchBlock.y + touchBlock.blockH + diffY, block.x,
						block.y, block.x + block.blockW - 1, block.y);
				if (collX != -1 && collY != -1) {
					diffY = Math.min(diffY, collY-(touchBlock.y + touchBlock.blockH));
				} else {

					checkLineCollision(touchBlock.x + touchBlock.blockW - 1,
							touchBlock.y + touchBlock.blockH,
							touchBlock.x + touchBlock.blockW - 1, touchBlock.y
									+ touchBlock.blockH + diffY, block.x,
							block.y, block.x + block.blockW - 1, block.y);

					if (collX != -1 && collY != -1) {
						diffY = Math.min(diffY, collY-(touchBlock.y + touchBlock.blockH));
					} else {

						// Bottom Window

						checkLineCollision(touchBlock.x, touchBlock.y
								+ touchBlock.blockH, touchBlock.x, 
								touchBlock.y + touchBlock.blockH + diffY, 
								offsetX,gridHeight, offsetX + gridWidth , gridHeight);
						if (collX != -1 && collY != -1) {
							diffY = Math.min(diffY, collY-(touchBlock.y + touchBlock.blockH));
						}
					}
				}

			}

		}
	}

	/**
	 * Intersects segment (x1,y1)-(x2,y2) with segment (x3,y3)-(x4,y4) in parametric form: mua and
	 * mub are the fractions along each segment where the lines meet, and both must lie in 0..1.
	 * Parallel or collinear segments (denom 0) and misses leave collX and collY at -1. Example:
	 * (100,0)-(120,0) against (110,-5)-(110,5) gives denom 200, mua 0.5 and mub 0.5, so the hit is
	 * at (110, 0).
	 */
	public void checkLineCollision(int x1, int y1, // first line start
			int x2, int y2, // First line End
			int x3, int y3, // Second line start
			int x4, int y4 //Second line End
	) {
		collX = -1;
		collY = -1;

		double denom = ((y4 - y3) * (x2 - x1)) - ((x4 - x3) * (y2 - y1));
		double numera = ((x4 - x3) * (y1 - y3)) - ((y4 - y3) * (x1 - x3));
		double numerb = ((x2 - x1) * (y1 - y3)) - ((y2 - y1) * (x1 - x3));

		/* Is the intersection along the segments */
		if (denom != 0) {
			double mua = numera / denom;
			double mub = numerb / denom;
			if (mua < 0 || mua > 1 || mub < 0 || mub > 1) {
				return;
			}

			collX = (int) (x1 + mua * (x2 - x1));
			collY = (int) (y1 + mua * (y2 - y1));
		}

	}
	
	/**
	 * Opens the paused popup unless the hint is on screen.
	 */
	public void onPause(Object sender) {
	if(!bHintShown)
	{
		msg_id = Constants.MSG_GAME_PAUSED;
		GameManager.playSoundEffect(R.raw.menuclick);
		showPopup();
	}
	}
	/**
	 * Does nothing while isPressed is set. Otherwise it replaces any existing popup, reports
	 * pending undos, disables touch and the board's buttons, and builds a menu chosen by tutorial
	 * state and msg_id. Before the tutorial is seen, a win offers only next level and a pause
	 * offers resume and reset. After the tutorial, a win offers reset, menu and next, while a
	 * pause also offers previous and next level.
	 */
	public void showPopup() {
		if (!isPressed) {
			if (popupLayer != null) {
				this.removeChild(popupLayer, true);
				popupLayer = null;
			}
			if(undoCounter>0)
				GameManager.IncrementUndoCountBy(undoCounter);
			undoCounter=0;
			this.setIsTouchEnabled(false);
			sound_item.setIsEnabled(false);
			reset.setIsEnabled(false);
			undo.setIsEnabled(false);
			mitem_pausemenu.setIsEnabled(false);
			popupLayer = CCLayer.node();

			// Not every button built here is placed; each branch below picks only the ones it
			// needs.
			CCMenuItemImage btn_resume = CCMenuItemImage.item(
					"popup_play.png", "popup_playhover.png",
					this, "resume");

			CCMenuItemImage btn_prev_level = CCMenuItemImage.item(
					"popup_back.png", "popup_backhover.png",
					this, "showPrevLevel");

			CCMenuItemImage btn_next_level = CCMenuItemImage.item(
					"popup_next.png", "popup_nexthover.png",
					this, "showNextLevel");
			CCMenuItemImage btn_reset = CCMenuItemImage.item(
					"popup_reset.png", "popup_resethover.png",
					this, "ResetCallBack");
			CCMenuItemImage btn_menu = CCMenuItemImage.item(
					"popup_home.png", "popup_homehover.png",
					this, "showMenu");
			CCMenuItemImage btn_menuLose = CCMenuItemImage.item(
					"popup_home.png", "popup_home.png",
					this, "showLevels");
			CCMenuItemImage btn_next_levelWin = CCMenuItemImage.item(
					"popup_play.png", "popup_playhover.png",
					this, "showNextLevel");

			CCSprite bg = CCSprite.sprite("popup_bg.png");
			bg.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
			popupLayer.addChild(bg);

			CCLabel msgLabel = CCLabel.makeLabel("", CGSize.make(size.width, 25),
					CCLabel.TextAlignment.CENTER, Constants.TEXT_FONT, 20);
			msgLabel.setColor(ccColor3B.ccc3(255, 255, 255));
			popupLayer.addChild(msgLabel);
			msgLabel.setPosition(CGPoint.ccp(160, 290));

			if(!GameManager.bTutorialSeen && msg_id == Constants.MSG_GAME_LEVEL_COMPLETED)
			{
				msgLabel.setString("Nice, Mode 3 Now");
				msgLabel.setPosition(CGPoint.ccp(160, 280));
				
				CCSprite spCrown = CCSprite.sprite("popup_crown.png");
				spCrown.setPosition(CGPoint.ccp(size.width/2, 375f));
				popupLayer.addChild(spCrown);
				
				
				CCMenu menu1 = CCMenu.menu( btn_next_levelWin);
				menu1.alignItemsHorizontally(18.0f);
				menu1.setPosition(CGPoint.ccp(size.width / 2,
						size.height / 2 - 30f));				
				
				popupLayer.addChild(menu1);				
			
				
			}else if(!GameManager.bTutorialSeen)
			{				

				CCMenu menu = CCMenu.menu(btn_resume, btn_reset);
				menu.alignItemsHorizontally(18.0f);
				menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2
						+ 17f));
				popupLayer.addChild(menu);
			}
			else
			{
					

				if (msg_id == Constants.MSG_GAME_LEVEL_COMPLETED) {
					msgLabel.setString("Level Complete");

					CCSprite spCrown = CCSprite.sprite("popup_crown.png");
					spCrown.setPosition(CGPoint.ccp(size.width/2, 375f));
					popupLayer.addChild(spCrown);
					
					
					CCMenu menu1 = CCMenu.menu(btn_reset,btn_menu, btn_next_levelWin);
					menu1.alignItemsHorizontally(18.0f);
					menu1.setPosition(CGPoint.ccp(size.width / 2,
							size.height / 2 - 30f));
					
					popupLayer.addChild(menu1);
					
					
					// The no-undo and no-reset counters go up only when the matching flag has
					// survived the whole attempt.
					if(this.noundo)
						GameManager.IncrementNoUndo(GameManager.gameMode);
					if(this.noreset)
						GameManager.IncrementNoReset(GameManager.gameMode);
				
					undoCounter=0;
					((UnlockThemAllActivity) CCDirector.sharedDirector().getActivity()).onGameOver();
				} else {

					CCMenu menu = CCMenu.menu(btn_resume, btn_reset);
					menu.alignItemsHorizontally(18.0f);

					CCMenu menu1 = CCMenu.menu(btn_prev_level, btn_menu, btn_next_level);
					menu1.alignItemsHorizontally(18.0f);
					menu.setPosition(CGPoint.ccp(size.width / 2,
							size.height / 2 + 37f));
					menu1.setPosition(CGPoint.ccp(size.width / 2,
							size.height / 2 - 16f));
					popupLayer.addChild(menu);
					popupLayer.addChild(menu1);
				}

			}
			this.addChild(popupLayer, 11);
		}
	}

	/**
	 * Steps back one level. If that falls below the first level of startPageNumber, which is
	 * (startPageNumber-1) times the per-screen count plus 1, the level number is restored and the
	 * level screen opens instead; otherwise the previous level is rebuilt in place.
	 */
	public void showPrevLevel(Object sender) {
		if (!isPressed) {
			GameManager.playSoundEffect(R.raw.prev);

			GameManager.CurrentLevel--;

			if (GameManager.CurrentLevel < (GameManager.startPageNumber - 1)
					* Constants.NO_OF_LEVELS_PER_SCREEN + 1) {
				GameManager.CurrentLevel++;
				isPressed = true;
				GameManager.switchState(Constants.STATE_LEVEL);
			} else {
				isPressed = true;
				initializeLevel();
				hidePopup();
			}
			// Reaching level 1 restarts its tutorial arrow.
			if(GameManager.CurrentLevel == 1){
				removeIndicator();
				addIndicator();
				}

		}
	}

	/**
	 * Before the tutorial is seen, it moves on to level 1 of the three-way mode by swapping the
	 * sprite frames and replacing the scene. Otherwise it advances in place only from a level
	 * already passed, going to the main menu past the end page; from an unpassed level it goes to
	 * the level screen, or to the main menu at the last level.
	 */
	public void showNextLevel(Object sender) {
		if (!isPressed) {
			GameManager.playSoundEffect(R.raw.next);
			if(!GameManager.bTutorialSeen)
			{
				isPressed = true;
				GameManager.gameMode = GameManager.GameMode.ThreeWay;
				GameManager.CurrentLevel = 1;
				CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
				CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("GetOut3/ss_blocks.plist");

				CCDirector.sharedDirector().replaceScene(GetOut3.scene());	
				
			}	
			else
			{
	
			// Only levels up to the one after the highest passed one can be opened directly,
			// capped at the last level of the end page (endPageNumber*20).
			if (GameManager.CurrentLevel <= clearedLevel) {
				GameManager.CurrentLevel++;
	
				if (GameManager.CurrentLevel > GameManager.endPageNumber
						* Constants.NO_OF_LEVELS_PER_SCREEN) {
					GameManager.CurrentLevel = GameManager.endPageNumber
							* Constants.NO_OF_LEVELS_PER_SCREEN;
					isPressed = true;
					GameManager.switchState(Constants.STATE_MAIN_MENU);
				} else {
					isPressed = true;
					initializeLevel();
					hidePopup();
				}

				((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
			} else {


				if (GameManager.CurrentLevel == GameManager.TotalLevels) {
					isPressed = true;
					GameManager.switchState(Constants.STATE_MAIN_MENU);
				} else {
					isPressed = true;
					GameManager.switchState(Constants.STATE_LEVEL);
				}
				((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
			}
			}
		}
	}

	/**
	 * Restores input after a popup: touch, sound and pause are always re-enabled, undo and reset
	 * only when there is a move to undo. Clearing isPressed at the end lets showPopup and the
	 * popup buttons work again.
	 */
	public void hidePopup() {
		this.setIsTouchEnabled(true);
		sound_item.setIsEnabled(true);
		mitem_pausemenu.setIsEnabled(true);
		if (level.moves > 0 && movesArray.size()>0 ) {
			undo.setIsEnabled(true);
			reset.setIsEnabled(true);
		}
		
		msg_id = Constants.MSG_GAME_NONE;
		if (popupLayer != null) {
			this.removeChild(popupLayer, true);
			popupLayer = null;
			lblLevelInfo.setString(""+ GameManager.CurrentLevel);
		}

		isPressed = false;
	}

	public void resume(Object sender) {
		isPressed = true;
		GameManager.playSoundEffect(R.raw.menuclick);
		hidePopup();
	}
	
	public void showMenu(Object sender) {
		isPressed = true;
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_MAIN_MENU);
		((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
		
	}

	/**
	 * Opens the level screen on the page holding game_level; pages are zero-based, so with N
	 * levels per screen, level N+1 maps to page 1.
	 */
	public void showLevels(Object sender) {
		isPressed = true;
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.currentPageNumber = (GameManager.game_level-1)
				/ Constants.NO_OF_LEVELS_PER_SCREEN;
		GameManager.switchState(Constants.STATE_LEVEL);
		((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
		
		
	}

}
