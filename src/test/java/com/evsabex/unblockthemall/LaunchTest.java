/*
 * Covers start-up and system hooks: the splash running into state 2 with music and an ad view,
 * volume keys acting on the music stream, window focus pausing the director, and the logo screen's
 * timer running into the splash.
 */
package com.evsabex.unblockthemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends Play {

	@Test
	public void splashStartsTheMusicAndGivesWayToStateTwoAfterThreeSeconds() {
		GameManager.bSound = true;
		// The pool's record is cleared before the activity is built, so the later check sees only
		// music started by this launch.
		shadowOf(GameManager.se.pool).clearPlayed();
		activity = Robolectric.buildActivity(UnlockThemAllActivity.class).setup().get();
		assertEquals(1, GameManager.current_state);
		assertTrue(layer() instanceof SplashScreen);
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The content view's first child holds the game view at index 0, which Play.start also
		// uses, and the ad view at index 1.
		assertTrue(root.getChildAt(1) instanceof AdView);
		// 2.9 s stays under the three-second splash; the next 0.2 s crosses it.
		idle(2.9);
		assertTrue(layer() instanceof SplashScreen);
		idle(0.2);
		assertEquals(2, GameManager.current_state);
		CCNode tutorial = layer();
		assertTrue(tutorial instanceof GetOut1);
		assertTrue(shadowOf(GameManager.se.pool).wasResourcePlayed(R.raw.music));
		// The tutorialSeen preference is not set here, so state 2 shows a GetOut1 board, and the
		// test expects that same layer after another 3.1 s.
		idle(3.1);
		assertSame(tutorial, layer());
	}

	@Test
	public void volumeKeysSetTheMusicVolumeAndFocusPausesTheGame() {
		start(true);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// The volume changes on key up, not key down: down leaves it at 5, up lowers it to 4.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		activity.onWindowFocusChanged(false);
		assertTrue(CCDirector.sharedDirector().isPaused());
		activity.onWindowFocusChanged(true);
		assertFalse(CCDirector.sharedDirector().isPaused());
	}

	@Test
	public void logoShowsTheHeaderUntilItsTimerThenTheSplash() {
		start(true);
		GameManager.switchState(0);
		assertTrue(layer() instanceof LogoScreen);
		idle(2.9);
		assertEquals(0, GameManager.current_state);
		idle(0.2);
		assertEquals(1, GameManager.current_state);
		assertTrue(layer() instanceof SplashScreen);
	}
}
