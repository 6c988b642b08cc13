/*
 * Plays the ThreeWay rolling-block mode in GetOut3 by swipes. It reads the block and cells fields
 * by reflection to check where the BlockGO3 lies and which bridges are open. The tests cover a win
 * on the hole, moves refused by obstacles and gaps, undo while a roll runs, a switch that opens a
 * bridge together with undo and reset, and two-finger pan and pinch.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class ThreeWayTest extends Play {
	GetOut3 game;

	void open(int level) {
		start(true);
		// Marks all earlier Easy levels passed so the requested level is unlocked in the grid.
		GameManager.setGameDataInt("ThreeWay_Easy_passed_levels", level - 1);
		openLevel("onThreeWay", "onEasy", level);
		game = (GetOut3) layer();
		assertTrue(game.bHintShown);
		// A hint is showing when the level opens; this tap comes before any swipe.
		tap(160, 200);
	}

	/** Swipes on the virtual pad: 22 right, 21 left, 20 down, 19 up. */
	void swipe(int... keys) {
		for (int key : keys) {
			// The numbers are the Android key codes for dpad right, left, down and up; each swipe
			// is a 25-point drag from the centre, with y pointing up.
			float dx = key == 22 ? 25 : key == 21 ? -25 : 0;
			float dy = key == 19 ? 25 : key == 20 ? -25 : 0;
			flick(160, 240, 160 + dx, 240 + dy);
			// 0.1 s lets each roll end before the next swipe.
			idle(0.1);
		}
	}

	/** One finger down, one move and up, with no time to roll in between. */
	void flick(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	Object get(String name) {
		try {
			Field f = GetOut3.class.getDeclaredField(name);
			// setAccessible lets it read the field whatever its access; the live object is
			// returned.
			f.setAccessible(true);
			return f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	BlockGO3 block() {
		return (BlockGO3) get("block");
	}

	Cell cell(int i, int j) {
		return ((Cell[][]) get("cells"))[i][j];
	}

	void assertBlock(int i, int j, int state) {
		assertEquals(i, block().i);
		assertEquals(j, block().j);
		assertEquals(state, block().state);
	}

	@Test
	public void levelOneIsWonByTwoSwipesDownOntoTheHole() {
		open(1);
		swipe(20);
		assertFalse(shows(game, "Level Complete"));
		swipe(20);
		idle(0.2);
		assertTrue(shows(game, "Level Complete"));
		assertEquals(1, stored("ThreeWay_Easy_passed_levels"));
		assertEquals(2, stored("ThreeWay" + Constants.GDS_BLOCKS_MOVED));
		tap(item(game, "showNextLevel"));
		assertEquals(2, GameManager.CurrentLevel);
		assertTrue(layer() instanceof GetOut3);
	}

	@Test
	public void obstaclesAndGapsRefuseAMoveThatThenDoesNotCount() {
		open(2);
		// Left, right and up are each refused at (1, 1), so nothing moves, counts or goes on the
		// undo list.
		swipe(21, 22, 19);
		assertBlock(1, 1, BlockGO3.STAND);
		assertEquals(0, game.player_moves);
		assertTrue(game.undolist.isEmpty());
		assertEquals(0, stored("ThreeWay" + Constants.GDS_BLOCKS_MOVED));
		swipe(20);
		// Rolling down from standing at j 1 lays the block on j 2 and 3.
		assertBlock(1, 2, BlockGO3.LIE_J);
		assertEquals(1, game.player_moves);
	}

	@Test
	public void undoWaitsForTheRollAndATouchNearTheTopNeedsARealSwipe() {
		open(2);
		flick(160, 240, 160, 215);
		// The flick starts a roll; an undo tapped at once, while it rolls, leaves the block lying.
		tap(game.undo);
		idle(0.1);
		assertBlock(1, 2, BlockGO3.LIE_J);

		// A 3-point move near the top does not roll the block.
		flick(160, 435, 160, 438);
		idle(0.1);
		assertBlock(1, 2, BlockGO3.LIE_J);

		tap(game.undo);
		idle(0.1);
		assertBlock(1, 1, BlockGO3.STAND);
		assertEquals(0, game.player_moves);
	}

	@Test
	public void theSwitchOpensTheBridgeAndUndoAndResetRollBack() {
		open(4);
		swipe(20);
		// Down is refused at the start, and the bridge at (1, 3) starts closed.
		assertBlock(1, 1, BlockGO3.STAND);
		assertFalse(cell(1, 3).isOpen);

		// The first left roll lays the block on i 2 and 3, and the second stands it at i 4; a cell
		// on that route opens the bridge.
		swipe(21, 21);
		assertBlock(4, 1, BlockGO3.STAND);
		assertTrue(cell(1, 3).isOpen);
		tap(game.undo);
		idle(0.1);
		// Undo goes back one roll, to lying at (2, 1).
		assertBlock(2, 1, BlockGO3.LIE_I);
		assertEquals(1, game.player_moves);

		tap(game.reset);
		assertBlock(1, 1, BlockGO3.STAND);
		// Reset returns the block to its start and closes the bridge again.
		assertFalse(cell(1, 3).isOpen);
		assertEquals(0, game.player_moves);

		// The route rolls over the switch and ends standing on the opened bridge at (1, 3).
		swipe(21, 21, 22, 19, 22, 20, 20);
		assertBlock(1, 3, BlockGO3.STAND);
		swipe(20, 21, 20);
		idle(0.2);
		assertTrue(shows(game, "Level Complete"));
		assertEquals(1, stored(Constants.GDS_RESET_COUNT));
	}

	@Test
	public void twoFingersPanAndPinchTheBoard() {
		open(2);
		CGPoint at = game.panningLayer.getPosition();
		float scale = game.panningLayer.getScale();
		touch(MotionEvent.ACTION_DOWN, 100, 240);
		// The second finger's down event carries pointer index 1 in the action's index bits.
		twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 100);
		twoFingers(MotionEvent.ACTION_MOVE, 0, 0, 100);
		// Both fingers move by (10, 20) while spreading from 100 to 150 apart, so the board pans
		// by (10, 20) and scales by 1.5, capped at 1.
		twoFingers(MotionEvent.ACTION_MOVE, 10, 20, 150);
		assertEquals(at.x + 10, game.panningLayer.getPosition().x, 0.01);
		assertEquals(at.y + 20, game.panningLayer.getPosition().y, 0.01);
		assertEquals(Math.min(1, scale * 1.5f), game.panningLayer.getScale(), 0.01);
	}

	/** Two fingers side by side, the first at (100 + dx, 240 + dy), the second apart from it. */
	void twoFingers(int action, float dx, float dy, float apart) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int n = 0; n < 2; n++) {
			ids[n].id = n;
			at[n].x = 100 + dx + n * apart;
			// y is flipped to view coordinates, as Play.touch does.
			at[n].y = 480 - (240 + dy);
		}
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}
}
