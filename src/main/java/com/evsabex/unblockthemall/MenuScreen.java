/*
 * Builds the main menu: a title sprite and three image-button menus over a CommonLayer, each
 * button bound by method name to a handler on this layer. Play and help move to other states
 * through GameManager.switchState. Scores and achievements call into the UnlockThemAllActivity
 * returned by GameManager.getCntx(). The sound button flips the shared GameManager.bSound flag and
 * starts or stops the music.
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

public class MenuScreen extends CCLayer {
    /**
     * Kept as a field so onSound can swap its normal image after construction.
     */
    CCMenuItemImage    sound;

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new MenuScreen();
		scene.addChild( layer );
		return scene;
	}
	
	protected MenuScreen() {
		setIsTouchEnabled( true );
	
		addChild(new CommonLayer());
		
		CGSize size = CCDirector.sharedDirector().winSize();
  
		CCSprite title = CCSprite.sprite("header2.png");
  		// Centred horizontally, with the title's centre 139 units below the top edge.
  		title.setPosition(CGPoint.make(size.width / 2, size.height - 139));
  		this.addChild(title,0);

  		CCMenuItem  itemPlay = CCMenuItemImage.item( "play.png",
				"playhover.png",
		        this, "onStart" );

  		CCMenuItem  itemHelp = CCMenuItemImage.item( "help.png",
				"helphover.png",
		        this, "onHelp" );

  		CCMenu menuOption1 = CCMenu.menu(itemPlay, itemHelp);
  		menuOption1.alignItemsVertically(22);
  		// Fixed coordinates, not derived from winSize like the title.
  		menuOption1.setPosition(CGPoint.ccp(160, 185));
  		this.addChild(menuOption1); 
  		
		sound = CCMenuItemImage.item( "menu_soundon.png",
				"menu_soundoff.png",
		        this, "onSound" );
		
		CCMenuItem  score = CCMenuItemImage.item( "scores.png",
				"scores_over.png",
		        this, "onScore" );

		CCMenuItem  achievements = CCMenuItemImage.item( "achievement.png",
				"achievement_over.png",
		        this, "onAchievements" );
		
		CCMenuItem  exit = CCMenuItemImage.item( "exit.png",
				"exithover.png",
		        this, "onExit" );

  		// Exit sits on the left and sound on the right, 170 units apart.
  		CCMenu menuOption2 = CCMenu.menu(exit, sound);
  		menuOption2.alignItemsHorizontally(170);
  		menuOption2.setPosition(CGPoint.ccp(163, 430));
  		this.addChild(menuOption2); 

  		CCMenu menuOption3 = CCMenu.menu(score, achievements);
  		menuOption3.alignItemsHorizontally(70);
  		menuOption3.setPosition(CGPoint.ccp(163, 110));
  		this.addChild(menuOption3); 
  
  		// The item is created with the sound-on image, so this syncs it with bSound as left by
  		// earlier screens.
  		if(GameManager.bSound)
			sound.setNormalImage(CCSprite.sprite("menu_soundon.png"));
		else
			sound.setNormalImage(CCSprite.sprite("menu_soundoff.png"));
	}
	
	/**
	 * The cast requires GameManager.getCntx() to be an UnlockThemAllActivity, or it throws
	 * ClassCastException.
	 */
	public void onAchievements(Object sender)
	{
		GameManager.playSoundEffect(R.raw.menuclick);
		((UnlockThemAllActivity)GameManager.getCntx()).onSignInButtonClicked();
	}
	
	public void onScore(Object sender)
	{
		GameManager.playSoundEffect(R.raw.menuclick);
		((UnlockThemAllActivity)GameManager.getCntx()).onShowLeaderboardsRequested();
	}
	
	public void onStart(Object sender)
	{
		GameManager.playSoundEffect(R.raw.menuclick);
  		GameManager.switchState(Constants.STATE_MODE);
	}

	public void onHelp(Object sender)
	{
		GameManager.playSoundEffect(R.raw.menuclick);
  		GameManager.switchState(Constants.STATE_HELP);
	}
	
	public void onSound(Object sender)
	{
  		// Unlike the other handlers, this one plays no click; music restarts only when sound is
  		// switched on.
  		if(!GameManager.bSound)
		{
			GameManager.bSound = true;
			GameManager.playMusic(R.raw.music);
			sound.setNormalImage(CCSprite.sprite("menu_soundon.png"));		    
		}
		else
		{
			GameManager.bSound = false;
			GameManager.stopMusic();
			sound.setNormalImage(CCSprite.sprite("menu_soundoff.png"));
		}		
	}
	
	/**
	 * Menu callback, separate from the no-argument onExit lifecycle method; it ends the director
	 * and then terminates the process.
	 */
	public void onExit(Object sender)	
	{
		GameManager.playSoundEffect(R.raw.menuclick);
		CCDirector.sharedDirector().end();
		System.exit(0);
	}
	
}
