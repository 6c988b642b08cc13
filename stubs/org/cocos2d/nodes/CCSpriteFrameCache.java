// Stand-in for cocos2d-android: the sprite frames read from sprite-sheet plists, by name.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.types.CGRect;
import org.cocos2d.utils.PlistParser;

/**
 * Holds frames by name, keeping only each frame's rectangle from the plist; an unknown name throws
 * here, where cocos2d-android returns null.
 */
public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();

	private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return shared;
	}

	/** Reads frames -> name -> frame = "{{x,y},{w,h}}" from a plist in the assets. */
	@SuppressWarnings("unchecked")
	public void addSpriteFrames(String plist) {
		Map<String, Object> all = (Map<String, Object>) PlistParser.parse(plist).get("frames");
		for (Map.Entry<String, Object> e : all.entrySet()) {
			String rect = (String) ((Map<String, Object>) e.getValue()).get("frame");
			String[] n = rect.replaceAll("[{}\\s]", "").split(",");
			frames.put(e.getKey(), new CCSpriteFrame(CGRect.make(Float.parseFloat(n[0]), Float.parseFloat(n[1]),
					Float.parseFloat(n[2]), Float.parseFloat(n[3]))));
		}
	}

	public CCSpriteFrame spriteFrameByName(String name) {
		CCSpriteFrame f = frames.get(name);
		if (f == null)
			throw new RuntimeException("Missing sprite frame: " + name);
		return f;
	}

	public void removeAllSpriteFrames() {
		frames.clear();
	}
}
