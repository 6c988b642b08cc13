// Stand-in for cocos2d-android: a text label centred on its position, sized by its given dimensions or by its measured text; it draws nothing.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Keeps the label's text and sizes it from the given dimensions or the measured text; unlike
 * cocos2d-android, it draws nothing and ignores the alignment argument.
 */
public class CCLabel extends CCNode {
	public enum TextAlignment {
		CENTER
	}

	private String text;
	private final CGSize dimensions;
	private final Paint paint = new Paint();
	private ccColor3B color = ccColor3B.ccWHITE;

	private CCLabel(String text, CGSize dimensions, String fontName, float fontSize) {
		centred = true;
		this.dimensions = dimensions;
		paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName));
		paint.setTextSize(fontSize);
		setString(text);
	}

	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		return new CCLabel(text, null, fontName, fontSize);
	}

	public static CCLabel makeLabel(String text, CGSize dimensions, TextAlignment alignment, String fontName,
			float fontSize) {
		return new CCLabel(text, CGSize.make(dimensions.width, dimensions.height), fontName, fontSize);
	}

	public void setString(String text) {
		this.text = text;
		if (dimensions != null) {
			contentSize = CGSize.make(dimensions.width, dimensions.height);
		} else {
			Paint.FontMetrics fm = paint.getFontMetrics();
			contentSize = CGSize.make(paint.measureText(text), fm.descent - fm.ascent);
		}
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
