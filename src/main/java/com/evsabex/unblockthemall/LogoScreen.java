/*
 * Shows header.png centred over a CommonLayer, then uses a one-shot 3-second timer to hand control
 * to GameManager.switchState with STATE_SPLASH. onExit clears timers and children so nothing
 * outlives the scene.
 */
package com.evsabex.unblockthemall;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Holds the header image for timeInSplashScreen (3) seconds, then moves to state 1.
 */
public class LogoScreen extends CCLayer {
	private static float timeInSplashScreen = 3.0f;

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new LogoScreen();
		scene.addChild( layer );
		return scene;
	}

	protected LogoScreen() {
		CGSize s = CCDirector.sharedDirector().winSize();

		addChild(new CommonLayer());
		
		CCSprite textureTmp = CCSprite.sprite("header.png");

		textureTmp.setPosition( CGPoint.make(s.width/2, s.height/2) );
		this.addChild(textureTmp,0);
		// cocos2d finds the callback by this string, so it must match the public
		// GoToMenuLayer(float) signature exactly.
		schedule("GoToMenuLayer", timeInSplashScreen);
	}
	
	public void GoToMenuLayer(float dt) {
		// Unscheduling first makes the timer fire once; otherwise it would repeat every 3 seconds
		// and call switchState again.
		this.unschedule("GoToMenuLayer");
		GameManager.switchState(Constants.STATE_SPLASH);
	}
	
	@Override public void onExit() {
        super.onExit();
        unscheduleAllSelectors();
        removeAllChildren(true);
    }	
	
}
