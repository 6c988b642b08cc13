/*
 * Base layer that centres the common_bg.png sprite on the window. The size field initializer runs
 * before the constructor body, so the window size is already set when the sprite is placed.
 */
package com.evsabex.unblockthemall;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CommonLayer extends CCLayer {

	CGSize size = CCDirector.sharedDirector().winSize();

	protected CommonLayer() {

		CCSprite commonBg = CCSprite.sprite("common_bg.png");
		commonBg.setPosition(size.width / 2, size.height / 2);
		this.addChild(commonBg);
	}
	
}
