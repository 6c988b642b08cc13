/*
 * Drives the back key outward from each screen. From mode, difficulty and level selection it goes
 * back one screen (state 4 is mode selection, 5 difficulty). Inside a level it pauses the director
 * and asks before leaving: the negative button resumes the same game and the positive one goes to
 * the menu.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BackKeyTest extends Play {

	void back() {
		// The key goes straight to the activity, and 0.05 s of looper time lets the scene change
		// or the dialog appear before the next assertion.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	@Test
	public void backStepsOutwardAndAsksBeforeLeavingAGame() {
		start(true);
		tap(item(layer(), "onStart"));
		back();
		assertTrue(layer() instanceof MenuScreen);
		tap(item(layer(), "onStart"));
		tap(item(layer(), "onOneWay"));
		back();
		assertEquals(4, GameManager.current_state);
		tap(item(layer(), "onOneWay"));
		tap(item(layer(), "onEasy"));
		back();
		assertEquals(5, GameManager.current_state);

		tap(item(layer(), "onEasy"));
		tap(((LevelSelectionLayer) layer()).levels.get(1));
		back();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit to menu?", shadowOf(ask).getMessage());
		assertTrue(CCDirector.sharedDirector().isPaused());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0.05);
		assertFalse(CCDirector.sharedDirector().isPaused());
		assertTrue(layer() instanceof GetOut1);
		back();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.05);
		assertTrue(layer() instanceof MenuScreen);
	}
}
