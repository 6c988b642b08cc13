/*
 * Shows three help pages laid out 480 apart in one menu and slides that menu one page left or
 * right with an elastic ease when an arrow is pressed. Tags 102, 103 and 104 let the handlers find
 * the back arrow, next arrow and page menu again. While a slide runs, inMotion is set and both
 * arrows are hidden; when it ends, EnableLeftRightButtons clears the flag and shows only the
 * arrows that lead to another page. A sound toggle and a home button sit at the top of the screen.
 */
package com.evsabex.unblockthemall;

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
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class HelpScreen extends CCLayer {
	CCMenuItemImage sound_item;
	CGSize			size;
	/**
	 * Zero-based index of the page in view; changed before each slide starts.
	 */
	int currentPage = 0;
	/**
	 * childControl hands out rising z-orders, so the page menu, back arrow and next arrow get 0, 1
	 * and 2.
	 */
	private int startPageNum = 0, childControl = 0, endPageNum = 3;
	int totalPage = 3;
	/**
	 * True from the start of a slide until its completion callback, so arrow presses during a
	 * slide are ignored.
	 */
	boolean inMotion = false;
	float moveSpeed = 1.5f;
	int moveDirFlag = 0;
	float speedIncr = 0.3f;
	CCMenu	HelpMenu; 
	
	// returns a CCScene that contains this layer as the only child
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new HelpScreen();
		scene.addChild(layer);
		return scene;
	}
	
	protected HelpScreen() {
		// ask director for the window size
		size = CCDirector.sharedDirector().winSize();

		CCSprite bgsprite = CCSprite.sprite("helpbg.png");
		bgsprite.setPosition(CGPoint.ccp(size.width / 2.0f, size.height / 2.0f));
		addChild(bgsprite);
		
		AddSoundButton();
	    AddHomeButton();
	    
		CCMenuItemImage item1 = CCMenuItemImage.item("1.png", "1.png", this, "helpScreenImg");
		CCMenuItemImage item2 = CCMenuItemImage.item("2.png", "2.png", this, "helpScreenImg");
		CCMenuItemImage item3 = CCMenuItemImage.item("3.png", "3.png", this, "helpScreenImg");
		item1.setPosition(CGPoint.ccp(0, 0));
		item2.setPosition(CGPoint.ccp(480, 0));
		item3.setPosition(CGPoint.ccp(960, 0));
		HelpMenu = CCMenu.menu(item1, item2, item3);
		// Tag 104 is how CallBack and CallNext find this menu to move it.
		addChild(HelpMenu, childControl++, 104);
		
		BackButton();//Showing back button at left bottom corner of screen
		NextButton();//Showing next button at right bottom corner of screen
	}
	
	public void BackButton(){
		CCSprite spBack = CCSprite.sprite("btn_left_arrow.png");
		CCSprite spBackHover = CCSprite.sprite("btn_left_arrow_1.png");
		CCMenuItem itemBack = CCMenuItemSprite.item(spBack, spBackHover, this, "CallBack");
		// Offsets are relative to the menu's origin: half a window width to the left, shifted by
		// half the sprite so its edge rather than its centre sits there.
		itemBack.setPosition(CGPoint.ccp(-size.width/2 + spBack.getContentSize().width / 2, spBack.getContentSize().height / 2 - 55.0f));
		CCMenu menu1 = CCMenu.menu(itemBack); 
		addChild(menu1, childControl++, 102);
		// Hidden at first, since the screen opens on the first page.
		if(currentPage == startPageNum) {
			menu1.setVisible(false);
		}
	}
	
	public void CallBack(Object sender) {
		if(!inMotion){
			currentPage--;
			DisableLeftRightButtons();
			CCMenu allmenu = (CCMenu)getChildByTag(104);
			// The 480-point move matches the spacing of the page items, and the callback runs only
			// after the eased move ends.
			allmenu.runAction( CCSequence.actions(
					CCEaseElasticInOut.action(CCMoveBy.action(1.5f, CGPoint.ccp(480, 0)), 1.5f ),
					CCCallFunc.action (this, "EnableLeftRightButtons") ));
		}
	}
	
	public void NextButton(){
		CCSprite spNext = CCSprite.sprite("btn_right_arrow.png");
		CCSprite spNextHover = CCSprite.sprite("btn_right_arrow_1.png");
		CCMenuItem itemNext = CCMenuItemSprite.item(spNext, spNextHover, this, "CallNext");
		itemNext.setPosition(CGPoint.ccp(size.width/2 - spNext.getContentSize().width / 2, spNext.getContentSize().height / 2 - 55.0f));
		CCMenu menu1 = CCMenu.menu(itemNext);
		addChild(menu1, childControl++, 103);
	}
	
	public void CallNext(Object sender) {
		if(!inMotion){
			// Incremented before the slide so EnableLeftRightButtons sees the destination page.
			currentPage++;
			DisableLeftRightButtons();
			CCMenu allmenu = (CCMenu)getChildByTag(104);
			allmenu.runAction( CCSequence.actions(
					CCEaseElasticInOut.action(CCMoveBy.action(1.5f, CGPoint.ccp(-480, 0)), 1.5f),
					CCCallFunc.action (this, "EnableLeftRightButtons") ));
		}
	}
	
	public void DisableLeftRightButtons(){
		inMotion = true;
		CCMenu nextmenu = (CCMenu)getChildByTag(103);
		nextmenu.setVisible(false);
		CCMenu backmenu = (CCMenu)getChildByTag(102);
		backmenu.setVisible(false);
	}
	
	public void EnableLeftRightButtons() {
		inMotion = false;
		// Pages run 0 to endPageNum - 1; with endPageNum 3, page 1 shows both arrows and page 2
		// shows only the back arrow.
		if(currentPage < (endPageNum - 1)) {
			CCMenu nextmenu = (CCMenu)getChildByTag(103);
			nextmenu.setVisible(true);
		}
		if(currentPage > startPageNum) {
			CCMenu backmenu = (CCMenu)getChildByTag(102);
			backmenu.setVisible(true);
		}
	}
	
    public void AddSoundButton(){
    	sound_item = CCMenuItemImage.item("soundon.png", "soundoff.png", this, "onSound");
		CCMenu menutmp = CCMenu.menu(sound_item);
		menutmp.setPosition(CGPoint.ccp(size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION - 5.0f, size.height - Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION - 5.0f));
	    addChild(menutmp);
    	// The normal image shows the current sound state; the selected image is the sound-off one.
    	if(GameManager.bSound){
    		sound_item.setNormalImage(CCSprite.sprite("soundon.png"));
    	}
    	else{
    		sound_item.setNormalImage(CCSprite.sprite("soundoff.png"));
    	}
    }
    
    public void onSound(Object sender){
    	// Flips the shared flag, starts or stops the music and swaps the image to match.
    	if(!GameManager.bSound){
    		GameManager.bSound = true;
    		GameManager.playMusic(R.raw.music);
    		sound_item.setNormalImage(CCSprite.sprite("soundon.png"));
    	}
    	else{
    		GameManager.bSound = false;
    		GameManager.stopMusic();
    		sound_item.setNormalImage(CCSprite.sprite("soundoff.png"));
    	}
    }
    
	private void AddHomeButton(){
		CCMenuItemImage home = CCMenuItemImage.item("home.png", "home.png", this, "onHome");
		CCMenu menutmp = CCMenu.menu(home);
		menutmp.setPosition(CGPoint.ccp(20.0f, size.height - 7.0f - 5.0f));
		addChild(menutmp);
	}
	
	public void onHome(Object sender){
        GameManager.switchState(Constants.STATE_MAIN_MENU);
	}	
}
