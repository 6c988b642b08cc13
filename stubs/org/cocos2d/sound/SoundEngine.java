// Stand-in for cocos2d-android: plays the app's raw sound resources through one SoundPool.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();

	public final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	/** Resource id -> the pool's sound id, loaded on first use. */
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	/** Resource id -> the stream last started by playSound. */
	private final HashMap<Integer, Integer> streams = new HashMap<Integer, Integer>();

	public static SoundEngine sharedEngine() {
		return shared;
	}

	private int load(Context ctx, int resId) {
		Integer id = sounds.get(resId);
		if (id == null) {
			id = pool.load(ctx, resId, 1);
			sounds.put(resId, id);
		}
		return id;
	}

	public void preloadSound(Context ctx, int resId) {
		load(ctx, resId);
	}

	public void preloadEffect(Context ctx, int resId) {
		load(ctx, resId);
	}

	public void playSound(Context ctx, int resId, boolean loop) {
		streams.put(resId, pool.play(load(ctx, resId), 1, 1, 1, loop ? -1 : 0, 1));
	}

	public void playEffect(Context ctx, int resId) {
		pool.play(load(ctx, resId), 1, 1, 1, 0, 1);
	}

	/** Stops the sound started by playSound; an id not playing is left alone. */
	public void realesSound(int resId) {
		Integer stream = streams.remove(resId);
		if (stream != null)
			pool.stop(stream);
	}

	public void pauseSound() {
		pool.autoPause();
	}

	public void resumeSound() {
		pool.autoResume();
	}
}
