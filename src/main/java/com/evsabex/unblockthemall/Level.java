/*
 * Holds one level's number, scoring, move counts, time and its list of blocks.
 */
package com.evsabex.unblockthemall;

import java.util.ArrayList;

public class Level {
	long 				levelNo;
	long				score;
	long				stars;
	long				minMoves;
	long				moves;
	long				time;
	ArrayList<Block>	blocks;

	
	Level(){
		blocks = new ArrayList<Block>();
	}
}
