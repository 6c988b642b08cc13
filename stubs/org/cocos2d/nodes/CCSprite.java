// Stand-in for cocos2d-android: a sprite, a node as big as its image or sprite frame and centred on its position; it draws nothing.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private int opacity = 255;

	private CCSprite(CGSize size) {
		centred = true;
		contentSize = size;
	}

	/** A sprite of an image in the app's assets. */
	public static CCSprite sprite(String file) {
		return new CCSprite(imageSize(file));
	}

	/** A sprite of a frame of CCSpriteFrameCache. */
	public static CCSprite sprite(String frameName, boolean isFrame) {
		CCSprite s = new CCSprite(null);
		s.setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frameName));
		return s;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		contentSize = CGSize.make(frame.rect.size.width, frame.rect.size.height);
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	/** Reads a PNG's width and height from its IHDR header. */
	static CGSize imageSize(String file) {
		try (DataInputStream in = new DataInputStream(CCDirector.sharedDirector().openAsset(file))) {
			in.readFully(new byte[16]);
			return CGSize.make(in.readInt(), in.readInt());
		} catch (IOException e) {
			throw new RuntimeException("Cannot read image " + file, e);
		}
	}
}
