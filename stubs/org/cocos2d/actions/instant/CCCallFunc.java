// Stand-in for cocos2d-android: an instant action that calls target.selector() with no arguments.
package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
	private final Object receiver;
	private final Method method;

	private CCCallFunc(Object receiver, String selector) {
		super(0);
		this.receiver = receiver;
		try {
			// A missing method throws here; cocos2d-android only prints the stack trace.
			method = receiver.getClass().getMethod(selector);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("No method " + selector + "() in " + receiver.getClass().getName(), e);
		}
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	public void update(float t) {
		CCNode.call(method, receiver);
	}
}
