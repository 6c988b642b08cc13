// Stand-in for cocos2d-android: a menu, a node holding menu items; it sits at the window centre until moved.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCNode {
	private CCMenu(CCMenuItem[] items) {
		CGSize s = CCDirector.sharedDirector().winSize();
		setPosition(s.width / 2, s.height / 2);
		for (CCMenuItem item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	/** Stacks the items top to bottom, the first on top, centred on the menu's origin. */
	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : getChildren())
			height += item.getContentSize().height + padding;
		float y = height / 2;
		for (CCNode item : getChildren()) {
			float h = item.getContentSize().height;
			item.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}

	/** Lines the items up left to right, centred on the menu's origin. */
	public void alignItemsHorizontally(float padding) {
		float width = -padding;
		for (CCNode item : getChildren())
			width += item.getContentSize().width + padding;
		float x = -width / 2;
		for (CCNode item : getChildren()) {
			float w = item.getContentSize().width;
			item.setPosition(x + w / 2, 0);
			x += w + padding;
		}
	}
}
