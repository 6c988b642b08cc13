// Stand-in for cocos2d-android: runs an inner action with an elastic in-out easing of its progress.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseElasticInOut extends CCAction {
	private final CCAction inner;
	private final float period;

	private CCEaseElasticInOut(CCAction inner, float period) {
		super(inner.getDuration());
		this.inner = inner;
		this.period = period;
	}

	public static CCEaseElasticInOut action(CCAction inner, float period) {
		return new CCEaseElasticInOut(inner, period);
	}

	public void start(CCNode node) {
		super.start(node);
		inner.start(node);
	}

	/** Exponentially damped sine on each half, overshooting in the middle; 0 and 1 stay put. */
	public void update(float t) {
		if (t == 0 || t == 1) {
			inner.update(t);
			return;
		}
		double u = t * 2 - 1, s = period / 4, w = Math.sin((u - s) * 2 * Math.PI / period);
		double e = u < 0 ? -0.5 * Math.pow(2, 10 * u) * w : 0.5 * Math.pow(2, -10 * u) * w + 1;
		inner.update((float) e);
	}
}
