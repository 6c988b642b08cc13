package com.evsabex.unblockthemall;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class GameScreen extends CCLayer {
	
	// returns a CCScene that contains this layer as the only child
	public static CCScene scene() {
		// The constructor adds no children, so this scene shows an empty layer.
		CCScene scene = CCScene.node();
		CCLayer layer = new GameScreen();
		scene.addChild(layer);
		return scene;
	}
	
	protected GameScreen() {
	}
}
