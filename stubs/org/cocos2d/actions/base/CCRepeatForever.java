// Stand-in for cocos2d-android: an action that restarts its inner action forever.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction inner;

	private CCRepeatForever(CCAction inner) {
		super(inner.getDuration());
		this.inner = inner;
	}

	public static CCRepeatForever action(CCAction inner) {
		return new CCRepeatForever(inner);
	}

	public void start(CCNode node) {
		super.start(node);
		inner.start(node);
	}

	public float step(float dt) {
		float left;
		while ((left = inner.step(dt)) >= 0) {
			inner.start(target);
			dt = left;
		}
		return -1;
	}
}
