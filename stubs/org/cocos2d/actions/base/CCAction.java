// Stand-in for cocos2d-android: the base of the actions a node runs over time.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	private final float duration;
	private float elapsed;
	protected CCNode target;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	/** Starts the action on a node, from the beginning. */
	public void start(CCNode node) {
		target = node;
		elapsed = 0;
	}

	/** Advances by dt seconds; returns the time left over once finished, or -1 while running. */
	public float step(float dt) {
		elapsed += dt;
		if (elapsed < duration) {
			update(elapsed / duration);
			return -1;
		}
		update(1);
		return elapsed - duration;
	}

	/** Applies the progress t, 0 at the start and 1 at the end. */
	public void update(float t) {
	}
}
