/*
 * Checks what a won OneWay level hands to the games service and what follows the win popup.
 * winLevelTwo opens level 2, replays the shortest solution from OneWayTest.solve by dragging and
 * waits for the popup. One test checks that the win signs in, unlocks one achievement and posts a
 * score of 10; the other checks that moving to the next level pauses the director briefly.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Collections;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class AccomplishmentsTest extends Play {

	/** Plays OneWay level 2 to its win popup. */
	GetOut1 winLevelTwo() {
		openLevel("onOneWay", "onEasy", 2);
		GetOut1 game = (GetOut1) layer();
		for (int[] step : OneWayTest.solve(OneWayTest.blocks(game.level.blocks))) {
			Block b = game.level.blocks.get(step[0]);
			// Each step holds the block's target position, so the slide length is the target minus
			// the current position.
			slide(game, b, step[1] - OneWayTest.at(b));
		}
		idle(0.5);
		assertTrue(shows(game.popupLayer, "Level Complete"));
		return game;
	}

	@Test
	public void aWinSignsInAndPushesTheEarnedAchievementsAndTheScore() {
		start(true);
		// With 499 already stored, the moves of this win take the OneWay moves counter above 499.
		GameManager.setGameDataInt("OneWay" + Constants.GDS_BLOCKS_MOVED, 499);
		assertFalse(activity.isSignedIn());
		winLevelTwo();
		assertTrue(activity.isSignedIn());
		assertEquals(Collections.singleton(activity.getString(R.string.achievement_Smart_slider)),
				activity.getGamesClient().unlockedAchievements);
		assertEquals(Long.valueOf(10),
				activity.getGamesClient().bestScores.get(activity.getString(R.string.leaderboard_scores)));
	}

	@Test
	public void theInterstitialBetweenLevelsPausesTheGameUntilItCloses() {
		start(true);
		GetOut1 game = winLevelTwo();
		CGPoint next = world(item(game.popupLayer, "showNextLevel"));
		touch(MotionEvent.ACTION_DOWN, next.x, next.y);
		touch(MotionEvent.ACTION_UP, next.x, next.y);
		assertEquals(3, GameManager.CurrentLevel);
		assertTrue(CCDirector.sharedDirector().isPaused());
		idle(0.1);
		assertFalse(CCDirector.sharedDirector().isPaused());
	}
}
