/*
 * Holds one level's number, score, stars, move counts and its block vector.
 */
package com.evsabex.unblockthemall;

import java.util.Vector;

public class LevelGO2 {
	int 					levelNo;
	int						score;
	int						stars;
	int						minMoves;
	int						moves;
	Vector<BlockGO2>		blocks = new Vector<BlockGO2>();
}
