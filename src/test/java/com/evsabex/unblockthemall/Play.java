package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the game as a player does: starts UnlockThemAllActivity, runs game time on the main looper
 * and sends touches to the cocos2d view. Points are in the game's space (origin bottom-left).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Play {
	UnlockThemAllActivity activity;
	View view;

	/** Starts the game and lets the splash run out; tutorialSeen opens the menu, not the tutorial. */
	void start(boolean tutorialSeen) {
		if (tutorialSeen)
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean("tutorialSeen", true).commit();
		GameManager.bSound = true;
		shadowOf(GameManager.se.pool).clearPlayed();
		activity = Robolectric.buildActivity(UnlockThemAllActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		idle(3.1);
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, 480 - y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.05);
	}

	/** Taps a menu item, or any node, at its place on the screen. */
	void tap(CCNode node) {
		CGPoint p = world(node);
		tap(p.x, p.y);
	}

	static CGPoint world(CCNode node) {
		CGPoint p = node.getPosition();
		for (CCNode n = node.getParent(); n != null; n = n.getParent())
			p = CGPoint.ccp(p.x + n.getPosition().x, p.y + n.getPosition().y);
		return p;
	}

	/** Drags from one point to another in small steps, as a finger does. */
	void drag(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 20; step++)
			touch(MotionEvent.ACTION_MOVE, x + (toX - x) * step / 20, y + (toY - y) * step / 20);
		touch(MotionEvent.ACTION_UP, toX, toY);
		idle(0.3);
	}

	/** Opens a level of a mode from the menu through the mode, difficulty and level screens. */
	void openLevel(String mode, String difficulty, int level) {
		tap(item(layer(), "onStart"));
		tap(item(layer(), mode));
		tap(item(layer(), difficulty));
		for (CCMenuItem level_item : ((LevelSelectionLayer) layer()).levels)
			if ((Integer) level_item.getUserData() == level - 1)
				tap(level_item);
		assertEquals(level, GameManager.CurrentLevel);
		idle(2);
	}

	/** Drags a block by cells along its axis, a little past the cell so that it has to snap. */
	void slide(GetOut1 game, Block b, int cells) {
		CGPoint p = b.spr.getPosition();
		float d = cells * 50 + Integer.signum(cells) * 10;
		if (b.orientation == Constants.HORIZONTAL)
			drag(p.x, p.y, p.x + d, p.y);
		else
			drag(p.x, p.y, p.x, p.y - d);
	}

	/** The first menu item anywhere under node whose selector is the given one. */
	static CCMenuItem item(CCNode node, String selector) {
		for (CCNode child : node.getChildren()) {
			if (child instanceof CCMenuItem && selector.equals(((CCMenuItem) child).getSelector()))
				return (CCMenuItem) child;
			CCMenuItem found = item(child, selector);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Whether some label under node shows the text. */
	static boolean shows(CCNode node, String text) {
		for (CCNode child : node.getChildren())
			if (child instanceof CCLabel && text.equals(((CCLabel) child).getString()) || shows(child, text))
				return true;
		return false;
	}

	static int stored(String key) {
		return GameManager.getGameDataInt(key);
	}
}
