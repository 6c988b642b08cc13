/*
 * Runs one level of a sliding-block puzzle as a cocos2d layer. The level string for
 * GameManager.CurrentLevel is parsed into blocks, whose sprites start off-screen and slide into
 * the grid one after another. Touch handling flows from ccTouchesBegan (pick a block) to
 * ccTouchesMoved (isCollideWithOtherBlocks clamps the step using checkLineCollision's collX/collY)
 * to ccTouchesEnded (snap to the grid, push the move onto movesArray, test for the win). Undo and
 * reset work from that history, and a popup layer handles pause, level completion and navigation
 * while input beneath it is disabled. On level 1 a per-frame arrow guides the player, and only the
 * block it points at can be dragged.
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
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GetOut1 extends CCLayer {
	
	/**
	 * The level being played, replaced by every initializeLevel; its blocks list drives drawing,
	 * hit testing and collisions alike, and each block owns one sprite inside blocksheet.
	 */
	Level level;
	CGSize size;
	/**
	 * isTouchBlock and touchBlock describe the current drag: set by identifyTouchBlock on
	 * touch-down, cleared when the touch ends or the level is reset or rebuilt.
	 */
	boolean isTouchBlock;
	Block touchBlock;
	/**
	 * prevX/prevY hold the last touch point in view coordinates (y grows downward, like block.y);
	 * diffX/diffY hold the step for the current move event after clamping; collX/collY receive
	 * checkLineCollision's result, -1 when nothing was hit.
	 */
	int prevX, prevY, diffX, diffY, collX, collY;
	boolean gameOver;
	int currenttime = 0;
	int score;
	boolean isHudOn;
	int hudy;
	CCSprite hud;
	CCLabel lblLevelInfo;
	CCLabel movesText,levelText;
	CCMenuItemSprite reset;
	CCMenuItemSprite undo;
	CCMenuItemSprite resetBtn;
	CCMenuItemSprite undoBtn;
	CCSprite starBtn1,starBtn2,starBtn3;
	
	CCLabelAtlas timeText;
	CCSprite soundBtn,tileStyle;
	CCSprite swipeDArrowL,swipeUArrowL,swipeDArrowR,swipeUArrowR;

	ArrayList<String> levelsData=null;
	
	CCSprite animspr1,animspr2;
	/**
	 * Block set number used in sprite frame names; with blockno 1 and type 3 the format gives
	 * "blocks_01_03.png".
	 */
	int blockno;
	/**
	 * Set once the winning block is released at the right edge; while true, drags and releases are
	 * ignored until a new level is initialized.
	 */
	boolean levelComplete;
	/**
	 * Cleared to zero by every touch phase.
	 */
	int secthinking;
	CCLayer nextLevelLayer;
	CCLayer popupLayer;
	/**
	 * Highest level passed for the current mode and difficulty, loaded from saved data in init and
	 * raised when a higher level is won; showNextLevel only advances in place when the current
	 * level is at or below it.
	 */
	private int clearedLevel;
	
	/**
	 * Undo stack: each entry is a three-item list of the moved block and its column and row before
	 * the move, pushed on release and popped by UndoCallBack.
	 */
	ArrayList  movesArray=null;
	/**
	 * Index into the placement table of AnimateAndPlaceBlocks; starts at 0 and moves in steps of
	 * 2, so it always points at the column of a column,row pair.
	 */
	int currAnimatingBlockNo;
	/**
	 * Chooses which popup layout showPopup builds; set before showPopup and reset to MSG_GAME_NONE
	 * in hidePopup.
	 */
	private int msg_id;
    CCSprite pauseBtn;
    CCSprite spIndicator = null;
    /**
     * Tutorial arrow state: the angle it shows, the offset it bobs by, and the list index of the
     * block it points at, which identifyTouchBlock also uses to decide the only draggable block on
     * level 1.
     */
    float lastRotationAngleofIndicator = 0;
    float indicatorMoveX = 0;
    float indicatorMoveY = 0;
    int currentIndicatorBlockID = 0;
    CCRepeatForever indicationAction;
    /**
     * While the help panel from showHint is up, a touch only dismisses it and the pause button
     * does nothing.
     */
    public boolean bHintShown = false;
	
	/**
	 * Batch node that parents every block sprite; removeAllBlocks detaches the sprites from it.
	 */
	CCSpriteSheet blocksheet;
	/**
	 * undoCounter counts undo presses not yet reported to GameManager and is flushed on reset or
	 * when a popup opens; noundo and noreset stay true until the player undoes or resets and feed
	 * the completion stats.
	 */
	int undoCounter = 0;
	boolean noreset = true;
	boolean noundo = true;

	/**
	 * Builds the whole level immediately; callers obtain instances through scene().
	 */
	protected GetOut1() {
		init();
	}

	/**
	 * Wraps a fresh layer in a new scene, so each call starts from whatever level
	 * GameManager.CurrentLevel names.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new GetOut1();
		scene.addChild(layer);
		return scene;
	}

	public void init() {

		// The shared layer is added first so later children at the same z-order draw over it.
		addChild(new CommonLayer());
        spIndicator = CCSprite.sprite("indicator.png");
		size = CCDirector.sharedDirector().winSize();
        // Saved passed-level count, keyed by the concatenated game mode and difficulty plus a
        // fixed suffix.
        clearedLevel = GameManager.getGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS);
        setIsTouchEnabled(true);
		
		CCSprite bg = CCSprite.sprite("GetOut1/getout1bg.png");
		bg.setPosition(size.width / 2, size.height / 2);
		addChild(bg);
		
        // Each button gets three sprites: normal, pressed, and a faded copy (opacity 100 of 255)
        // shown while the item is disabled.
        CCSprite spr1 = CCSprite.sprite("reset.png");
        CCSprite spr2 = CCSprite.sprite("resethover.png");
        CCSprite spr3 = CCSprite.sprite("reset.png");
        spr3.setOpacity(100);
        reset = CCMenuItemSprite.item(spr1,spr2,spr3, this,"ResetCallBack");
        reset.setPosition(75,80);
        resetBtn=reset;
        spr1 = CCSprite.sprite("undo.png");
        spr2 = CCSprite.sprite("undohover.png");
        spr3 = CCSprite.sprite("undo.png");
        spr3.setOpacity(100);
        undo = CCMenuItemSprite.item(spr1,spr2,spr3, this,"UndoCallBack");
        undo.setPosition(245,80);
        undoBtn=undo;

        CCMenu menu = CCMenu.menu(reset,undo);
        addChild(menu, 3);
        menu.setPosition(0,0);
        
        
		// The sheet must exist before initializeLevel, because addViews puts every block sprite
		// into it.
		blocksheet=CCSpriteSheet.spriteSheet("GetOut1/BlocksSheet.png");
		
		addChild(blocksheet,1);
		
		// Parse the level and add its sprites hidden, then start the chained slide-in from the
		// first table pair.
		initializeLevel();
		currAnimatingBlockNo=0;
		AnimateAndPlaceBlocks();
        AddSoundButton();
        AddPauseButton();
        AddLevelHeader();
        // Shows the 1-based level number centred near the top of the screen.
        lblLevelInfo = CCLabel.makeLabel(""+GameManager.CurrentLevel, CGSize.make(63, 20), CCLabel.TextAlignment.CENTER,
                Constants.TEXT_FONT, 20);
        lblLevelInfo.setPosition(CGPoint.ccp(size.width / 2, size.height - 40 + 10));
        addChild(lblLevelInfo, 3);
        // On first play the help panel opens, and touches only dismiss it until then.
        if(!GameManager.bTutorialSeen)
        {
            showHint();
        }
		
	}

     /**
      * Shows a scaled preview of the current block set's first frame inside the hud, drawn through
      * blocksheet.
      */
     public void LoadTileStyles(){
        hud.addChild(blocksheet);
        tileStyle = CCSprite.sprite(String.format("blocks_%02d_01.png", blockno),true);
        tileStyle.setPosition(264,116);
        tileStyle.setScaleX(0.36f);
        tileStyle.setScaleY(0.50f);
        blocksheet.addChild(tileStyle);
        
    }
    CCMenuItemImage sound_item;
    public void AddSoundButton() {
        // spSound is only measured, so the menu can be centred a fixed offset in from the
        // top-right corner.
        CCSprite spSound = CCSprite.sprite("game_soundon.png");

        sound_item = CCMenuItemImage.item("game_soundon.png", "game_soundoff.png", this, "onSound");


        CCMenu soundMenu = CCMenu.menu(sound_item);
        soundMenu.setPosition(CGPoint.ccp(size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION - spSound.getContentSize().width / 2, size.height - Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION - spSound.getContentSize().height / 2));
        addChild(soundMenu);
        // The normal image follows the stored sound flag, so a new scene shows the current
        // setting.
        if(GameManager.bSound)
        {
            sound_item.setNormalImage(CCSprite.sprite("game_soundon.png"));
        }
        else
            sound_item.setNormalImage(CCSprite.sprite("game_soundoff.png"));
    }

    /**
     * Toggles the global sound flag, starts or stops the music to match, and swaps the icon.
     */
    public void onSound(Object sender) {
        if(GameManager.bSound == false) {
            GameManager.bSound = true;
            GameManager.playMusic(R.raw.music);
            sound_item.setNormalImage(CCSprite.sprite("game_soundon.png"));
        }
        else {
            GameManager.bSound = false;
            GameManager.stopMusic();
            sound_item.setNormalImage(CCSprite.sprite("game_soundoff.png"));
        }

    }
    CCMenuItemImage mitem_pausemenu;
    public void AddPauseButton() {
        CCSprite spPause = CCSprite.sprite("pause.png");


        mitem_pausemenu = CCMenuItemImage.item("pause.png", "pausehover.png", this, "onPause");


        CCMenu menuPause = CCMenu.menu(mitem_pausemenu);
        // Centres the pause button 15 px from the left edge and 7 px below the top.
        menuPause.setPosition(CGPoint.ccp(15 + spPause.getContentSize().width / 2, size.height - 7 - spPause.getContentSize().height / 2));
        addChild(menuPause);
    }

    public void AddLevelHeader() {

    }
	/**
	 * Resets all per-level state for GameManager.CurrentLevel: old blocks are removed, the new
	 * level is parsed and its sprites are added hidden, and undo and reset start disabled because
	 * there is nothing to undo yet. Callers then set currAnimatingBlockNo to 0 and call
	 * AnimateAndPlaceBlocks to bring the blocks in.
	 */
	public void initializeLevel() {
		
		removeAllBlocks();
		levelComplete=false;
		isTouchBlock=false;
		touchBlock=null;
		blockno=1;
		// Frame for the first type of block set 1, used to refresh tileStyle when it has been
		// created.
		CCSpriteFrame spr=CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("blocks_%02d_01.png",blockno));
		
		if(tileStyle!=null){
			tileStyle.setDisplayFrame(spr);
			 
		}
		if(levelText!=null)
			levelText.setString(String.format("%d",GameManager.CurrentLevel+1));
		
		parseNewLevels();

		addViews();
		
		isTouchBlock = false;
		levelComplete = false;
		// The star sprites are hidden only when they have been created.
		if(starBtn1!=null)
			starBtn1.setVisible(false);
		if(starBtn2!=null)
			starBtn2.setVisible(false);
		if(starBtn3!=null)
			starBtn3.setVisible(false);
        if(resetBtn!=null)
        resetBtn.setIsEnabled(false);
        if(undoBtn!=null)
        undoBtn.setIsEnabled(false);
		
		// removeAllBlocks set movesArray to null, so every level gets a fresh undo stack here.
		if(movesArray==null)
			movesArray=new  ArrayList(1000);
		currenttime=0;
		noundo = true;
		noreset = true;
		undoCounter = 0;
		
		
	}

	/**
	 * Detaches each block sprite from blocksheet and drops the level and its undo history; does
	 * nothing to the blocks when no level exists yet.
	 */
	public void removeAllBlocks() {
		
		if (level!=null&&level.blocks!=null){
			Block block;
			for (int i = 0; i < level.blocks.size(); i++) {
				block = level.blocks.get(i);
				if(block!=null){
					blocksheet.removeChild(block.spr, true);
					block.spr=null;
				}
			}
			level.blocks.clear();
			level.blocks=null;
			level=null;
		}
		if(movesArray!=null){
			movesArray.clear();
			movesArray=null;
		}
	}

	public void parseNewLevels() {
		
		// CurrentLevel is 1-based while getLevelData and levelNo take the 0-based index.
		String	strtemp=GameManager.getLevelData(GameManager.CurrentLevel-1);
		if (level!=null){
			if(level.blocks!=null){
				level.blocks.clear();
				level.blocks=null;
			}	
			level=null;
		}
		level = new Level();
		level.levelNo=GameManager.CurrentLevel-1;
		// The text before the first space is the minimum move count; every character after it
		// stands for one grid cell, row by row.
		int index=strtemp.indexOf(" ");
		String temp=strtemp.substring(0,index);
		level.blocks = new ArrayList();		
		level.minMoves=Integer.parseInt(temp);
		strtemp=strtemp.substring(index+1);
		for (int i = 0; i < strtemp.length(); i++) {
			temp=strtemp.substring(i);
			String posStr;
			Block block=new Block();
			posStr=temp.substring(0,1);
		
			// Character i maps to row i / gridW and column i % gridW, so i = gridW + 2 lands on
			// row 1, column 2.
			block.indexY=i/Constants.gridW;
			block.indexX=i%Constants.gridW;
			block.type = Integer.parseInt(posStr);
			
			// Digits 0 and 1 trade places: a 0 in the data becomes type 1, the block whose arrival
			// at the right edge wins, and a 1 becomes type 0, which is not kept below.
			if(block.type==1){
				block.type=0;
			}else if(block.type==0){
				block.type=1;
			}
			// x and y are the block's top-left corner in pixels measured down from the top;
			// sprites are placed by their centre with y flipped against size.height.
			block.x = Constants.offsetX+block.indexX*Constants.cellW;
			block.y = Constants.offsetY+block.indexY*Constants.cellH;
			
			block.orig_indexX=block.indexX;
			block.orig_indexY=block.indexY;
			
			// Each type fixes orientation, pixel size and an off-screen start. Horizontal blocks
			// start left of the screen when in column 2 or lower and right of it otherwise (type 1
			// always starts left); vertical ones start above when in row 2 or lower and below
			// otherwise.
			switch(block.type) {
				
				case 1: //horizontal 

					block.orientation=Constants.HORIZONTAL;
					block.blockW=100;
					block.blockH=50;
					
					block.spr = CCSprite.sprite(String.format("blocks_%02d_0%d.png",blockno,block.type),true);
					block.spr.setPosition(-block.blockW, size.height - (block.y + block.blockH / 2));
					break;
				case 2: //horizontal

					block.orientation=Constants.HORIZONTAL;
					block.blockW=100;
					block.blockH=50;
					block.spr = CCSprite.sprite(String.format("blocks_%02d_0%d.png", blockno,block.type),true);
					if(block.indexX<=2)
						block.spr.setPosition(-block.blockW, size.height - (block.y + block.blockH / 2));
					else
						block.spr.setPosition(size.width + block.blockW, size.height - (block.y + block.blockH / 2));
					break;
				
				case 3: //vertical

					block.orientation=Constants.VERTICAL;
					
					block.blockW=50;
					block.blockH=100;
					block.spr = CCSprite.sprite(String.format("blocks_%02d_0%d.png", blockno,block.type),true);
					if(block.indexY<=2)
						block.spr.setPosition(block.x + block.blockW / 2, size.height + block.blockH);
					else
						block.spr.setPosition(block.x + block.blockW / 2, -block.blockH);
					break;
				case 4: //horizontal

					block.orientation=Constants.HORIZONTAL;
					block.blockW=150;
					block.blockH=50;
					block.spr = CCSprite.sprite(String.format("blocks_%02d_0%d.png",blockno, block.type),true);
					if(block.indexX<=2)
						block.spr.setPosition(-block.blockW, size.height - (block.y + block.blockH / 2));
					else
						block.spr.setPosition(size.width + block.blockW, size.height - (block.y + block.blockH / 2));
					break;
				case 5:
					block.orientation=Constants.VERTICAL;
					
					block.blockW=50;
					block.blockH=150;
					
					block.spr = CCSprite.sprite(String.format("blocks_%02d_0%d.png",blockno, block.type),true);
					if(block.indexY<=2)
						block.spr.setPosition(block.x + block.blockW / 2, size.height + block.blockH);
					else
						block.spr.setPosition(block.x + block.blockW / 2, -block.blockH);
					break;
				
			}
			// Types 0 and 6 are not kept; a kept block takes this character's cell as its top-left
			// corner.
			if (block.type!=0 && block.type != 6) {
					level.blocks.add(block);			
			}
		
		}	
		
	}

	/**
	 * Sprites stay hidden until the first step of AnimateAndPlaceBlocks shows them all at their
	 * off-screen starts; level 1 also gets the guide arrow.
	 */
	public void addViews() {
		
		if (level!=null && level.blocks!=null) {
			Block block;
			for (int i = 0; i < level.blocks.size(); i++) {
				block = level.blocks.get(i);
				blocksheet.addChild(block.spr, 1);
				block.spr.setVisible(false);
			}
		}
        if(GameManager.CurrentLevel == 1)
            addIndicator();
		
	}

    /**
     * Reuses the arrow sprite or makes a new one if removeIndicator dropped it, then runs
     * showIndicator on every frame.
     */
    public void addIndicator()
    {
        if(spIndicator == null)
            spIndicator = CCSprite.sprite("indicator.png");
        addChild(spIndicator,2);
        spIndicator.setScale(0.5f);
        schedule("showIndicator");

    }

    /**
     * Runs every frame on level 1. It checks fixed target cells for blocks by list index, in the
     * order 4, 2, 5, 8, 9, 10, 3, 6; the first block not yet in place gets the arrow, with an
     * angle and bob direction for that step. When all are in place the arrow is removed and the
     * per-frame updates stop.
     */
    public void showIndicator(float t)
    {
        if(level.blocks.get(4).indexX == 5 && level.blocks.get(4).indexY == 3)
        {
            // For block 2 any column from 2 rightward counts as done; only the row must match
            // exactly.
            if(level.blocks.get(2).indexX >= 2 && level.blocks.get(2).indexY == 1)
            {
                if(level.blocks.get(5).indexX == 0 && level.blocks.get(5).indexY == 1)
                {
                    if(level.blocks.get(8).indexX == 0 && level.blocks.get(8).indexY == 4)
                    {
                        if(level.blocks.get(9).indexX == 2 && level.blocks.get(9).indexY == 4)
                        {
                            // For block 10 any column up to 2 counts as done.
                            if(level.blocks.get(10).indexX <= 2 && level.blocks.get(10).indexY == 5)
                            {
                                if(level.blocks.get(3).indexX == 4 && level.blocks.get(3).indexY == 3)
                                {
                                    // Block 6 reaching column 4, row 2 is the final step and ends
                                    // the guide.
                                    if(level.blocks.get(6).indexX == 4 && level.blocks.get(6).indexY == 2)
                                        removeIndicator();
                                    else
                                    {

                                        // The bobbing action is rebuilt only when the wanted
                                        // block or direction differs from the current one.
                                        // Otherwise the running action is left alone, so the
                                        // per-frame call does not restart it.
                                        if (currentIndicatorBlockID != 6 || indicatorMoveX != 10 || indicatorMoveY != 0) {
                                            currentIndicatorBlockID = 6;
                                            spIndicator.setRotation(-lastRotationAngleofIndicator);
                                            lastRotationAngleofIndicator = 270;
                                            spIndicator.setRotation(lastRotationAngleofIndicator);
                                            // The arrow is placed at the target block's current
                                            // sprite position.
                                            spIndicator.setPosition(level.blocks.get(6).spr.getPosition());
                                            indicatorMoveX = 10;
                                            indicatorMoveY = 0;
                                            if (indicationAction != null)
                                                spIndicator.stopAction(indicationAction);
                                            // Bob cycle: move by the offset over 0.1 s, wait 0.1
                                            // s, move back over 0.1 s, wait 0.1 s, repeated until
                                            // stopped, so the arrow returns to its base every 0.4
                                            // s.
                                            indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                                            spIndicator.runAction(indicationAction);
                                        }
                                    }
                                }
                                else
                                {
                                    if (currentIndicatorBlockID != 3 || indicatorMoveX != 0 || indicatorMoveY != 10) {
                                        currentIndicatorBlockID = 3;
                                        spIndicator.setRotation(-lastRotationAngleofIndicator);
                                        lastRotationAngleofIndicator = 0;
                                        spIndicator.setRotation(lastRotationAngleofIndicator);
                                        spIndicator.setPosition(level.blocks.get(3).spr.getPosition());
                                        indicatorMoveX = 0;
                                        indicatorMoveY = 10;
                                        if(indicationAction != null)
                                            spIndicator.stopAction(indicationAction);
                                        indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                                        spIndicator.runAction(indicationAction);
                                    }
                                }
                            }
                            else
                            {
                                if (currentIndicatorBlockID != 10 || indicatorMoveX != -10 || indicatorMoveY != 0) {
                                    currentIndicatorBlockID = 10;
                                    spIndicator.setRotation(-lastRotationAngleofIndicator);
                                    lastRotationAngleofIndicator = 90;
                                    spIndicator.setRotation(lastRotationAngleofIndicator);
                                    spIndicator.setPosition(level.blocks.get(10).spr.getPosition());
                                    indicatorMoveX = -10;
                                    indicatorMoveY = 0;
                                    if(indicationAction != null)
                                        spIndicator.stopAction(indicationAction);
                                    indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                                    spIndicator.runAction(indicationAction);
                                }
                            }
                        }
                        else
                        {
                            if (currentIndicatorBlockID != 9 || indicatorMoveX != -10 || indicatorMoveY != 0) {
                                currentIndicatorBlockID = 9;

                                spIndicator.setRotation(-lastRotationAngleofIndicator);
                                lastRotationAngleofIndicator = 90;
                                spIndicator.setRotation(lastRotationAngleofIndicator);
                                spIndicator.setPosition(level.blocks.get(9).spr.getPosition());
                                indicatorMoveX = -10;
                                indicatorMoveY = 0;
                                if(indicationAction != null)
                                    spIndicator.stopAction(indicationAction);
                                indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                                spIndicator.runAction(indicationAction);
                            }
                        }
                    }
                    else
                    {
                        if (currentIndicatorBlockID != 8 || indicatorMoveX != -10 || indicatorMoveY != 0) {
                            currentIndicatorBlockID = 8;
                            spIndicator.setRotation(-lastRotationAngleofIndicator);
                            lastRotationAngleofIndicator = 90;
                            spIndicator.setRotation(lastRotationAngleofIndicator);
                            spIndicator.setPosition(level.blocks.get(8).spr.getPosition());
                            indicatorMoveX = -10;
                            indicatorMoveY = 0;
                            if(indicationAction != null)
                                spIndicator.stopAction(indicationAction);
                            indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                            spIndicator.runAction(indicationAction);
                        }
                    }
                }
                else
                {
                    if (currentIndicatorBlockID != 5 || indicatorMoveX != 0 || indicatorMoveY != -10) {
                        currentIndicatorBlockID = 5;
                        spIndicator.setRotation(-lastRotationAngleofIndicator);
                        lastRotationAngleofIndicator = 180;
                        spIndicator.setRotation(lastRotationAngleofIndicator);
                        spIndicator.setPosition(level.blocks.get(5).spr.getPosition());
                        indicatorMoveX = 0;
                        indicatorMoveY = -10;
                        if(indicationAction != null)
                            spIndicator.stopAction(indicationAction);
                        indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                        spIndicator.runAction(indicationAction);
                    }
                }
            }
            else
            {
                if(currentIndicatorBlockID != 2 || indicatorMoveX != 10 || indicatorMoveY != 0) {
                    currentIndicatorBlockID = 2;
                    spIndicator.setRotation(-lastRotationAngleofIndicator);
                    lastRotationAngleofIndicator = 270;
                    spIndicator.setRotation(lastRotationAngleofIndicator);
                    spIndicator.setPosition(level.blocks.get(2).spr.getPosition());
                    indicatorMoveX = 10;
                    indicatorMoveY = 0;
                    if(indicationAction != null)
                        spIndicator.stopAction(indicationAction);
                    indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                    spIndicator.runAction(indicationAction);
                }
            }
        }
        else
        {
            if(currentIndicatorBlockID != 4 || indicatorMoveX != 0 || indicatorMoveY != 10) {
                currentIndicatorBlockID = 4;
                spIndicator.setRotation(-lastRotationAngleofIndicator);
                lastRotationAngleofIndicator = 0;
                spIndicator.setRotation(lastRotationAngleofIndicator);
                // For block 4 the arrow's position is computed from the block's grid coordinates
                // (top-left plus half its size, y flipped) rather than read from its sprite.
                spIndicator.setPosition(CGPoint.ccp(level.blocks.get(4).x + level.blocks.get(4).blockW / 2, size.height - (level.blocks.get(4).y + level.blocks.get(4).blockH / 2)));
                indicatorMoveX = 0;
                indicatorMoveY = 10;
                if(indicationAction != null)
                    spIndicator.stopAction(indicationAction);
                indicationAction = CCRepeatForever.action(CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(indicatorMoveX, indicatorMoveY)), CCDelayTime.action(0.1f), CCSequence.actions(CCMoveBy.action(0.1f, CGPoint.ccp(-indicatorMoveX, -indicatorMoveY)), CCDelayTime.action(0.1f))));

                spIndicator.runAction(indicationAction);
            }
        }
    }

    /**
     * Stops the per-frame guide and drops the arrow sprite; addIndicator creates a new one if the
     * tutorial restarts.
     */
    public void removeIndicator()
    {
        unschedule("showIndicator");
        removeChild(spIndicator,false);
        spIndicator = null;
        // The next arrow has no direction yet, so showIndicator places and animates it.
        indicatorMoveX = indicatorMoveY = 0;
    }

	/**
	 * Slides blocks into their grid places one at a time. arr holds 36 column,row pairs, read
	 * starting at currAnimatingBlockNo; each call finds the block whose top-left cell matches the
	 * next pair that has one and moves it there over 0.1 s. The CCCallFunc at the end of that move
	 * calls this method again, so the chain continues until the pairs run out.
	 */
	public void AnimateAndPlaceBlocks(){
		int [] arr;
		arr = new int [72];
		
		// The bound keeps arr[currAnimatingBlockNo + 1] inside the 72-entry table.
		if (currAnimatingBlockNo<71){
			boolean notfound=true;
			arr[0]=3;		arr[1]=3;		arr[2]=2;		arr[3]=3;		arr[4]=2;		arr[5]=2;		arr[6]=3;		arr[7]=2;		arr[8]=4;		arr[9]=2;
			arr[10]=4;		arr[11]=3;		arr[12]=4;		arr[13]=4;		arr[14]=3;		arr[15]=4;		arr[16]=2;		arr[17]=4;		arr[18]=1;		arr[19]=4;
			arr[20]=1;		arr[21]=3;		arr[22]=1;		arr[23]=2;		arr[24]=1;		arr[25]=1;		arr[26]=2;		arr[27]=1;		arr[28]=3;		arr[29]=1;
			arr[30]=4;		arr[31]=1;		arr[32]=5;		arr[33]=1;		arr[34]=5;		arr[35]=2;		arr[36]=5;		arr[37]=3;		arr[38]=5;		
			arr[39]=4;		arr[40]=5;		arr[41]=5;		arr[42]=4;		arr[43]=5;		arr[44]=3;		arr[45]=5;		arr[46]=2;		arr[47]=5;		arr[48]=1;		arr[49]=5;
			arr[51]=5;		arr[53]=4;		arr[55]=3;		arr[57]=2;		arr[59]=1;		arr[62]=1;		arr[64]=2;		arr[66]=3;		arr[68]=4;		arr[70]=5;
			
		
			Block block=null;
			
			// Only the first call makes the sprites visible; addViews hid them at their off-screen
			// starting spots.
			if (currAnimatingBlockNo==0){
				for (int i = 0; i < level.blocks.size(); i++) {
					
					
					block = level.blocks.get(i);
					block.spr.setVisible(true);
				}
			}		
			// Scans pairs until one matches a block. The index advances by 2 after every scan,
			// including a matching one, so the next call starts past the pair just used: a match
			// on the pair at 4 and 5 leaves the index at 6.
			while(notfound){
				for (int i = 0; i < level.blocks.size(); i++) {
					block = level.blocks.get(i);
                    if(block.indexX == arr[currAnimatingBlockNo] && block.indexY == arr[currAnimatingBlockNo+1]){
							notfound=false;
							break;
					}
				}
				// Reaching the last pair with no match ends the chain without starting another
				// move.
				if (currAnimatingBlockNo>=70 && notfound)
					return;
				
				currAnimatingBlockNo+=2;
			}
            if(block != null) {
                // The target is the block's centre in screen coordinates; the callback at the end
                // of the move places the next block.
                block.spr.runAction(CCSequence.actions(CCMoveTo.action(0.1f, CGPoint.ccp(block.x + block.blockW / 2, size.height - (block.y + block.blockH / 2))), CCCallFunc.action(this, "AnimateAndPlaceBlocks")));
            }
        }
		

	}
	
	public void CheckTutorialIndicator(Object sender)
	{
		if(GameManager.CurrentLevel == 1)
		{
			Block block = (Block)sender;
			level.blocks.get(4);
		}
	}
	
	boolean isNumeric(String aoInputString)
	 {
	   return aoInputString.matches("-?\\d+(.\\d+)?");
	 }
	   
	   
	/**
	 * Sends every block back to the cell it was parsed into over 0.5 s and zeroes the move count.
	 * It also reports one reset plus any pending undos to GameManager and disables undo and reset.
	 * The popup's reset button uses this method too, which is why it ends by hiding the popup.
	 */
	public void ResetCallBack(Object sender){
		GameManager.playSoundEffect(R.raw.menuclick);
		currAnimatingBlockNo=0;
		levelComplete=false;
		isTouchBlock=false;
		touchBlock=null;
		
		Block block;
		for (int i = 0; i < level.blocks.size(); i++) {
			block = level.blocks.get(i);
			
				block.indexX=block.orig_indexX;
				block.indexY=block.orig_indexY;
				block.x = Constants.offsetX+block.indexX*Constants.cellW;
				block.y = Constants.offsetY+block.indexY*Constants.cellH;
				block.spr.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(block.x+block.blockW/2, size.height - (block.y + block.blockH / 2))));
			
		}
		level.moves = 0;
        GameManager.IncrementResetCountBy(1);
		GameManager.IncrementUndoCountBy(undoCounter);
        noundo = true;
		// Marks the level as reset for the completion stats, while the no-undo flag starts over.
		noreset = false;
		undoCounter = 0;
		resetBtn.setIsEnabled(false);
        undoBtn.setIsEnabled(false);



        if(GameManager.CurrentLevel == 1)
        {
            // removeIndicator drops the sprite and zeroes the bob offsets, so addIndicator makes a
            // fresh arrow and showIndicator chooses its target again.
            removeIndicator();
            addIndicator();
        }
        hidePopup();
		
	}
	   
	public void HomeCallBack(Object sender){
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_MAIN_MENU);
	}
	
	/**
	 * Pops the newest move and returns its block to the recorded column and row over 0.1 s. The
	 * move count drops by the same cell distance that was added: a block that went from column 1
	 * to 3 added 2 and now subtracts 2. When the count reaches 0 both buttons are disabled.
	 */
	public void UndoCallBack(Object sender){
		if (level.moves>0 && movesArray.size()!=0){
			
			noundo = false;
			undoCounter=undoCounter+1;
			GameManager.playSoundEffect(R.raw.menuclick);
			
			ArrayList topdata = (ArrayList) movesArray.get(movesArray.size()-1);
			if (topdata != null) {				
				Block touchblock1 = (Block) topdata.get(0);
				int prevIndexX = touchblock1.indexX;
                int prevIndexY = touchblock1.indexY;
				touchblock1.indexX = (Integer) topdata.get(1);
				touchblock1.indexY = (Integer) topdata.get(2);
				// Pixel top-left is recomputed from the restored grid indices.
				touchblock1.x = touchblock1.indexX*Constants.cellW+Constants.offsetX; 
				touchblock1.y = touchblock1.indexY*Constants.cellH+Constants.offsetY; 
				CGPoint newpos = CGPoint.make(touchblock1.x + touchblock1.blockW / 2, size.height - (touchblock1.y + touchblock1.blockH / 2));
				touchblock1.spr.runAction(CCMoveTo.action(0.1f, newpos));
				if(touchblock1.indexX != prevIndexX || touchblock1.indexY != prevIndexY) {
                    int totolmovediff = Math.abs(touchblock1.indexX - prevIndexX) + Math.abs(touchblock1.indexY - prevIndexY);
                    level.moves -= totolmovediff;
                    if(level.moves == 0){
                        resetBtn.setIsEnabled(false);
                        undoBtn.setIsEnabled(false);
                    }
                }
				movesArray.remove(movesArray.size()-1);
			}
		}
	}
	
	/**
	 * Returns to whichever state GameManager recorded as the previous one.
	 */
	public void BackCallBack(Object sender){
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(GameManager.prev_state);		
	}
	
	
	public void ReadLevelData() {		

	}

	public void dealloc() {
		
		if(levelsData!=null){
			levelsData.clear();
			levelsData=null;
		}
	}

	/**
	 * Picks the block under the finger when no drag is active and remembers the touch point; half
	 * opacity marks the picked block until release.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CGPoint.make(event.getX(), event.getY());	
        if(!bHintShown)
        {
            if (secthinking > 0)
                secthinking = 0;
            if (!isTouchBlock) {
                // get a touch CGPoint and convert it
                identifyTouchBlock(location.x, location.y);

                if (isTouchBlock) {
                    touchBlock.spr.setOpacity(128);
                }
                // The start point is stored even when no block was hit.
                prevX = (int) location.x;
                prevY = (int) location.y;
            }
        }
        return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint location = CGPoint.make(event.getX(), event.getY());
        if(!bHintShown)
        {
            if (secthinking > 0)
                secthinking = 0;
            if (levelComplete)
                return true;
            if (isTouchBlock) {
                diffX = (int) (location.x - prevX);
                diffY = (int) (location.y - prevY);
                Log.e("Diffx", "" + diffX);
                Log.e("Diffy", "" + diffY);
                isCollideWithOtherBlocks();
                // Both steps are computed, but only the one along the block's orientation is
                // applied; block.y and the touch y both grow downward, so diffY applies directly.
                if (touchBlock.orientation == Constants.HORIZONTAL)
                    touchBlock.x += diffX;
                else if (touchBlock.orientation == Constants.VERTICAL)
                    touchBlock.y += diffY;

                prevX = (int) location.x;
                prevY = (int) location.y;
                touchBlock.spr.setPosition(touchBlock.x + touchBlock.blockW / 2, size.height - (touchBlock.y + touchBlock.blockH / 2));
            }
        }
        return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
        // Any touch end while the hint is up only dismisses it.
        if(bHintShown)
        {
            hideHint();
        }
        else
        {
            if(secthinking > 0)
                secthinking = 0;
            if (!levelComplete && isTouchBlock) {
                touchBlock.spr.setOpacity(255);
                int prevIndexX = touchBlock.indexX;
                int prevIndexY = touchBlock.indexY;
                // Snapping changes only the coordinate along the block's axis, and the index
                // changes with it.
                moveTouchBlockToNearPoint();


                touchBlock.spr.setPosition(touchBlock.x + touchBlock.blockW / 2, size.height - (touchBlock.y + touchBlock.blockH / 2));
                // A move is recorded only when the block ends in a different cell, so a drag that
                // snaps back to its start adds nothing to undo or the count.
                if (touchBlock.indexX != prevIndexX || touchBlock.indexY != prevIndexY) {
                    GameManager.playSoundEffect(R.raw.blockroll);
                    ArrayList movesData = new ArrayList();
                    movesData.add(touchBlock);
                    movesData.add(prevIndexX);
                    movesData.add(prevIndexY);
                    movesArray.add(movesData);
                    // Moves are counted in cells: dragging a vertical block from row 0 to row 3
                    // adds 3.
                    int totolmovediff = Math.abs(touchBlock.indexX - prevIndexX) + Math.abs(touchBlock.indexY - prevIndexY);
                    level.moves += totolmovediff;
                    resetBtn.setIsEnabled(true);
                    undoBtn.setIsEnabled(true);
                    GameManager.IncrementMove(GameManager.gameMode);

                }

                // The type 1 block wins once its right edge reaches 310, the right grid boundary
                // used by the collision checks. The block then slides fully off the right side
                // over 0.2 s before the popup opens.
                if (touchBlock.type == 1 && touchBlock.x + touchBlock.blockW >= 310) {

                    gameOver = true;
                    // Progress is saved only when a level above the stored one is beaten.
                    if (GameManager.CurrentLevel > clearedLevel) {
                        GameManager.setGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS, GameManager.CurrentLevel);
                        clearedLevel = GameManager.CurrentLevel;
                    }
                    GameManager.playSoundEffect(R.raw.game_win);
                    levelComplete = true;
                    if (GameManager.CurrentLevel == 1)
                        removeIndicator();
                    msg_id = Constants.MSG_GAME_LEVEL_COMPLETED;
                    touchBlock.spr.runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(size.width + touchBlock.spr.getContentSize().width / 2, touchBlock.spr.getPosition().y)), CCCallFunc.action(this, "showPopup")));

                }
                isTouchBlock = false;
            }
        }
		return true;
	}
	/**
	 * Slides this layer one screen width to the left over 1 s and marks the level complete.
	 */
	public void animComplete(){
		
			runAction(CCMoveBy.action(1.0f, CGPoint.ccp(-CCDirector.sharedDirector().winSize().width, 0)));
			levelComplete = true;
			
	}

	/**
	 * Snaps the released block to the nearest column (horizontal) or row (vertical). It tries
	 * every grid line and keeps the one at the smallest distance; because the test is strict, a
	 * tie keeps the lower index. Example: a block 20 px past column 2 and cellW - 20 before column
	 * 3 snaps to 2 whenever 20 is the smaller distance.
	 */
	public void moveTouchBlockToNearPoint(){
		
		int newx=10,newy=56,newI=0,newJ=0;
		
		int diff=1000;
		if(touchBlock.orientation==Constants.HORIZONTAL)
			{	
				for(int i=0;i<Constants.gridW;i++)
				{	
					newx=Constants.offsetX+i*Constants.cellW;
					if(diff > Math.abs(touchBlock.x-newx))
						{	diff = Math.abs(touchBlock.x-newx);
							newI=i;
						}
				}			
				touchBlock.x=newx=Constants.offsetX+newI*Constants.cellW;
				touchBlock.indexX=newI;
				return;
				
			}
		else
			for(int j=0;j<Constants.gridH;j++)
			{	
				newy=Constants.offsetY+j*Constants.cellH;		
				if(diff > Math.abs(touchBlock.y-newy))
					{	diff = Math.abs(touchBlock.y-newy);
						newJ=j;
					}
			}		
			touchBlock.y=newy=Constants.offsetY+newJ*Constants.cellH;
			touchBlock.indexY=newJ;
			return;
		
		
	}
	/**
	 * Converts the touch from view to GL coordinates and tests it against each block sprite's
	 * bounding box in list order; the first hit ends the search, even when the level-1 rule then
	 * refuses it.
	 */
	public void identifyTouchBlock(float tx, float ty) {

		isTouchBlock = false;
		for (int i = 0; i < level.blocks.size(); i++) {
			Block block = level.blocks.get(i);
			if (CGRect.containsPoint(block.spr.getBoundingBox(), CCDirector.sharedDirector().convertToGL(CGPoint.make(tx, ty)))) {
                // on the tutorial level only the block the indicator points at can be moved
                if(GameManager.CurrentLevel != 1 || currentIndicatorBlockID == i)
                {
                    isTouchBlock = true;
                    Log.e("Touch", "" + isTouchBlock);
                    touchBlock = level.blocks.get(i);
                }
                break;
			}
		}
	}

	/**
	 * Shrinks diffX or diffY so the dragged block stops at the first obstacle. For the direction
	 * of motion it sweeps a segment from the block's leading edge by the step and intersects it
	 * with the facing edge of each other block; on a hit the step is cut to the distance to that
	 * edge, otherwise it is clipped at the grid boundary. Each cut only moves the step toward
	 * zero, so checking the blocks in turn keeps the tightest limit.
	 */
	public void isCollideWithOtherBlocks() {

		// Right and bottom grid boundaries in top-down pixels; the left and top boundaries appear
		// inline as 10 and 56.
		int gridWidth = 310;
		int gridHeight = 356;
	
		int i = 0;
		while (i < level.blocks.size()) {
			Block block = level.blocks.get(i);
			if (block != touchBlock) {

				if (touchBlock.orientation == Constants.HORIZONTAL && diffX > 0) {
					// The sweep runs along the dragged block's top y. The other block's edge runs
					// from its top to one pixel above its bottom, so a block in the row above,
					// whose bottom equals this block's top, is not hit.
					checkLineCollision(
							touchBlock.x + touchBlock.blockW,
							touchBlock.y,
							touchBlock.x + touchBlock.blockW + diffX,
							touchBlock.y,
							block.x,
							block.y,
							block.x,
							block.y + block.blockH - 1);

					if (collX != -1 && collY != -1) {
						// Example: right edge at 160 moving by 30 toward a block whose left edge
						// is at 180 gives collX 180 and diffX = min(30, 20) = 20.
						diffX = Math.min(diffX,
								(collX - (touchBlock.x + touchBlock.blockW)));

					} else {
						// right edge of the grid
						checkLineCollision(
								touchBlock.x + touchBlock.blockW,
								touchBlock.y,
								touchBlock.x + touchBlock.blockW + diffX,
								touchBlock.y, gridWidth, 56, gridWidth, 412);
						if (collX != -1 && collY != -1) {

							diffX = Math.min(diffX,
									(collX - (touchBlock.x + touchBlock.blockW)));

						}
					}

				} else if (touchBlock.orientation == Constants.HORIZONTAL && diffX < 0) {
		
					checkLineCollision(
							touchBlock.x,
							touchBlock.y,
							touchBlock.x + diffX,
							touchBlock.y,
							block.x + block.blockW,
							block.y,
							block.x + block.blockW,
							block.y + block.blockH - 1);

					if (collX != -1 && collY != -1) {
						// Moving left, diffX is negative, so max keeps the shorter step: left edge
						// at 100, step -30, and a block ending at 90 gives max(-30, -10) = -10.
						diffX = Math.max(diffX, (collX - touchBlock.x));
						
					} else {
						// left edge of the grid
						checkLineCollision(touchBlock.x, touchBlock.y,
								touchBlock.x + diffX, touchBlock.y, 10, 56, 10,
								412);
								
						if (collX != -1 && collY != -1) {

							diffX = Math.max(diffX, (collX - touchBlock.x));

						}
					}

				} else if (touchBlock.orientation == Constants.VERTICAL && diffY < 0) {
					
					// Moving up, the sweep starts at the top-left corner and is tested against the
					// other block's bottom edge, shortened by one pixel on the right so a block in
					// the next column is not hit.
					checkLineCollision(touchBlock.x, touchBlock.y,
							touchBlock.x, touchBlock.y + diffY, block.x,
							block.y + block.blockH, block.x + block.blockW - 1,
							block.y + block.blockH);

					if (collX != -1 && collY != -1) {
						diffY = Math.max(diffY, (collY - touchBlock.y));

					} else {
						// top edge of the grid
						checkLineCollision(touchBlock.x, touchBlock.y,
								touchBlock.x, touchBlock.y + diffY, 10, 56, 320,
								56); 

						if (collX != -1 && collY != -1) {
							diffY = Math.max(diffY, (collY - touchBlock.y));

						} 
					}
				} else if (touchBlock.orientation == Constants.VERTICAL && diffY > 0) {
					// Moving down, the sweep starts at the bottom-left corner and is tested
					// against the other block's top edge.
					checkLineCollision(touchBlock.x,
							touchBlock.y + touchBlock.blockH, touchBlock.x,
							touchBlock.y + touchBlock.blockH + diffY, block.x,
							block.y, block.x + block.blockW - 1, block.y);

					if (collX != -1 && collY != -1) {
						diffY = Math.min(
								diffY,
								(collY - (touchBlock.y + touchBlock.blockH)));

					} else { 
						// bottom edge of the grid
						checkLineCollision(
								touchBlock.x,
								touchBlock.y + touchBlock.blockH,
								touchBlock.x,
								touchBlock.y + touchBlock.blockH + diffY, 10,
								gridHeight, 320, gridHeight);
						if (collX != -1 && collY != -1) {

							diffY = Math.min(
									diffY,
									(collY - (touchBlock.y + touchBlock.blockH)));
						
						}
					}
				}

			}
			i++;
	
		}
	}
	
	public void checkLineCollision(int line1StartX,int line1StartY,int line1EndX,int line1EndY,int line2StartX, int line2StartY, int line2EndX, int line2EndY)
	{
		// sets collX/collY to the point where the two segments cross, or leaves them at -1 when they don't
		collX=-1;
		collY=-1;
		double d,ua,ub;
		// With segment 1 written as P + ua(Q - P) and segment 2 as R + ub(S - R), d is the cross
		// product of the two directions and na/nb are the numerators that solve for ua and ub.
		d = ((line2EndY - line2StartY)*(line1EndX - line1StartX) - (line2EndX - line2StartX)*(line1EndY - line1StartY));
		double na = ((line2EndX - line2StartX)*(line1StartY - line2StartY) - (line2EndY - line2StartY)*(line1StartX - line2StartX));
		double nb = ((line1EndX - line1StartX)*(line1StartY - line2StartY) - (line1EndY - line1StartY)*(line1StartX - line2StartX));
	
		// d of 0 means parallel or collinear segments, which count as no hit even when they
		// overlap.
		if (d != 0)
		{
			ua = na / d;
			ub = nb / d;
			// Both parameters within [0, 1] means the crossing lies on both segments, end points
			// included.
			if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1){
				// The point is taken along segment 1 and truncated to int: from (160,100) to
				// (190,100) against the vertical edge at x = 180, ua is 2/3 and collX is 180.
				collX = (int) (line1StartX + ua * (line1EndX - line1StartX));
				collY = (int) (line1StartY + ua * (line1EndY - line1StartY));
			}
		}
	
		return;
	}
	/**
	 * Opens the pause popup unless the help panel is showing.
	 */
	public void onPause(Object sender)
	{
        if(!bHintShown) {
            msg_id = Constants.MSG_GAME_PAUSED;
            GameManager.playSoundEffect(R.raw.menuclick);
            showPopup();
        }
	}

    CCSprite pause_help;
    CCLabel infoLabel;
    CCLabel infoLabel2;
    /**
     * Shows the help panel with two labels above the game at z-order 4 and sets the flag that
     * makes the next touch end dismiss it.
     */
    private void showHint() {
        bHintShown = true;
        String help_text;
        help_text = "Follow the red arrow and help the Queen to escape.";
        pause_help = CCSprite.sprite("GetOut3/pause_help.png");
        pause_help.setPosition(CGPoint.ccp(size.getWidth() / 2, size.getHeight() / 2));
        addChild(pause_help, 4);
        infoLabel = CCLabel.makeLabel(help_text, CGSize.make(pause_help.getContentSize().width-30, pause_help.getContentSize().height-10), CCLabel.TextAlignment.CENTER,
                Constants.TEXT_FONT, 18);
        addChild(infoLabel, 4);
        infoLabel.setPosition(pause_help.getPosition().x , pause_help.getPosition().y-10);
        infoLabel2 = CCLabel.makeLabel("Tap to continue", CGSize.make(pause_help.getContentSize().width-10, pause_help.getContentSize().height-10), CCLabel.TextAlignment.CENTER,
                Constants.TEXT_FONT, 22);
        addChild(infoLabel2, 4);
        infoLabel2.setPosition(pause_help.getPosition().x  + 10, pause_help.getPosition().y-80);
    }
    /**
     * Removes the help panel and its labels and reopens normal touch handling.
     */
    private void hideHint()
    {
        bHintShown = false;
        removeChild(pause_help,true);
        pause_help = null;
        removeChild(infoLabel, true);
        infoLabel = null;
        removeChild(infoLabel2, true);
        infoLabel2 = null;
        GameManager.playSoundEffect(R.raw.menuclick);
    }

	private boolean isPressed;
    /**
     * Builds the popup for msg_id and disables everything beneath it: touches, sound, reset, undo
     * and pause. There are four layouts: a tutorial win offers only next; a tutorial pause offers
     * resume and reset; a normal win shows reset, home and next, records the no-undo and no-reset
     * stats and tells the activity the game is over; any other message is the pause menu, with
     * resume and reset above previous, home and next.
     */
    public void showPopup() {
        if(!isPressed) {
            // Any earlier popup is removed first, so at most one is attached.
            if(popupLayer != null) {
                removeChild(popupLayer, true);
                popupLayer = null;
            }
            // Pending undos are reported before the popup opens, and the counter is cleared.
            if(undoCounter > 0)
                GameManager.IncrementUndoCountBy(undoCounter);
            undoCounter = 0;
            setIsTouchEnabled(false);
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
            final CCMenuItemImage btn_levels = CCMenuItemImage.item("popup_home.png", "popup_home.png", this, "showLevels");
            final CCMenuItemImage btn_next_levelWin = CCMenuItemImage.item("popup_play.png", "popup_playhover.png", this, "showNextLevel");

            final CCSprite bg = CCSprite.sprite("popup_bg.png");

            bg.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
            popupLayer.addChild(bg);

            final CCLabel msgLabel = CCLabel.makeLabel("", CGSize.make(size.width, 25), CCLabel.TextAlignment.CENTER,
                    Constants.TEXT_FONT, 20);
            msgLabel.setColor(ccColor3B.ccc3(255, 255, 255));
            popupLayer.addChild(msgLabel);
            msgLabel.setPosition(CGPoint.ccp(320 / 2, 290));

            if(!GameManager.bTutorialSeen && msg_id == Constants.MSG_GAME_LEVEL_COMPLETED)
            {
                msgLabel.setString("Good, Mode 2 Now");
                msgLabel.setPosition(CGPoint.ccp(320 / 2, 280));

                final CCSprite spCrown = CCSprite.sprite("popup_crown.png");
                spCrown.setPosition(CGPoint.ccp(size.width / 2, 375));
                popupLayer.addChild(spCrown);

                CCMenu menu = CCMenu.menu(btn_next_levelWin);
                menu.alignItemsHorizontally(18);
                menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 - 30));
                popupLayer.addChild(menu);
            }
            else if(!GameManager.bTutorialSeen)
            {
                CCMenu menu = CCMenu.menu(btn_resume, btn_reset);
                menu.alignItemsHorizontally(18);
                menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 + 17));
                popupLayer.addChild(menu);

            }
            else if(msg_id == Constants.MSG_GAME_LEVEL_COMPLETED) {
                msgLabel.setString("Level Complete");

                final CCSprite spCrown = CCSprite.sprite("popup_crown.png");
                spCrown.setPosition(CGPoint.ccp(size.width / 2, 375));
                popupLayer.addChild(spCrown);

                CCMenu menu = CCMenu.menu(btn_reset, btn_menu, btn_next_levelWin);
                menu.alignItemsHorizontally(18);
                menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 - 30));
                popupLayer.addChild(menu);

                // A level won without any undo or reset adds to those mode stats.
                if (noundo)
                    GameManager.IncrementNoUndo(GameManager.gameMode);

                if (noreset)
                    GameManager.IncrementNoReset(GameManager.gameMode);
                undoCounter = 0;
                ((UnlockThemAllActivity) CCDirector.sharedDirector().getActivity()).onGameOver();

            }
            else {
                CCMenu menu = CCMenu.menu(btn_resume, btn_reset);
                menu.alignItemsHorizontally(18);

                CCMenu menu1 = CCMenu.menu(btn_prev_level, btn_menu, btn_next_level);
                menu1.alignItemsHorizontally(18);

                menu.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 + 37));
                menu1.setPosition(CGPoint.ccp(size.width / 2, size.height / 2 -16));
                popupLayer.addChild(menu);
                popupLayer.addChild(menu1);

            }

            addChild(popupLayer, 11);

        }
    }
    /**
     * Steps back one level. If that falls below the first level of page startPageNumber, the level
     * is restored and play goes to the level list; otherwise the page number is recomputed and the
     * previous level is built in place. With N levels per screen and startPageNumber 2, the floor
     * is N + 1, and level N + 1 maps to page N / N + 1 = 2.
     */
    public void showPrevLevel(Object sender) {
        if(!isPressed) {

            GameManager.playSoundEffect(R.raw.prev);
            GameManager.CurrentLevel--;
            if (GameManager.CurrentLevel < (GameManager.startPageNumber - 1) * Constants.NO_OF_LEVELS_PER_SCREEN + 1) {
                GameManager.CurrentLevel++;
                isPressed = true;
                GameManager.switchState(Constants.STATE_LEVEL);
            } else {

                isPressed = true;
                GameManager.currentPageNumber = (GameManager.CurrentLevel - 1) / Constants.NO_OF_LEVELS_PER_SCREEN + 1;
                initializeLevel();
                currAnimatingBlockNo = 0;
                AnimateAndPlaceBlocks();
                hidePopup();
            }
            // Whenever the resulting level is 1, the guide arrow is recreated.
            if (GameManager.CurrentLevel == 1)
            {
                removeIndicator();
                addIndicator();
            }
        }
    }

	/**
	 * Advances according to progress. On first play it moves to level 1 of the two-way mode,
	 * swapping the sprite frame cache to that mode's sheet before the new scene loads. A cleared
	 * level advances in place, capped at the last level of page endPageNumber, past which play
	 * returns to the main menu. A level not yet cleared cannot be skipped: the player goes to the
	 * level list, or to the main menu from the last level.
	 */
	public void showNextLevel(Object sender) {
		if(!isPressed) {
			GameManager.playSoundEffect(R.raw.next);
            if (!GameManager.bTutorialSeen) {
                isPressed = true;
                GameManager.gameMode = GameManager.GameMode.TwoWay;
                GameManager.CurrentLevel = 1;
                CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
                CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("GetOut2/BlocksSheet.plist");
                CCDirector.sharedDirector().replaceScene(GetOut2.scene());
            }
            else if (GameManager.CurrentLevel <= clearedLevel) {
                if (GameManager.CurrentLevel == 1)
                    removeIndicator();
                GameManager.CurrentLevel++;
                if (GameManager.CurrentLevel > GameManager.endPageNumber * Constants.NO_OF_LEVELS_PER_SCREEN) {
                    GameManager.CurrentLevel = GameManager.endPageNumber * Constants.NO_OF_LEVELS_PER_SCREEN;
                    isPressed = true;

                    GameManager.switchState(Constants.STATE_MAIN_MENU);
                } else {

                    isPressed = true;
                    initializeLevel();
                    currAnimatingBlockNo = 0;
                    AnimateAndPlaceBlocks();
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
	/**
	 * Restores what showPopup disabled; undo and reset come back only when there is a move to
	 * undo. isPressed is cleared so popup buttons respond again, and the level label is refreshed
	 * because a popup action may have changed CurrentLevel.
	 */
	public void hidePopup() {


        setIsTouchEnabled(true);
        sound_item.setIsEnabled(true);
        mitem_pausemenu.setIsEnabled(true);
        if(level.moves > 0 && movesArray.size() > 0)
        {
            undo.setIsEnabled(true);
            reset.setIsEnabled(true);
        }
        msg_id = Constants.MSG_GAME_NONE;
		if(popupLayer != null)
		{

            removeChild(popupLayer, true);
            popupLayer = null;
			lblLevelInfo.setString(""+GameManager.CurrentLevel);
		}
		isPressed = false;

	}
	/**
	 * Closes the pause popup and returns to play.
	 */
	public void resume(Object sender) {
		isPressed = true;
		GameManager.playSoundEffect(R.raw.menuclick);
		hidePopup();

	}
	/**
	 * Leaves for the main menu and asks the activity to show an interstitial.
	 */
	public void showMenu(Object sender) {
		isPressed = true;
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_MAIN_MENU);
        ((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
    }

	public void showLevels(Object sender) {
		isPressed = true;
		GameManager.playSoundEffect(R.raw.menuclick);
		// Picks the level-list page from game_level before switching to the level list.
		GameManager.currentPageNumber = (GameManager.game_level - 1) / Constants.NO_OF_LEVELS_PER_SCREEN;
		GameManager.switchState(Constants.STATE_LEVEL);
        ((UnlockThemAllActivity) GameManager.getCntx()).ShowHideInterstitialAd(true);
    }
}
