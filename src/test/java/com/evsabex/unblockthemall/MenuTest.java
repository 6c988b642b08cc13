/*
 * Walks the menu screens as a player would: the sound toggle, scores, achievements and start on
 * the main menu; each mode's difficulty screen; the page range each difficulty picks; the level
 * grid with its locks and page slides; and the three-page help. The tests expect state 3 for help,
 * 4 for mode, 5 for difficulty, 6 for level selection and 7 once a level is picked.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.GamesClient;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class MenuTest extends Play {

	@Test
	public void menuTogglesSoundShowsScoresAndAchievementsAndOpensTheModes() {
		start(true);
		MenuScreen menu = (MenuScreen) layer();
		tap(menu.sound);
		assertFalse(GameManager.bSound);
		// The first tap turned sound off; the record is cleared so the second tap must start the
		// music again.
		shadowOf(GameManager.se.pool).clearPlayed();
		tap(menu.sound);
		assertTrue(GameManager.bSound);
		assertTrue(shadowOf(GameManager.se.pool).wasResourcePlayed(R.raw.music));

		tap(item(menu, "onScore"));
		// The first scores tap only signs in; the second, now signed in, starts the leaderboard
		// activity.
		assertTrue(activity.isSignedIn());
		tap(item(menu, "onScore"));
		assertEquals(GamesClient.ACTION_SHOW_LEADERBOARDS, shadowOf(activity).getNextStartedActivity().getAction());
		tap(item(menu, "onAchievements"));
		assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivity().getAction());

		tap(item(menu, "onStart"));
		assertEquals(4, GameManager.current_state);
		assertTrue(layer() instanceof ModeSelectionScreen);
	}

	@Test
	public void eachModeLoadsItsOwnBlockSheetForTheDifficultyScreen() {
		start(true);
		tap(item(layer(), "onStart"));
		String[][] modes = { { "onOneWay", "blocks_01_01.png" }, { "onTwoWay", "blocks_01.png" },
				{ "onThreeWay", "floor_1.png" } };
		for (String[] mode : modes) {
			tap(item(layer(), mode[0]));
			assertEquals(5, GameManager.current_state);
			assertTrue(layer() instanceof DifficultyScreen);
			// Asks for a frame from the sheet this mode should have loaded.
			CCSprite.sprite(mode[1], true);
			// OneWay expects 2000 levels, TwoWay and ThreeWay 100 each.
			assertEquals(mode[0].equals("onOneWay") ? 2000 : 100, GameManager.TotalLevels);
			tap(item(layer(), "onBack"));
			assertEquals(4, GameManager.current_state);
		}
		tap(item(layer(), "onHome"));
		assertTrue(layer() instanceof MenuScreen);
	}

	@Test
	public void difficultySetsThePageRangeAndThePageOfTheNextLevel() {
		start(true);
		// With 1045 Hard levels passed, the next is 1046; at 20 levels a page, Hard page 51 starts
		// at level 1001, so 1046 lands on page 53.
		GameManager.setGameDataInt("OneWay_Hard_passed_levels", 1045);
		tap(item(layer(), "onStart"));
		String[] modes = { "onOneWay", "onTwoWay" };
		String[] difficulties = { "onEasy", "onMedium", "onHard" };
		// Each triple is {start page, end page, current page} for one mode and difficulty.
		int[][][] pages = { { { 1, 25, 1 }, { 26, 50, 26 }, { 51, 75, 53 } }, { { 1, 1, 1 }, { 2, 3, 2 }, { 4, 5, 4 } } };
		for (int m = 0; m < modes.length; m++) {
			tap(item(layer(), modes[m]));
			for (int d = 0; d < difficulties.length; d++) {
				tap(item(layer(), difficulties[d]));
				assertEquals(6, GameManager.current_state);
				assertEquals(pages[m][d][0], GameManager.startPageNumber);
				assertEquals(pages[m][d][1], GameManager.endPageNumber);
				assertEquals(pages[m][d][2], GameManager.currentPageNumber);
				tap(item(layer(), "onBack"));
			}
			tap(item(layer(), "onBack"));
		}
	}

	@Test
	public void levelSelectionLocksLaterLevelsAndSlidesBetweenPages() {
		start(true);
		tap(item(layer(), "onStart"));
		tap(item(layer(), "onOneWay"));
		tap(item(layer(), "onEasy"));
		LevelSelectionLayer levels = (LevelSelectionLayer) layer();
		assertEquals(20, levels.levels.size());
		for (CCMenuItem level : levels.levels) {
			CCNode mark = level.getChildByTag(0);
			// Only the items with user data 0 and 1, the first two levels, carry a number label;
			// the rest carry a lock sprite.
			assertEquals((Integer) level.getUserData() <= 1, mark instanceof CCLabel);
			assertEquals((Integer) level.getUserData() > 1, mark instanceof CCSprite);
		}
		// Tapping a locked level leaves the screen in state 6. The control under tag 102 holds
		// CallBack and is hidden on the first page.
		tap(levels.levels.get(5));
		assertEquals(6, GameManager.current_state);
		assertFalse(levels.getChildByTag(102).getVisible());

		tap(item(levels.getChildByTag(103), "CallNext"));
		assertTrue(levels.inMotion);
		idle(1.6);
		assertFalse(levels.inMotion);
		assertEquals(2, GameManager.currentPageNumber);
		// After the slide the menu sits 320 points to the left, and the page still holds 20 items.
		assertEquals(-320, levels.menu.getPosition().x, 0.01);
		assertEquals(20, levels.levels.size());
		assertTrue(levels.getChildByTag(102).getVisible());
		tap(item(levels.getChildByTag(102), "CallBack"));
		idle(1.6);
		assertEquals(1, GameManager.currentPageNumber);
		assertFalse(levels.getChildByTag(102).getVisible());

		tap(item(levels, "onBack"));
		assertEquals(5, GameManager.current_state);
		// With 499 passed, the next level is 500, on the last Easy page 25 (levels 481 to 500).
		// There the CallNext control is hidden, and the page's first item opens level 481.
		GameManager.setGameDataInt("OneWay_Easy_passed_levels", 499);
		tap(item(layer(), "onEasy"));
		assertEquals(25, GameManager.currentPageNumber);
		assertFalse(layer().getChildByTag(103).getVisible());
		tap(((LevelSelectionLayer) layer()).levels.get(0));
		assertEquals(7, GameManager.current_state);
		assertEquals(481, GameManager.CurrentLevel);
	}

	@Test
	public void helpSlidesItsThreePagesAndGoesHome() {
		start(true);
		tap(item(layer(), "onHelp"));
		assertEquals(3, GameManager.current_state);
		HelpScreen help = (HelpScreen) layer();
		assertFalse(help.getChildByTag(102).getVisible());
		for (int page = 1; page <= 2; page++) {
			tap(item(help.getChildByTag(103), "CallNext"));
			idle(1.6);
			assertEquals(page, help.currentPage);
			// Help pages lie 480 points apart, with the first at x 160.
			assertEquals(160 - 480 * page, help.HelpMenu.getPosition().x, 0.01);
		}
		assertFalse(help.getChildByTag(103).getVisible());
		tap(item(help.getChildByTag(102), "CallBack"));
		idle(1.6);
		assertEquals(1, help.currentPage);
		assertTrue(help.getChildByTag(103).getVisible());
		tap(item(help, "onHome"));
		assertTrue(layer() instanceof MenuScreen);
	}
}
