/*
 * Drives the first-run tutorial through its three game screens in order, each ended by tapping the
 * popup's showNextLevel item, and checks that it lands on MenuScreen with the tutorialSeen
 * preference set. A second test checks that reset puts the hint arrow back over block 4 after one
 * move.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class TutorialTest extends Play {

	@Test
	public void firstRunFollowsTheArrowThroughTheThreeModesToTheMenu() {
		start(false);
		GetOut1 one = (GetOut1) layer();
		assertEquals(1, GameManager.CurrentLevel);
		assertTrue(one.bHintShown);
		tap(160, 200);
		assertFalse(one.bHintShown);
		idle(2);
		// The cap of 12 steps ends the loop even if the arrow never goes away. Each drag starts on
		// the block the arrow names and moves 15 units per arrow step, adding the x step and
		// subtracting the y step.
		for (int step = 0; one.spIndicator != null && step < 12; step++) {
			CGPoint p = one.level.blocks.get(one.currentIndicatorBlockID).spr.getPosition();
			drag(p.x, p.y, p.x + one.indicatorMoveX * 15, p.y - one.indicatorMoveY * 15);
		}
		// After the guided moves, block 6 is expected in column 4.
		assertEquals(4, one.level.blocks.get(6).indexX);
		assertTrue(shows(one.popupLayer, "Good, Mode 2 Now"));
		tap(item(one.popupLayer, "showNextLevel"));

		GetOut2 two = (GetOut2) layer();
		assertEquals(GameManager.GameMode.TwoWay, GameManager.gameMode);
		tap(160, 200);
		idle(0.5);
		for (int step = 0; two.spIndicator != null && step < 6; step++) {
			// Only the arrow's position is read here, so each drag starts on the block sprite
			// closest to the arrow.
			CGPoint p = nearest(two, two.spIndicator.getPosition()).getPosition();
			drag(p.x, p.y, p.x + two.indicatorMoveX * 15, p.y - two.indicatorMoveY * 15);
		}
		assertTrue(shows(two.popupLayer, "Nice, Mode 3 Now"));
		tap(item(two.popupLayer, "showNextLevel"));

		GetOut3 three = (GetOut3) layer();
		assertTrue(three.bHintShown);
		tap(160, 200);
		assertFalse(three.bHintShown);
		// One press at y 240, then moves to 215 and 190 with 0.1 s idle after each, then release
		// at 190: a 50-unit swipe.
		touch(MotionEvent.ACTION_DOWN, 160, 240);
		for (int swipe = 1; swipe <= 2; swipe++) {
			touch(MotionEvent.ACTION_MOVE, 160, 240 - 25 * swipe);
			idle(0.1);
		}
		touch(MotionEvent.ACTION_UP, 160, 190);
		idle(0.2);
		assertTrue(shows(three, "Great, Tutorial Complete!"));
		tap(item(three, "showNextLevel"));

		assertTrue(layer() instanceof MenuScreen);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("tutorialSeen", false));
	}

	@Test
	public void resetPutsTheArrowBackOnTheFirstBlock() {
		start(false);
		GetOut1 one = (GetOut1) layer();
		tap(160, 200);
		idle(2);
		Block first = one.level.blocks.get(4);
		slide(one, first, 1);
		assertEquals(1, one.level.moves);
		// One move leaves the arrow still naming block 4.
		assertEquals(4, one.currentIndicatorBlockID);
		tap(one.reset);
		idle(1);
		CGPoint arrow = one.spIndicator.getPosition();
		// The arrow must be within 12 units of the block on each axis, not exactly on it.
		assertEquals(first.spr.getPosition().x, arrow.x, 12);
		assertEquals(first.spr.getPosition().y, arrow.y, 12);
	}

	/**
	 * Keeps the sprite with the smallest distance; on a tie the earlier block wins, and an empty
	 * block list gives null.
	 */
	static CCNode nearest(GetOut2 two, CGPoint p) {
		CCSprite best = null;
		for (BlockGO2 b : two.level.blocks)
			if (best == null || dist(b.spr, p) < dist(best, p))
				best = b.spr;
		return best;
	}

	/**
	 * Manhattan distance: a node at (10, 20) and a point at (13, 16) give 3 + 4 = 7.
	 */
	static float dist(CCNode n, CGPoint p) {
		return Math.abs(n.getPosition().x - p.x) + Math.abs(n.getPosition().y - p.y);
	}
}
