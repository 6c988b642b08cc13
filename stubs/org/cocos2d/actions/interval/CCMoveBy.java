// Stand-in for cocos2d-android: moves a node by an offset over a duration.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private CCMoveBy(float duration, CGPoint delta) {
		super(duration, delta);
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	public void start(CCNode node) {
		super.start(node);
		to = CGPoint.make(from.x + point.x, from.y + point.y);
	}
}
