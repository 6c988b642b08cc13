// Stand-in for the Play Games BaseGameActivity helper: signs in a local player, with no sign-in service.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private GamesClient gamesClient;

	public boolean isSignedIn() {
		return gamesClient != null;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void beginUserInitiatedSignIn() {
		gamesClient = new GamesClient("Player");
		onSignInSucceeded();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
