/*
 * Holds one block's pixel position and size, its sprite, and its current and original grid
 * indices; isInside tests a point against its bounds, edges included.
 */
package com.evsabex.unblockthemall;

import org.cocos2d.nodes.CCSprite;

public class Block {

	int x, y, type;
	int blockW, blockH;
	CCSprite spr;
	int indexX, indexY;
	int orig_indexX, orig_indexY;
	int orientation;
	boolean isBreakable;

	Block() {
	}

	boolean isInside(float px, float py) {

		return (px >= this.x && px <= (this.x + this.blockW) && py >= this.y && py <= (this.y + this.blockH));
	}

}
