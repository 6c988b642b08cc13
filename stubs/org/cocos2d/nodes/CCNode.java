// Stand-in for cocos2d-android: a scene-graph node with children ordered by z, tags, a transform, actions and scheduled selectors; it draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CGPoint position = CGPoint.make(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	boolean visible = true;
	private int tag = -1, zOrder;
	private Object userData;
	protected CGSize contentSize = CGSize.make(0, 0);
	/** Sprites, labels and menu items are centred on their position; other nodes start at it. */
	protected boolean centred;
	CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	boolean isRunning;
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<String, Timer>();

	private static class Timer {
		Method method;
		float interval, elapsed;
	}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z, int tag) {
		child.tag = tag;
		addChild(child, z);
	}

	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
		child.parent = this;
		if (isRunning)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child))
			detach(child, cleanup);
	}

	public void removeAllChildren(boolean cleanup) {
		ArrayList<CCNode> old = new ArrayList<CCNode>(children);
		children.clear();
		for (CCNode child : old)
			detach(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	private void detach(CCNode child, boolean cleanup) {
		if (child.isRunning)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	void cleanup() {
		actions.clear();
		timers.clear();
		for (CCNode child : new ArrayList<CCNode>(children))
			child.cleanup();
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return new ArrayList<CCNode>(children);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScale() {
		return scaleX;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setUserData(Object data) {
		userData = data;
	}

	public Object getUserData() {
		return userData;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	/** The node's rectangle in its parent's space. */
	public CGRect getBoundingBox() {
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return centred ? CGRect.make(position.x - w / 2, position.y - h / 2, w, h)
				: CGRect.make(position.x, position.y, w, h);
	}

	/** Maps a point of this node's space (origin at the bottom-left of its content) to the scene's space. */
	CGPoint toWorld(float x, float y) {
		for (CCNode n = this; n != null; n = n.parent) {
			float ax = n.centred ? n.contentSize.width / 2 : 0, ay = n.centred ? n.contentSize.height / 2 : 0;
			x = n.position.x + n.scaleX * (x - ax);
			y = n.position.y + n.scaleY * (y - ay);
		}
		return CGPoint.make(x, y);
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAction(CCAction action) {
		actions.remove(action);
	}

	/** Calls the public method name(float dt) every frame. */
	public void schedule(String name) {
		schedule(name, 0);
	}

	/** Calls the public method name(float dt) each time interval seconds have passed. */
	public void schedule(String name, float interval) {
		Timer t = new Timer();
		try {
			t.method = getClass().getMethod(name, float.class);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException("No method " + name + "(float) in " + getClass().getName(), e);
		}
		t.interval = interval;
		timers.put(name, t);
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	/** Called when the node enters the running scene. */
	public void onEnter() {
		isRunning = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	/** Called when the node leaves the running scene. */
	public void onExit() {
		isRunning = false;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	/** Adds this node and all its descendants, parents first. */
	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode child : children)
			child.collect(out);
	}

	/** Adds this node's descendants, then the node, the topmost (last drawn) first. */
	void collectTopmostFirst(List<CCNode> out) {
		for (int i = children.size() - 1; i >= 0; i--)
			children.get(i).collectTopmostFirst(out);
		out.add(this);
	}

	/** Advances this node's scheduled selectors and actions by dt seconds. */
	void advance(float dt) {
		for (String name : new ArrayList<String>(timers.keySet())) {
			Timer t = timers.get(name);
			if (t == null)
				continue;
			if (t.interval <= 0) {
				fire(t.method, dt);
				continue;
			}
			t.elapsed += dt;
			while (t.elapsed >= t.interval && isRunning && timers.get(name) == t) {
				t.elapsed -= t.interval;
				fire(t.method, t.interval);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!isRunning)
				return;
			if (actions.contains(action) && action.step(dt) >= 0)
				actions.remove(action);
		}
	}

	private void fire(Method m, float dt) {
		if (isRunning)
			call(m, this, dt);
	}

	/** Calls a game method by reflection, passing on what it throws. */
	public static void call(Method m, Object receiver, Object... args) {
		try {
			m.invoke(receiver, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
