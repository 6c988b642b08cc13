package com.evsabex.unblockthemall;

import android.view.KeyEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

/**
 * The 1x1x2 rolling block of the ThreeWay mode. (i, j) is its cell when standing, or the one of
 * its two cells with the smaller index when lying along columns (LIE_I) or rows (LIE_J).
 */
public class BlockGO3 {

	static final int STAND = 0;
	static final int LIE_I = 1;
	static final int LIE_J = 2;

	int i, j, state;
	int iStart, jStart;
	int wrong_counter;
	boolean locked, shown, completed;
	// The roll worked out by next()
	int ni, nj, nstate;
	Cell[][] cells;
	CCSprite spr;
	CCLayer layer;

	BlockGO3(CCLayer layer, int iStart, int jStart, Cell[][] cells) {
		this.layer = layer;
		this.iStart = iStart;
		this.jStart = jStart;
		this.cells = cells;
		reset();
	}

	void reset() {
		i = iStart;
		j = jStart;
		state = STAND;
		locked = false;
		shown = false;
		completed = false;
	}

	/**
	 * Puts the sprite on the block's cells after a move or reset and unlocks the keypad.
	 */
	void refresh() {
		if (!shown) {
			int i2 = state == LIE_I ? i + 1 : i;
			int j2 = state == LIE_J ? j + 1 : j;
			String frame = state == LIE_I ? "block_lie_i.png" : state == LIE_J ? "block_lie_j.png" : "block_stand.png";

			if (spr != null)
				layer.removeChild(spr, true);
			spr = CCSprite.sprite(frame, true);
			spr.setPosition((Cell.x(i, j) + Cell.x(i2, j2)) / 2, (Cell.y(i, j) + Cell.y(i2, j2)) / 2);
			layer.addChild(spr, Constants.Z_MUL_I * i2 + Constants.Z_MUL_J * j2 + 1);
			shown = true;

			if (state == STAND && cells[i][j].getType() == Constants.CELL_EXIT) {
				completed = true;
				GameManager.playSoundEffect(Constants.SOUND_FINAL_MOVE);
			}
		}
		locked = false;
	}

	void lockKeypad() {
		locked = true;
	}

	boolean isLocked() {
		return locked;
	}

	boolean levelCompleted() {
		return completed;
	}

	void remove() {
		if (spr != null)
			layer.removeChild(spr, true);
		spr = null;
	}

	/**
	 * Works out the roll one cell along di (columns) or dj (rows) into ni, nj and nstate.
	 */
	void next(int di, int dj) {
		ni = i + di;
		nj = j + dj;
		nstate = state;
		if (state == STAND) {
			nstate = di != 0 ? LIE_I : LIE_J;
			if (di < 0)
				ni = i - 2;
			if (dj < 0)
				nj = j - 2;
		}
		else if (state == LIE_I && di != 0) {
			nstate = STAND;
			ni = di > 0 ? i + 2 : i - 1;
		}
		else if (state == LIE_J && dj != 0) {
			nstate = STAND;
			nj = dj > 0 ? j + 2 : j - 1;
		}
	}

	/**
	 * A cell takes the block when it exists, is no obstacle and, for a bridge, is open.
	 */
	boolean free(int ci, int cj) {
		if (ci < 0 || cj < 0 || ci >= Constants.MAX_I || cj >= Constants.MAX_J)
			return false;
		Cell c = cells[ci][cj];
		return c != null && c.getType() != Constants.CELL_BLOCK && c.isOpen;
	}

	boolean bCanMove1(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
			next(0, -1);
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			next(0, 1);
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			next(1, 0);
		else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			next(-1, 0);
		else
			return false;
		return free(ni, nj) && free(nstate == LIE_I ? ni + 1 : ni, nstate == LIE_J ? nj + 1 : nj);
	}

	void moveNorth() {
		next(-1, 0);
		roll();
	}

	void moveSouth() {
		next(1, 0);
		roll();
	}

	void moveEast() {
		next(0, 1);
		roll();
	}

	void moveWest() {
		next(0, -1);
		roll();
	}

	/**
	 * Takes the roll from next(), then presses the buttons under the block and lets an arrow
	 * under a standing block shift it one cell.
	 */
	void roll() {
		i = ni;
		j = nj;
		state = nstate;
		shown = false;
		GameManager.playSoundEffect(Constants.SOUND_BLOCK_ROLL);

		press(cells[i][j]);
		if (state != STAND)
			press(cells[state == LIE_I ? i + 1 : i][state == LIE_J ? j + 1 : j]);

		if (state == STAND) {
			int si = i, sj = j;
			switch (cells[i][j].getType()) {
			case Constants.CELL_LEFT:
				si++;
				break;
			case Constants.CELL_RIGHT:
				si--;
				break;
			case Constants.CELL_UP:
				sj--;
				break;
			case Constants.CELL_DOWN:
				sj++;
				break;
			default:
				return;
			}
			GameManager.playSoundEffect(Constants.SOUND_ARROW_OVERLAP);
			if (free(si, sj)) {
				i = si;
				j = sj;
			}
		}
	}

	/**
	 * A button toggles each linked bridge; its entry is {2, 2,row,col, ...}.
	 */
	void press(Cell c) {
		if (c.getType() != 2)
			return;
		GameManager.playSoundEffect(Constants.SOUND_SWITCH);
		for (int k = 1; k + 2 < c.data.length; k += 3) {
			Cell b = cells[c.data[k + 2]][c.data[k + 1]];
			if (b.isOpen)
				b.close();
			else
				b.open();
		}
	}

}
