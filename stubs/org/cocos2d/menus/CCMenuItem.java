// Stand-in for cocos2d-android: a menu item, centred on its position, that calls target.selector(Object sender) when tapped.
package org.cocos2d.menus;

import android.util.Log;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean enabled = true;
	protected boolean selected;

	protected CCMenuItem(Object target, String selector) {
		centred = true;
		this.target = target;
		this.selector = selector;
	}

	public void setIsEnabled(boolean enabled) {
		this.enabled = enabled;
		updateImages();
	}

	public String getSelector() {
		return selector;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Shows the item as held down or not. */
	public void setSelected(boolean selected) {
		this.selected = selected;
		updateImages();
	}

	/** Calls target.selector(this) if the item is enabled. */
	public void activate() {
		if (!enabled)
			return;
		Method m;
		try {
			m = target.getClass().getMethod(selector, Object.class);
		} catch (NoSuchMethodException e) {
			Log.w("CCMenuItem", "No method " + selector + "(Object) in " + target.getClass().getName());
			return;
		}
		call(m, target, this);
	}

	protected void updateImages() {
	}
}
