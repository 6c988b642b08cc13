/*
 * Plays two-way easy level 1 with the passed count reset to 0. Three drags move blocks 8, 9 and 5.
 * The test then checks the level-complete popup, the stored progress and moves-moved counters, and
 * that showNextLevel opens level 2.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class TwoWayTest extends Play {

	@Test
	public void blocksSlideCellByCellAndTheBigBlockLeavesAtTheBottomCentre() {
		start(true);
		// Starting from 0 lets the test expect exactly 1 passed level afterwards.
		GameManager.setGameDataInt("TwoWay_Easy_passed_levels", 0);
		openLevel("onTwoWay", "onEasy", 1);
		GetOut2 game = (GetOut2) layer();
		tap(160, 200);
		BlockGO2 small = game.level.blocks.get(8);
		CGPoint p = small.spr.getPosition();
		// A 300-unit drag left overshoots, yet the block stops in column 0 with x 30.
		drag(p.x, p.y, p.x - 300, p.y);
		assertEquals(0, small.indexX);
		assertEquals(30, small.x);
		assertEquals(1, game.level.moves);

		BlockGO2 other = game.level.blocks.get(9);
		p = other.spr.getPosition();
		drag(p.x, p.y, p.x + 75, p.y);
		assertEquals(3, other.indexX);
		// With integer division 65 / 2 is 32, so the expected centre x is 30 + 195 + 32 = 257.
		assertEquals(30 + 3 * 65 + 65 / 2, other.spr.getPosition().x, 0.01);

		BlockGO2 big = game.level.blocks.get(5);
		p = big.spr.getPosition();
		drag(p.x, p.y, p.x, p.y - 75);
		assertEquals(1, big.indexX);
		assertEquals(3, big.indexY);
		idle(0.5);
		assertTrue(shows(game.popupLayer, "Level Complete"));
		assertEquals(1, stored("TwoWay_Easy_passed_levels"));
		// Three drags, so three blocks moved are stored.
		assertEquals(3, stored("TwoWay" + Constants.GDS_BLOCKS_MOVED));
		tap(item(game.popupLayer, "showNextLevel"));
		assertEquals(2, GameManager.CurrentLevel);
		assertTrue(layer() instanceof GetOut2);
	}
}
