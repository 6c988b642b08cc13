package com.evsabex.unblockthemall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host here: creates UnlockThemAllActivity, lets the main
 * looper run a few seconds of game time and prints each scene the director shows and the state.
 * Run with `mvn -q test-compile exec:exec@run-app`; the test command does not run it.
 */
public class Launcher {

	public static void main(String[] args) {
		boolean ok = new JUnitCore().run(Request.method(Session.class, "run")).wasSuccessful();
		System.exit(ok ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void run() {
			Robolectric.buildActivity(UnlockThemAllActivity.class).setup();
			String last = "";
			for (int second = 0; second <= 6; second++) {
				CCScene scene = CCDirector.sharedDirector().getRunningScene();
				String shown = scene.getChildren().get(0).getClass().getSimpleName() + ", state "
						+ GameManager.current_state;
				if (!shown.equals(last))
					System.out.println(second + " s: " + shown);
				last = shown;
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			}
		}
	}
}
