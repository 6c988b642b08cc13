/*
 * Lets the player pick one of three game modes. Each handler writes the mode and its level count
 * into GameManager's static fields, then switches to the difficulty state. The screen also places
 * a sound toggle in the top-right corner and a back button in the top-left that returns to the
 * main menu. Both corner buttons read the size field, so the constructor must assign it before
 * calling AddSoundButton and AddHomeButton.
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

public class ModeSelectionScreen extends CCLayer {
	/**
	 * Window size cached by the constructor and used by the title, menu and corner-button layout.
	 */
	CGSize size;
	CCMenuItemImage	sound_item;
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new ModeSelectionScreen();
		scene.addChild( layer );
		return scene;
	}
	
	protected ModeSelectionScreen() {

		setIsTouchEnabled( true );

		addChild(new CommonLayer());
		
		size = CCDirector.sharedDirector().winSize();
  
		CCSprite title = CCSprite.sprite("modes.png");
  		// Puts the title's top edge 7 units below the screen top: centre y = height - 7 - half the
  		// title's height.
  		title.setPosition(CGPoint.ccp(size.width / 2, size.height - 7 - title.getContentSize().height/2));
  		this.addChild(title);

  		CCMenuItem oneWay = CCMenuItemImage.item("oneway.png",
				 								    "onewayhover.png",
		                                        this, "onOneWay");

  		CCMenuItem twoWay = CCMenuItemImage.item("twoway.png",
				    								"twowayhover.png",
		                                        this, "onTwoWay");

  		CCMenuItem threeWay = CCMenuItemImage.item("threeway.png",
				    								"threewayhover.png",
		                                        this, "onThreeWay");

  		
  		// alignItemsVertically stacks items in list order from the top, so threeWay appears first
  		// and oneWay last, 15 units apart.
  		CCMenu menu = CCMenu.menu(threeWay, twoWay, oneWay);
		menu.alignItemsVertically(15);
		this.addChild(menu);
		menu.setPosition(CGPoint.ccp(size.width/2, size.height/2));
		AddSoundButton();
  		AddHomeButton();
		
	}
	public void onOneWay(Object sender)
	{
		GameManager.gameMode = GameManager.GameMode.OneWay;
		// Set the mode and level count before switchState(Constants.STATE_DIFFICULTY) so the next screen sees both. OneWay
		// has 2000 levels; the other modes have 100.
		GameManager.TotalLevels = 2000;
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_DIFFICULTY);
	}
	
	public void onTwoWay(Object sender)
	{
		GameManager.gameMode = GameManager.GameMode.TwoWay;
		GameManager.TotalLevels = 100;
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_DIFFICULTY);
	}
	
	public void onThreeWay(Object sender)
	{
		GameManager.gameMode = GameManager.GameMode.ThreeWay;
		GameManager.TotalLevels = 100;
		GameManager.playSoundEffect(R.raw.menuclick);
		GameManager.switchState(Constants.STATE_DIFFICULTY);
	}
	
	public void AddSoundButton()
	{
		// Used only to read the button's content size for positioning; it is never added to the
		// scene.
		CCSprite  spSound = CCSprite.sprite("ingame_soundon.png");
		
		sound_item = CCMenuItemImage.item( "ingame_soundon.png",
				"ingame_soundoff.png",
		        this, "onSound" );
		
		CCMenu soundMenu = CCMenu.menu(sound_item);
		// Centre = screen edge - offset constant - half the sprite size, so the button's right and
		// top edges sit exactly the offset constants inside the top-right corner.
		soundMenu.setPosition(CGPoint.ccp(size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION - spSound.getContentSize().width/2, size.height - Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION - spSound.getContentSize().height/2));
		this.addChild(soundMenu);
		
		// The item starts with the sound-on image, so this matches it to the current bSound.
		if(GameManager.bSound)
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundon.png"));
		else
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundoff.png"));
	}
	
	/**
	 * bSound is shared with MenuScreen, so a toggle here is reflected when the main menu is
	 * rebuilt.
	 */
	public void onSound(Object sender)
	{
  		if(!GameManager.bSound)
		{
			GameManager.bSound = true;
			GameManager.playMusic(R.raw.music);
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundon.png"));		    
		}
		else
		{
			GameManager.bSound = false;
			GameManager.stopMusic();
			sound_item.setNormalImage(CCSprite.sprite("ingame_soundoff.png"));
		}		
	}

	private void AddHomeButton() {
		CCSprite  spHome = CCSprite.sprite("back.png");
		CCMenuItemImage  home = CCMenuItemImage.item( "back.png",
				"backhover.png",
		        this, "onHome" );
		
		CCMenu homeMenu = CCMenu.menu(home);
		// Left edge 15 units from the screen's left side; top edge 7 units below the top, matching
		// the title's margin.
		homeMenu.setPosition(CGPoint.ccp(15+spHome.getContentSize().width/2, size.height - 7 - spHome.getContentSize().height/2));
		this.addChild(homeMenu);
	}
	
	public void onHome(Object sender)
	{
  		GameManager.playSoundEffect(R.raw.menuclick);
  		// Leaves the mode unchanged; only the mode handlers write gameMode and TotalLevels.
  		GameManager.switchState(Constants.STATE_MAIN_MENU);
	}
}
