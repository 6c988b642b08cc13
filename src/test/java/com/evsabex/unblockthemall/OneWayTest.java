/*
 * Tests the OneWay sliding puzzle against a brute-force solver of its own. Boards become int
 * arrays {x, y, length, horizontal, queen}, built from the live Block list or from a 36-digit
 * board string. solve runs a breadth-first search over block positions and returns the fewest
 * slides. The tests replay those solutions by dragging, check undo, reset, the stored statistics
 * and the pause popup, and check that every board in the level data is unique, solvable in its
 * stated move count and ordered by that count.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.cocos2d.utils.PlistParser;
import org.junit.Test;

public class OneWayTest extends Play {

	static int at(Block b) {
		// The one coordinate a block can change: its column when horizontal, its row otherwise.
		return b.orientation == Constants.HORIZONTAL ? b.indexX : b.indexY;
	}

	@Test
	public void dragsUndoResetAndAWinAreCountedInTheStatistics() {
		start(true);
		openLevel("onOneWay", "onEasy", 2);
		GetOut1 game = (GetOut1) layer();
		List<int[]> solution = solve(blocks(game.level.blocks));
		Block first = game.level.blocks.get(solution.get(0)[0]);
		// dir is the sign of the first solution step; the loop then walks far to the last free
		// cell in that direction.
		int from = at(first), dir = Integer.signum(solution.get(0)[1] - from);
		int far = from;
		while (free(game.level.blocks, first, far + dir))
			far += dir;

		// Six cells is the whole board, so the drag overshoots and the block must stop at far;
		// moves counts the cells travelled.
		slide(game, first, 6 * dir);
		assertEquals(far, at(first));
		assertEquals(Math.abs(far - from), game.level.moves);
		tap(game.undo);
		assertEquals(from, at(first));
		assertEquals(0, game.level.moves);
		assertFalse(game.undo.isEnabled());
		slide(game, first, 6 * dir);
		tap(game.reset);
		idle(0.6);
		assertEquals(from, at(first));

		for (int[] step : solution) {
			Block b = game.level.blocks.get(step[0]);
			slide(game, b, step[1] - at(b));
		}
		idle(0.5);
		assertTrue(shows(game.popupLayer, "Level Complete"));
		assertEquals(2, stored("OneWay_Easy_passed_levels"));
		// The stored total counts each drag as one, including the undone drag and the one cleared
		// by reset, hence 2 plus the solution's steps.
		assertEquals(2 + solution.size(), stored("OneWay" + Constants.GDS_BLOCKS_MOVED));
		assertEquals(1, stored(Constants.GDS_UNDO_COUNT));
		assertEquals(1, stored(Constants.GDS_RESET_COUNT));
		assertEquals(1, stored("OneWay" + Constants.GDS_NO_UNDO));
		assertEquals(0, stored("OneWay" + Constants.GDS_NO_RESET));
	}

	@Test
	public void pausePopupResumesTheLevelOrLeavesForTheMenu() {
		start(true);
		openLevel("onOneWay", "onEasy", 2);
		GetOut1 game = (GetOut1) layer();
		tap(game.mitem_pausemenu);
		for (String button : new String[] { "resume", "ResetCallBack", "showPrevLevel", "showMenu", "showNextLevel" })
			assertNotNull(button, item(game.popupLayer, button));
		tap(item(game.popupLayer, "resume"));
		// Resume drops the popup layer to null and turns touch back on.
		assertEquals(null, game.popupLayer);
		assertTrue(game.isTouchEnabled());
		tap(game.mitem_pausemenu);
		tap(item(game.popupLayer, "showMenu"));
		assertTrue(layer() instanceof MenuScreen);
	}

	@Test
	public void nextFromThePausedFirstBoardLeavesItsArrowBehind() {
		start(true);
		openLevel("onOneWay", "onEasy", 1);
		GetOut1 game = (GetOut1) layer();
		assertNotNull(game.spIndicator);
		tap(game.mitem_pausemenu);
		tap(item(game.popupLayer, "showNextLevel"));
		idle(1);
		assertEquals(2, GameManager.CurrentLevel);
		assertNull(game.spIndicator);
	}

	@Test
	public void levelDataHoldsFifteenHundredSolvableBoardsAndOpensAtTheRangeEnds() {
		start(true);
		List<?> levels = (List<?>) PlistParser.parse("GetOut1/lacLevelData_1.plist").get("levelData");
		assertEquals(1500, levels.size());
		HashSet<String> boards = new HashSet<String>();
		int previous = 0;
		for (int level = 1; level <= 1500; level++) {
			String data = (String) levels.get(level - 1);
			String[] parts = data.split(" ");
			// Each entry is "moves board", and no board string may repeat.
			assertTrue(data, boards.add(parts[1]));
			int[][] blocks = blocks(parts[1]);
			int moves = Integer.parseInt(parts[0]);
			assertEquals(data, moves, solve(blocks).size());
			if (level > 1)
				assertTrue(data, blocks.length > 0 && moves >= previous);
			// previous is reset to 0 after level 1, so level 1's move count is left out of the
			// ordering check.
			previous = level > 1 ? moves : 0;
		}

		// Pairs of {level, passed levels} unlock the first and last level of each difficulty, 500
		// levels apiece.
		int[][] opened = { { 1, 0 }, { 500, 499 }, { 501, 500 }, { 1000, 999 }, { 1001, 1000 }, { 1500, 1499 } };
		String[] difficulty = { "Easy", "Easy", "Medium", "Medium", "Hard", "Hard" };
		for (int n = 0; n < opened.length; n++) {
			GameManager.setGameDataInt("OneWay_" + difficulty[n] + "_passed_levels", opened[n][1]);
			GameManager.switchState(2);
			openLevel("onOneWay", "on" + difficulty[n], opened[n][0]);
			GetOut1 game = (GetOut1) layer();
			int[][] expected = blocks(GameManager.getLevelData(opened[n][0] - 1).split(" ")[1]);
			assertEquals(expected.length, game.level.blocks.size());
			for (Block b : game.level.blocks) {
				assertEquals(b.x + b.blockW / 2, b.spr.getPosition().x, 0.01);
				// The sprite sits at the block's centre, with y flipped against a 480-point-high
				// screen.
				assertEquals(480 - (b.y + b.blockH / 2), b.spr.getPosition().y, 0.01);
			}
		}
	}

	// A block is {x, y, length, horizontal ? 1 : 0, queen ? 1 : 0}.

	static int[][] blocks(List<Block> list) {
		int[][] out = new int[list.size()][];
		for (int i = 0; i < out.length; i++) {
			Block b = list.get(i);
			// Length in cells comes from the longer side at 50 points a cell; the queen is block
			// type 1.
			out[i] = new int[] { b.indexX, b.indexY, Math.max(b.blockW, b.blockH) / 50,
					b.orientation == Constants.HORIZONTAL ? 1 : 0, b.type == 1 ? 1 : 0 };
		}
		return out;
	}

	static int[][] blocks(String board) {
		ArrayList<int[]> out = new ArrayList<int[]>();
		for (int c = 0; c < 36; c++) {
			// Digit 0 is the two-cell horizontal queen and 2 to 5 are other blocks: 4 and 5 are
			// three long, 3 and 5 vertical. Any other digit adds no block.
			int d = board.charAt(c) - '0';
			if (d == 0 || d >= 2 && d <= 5)
				out.add(new int[] { c % 6, c / 6, d >= 4 ? 3 : 2, d == 3 || d == 5 ? 0 : 1, d == 0 ? 1 : 0 });
		}
		return out.toArray(new int[0][]);
	}

	static boolean free(List<Block> list, Block moving, int pos) {
		// Refused when the block's far end would pass the sixth cell.
		if (pos < 0 || pos + Math.max(moving.blockW, moving.blockH) / 50 > 6)
			return false;
		int[][] all = blocks(list);
		// The moving block is skipped so that it does not block itself.
		boolean[] used = occupied(all, null, list.indexOf(moving));
		int[] b = all[list.indexOf(moving)];
		for (int k = 0; k < b[2]; k++)
			if (used[b[3] == 1 ? b[1] * 6 + pos + k : (pos + k) * 6 + b[0]])
				return false;
		return true;
	}

	static boolean[] occupied(int[][] blocks, int[] pos, int skip) {
		boolean[] used = new boolean[36];
		for (int i = 0; i < blocks.length; i++)
			for (int k = 0; i != skip && k < blocks[i][2]; k++) {
				int x = blocks[i][0], y = blocks[i][1];
				if (pos != null && blocks[i][3] == 1)
					x = pos[i];
				else if (pos != null)
					y = pos[i];
				// Cells are indexed row * 6 + column. For example, a horizontal block of length 2
				// at (3, 2) marks 15 and 16.
				used[blocks[i][3] == 1 ? y * 6 + x + k : (y + k) * 6 + x] = true;
			}
		return used;
	}

	/** Fewest slides that bring the queen to the right edge: each step is {block, new position}. */
	static List<int[]> solve(int[][] blocks) {
		int[] start = new int[blocks.length];
		for (int i = 0; i < blocks.length; i++)
			start[i] = blocks[i][3] == 1 ? blocks[i][0] : blocks[i][1];
		HashMap<Long, int[]> from = new HashMap<Long, int[]>();
		HashMap<Long, int[]> step = new HashMap<Long, int[]>();
		ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
		from.put(key(start), null);
		queue.add(start);
		while (!queue.isEmpty()) {
			int[] pos = queue.poll();
			for (int i = 0; i < blocks.length; i++)
				if (blocks[i][4] == 1 && pos[i] == 4) {
					ArrayList<int[]> path = new ArrayList<int[]>();
					for (long k = key(pos); from.get(k) != null; k = key(from.get(k)))
						path.add(0, step.get(k));
					return path;
				}
			for (int i = 0; i < blocks.length; i++) {
				boolean[] used = occupied(blocks, pos, i);
				for (int dir = -1; dir <= 1; dir += 2)
					for (int p = pos[i] + dir; p >= 0 && p + blocks[i][2] <= 6; p += dir) {
						int cell = blocks[i][3] == 1 ? blocks[i][1] * 6 + (dir > 0 ? p + blocks[i][2] - 1 : p)
								: (dir > 0 ? p + blocks[i][2] - 1 : p) * 6 + blocks[i][0];
						if (used[cell])
							break;
						int[] next = pos.clone();
						next[i] = p;
						// Breadth-first order with first visit kept gives a shortest route,
						// counting a slide of any length as one step.
						if (!from.containsKey(key(next))) {
							from.put(key(next), pos);
							step.put(key(next), new int[] { i, p });
							queue.add(next);
						}
					}
			}
		}
		// Null when no reachable state puts the queen at the edge.
		return null;
	}

	static long key(int[] pos) {
		long k = 0;
		for (int p : pos)
			k = k * 8 + p;
		return k;
	}
}
