/*
 * Presents the difficulty menu: three centred image buttons for easy, medium and hard, a sound
 * toggle at the top right and a back button at the top left. Each difficulty handler stores the
 * choice in GameManager's static fields and sets the page range for the current game mode. It then
 * picks the starting page from the saved count of passed levels, plays a click and switches to the
 * level state. The isPressed flag lets only the first difficulty press take effect. The sound
 * button reads and flips the shared GameManager.bSound flag and starts or stops the music to
 * match.
 */
package com.evsabex.unblockthemall;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class DifficultyScreen extends CCLayer {
	/**
	 * Kept so onSound can swap the button's normal image after the button is built.
	 */
	CCMenuItemImage sound_item;
	/**
	 * Window size, cached in the constructor and read by AddSoundButton and AddBackButton, so it
	 * must be set before they run.
	 */
	CGSize			size;
	// returns a CCScene that contains this layer as the only child
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new DifficultyScreen();
		scene.addChild(layer);
		return scene;
	}
	
	protected DifficultyScreen() {
		setIsTouchEnabled(true);
		CommonLayer commonlayer = new CommonLayer();
		addChild(commonlayer);
		size = CCDirector.sharedDirector().winSize();
		
		CCMenuItem itemEasy = CCMenuItemImage.item("easy.png", "easyhover.png", this, "onEasy");
		CCMenuItem itemMedium = CCMenuItemImage.item("medium.png","mediumhover.png", this, "onMedium");
		CCMenuItem itemHard = CCMenuItemImage.item("hard.png", "hardhover.png", this, "onHard");
		CCMenu menu = CCMenu.menu(itemEasy, itemMedium, itemHard);
		addChild(menu);
		// Stacks the three items with 15 points between them; the menu node is then centred on the
		// window.
		menu.alignItemsVertically(15.0f);

		menu.setPosition(CGPoint.ccp(size.width / 2.0f, size.height / 2.0f));
		AddSoundButton();
		AddBackButton();
	}

	public void onEasy(Object sender){
		// ignore further presses once a difficulty has been chosen
		if(!isPressed) {
			GameManager.difficultyMode = GameManager.DifficultyMode.Easy;
			// Sets the page range for the mode; a mode not listed here leaves the range fields at
			// their previous values.
			switch(GameManager.gameMode){
			case OneWay:
				GameManager.startPageNumber = 1;
				GameManager.endPageNumber = 25;
				GameManager.currentPageNumber = 1;
				break;
			case TwoWay:
			case ThreeWay:
				GameManager.startPageNumber = 1;
				GameManager.endPageNumber = 1;
				GameManager.currentPageNumber = 1;
			}
			
			// Saved passed-level count for this mode and difficulty, read under a key built from
			// both names plus the passed-levels suffix.
			int levelno = GameManager.getGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS);
			// Replaces the page set in the switch: integer division counts full screens of passed
			// levels, and the increment makes it one-based, so fewer passed levels than one screen
			// holds gives page 1.
			GameManager.currentPageNumber = (levelno / Constants.NO_OF_LEVELS_PER_SCREEN);
			
			GameManager.currentPageNumber++;
			// Clamps to the last page of the range; for TwoWay or ThreeWay on easy the range ends
			// at 1, so any saved count lands on page 1.
			if(GameManager.endPageNumber < GameManager.currentPageNumber){
				GameManager.currentPageNumber = GameManager.endPageNumber;
			}
			GameManager.playSoundEffect(R.raw.menuclick);
            GameManager.switchState(Constants.STATE_LEVEL);

			isPressed = true;
		}
	}
	
	public void onMedium(Object sender){
		// ignore further presses once a difficulty has been chosen
		if(!isPressed) {
			GameManager.difficultyMode = GameManager.DifficultyMode.Medium;
			// Medium ranges are pages 26 to 50 for OneWay and 2 to 3 for TwoWay and ThreeWay.
			switch(GameManager.gameMode){
			case OneWay:
				GameManager.startPageNumber = 26;
				GameManager.endPageNumber = 50;
				GameManager.currentPageNumber = 26;
				break;
			case TwoWay:
			case ThreeWay:
				GameManager.startPageNumber = 2;
				GameManager.endPageNumber = 3;
				GameManager.currentPageNumber = 2;
			}
			
			int levelno = GameManager.getGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS);
			GameManager.currentPageNumber = (levelno / Constants.NO_OF_LEVELS_PER_SCREEN);
			
			GameManager.currentPageNumber++;
			if(GameManager.endPageNumber < GameManager.currentPageNumber){
				GameManager.currentPageNumber = GameManager.endPageNumber;
			}
			GameManager.playSoundEffect(R.raw.menuclick);
            GameManager.switchState(Constants.STATE_LEVEL);

			isPressed = true;
		}
	}
	
	public void onHard(Object sender){
		// ignore further presses once a difficulty has been chosen
		if(!isPressed) {
			GameManager.difficultyMode = GameManager.DifficultyMode.Hard;
			switch(GameManager.gameMode){
			case OneWay:
				GameManager.startPageNumber = 51;
				GameManager.endPageNumber = 75;
				GameManager.currentPageNumber = 51;
				break;
			case TwoWay:
			case ThreeWay:
				GameManager.startPageNumber = 4;
				GameManager.endPageNumber = 5;
				GameManager.currentPageNumber = 4;
			}
			
			int levelno = GameManager.getGameDataInt(GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS);
			GameManager.currentPageNumber = (levelno / Constants.NO_OF_LEVELS_PER_SCREEN);
			
			GameManager.currentPageNumber++;
			if(GameManager.endPageNumber < GameManager.currentPageNumber){
				GameManager.currentPageNumber = GameManager.endPageNumber;
			}
			GameManager.playSoundEffect(R.raw.menuclick);

            GameManager.switchState(Constants.STATE_LEVEL);

			isPressed = true;
		}
	}
	
	/**
	 * Sets Random difficulty and switches state directly, without setting a page range or checking
	 * isPressed.
	 */
	public void onRandom(Object sender){
		GameManager.difficultyMode = GameManager.DifficultyMode.Random;
		GameManager.playSoundEffect(R.raw.menuclick);
        GameManager.switchState(Constants.STATE_LEVEL);
	}
    public void AddSoundButton(){
    	CCSprite spSound = CCSprite.sprite("ingame_soundon.png");
    	sound_item = CCMenuItemImage.item("ingame_soundon.png", "ingame_soundoff.png", this, "onSound");
		CCMenu menutmp = CCMenu.menu(sound_item);
		// The sprite is only measured: the menu is centred half a button in from the offsets, so
		// the button's top-right corner sits the configured offsets in from the window's top-right
		// corner.
		menutmp.setPosition(CGPoint.ccp(size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION - spSound.getContentSize().width / 2, size.height - Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION - spSound.getContentSize().height / 2));
	    addChild(menutmp);
    	// The selected image is the sound-off one, so the normal image is set here to match the
    	// current sound state.
    	if(GameManager.bSound){
    		sound_item.setNormalImage(CCSprite.sprite("ingame_soundon.png"));
    	}
    	else{
    		sound_item.setNormalImage(CCSprite.sprite("ingame_soundoff.png"));
    	}
    }
    
    public void onSound(Object sender){
    	// Toggles the shared flag and keeps the music and the button's image in step with it.
    	if(!GameManager.bSound){
    		GameManager.bSound = true;
    		GameManager.playMusic(R.raw.music);
    		sound_item.setNormalImage(CCSprite.sprite("ingame_soundon.png"));
    	}
    	else{
    		GameManager.bSound = false;
    		GameManager.stopMusic();
    		sound_item.setNormalImage(CCSprite.sprite("ingame_soundoff.png"));
    	}
    }
    
	private void AddBackButton(){
		CCSprite spBack = CCSprite.sprite("back.png");
		CCMenuItemImage back = CCMenuItemImage.item("back.png", "backhover.png", this, "onBack");
		CCMenu menutmp = CCMenu.menu(back);
		// Same placement from the top-left corner: left edge 15 points in, top edge 7 points down.
		menutmp.setPosition(CGPoint.ccp(15.0f + spBack.getContentSize().width / 2, size.height - 7.0f - spBack.getContentSize().height / 2));
		addChild(menutmp);
	}
	
	public void onBack(Object sender){
		GameManager.playSoundEffect(R.raw.menuclick);
        GameManager.switchState(Constants.STATE_MODE);
	}
	
	// set once a difficulty has been chosen, so later presses are ignored
	private boolean isPressed;
}
