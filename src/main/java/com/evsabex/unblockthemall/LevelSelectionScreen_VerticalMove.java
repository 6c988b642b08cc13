/*
 * Builds a level picker that stacks pages of level buttons vertically inside one CCMenu, one
 * window height per page, and pages by scrolling that menu up or down. The constructor reads the
 * cleared-level count for the current mode and difficulty, lays out the current page with
 * AddLevels and raises the menu so that page is visible. The up and down arrows are created only
 * when there is more than one page. CallNext and CallBack change GameManager.currentPageNumber,
 * add the new page's items, hide the arrows and run a 1.5-second eased move; its callback,
 * EnableLeftRightButtons, shows the arrows again and drops the previous page's items.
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

public class LevelSelectionScreen_VerticalMove extends CCLayer
{
	CCMenuItemImage sound;
	
	boolean isPressed = false;
	int no_of_levels_display_current_screen = 0;
	/**
	 * Count of passed levels; 0-based index clearedLevel is the next playable level, and every
	 * higher index is locked.
	 */
	int clearedLevel = 0;
	int childControl = 0 ;
	int totalPage = 0;	
	
	boolean inMotion = false;
	float moveSpeed = 1.5f;
	int moveDirFlag = 0;
	float speedIncr = .3f;
	
	/**
	 * Level items in the menu, oldest first, so after a scroll the page left behind sits at the
	 * front.
	 */
	ArrayList<CCMenuItem> levels;
	
	CGSize winSize;
	CGSize size;
	CCMenu menu;
	
	protected LevelSelectionScreen_VerticalMove()
	{
		GameManager.game_level = 0;
		
		size = CCDirector.sharedDirector().winSize();		
		setIsTouchEnabled( true );							// Enable touch for this layer
		
		// background image				
		CCSprite bgSprite = CCSprite.sprite("bg.png");		
		bgSprite.setPosition(CGPoint.ccp(size.width/2, size.height/2) );
		childControl++;
		
		// childControl is incremented twice, so the background gets tag 1 at z 0, below the level
		// menu at z 1.
		addChild ( bgSprite , 0 , childControl++);   
		
		//Upper Screen Border Image				
		CCSprite upperBorderSprite = CCSprite.sprite("border.png");		
		upperBorderSprite.setPosition(CGPoint.ccp(size.width/2, size.height-45) );
				
		// The borders use z 2, above the level menu at z 1, so items scrolling past the top and
		// bottom edges slide under them.
		addChild ( upperBorderSprite , 2 , 0); 
		
		CCSprite bottomBorderSprite = CCSprite.sprite("border.png");		
		bottomBorderSprite.setPosition(CGPoint.ccp(size.width/2, 45) );
		
		addChild ( bottomBorderSprite , 2 , 0); 
		
		//sound button
		sound = CCMenuItemImage.item("soundon.png", "soundoff.png", this, "sound_item_clicked");		
		CCMenu soundMenu = CCMenu.menu(sound);		
		soundMenu.setPosition(CGPoint.ccp(size.width - Constants.SOUND_MENU_OFFSET_X_RIGHT_TOP_POSITION - 5, size.height-Constants.SOUND_MENU_OFFSET_Y_RIGHT_TOP_POSITION-5));		
		addChild(soundMenu, 3);
		
		
		/* Back to menu button */	    
	    CCMenuItemImage mitem_gotomenu = CCMenuItemImage.item ( "helpback.png" , "helpback.png" , this , "onBack");
	    CCMenu menuHome = CCMenu.menu (mitem_gotomenu);
	    menuHome.setPosition(CGPoint.ccp( 20,  size.height-7-5));
	    addChild(menuHome,3);
	    
	    // sound already exists at this point; this call only sets its normal image to match the
	    // stored setting.
	    AddSoundButton();		
		
		// Round up when the levels don't fill the last page
		
		totalPage = GameManager.TotalLevels/Constants.NO_OF_LEVELS_PER_SCREEN;
		if(totalPage * Constants.NO_OF_LEVELS_PER_SCREEN != GameManager.TotalLevels)
			totalPage++;
			
		//getting last cleared level's data
		clearedLevel = GameManager.getGameDataInt( GameManager.getConcatName(GameManager.gameMode, GameManager.difficultyMode) + Constants.GDS_PASSED_LEVELS);
		
		levels = new ArrayList<CCMenuItem>();
		
		menu = CCMenu.menu();
		  		
		AddLevels(GameManager.currentPageNumber, 0);
		
		addChild(menu,1, 104);
		
		// Page p is laid out (p − 1)·height lower than page 1, so raising the menu by that amount
		// shows it; on page 1 the offset is 0.
		menu.setPosition(CGPoint.ccp(0, (GameManager.currentPageNumber - 1)*size.height));
		
		// Next Previous button
		
		if(GameManager.endPageNumber > GameManager.startPageNumber)
		{
			BackButton();
			NextButton();
		}
	}
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		
		CCLayer layer = new LevelSelectionScreen_VerticalMove();
		
		//  add layer as a child to scene
		scene.addChild(layer);
		
		//  return the scene
		return scene;
	}

	public void onBack(Object sender)
	{
		// Blocks a second state switch from repeated taps; CallLevel uses the same flag.
		if(!isPressed) 
		{
		  GameManager.switchState(Constants.STATE_DIFFICULTY);
		  isPressed = true; 
		}
	}
	
	public void AddSoundButton()
	{
		if(GameManager.bSound)
			sound.setNormalImage(CCSprite.sprite("soundon.png"));
		else
			sound.setNormalImage(CCSprite.sprite("soundoff.png"));
		
	}
	
	/**
	 * Turning sound off also stops the music, and turning it on starts it again.
	 */
	public void sound_item_clicked(Object sender)
	{		
		if(!GameManager.bSound)
		{
			GameManager.bSound = true;
			GameManager.playMusic(R.raw.music);
			sound.setNormalImage(CCSprite.sprite("soundon.png"));
		}
		else
		{
			GameManager.bSound = false;
			GameManager.stopMusic();
			sound.setNormalImage(CCSprite.sprite("soundoff.png"));
		}
	}
	
	public void CallLevel(Object sender)
	{	
		if(!isPressed)
		{
			CCNode node = (CCNode)sender;
			
			int lvl = ((Integer)node.getUserData()).intValue();
			
			// Only levels up to clearedLevel start a game, so taps on locked items do nothing.
			// CurrentLevel is stored 1-based, and the music stops before the switch.
			if( lvl <= clearedLevel)
			{
				GameManager.CurrentLevel = lvl + 1;	
				GameManager.stopMusic();
				GameManager.switchState(Constants.STATE_INGAME);
				isPressed = true;
				moveDirFlag = 0;
				moveSpeed = 1.5f;				
			}		
		}
	}
	
	public void BackButton()
	{	
		CCSprite spBack = CCSprite.sprite("up.png");
		CCSprite spBackHover = CCSprite.sprite("up.png");
		CCMenuItem itemBack = CCMenuItemSprite.item(spBack, spBackHover, this, "CallBack");
		// The position is relative to the menu, which keeps its default position here; if that
		// position is the window centre, this puts the arrow 45 points below the top edge, on the
		// upper border.
		itemBack.setPosition(CGPoint.ccp(0, size.getHeight()/2 - 45));
		CCMenu menu1 = CCMenu.menu(itemBack);		
		addChild(menu1, 6, 102);
		if(GameManager.currentPageNumber == GameManager.startPageNumber)
			menu1.setVisible(false);
		
	}
	
	public void CallBack(Object sender)
	{
		if( !inMotion )
		{
			GameManager.currentPageNumber--;
			// The previous page is laid out one window height higher, so moving the menu down by
			// one height brings it into view.
			AddLevels(GameManager.currentPageNumber, -1);
			DisableLeftRightButtons();
			
			CCMenu allmenu = (CCMenu)getChildByTag(104);
			allmenu.runAction(CCSequence.actions (							
					CCEaseElasticInOut.action(CCMoveBy.action(1.5f,CGPoint.ccp(0,- size.getHeight())),1.5f),
					CCCallFunc.action(this, "EnableLeftRightButtons")));		
		}
	}
	
	public void  NextButton()
	{		
		CCSprite spNext = CCSprite.sprite("down.png");
		CCSprite spNextHover = CCSprite.sprite("down.png");
		CCMenuItem itemNext = CCMenuItemSprite.item(spNext, spNextHover, this, "CallNext");
		itemNext.setPosition(CGPoint.ccp(0, -size.getHeight()/2 + 45));
		CCMenu menu1 = CCMenu.menu(itemNext);
		addChild(menu1, 6, 103);	
		if(GameManager.currentPageNumber == GameManager.endPageNumber)
			menu1.setVisible(false);
	}
	

	public void CallNext(Object sender)
	{
		if( !inMotion )
		{
			GameManager.currentPageNumber++;
			// The next page is laid out one height lower, so the menu moves up by one height.
			AddLevels(GameManager.currentPageNumber,-1);
			DisableLeftRightButtons();
			CCMenu allmenu = (CCMenu)getChildByTag(104);
			allmenu.runAction(CCSequence.actions (							
							CCEaseElasticInOut.action(CCMoveBy.action(1.5f,CGPoint.ccp(0,size.getHeight())),1.5f),
							CCCallFunc.action(this, "EnableLeftRightButtons")));
		}
	}
	
	public void DisableLeftRightButtons()
	{	
		
			inMotion = true;	
			CCMenu nextmenu = (CCMenu)this.getChildByTag(103);
			nextmenu.setVisible(false);
			
			CCMenu backmenu = (CCMenu)this.getChildByTag(102);
			backmenu.setVisible(false);			
		
	}
	
	public void EnableLeftRightButtons()
	{		
		
			inMotion = false;	
				
			if(GameManager.currentPageNumber  < GameManager.endPageNumber)
			{							
				CCMenu nextmenu = (CCMenu)this.getChildByTag(103);		
				nextmenu.setVisible(true);
			}	
			
			if(GameManager.currentPageNumber > GameManager.startPageNumber)
			{				
				CCMenu backmenu = (CCMenu)this.getChildByTag(102);		
				backmenu.setVisible(true);				
			}
		
			// Example with 15 per screen: going from page 3 back to page 2 leaves 30 items, the
			// current page accounts for 30 − 15 = 15 of them, and the 15 items of page 3 are
			// removed.
			int totalLevelsInMenu = levels.size();
			
			// Items are removed from the front of the list, where the page left behind sits. The
			// count is the list size minus the items of the current page.
			for (int i=0;i<totalLevelsInMenu-(no_of_levels_display_current_screen-((GameManager.currentPageNumber-1)*Constants.NO_OF_LEVELS_PER_SCREEN));i++){
				menu.removeChild(levels.get(0), true);
				levels.remove(0);
			}
							
	}
		
	/**
	 * Example with clearedLevel 3: indices 0 to 2 get the star image and index 3 gets the plain
	 * box; AddLevels never calls this for locked indices.
	 */
	private String getLevelSprite(int level) {

		String sp = "levelBox.png";

		if (level + 1 <= clearedLevel) {
			sp = "levelOverstar.png";
		} else {
			sp = "levelBox.png";
		}
		
		return sp;
	}
	
	public void AddLevels(int pageNumber,int pagePosition)
	{
		
		childControl  = 105;
		int spaceBetweenColumns = 5;
		int spaceBetweenRows = 6;
		// Columns sit at spacing_x·curr_col, so the first column starts one spacing_x from the
		// left edge. For a 320×480 window that is x = 64, and spacing_y = (480 − 180) / 6 = 50.
		int spacing_x = (int)size.width/spaceBetweenColumns;
		int spacing_y = (int)(size.height-180)/spaceBetweenRows;
		int start_offset_x = 0;
			
	    if( pageNumber*Constants.NO_OF_LEVELS_PER_SCREEN <=GameManager.TotalLevels )
	    	no_of_levels_display_current_screen =  pageNumber*Constants.NO_OF_LEVELS_PER_SCREEN;
	    else
	    	no_of_levels_display_current_screen = GameManager.TotalLevels;
	    
	    // Each page starts one full height below the previous one; for example, page 2 in a
	    // 480-high window starts at y = 480 − 480 − 50 − 95 = −145.
	    CGPoint currentDrawPoint = CGPoint.make(spacing_x, size.height-(pageNumber - 1)*size.height-spacing_y);
	    currentDrawPoint.y -= 95;		
		int curr_col = 0;
		
		CCSprite s= CCSprite.sprite("levelBoxLock.png");
		CGSize blockSize = CGSize.make(s.getContentSize().width,s.getContentSize().height);
		
		for (int i=(pageNumber-1)*Constants.NO_OF_LEVELS_PER_SCREEN;i<no_of_levels_display_current_screen;i++)
		{						
			CCMenuItemImage mnuItemLevel;
		    curr_col++;					
							
			// Locked items use the lock image and tag 0; playable items take their image from
			// getLevelSprite and use a pressed image and tag 1.
			if(i > clearedLevel)
			  {
				mnuItemLevel = CCMenuItemImage.item( "levelBoxLock.png" ,"levelBoxLock.png" , this, "CallLevel" );
				mnuItemLevel.setUserData(i);
				mnuItemLevel.setTag(0);
			  }			 
			  else 
			  {	
				  mnuItemLevel = CCMenuItemImage.item(getLevelSprite(i),"levelBoxp.png" , this, "CallLevel" );
				  mnuItemLevel.setUserData(i);
				  mnuItemLevel.setTag(1);
			  }
						
			levels.add(mnuItemLevel);		
			
			
			
			// Every item, locked or not, gets its 1-based number, centred using the size of the
			// lock image.
			CCLabel lbl = (CCLabel.makeLabel(""+(i +1), Constants.TEXT_FONT, Constants.LEVEL_FONT_SIZE));
			lbl.setPosition(CGPoint.ccp(blockSize.width/2, blockSize.height/2));				
			lbl.setColor(ccColor3B.ccc3(244, 221, 192));	
			mnuItemLevel.addChild(lbl, 0 ,0);
			
		      currentDrawPoint.x = spacing_x*curr_col+start_offset_x;
		      mnuItemLevel.setPosition(currentDrawPoint);
		      
		     // After NO_OF_LEVELS_DISPLAY_PER_ROW items the row moves down by spacing_y; curr_col
		     // returns to 0, so the next item's x is set back to the first column.
		     if(curr_col == Constants.NO_OF_LEVELS_DISPLAY_PER_ROW)
		     {
		    	 curr_col = 0;
		    	 currentDrawPoint.y -= spacing_y;
		     }
		    
		    menu.addChild(mnuItemLevel);		
					
		}		
		      	
	}
	
		
}
