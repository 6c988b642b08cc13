// Stand-in for cocos2d-android: moves a node by an offset over a duration.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private final CGPoint delta;

	private CCMoveBy(float duration, CGPoint delta) {
		super(duration, delta);
		this.delta = CGPoint.make(delta.x, delta.y);
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	public void start(CCNode node) {
		super.start(node);
		to = CGPoint.make(from.x + delta.x, from.y + delta.y);
	}
}
