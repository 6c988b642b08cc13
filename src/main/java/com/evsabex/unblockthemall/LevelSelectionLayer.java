/*
 * Builds the level-picker screen, where every page of level buttons sits side by side in one
 * CCMenu, one window width per page, and paging slides that menu sideways. The constructor reads
 * how many levels are cleared for the current mode and difficulty, lays out the current page with
 * AddLevels and shifts the menu so that page is on screen. CallNext and CallBack change
 * GameManager.currentPageNumber, append the new page's items, hide the arrows and start a
 * 1.5-second eased slide. The slide's callback, EnableLeftRightButtons, shows the arrows again and
 * deletes the old page's items from the front of the levels list. inMotion blocks a second page
 * turn until that callback runs, and isPressed blocks a second level launch.
 */
package com.evsabex.unblockthemall;

import java.util.ArrayList;

import org.cocos2d.actions.ease.CCEaseElasticInOut;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class LevelSelectionLayer extends CCLayer {

	CCMenuItemImage menuHome;
	CCMenuItemImage menuNext;
	CCMenuItemImage menuPrevious;
	CCMenuItemImage sound_item;
	/**
	 * Set once a level is launched, so later taps on level items do nothing.
	 */
	boolean isPressed = false;
	/**
	 * Exclusive upper level index of the page last laid out by AddLevels, equal to min(page ×
	 * per-screen count, TotalLevels).
	 */
	int no_of_levels_display_current_screen = 0;
	int childControl = 0;
	int totalPage = 0;
	/**
	 * True from DisableLeftRightButtons until the slide's EnableLeftRightButtons callback runs;
	 * CallNext and CallBack ignore taps while it is set.
	 */
	boolean inMotion = false;
	float moveSpeed = 1.5f;
	int moveDirFlag = 0;
	float speedIncr = .3f;
	/**
	 * Level items now in the menu, in insertion order; during a slide the page left behind is at
	 * the front and the new page is at the back.
	 */
	ArrayList<CCMenuItem> levels = new ArrayList<CCMenuItem>();

	static boolean isFreePlay = false;

	CGSize winSize, size;
	CCMenu menu;

	CGPoint endlocation, startlocation;
	private CGPoint menuOrignalPosition;
	/**
	 * Count of levels passed in this mode and difficulty; the level with 0-based index
	 * clearedLevel is the next one to play, and every higher index is locked.
	 */
	int clearedLevel;

	protected LevelSelectionLayer() {

		addChild(new CommonLayer());
		
		size = CCDirector.sharedDirector().winSize();
		setIsTouchEnabled(true);

		// Level Text
		CCSprite title = CCSprite.sprite("level.png");
		title.setPosition(CGPoint.ccp(size.width / 2,size.height - 7 - title.getContentSize().height / 2));
		addChild(title);

		// board background
		CCSprite bgSprite = CCSprite.sprite("levelbg.png");
		bgSprite.setPosition(CGPoint.ccp(size.width / 2,size.height / 2 + 15));
		addChild(bgSprite);

		// Sound button
		AddSoundButton();

		// Back button
		AddBackButton();

		// Ceiling division: with 25 levels and 12 per screen, 25 / 12 gives 2, and 24 != 25 raises
		// it to 3.
		totalPage = GameManager.TotalLevels / Constants.NO_OF_LEVELS_PER_SCREEN;
		if (totalPage * Constants.NO_OF_LEVELS_PER_SCREEN != GameManager.TotalLevels)
			totalPage++;

		// getting last cleared level's data
		clearedLevel = GameManager.getGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode)+ Constants.GDS_PASSED_LEVELS);

		menu = CCMenu.menu();

		AddLevels();

		// Tag 104 lets the paging handlers fetch this menu again with getChildByTag.
		addChild(menu,2, 104);

		// Page p is drawn from x = (p − 1)·width + 50, so shifting the menu left by (p − 1)·width
		// brings the current page onto the screen; on page 1 the shift is 0.
		menu.setPosition(CGPoint.ccp(-size.width* (GameManager.currentPageNumber - 1), 0));
		
		// AddLevels has just reset childControl to 105, so these arrows get z-orders 105 and 106
		// and tags 102 and 103.
		BackButton();
		NextButton();

	}

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new LevelSelectionLayer();
		scene.addChild(layer);
		return scene;
	}

	public static CCScene scene(int startNum) {
		CCScene scene = CCScene.node();
		CCLayer layer = new LevelSelectionLayer();
		scene.addChild(layer);
		return scene;
	}

	private void AddBackButton()
	{
		CCSprite  spBack = CCSprite.sprite("back.png");
		CCMenuItemImage back = CCMenuItemImage.item("back.png", "backhover.png",this, "onBack");
		CCMenu backMenu = CCMenu.menu(back);
		backMenu.setPosition(CGPoint.ccp(15 + spBack.getContentSize().width / 2,size.height - 7- spBack.getContentSize().height / 2));
		
		addChild(backMenu);
	}

	public void onBack(Object sender) {
		GameManager.switchState(Constants.STATE_DIFFICULTY);
	}

	public void AddSoundButton() {

		CCSprite spSound = CCSprite.sprite("ingame_soundon.png");
		
		sound_item = CCMenuItemImage.item("ingame_soundon.png","ingame_soundoff.png", this, "onSound");
		CCMenu soundMenu = CCMenu.menu(sound_item);
		soundMenu.setPosition(CGPoint.ccp(size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION - spSound.getContentSize().width / 2, size.height - Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION- spSound.getContentSize().height / 2));
		addChild(soundMenu);

		// The item was created with the "on" image as its normal state, so this makes it match the
		// stored sound setting.
		if (GameManager.bSound)
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundon.png"));
		else
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundoff.png"));

	}

	public void onSound(Object sender) {
		if (!GameManager.bSound) {
			GameManager.bSound = true;
			GameManager.playMusic(R.raw.music);
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundon.png"));
		} else {
			GameManager.bSound = false;
			GameManager.stopMusic();
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundoff.png"));
		}
	}

	/**
	 * The item's user data holds the 0-based level index. Only indices up to clearedLevel start a
	 * game, so tapping a locked item does nothing. CurrentLevel is stored 1-based.
	 */
	public void CallLevel(Object sender) {

		if (!isPressed) {
			CCNode node = (CCNode) sender;
			int lvl = ((Integer) node.getUserData()).intValue();
			if (lvl <= clearedLevel) {
				GameManager.CurrentLevel = lvl + 1;
				GameManager.playSoundEffect(R.raw.menuclick);
				GameManager.switchState(Constants.STATE_INGAME);
				isPressed = true;
				moveDirFlag = 0;
				moveSpeed = 1.5f;
			}
		}
	}

	public void BackButton() {

		CCSprite spBack = CCSprite.sprite("previous.png");
		CCSprite spBackHover = CCSprite.sprite("previoushover.png");
		CCMenuItem itemBack = CCMenuItemSprite.item(spBack, spBackHover, this,"CallBack");
		CCMenu menu1 = CCMenu.menu(itemBack);
		menu1.setPosition(CGPoint.ccp(55, 80));
		addChild(menu1, childControl++, 102);
		// Hidden on the first page; EnableLeftRightButtons shows it again after a slide away from
		// that page.
		if (GameManager.currentPageNumber == GameManager.startPageNumber) {
			menu1.setVisible(false);
		}

	}

	public void CallBack(Object sender) {
		if (!inMotion) {
			// The page number changes before AddLevels so the new items land at the new page's x
			// offset, one width left of the visible page; moving the menu right by one width then
			// brings them into view.
			GameManager.currentPageNumber--;
			AddLevels();
			DisableLeftRightButtons();
			GameManager.playSoundEffect(R.raw.prev);
			CCMenu allmenu = (CCMenu) this.getChildByTag(104);
			// The CCCallFunc runs only after the eased move ends, and that callback is what clears
			// inMotion and removes the old page.
			allmenu.runAction(CCSequence.actions(
							CCEaseElasticInOut.action(CCMoveBy.action(1.5f, CGPoint.ccp(size.width, 0)),1.5f), 
							CCCallFunc.action(this, "EnableLeftRightButtons")));
		}
	}

	public void NextButton() {

		CCSprite spNext = CCSprite.sprite("next.png");
		CCSprite spNextHover = CCSprite.sprite("nexthover.png");
		CCMenuItem itemNext = CCMenuItemSprite.item(spNext, spNextHover, this,"CallNext");
		CCMenu menu1 = CCMenu.menu(itemNext);
		addChild(menu1, childControl++, 103);
		menu1.setPosition(CGPoint.ccp(265, 80));
		if (GameManager.currentPageNumber == GameManager.endPageNumber) {
			menu1.setVisible(false);
		}
	}

	public void CallNext(Object sender) {
		if (!inMotion) {
			// The next page is laid out one width to the right, so the menu slides left by one
			// width to reveal it.
			GameManager.currentPageNumber++;
			AddLevels();
			DisableLeftRightButtons();
			GameManager.playSoundEffect(R.raw.next);
			CCMenu allmenu = (CCMenu) this.getChildByTag(104);
			allmenu.runAction(CCSequence.actions(
							CCEaseElasticInOut.action(CCMoveBy.action(1.5f, CGPoint.ccp(-size.width, 0)),1.5f), 
							CCCallFunc.action(this, "EnableLeftRightButtons")));
		}
	}

	public void HomeButton() {
		menuHome = CCMenuItemImage.item("home.png", "homehover.png", this, "CallHome");

	}

	public void CallHome(Object sender) {
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_MAIN_MENU);
	}

	/**
	 * Both arrows are found by tag (103 for next, 102 for back), so BackButton and NextButton must
	 * already have run.
	 */
	public void DisableLeftRightButtons() {

		inMotion = true;
		CCMenu nextmenu = (CCMenu) this.getChildByTag(103);
		nextmenu.setVisible(false);

		CCMenu backmenu = (CCMenu) this.getChildByTag(102);
		backmenu.setVisible(false);

	}

	public void EnableLeftRightButtons() {

		inMotion = false;

		if (GameManager.currentPageNumber < GameManager.endPageNumber) {
			CCMenu nextmenu = (CCMenu) this.getChildByTag(103);
			nextmenu.setVisible(true);
		}
		if (GameManager.currentPageNumber > GameManager.startPageNumber) {
			CCMenu backmenu = (CCMenu) this.getChildByTag(102);
			backmenu.setVisible(true);
		}

		// Example with 12 levels per screen: going from page 1 to page 2 leaves 24 items, the
		// current page accounts for 24 − 12 = 12 of them, and the first 12 (page 1) are removed.
		// Going back works the same way, because the new page is always appended last.
		int totalLevelsInMenu = levels.size();

		// Drop the items of the page that has scrolled out of view
		for (int i=0;i<totalLevelsInMenu-(no_of_levels_display_current_screen-((GameManager.currentPageNumber-1)*Constants.NO_OF_LEVELS_PER_SCREEN));i++){
			menu.removeChild(levels.get(0), true);
			levels.remove(0);
		}

	}

	public void AddLevels() {

		// Reset here so the arrow buttons created after the first layout get z-orders starting at
		// 105.
		childControl = 105;
		float spaceBetweenColumns = 4.25f;
		int spaceBetweenRows = 6;
		// Example for a 320×480 window: spacing_x ≈ 75.3, spacing_y = (480 − 150) / 6 = 55, and
		// page 2 starts at x = 370.
		float spacing_x = size.width / spaceBetweenColumns;
		int spacing_y = (int) (size.height - 150) / spaceBetweenRows;
		int start_offset_x = (int)((GameManager.currentPageNumber-1)*size.width) + 50;

		// The last page may hold fewer items: with 25 levels and 12 per screen, page 3 stops at
		// index 25 instead of 36.
		if (GameManager.currentPageNumber * Constants.NO_OF_LEVELS_PER_SCREEN <= GameManager.TotalLevels)
			no_of_levels_display_current_screen = GameManager.currentPageNumber* Constants.NO_OF_LEVELS_PER_SCREEN;
		else
			no_of_levels_display_current_screen = GameManager.TotalLevels;

		CGPoint currentDrawPoint = CGPoint.make(start_offset_x,size.height - spacing_y);
		currentDrawPoint.y -= 60;
		int curr_col = 0;
		
		CCSprite s = CCSprite.sprite("level_current.png");
		CGSize blockSize = CGSize.make(s.getContentSize().width, s.getContentSize().height);

		// The indices are 0-based and cover this page only, for example 12 to 23 on page 2 with 12
		// per screen.
		for (int i = (GameManager.currentPageNumber - 1)*Constants.NO_OF_LEVELS_PER_SCREEN; i < no_of_levels_display_current_screen; i++) {

			CCMenuItemImage mnuItemLevel;
			curr_col++;

			// Indices above clearedLevel get a lock sprite and tag 0; the current level and the
			// cleared levels show their 1-based number and get tag 1.
			if (i > clearedLevel) {
				mnuItemLevel = CCMenuItemImage.item("level_current.png","level_current_hover.png", this, "CallLevel");
				mnuItemLevel.setUserData(i);
				mnuItemLevel.setTag(0);
				CCSprite spLock = CCSprite.sprite("lock.png");
				spLock.setPosition(CGPoint.ccp(blockSize.width/2, blockSize.height/2));
				mnuItemLevel.addChild(spLock, 0, 0); 
				
			} else if (i == clearedLevel) {
				mnuItemLevel = CCMenuItemImage.item("level_current.png","level_current_hover.png", this, "CallLevel");
				mnuItemLevel.setUserData(i);
				mnuItemLevel.setTag(1);
				CCLabel lbl = (CCLabel.makeLabel(""+ (i + 1), Constants.TEXT_FONT, Constants.LEVEL_FONT_SIZE));
				lbl.setPosition(CGPoint.ccp(blockSize.width/2, blockSize.height/2));
				lbl.setColor(ccColor3B.ccWHITE);
				mnuItemLevel.addChild(lbl, 0, 0); 
				
			} else {
				mnuItemLevel = CCMenuItemImage.item("level_current.png","level_current_hover.png", this, "CallLevel");
				mnuItemLevel.setUserData(i);
				mnuItemLevel.setTag(1);
				CCLabel lbl = (CCLabel.makeLabel(""+ (i + 1), Constants.TEXT_FONT, Constants.LEVEL_FONT_SIZE));
				lbl.setPosition(CGPoint.ccp(blockSize.width/2, blockSize.height/2));
				lbl.setColor(ccColor3B.ccWHITE);
				mnuItemLevel.addChild(lbl, 0, 0); 
			}

			levels.add(mnuItemLevel);

			// The first item of each row stays at start_offset_x and later columns step right by
			// spacing_x; after NO_OF_LEVELS_DISPLAY_PER_ROW items the next row starts spacing_y
			// lower.
			if (curr_col != 1)
				currentDrawPoint.x += spacing_x;
			mnuItemLevel.setPosition(currentDrawPoint);

			if (curr_col == Constants.NO_OF_LEVELS_DISPLAY_PER_ROW) {
				curr_col = 0;
				currentDrawPoint.y -= spacing_y;
				currentDrawPoint.x = start_offset_x;
			}

			menu.addChild(mnuItemLevel);
		}

	}

}
