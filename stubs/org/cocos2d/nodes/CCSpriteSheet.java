// Stand-in for cocos2d-android: a node that holds the sprites of one sheet image; it draws nothing.
package org.cocos2d.nodes;

public class CCSpriteSheet extends CCNode {
	private CCSpriteSheet() {
	}

	public static CCSpriteSheet spriteSheet(String file) {
		CCSprite.imageSize(file);
		return new CCSpriteSheet();
	}
}
