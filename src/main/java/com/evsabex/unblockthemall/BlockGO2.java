/*
 * Holds the same block data as Block without the breakable flag and with HORIZONTAL and VERTICAL
 * orientation codes; isInside tests integer points, edges included.
 */
package com.evsabex.unblockthemall;

import org.cocos2d.nodes.CCSprite;

public class BlockGO2 {

	int x, y, type;
	int blockW, blockH;
	CCSprite spr;
	int indexX, indexY;
	int orig_indexX, orig_indexY;
	int orientation;
	static final int HORIZONTAL = 1;
	static final int VERTICAL = 2;

	boolean isInside(int px, int py) {

		return (px >= this.x && px <= (this.x + this.blockW) && py >= this.y && py <= (this.y + this.blockH));
	}

}
