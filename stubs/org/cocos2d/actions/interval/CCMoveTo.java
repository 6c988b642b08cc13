// Stand-in for cocos2d-android: moves a node from where it is to a point over a duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCAction {
	protected final CGPoint point;
	protected CGPoint from, to;

	protected CCMoveTo(float duration, CGPoint point) {
		super(duration);
		this.point = CGPoint.make(point.x, point.y);
	}

	public static CCMoveTo action(float duration, CGPoint point) {
		return new CCMoveTo(duration, point);
	}

	public void start(CCNode node) {
		super.start(node);
		from = node.getPosition();
		to = CGPoint.make(point.x, point.y);
	}

	public void update(float t) {
		if (t == 1)
			target.setPosition(to);
		else
			target.setPosition(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
	}
}
