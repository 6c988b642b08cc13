/*
 * Shows header.png centred over a CommonLayer for 3 seconds, then starts the background music and
 * switches to the main-menu state.
 */
package com.evsabex.unblockthemall;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SplashScreen extends CCLayer {
	private static float timeInSplashScreen = 3.0f;

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SplashScreen();
		scene.addChild( layer );
		return scene;
	}

	protected SplashScreen() {
		
		addChild(new CommonLayer());
		
		CGSize s = CCDirector.sharedDirector().winSize();
  
		CCSprite texture = CCSprite.sprite("header.png");
  		texture.setPosition(CGPoint.make(s.width / 2, s.height / 2));
  		this.addChild(texture,0);
  		schedule("GoToMenuLayer", timeInSplashScreen);
	}
	
	public void GoToMenuLayer(float dt) {
		// Unscheduling makes the timer fire only once.
		this.unschedule("GoToMenuLayer");
		// Music begins at this hand-off, before the main menu appears.
		GameManager.playMusic(R.raw.music);
		GameManager.switchState(Constants.STATE_MAIN_MENU);
	}
	
	@Override public void onExit() {
        super.onExit();
        // Clears pending timers so GoToMenuLayer cannot fire after this scene has been left.
        unscheduleAllSelectors();
        removeAllChildren(true);
    }	
	
}
