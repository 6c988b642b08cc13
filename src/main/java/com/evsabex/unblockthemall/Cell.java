package com.evsabex.unblockthemall;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

/**
 * One tile of the ThreeWay board at column i, row j. data is the cell's map entry: data[0] is
 * the type, a bridge is {4, openFlag, 0} and a button with bridges is {2, 2,row,col, ...}.
 */
public class Cell {

	int i, j;
	int[] data;
	int bridge_def_status;
	/**
	 * Only a bridge can be closed; a closed bridge is a gap and its tile is hidden.
	 */
	boolean isOpen = true;
	CCSprite spr;
	CCLayer layer;

	Cell(CCLayer layer, int[][][] map, int i, int j) {
		this.layer = layer;
		this.i = i;
		this.j = j;
		data = map[i][j];

		String frame;
		switch (data[0]) {
		case Constants.CELL_NORMAL:
			frame = "floor_" + GameManager.cellColor + ".png";
			break;
		case Constants.CELL_START:
			frame = "start.png";
			break;
		case Constants.CELL_EXIT:
			frame = "hole.png";
			break;
		case Constants.CELL_BLOCK:
			frame = "obstacle.png";
			break;
		case 4:
			// Bridge
			frame = "bridge.png";
			bridge_def_status = data[1];
			isOpen = bridge_def_status == 1;
			break;
		case Constants.CELL_LEFT:
			frame = "arrow_left.png";
			break;
		case Constants.CELL_RIGHT:
			frame = "arrow_right.png";
			break;
		case Constants.CELL_UP:
			frame = "arrow_up.png";
			break;
		case Constants.CELL_DOWN:
			frame = "arrow_down.png";
			break;
		default:
			// Buttons: 2 with linked bridges, 51 to 55 without.
			frame = "switch.png";
		}

		spr = CCSprite.sprite(frame, true);
		spr.setPosition(x(i, j), y(i, j));
		spr.setVisible(isOpen);
		layer.addChild(spr, Constants.Z_MUL_I * i + Constants.Z_MUL_J * j);
	}

	static float x(int i, int j) {
		return 320 - 52 * i + 18 * j;
	}

	static float y(int i, int j) {
		return 320 - (28 * j - 4 + 10 * i);
	}

	int getType() {
		return data[0];
	}

	void open() {
		isOpen = true;
	}

	void close() {
		isOpen = false;
	}

	void refresh() {
		spr.setVisible(isOpen);
	}

	void remove() {
		layer.removeChild(spr, true);
	}

}
