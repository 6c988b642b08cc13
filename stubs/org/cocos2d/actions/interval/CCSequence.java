// Stand-in for cocos2d-android: runs actions one after another; time left over by one goes to the next.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(CCAction[] actions) {
		float d = 0;
		for (CCAction a : actions)
			d += a.getDuration();
		return d;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	public void start(CCNode node) {
		super.start(node);
		current = 0;
		actions[0].start(node);
	}

	/**
	 * Leftover time carries on to the next action; cocos2d-android splits progress t over nested
	 * pairs instead.
	 */
	public float step(float dt) {
		while (true) {
			float left = actions[current].step(dt);
			if (left < 0)
				return -1;
			if (++current == actions.length)
				return left;
			actions[current].start(target);
			dt = left;
		}
	}
}
