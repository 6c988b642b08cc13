// Stand-in for Google Play Games services: keeps the achievements and scores it is sent, on this device.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	public final Set<String> unlockedAchievements = new HashSet<String>();
	public final Map<String, Long> bestScores = new HashMap<String, Long>();
	private final Player player;

	public GamesClient(String playerName) {
		player = new Player(playerName);
	}

	public void unlockAchievement(String id) {
		unlockedAchievements.add(id);
	}

	/**
	 * Unlike Play Games, which sends the score to its servers, this stub only keeps the highest
	 * per leaderboard.
	 */
	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best)
			bestScores.put(leaderboardId, score);
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}

	public Player getCurrentPlayer() {
		return player;
	}
}
