// Stand-in for cocos2d-android: an instant action that calls target.selector() with no arguments.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;

public class CCCallFunc extends CCAction {
	private final Object receiver;
	private final Method method;

	private CCCallFunc(Object receiver, String selector) {
		super(0);
		this.receiver = receiver;
		try {
			method = receiver.getClass().getMethod(selector);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("No method " + selector + "() in " + receiver.getClass().getName(), e);
		}
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	public void update(float t) {
		try {
			method.invoke(receiver);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
