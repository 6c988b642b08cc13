// Stand-in for cocos2d-android: the director runs one scene, advances it by a frame loop on the main looper and routes touches; it draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector shared;

	private View view;
	private CGSize winSize = CGSize.make(0, 0);
	private double interval = 1.0 / 60;
	private Handler handler;
	private long lastTime;
	private boolean paused;
	private CCScene runningScene;
	/** The menu item that owns the current touch, if any. */
	private CCMenuItem touchItem;
	private final Runnable frame = new Runnable() {
		public void run() {
			mainLoop();
		}
	};

	public static CCDirector sharedDirector() {
		if (shared == null)
			shared = new CCDirector();
		return shared;
	}

	/** Takes the view whose activity gives the assets, and (re)starts the frame loop. */
	public void attachInView(View v) {
		view = v;
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		lastTime = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/** Opens a file of the app's assets; a missing one throws, naming it. */
	public InputStream openAsset(String path) {
		try {
			return getActivity().getAssets().open(path);
		} catch (IOException e) {
			throw new RuntimeException("Missing asset: " + path, e);
		}
	}

	public void setScreenSize(float width, float height) {
		winSize = CGSize.make(width, height);
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		interval = seconds;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** Starts the director on a scene; a scene already running is replaced. */
	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		CCScene old = runningScene;
		runningScene = scene;
		touchItem = null;
		if (old != null)
			old.onExit();
		scene.onEnter();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Stops the frames and takes the running scene off. */
	public void end() {
		if (handler != null)
			handler.removeCallbacks(frame);
		CCScene old = runningScene;
		runningScene = null;
		touchItem = null;
		if (old != null)
			old.onExit();
	}

	/** Turns a point of the view (origin top-left) into the scene's space (origin bottom-left). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.make(p.x, winSize.height - p.y);
	}

	private void mainLoop() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastTime) / 1000f;
		lastTime = now;
		handler.postDelayed(frame, (long) (interval * 1000));
		CCScene scene = runningScene;
		if (paused || scene == null)
			return;
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		((CCNode) scene).collect(nodes);
		for (CCNode n : nodes) {
			if (paused || runningScene != scene)
				return;
			if (n.isRunning)
				n.advance(dt);
		}
	}

	/**
	 * A touch that goes down on an enabled item of a visible menu belongs to that menu until it
	 * ends, and calls the item if it ends over it. Other touches go to every touch-enabled layer.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = runningScene;
		if (scene == null)
			return true;
		int action = event.getActionMasked();
		CGPoint p = convertToGL(CGPoint.make(event.getX(), event.getY()));
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		((CCNode) scene).collectTopmostFirst(nodes);
		if (action == MotionEvent.ACTION_DOWN) {
			touchItem = itemAt(nodes, p);
			if (touchItem != null)
				touchItem.setSelected(true);
		}
		if (touchItem != null) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				CCMenuItem item = touchItem;
				touchItem = null;
				item.setSelected(false);
				if (action == MotionEvent.ACTION_UP && contains(item, p))
					item.activate();
			}
			return true;
		}
		for (CCNode n : nodes) {
			if (!(n instanceof CCLayer) || !n.isRunning || !((CCLayer) n).isTouchEnabled())
				continue;
			CCLayer layer = (CCLayer) n;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				layer.ccTouchesEnded(event);
				break;
			}
		}
		return true;
	}

	private CCMenuItem itemAt(ArrayList<CCNode> nodes, CGPoint p) {
		for (CCNode n : nodes) {
			if (!(n instanceof CCMenu) || !n.isRunning || !visibleUp(n))
				continue;
			List<CCNode> items = n.getChildren();
			for (int i = items.size() - 1; i >= 0; i--) {
				CCNode c = items.get(i);
				if (c instanceof CCMenuItem && c.visible && ((CCMenuItem) c).isEnabled() && contains(c, p))
					return (CCMenuItem) c;
			}
		}
		return null;
	}

	private static boolean visibleUp(CCNode n) {
		for (; n != null; n = n.parent)
			if (!n.visible)
				return false;
		return true;
	}

	private static boolean contains(CCNode n, CGPoint p) {
		CGPoint a = n.toWorld(0, 0), b = n.toWorld(n.contentSize.width, n.contentSize.height);
		return p.x >= Math.min(a.x, b.x) && p.x <= Math.max(a.x, b.x)
				&& p.y >= Math.min(a.y, b.y) && p.y <= Math.max(a.y, b.y);
	}
}
