// Stand-in for cocos2d-android: a menu item shown by a normal, a selected and an optional disabled sprite; it is as big as its normal sprite.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
	private CCSprite normal;
	private final CCSprite selectedImage, disabledImage;

	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, CCSprite disabled, Object target, String selector) {
		super(target, selector);
		selectedImage = selected;
		disabledImage = disabled;
		addChild(selected, -1);
		if (disabled != null)
			addChild(disabled, -1);
		setNormalImage(normal);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, null, target, selector);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, CCSprite disabled, Object target,
			String selector) {
		return new CCMenuItemSprite(normal, selected, disabled, target, selector);
	}

	public void setNormalImage(CCSprite image) {
		removeChild(normal, true);
		normal = image;
		addChild(image, -1);
		contentSize = image.getContentSize();
		updateImages();
	}

	/** Centres the images on the item and shows the one that fits its state. */
	protected void updateImages() {
		CCSprite shown = !isEnabled() && disabledImage != null ? disabledImage : selected ? selectedImage : normal;
		for (CCSprite s : new CCSprite[] { normal, selectedImage, disabledImage }) {
			if (s != null) {
				s.setPosition(contentSize.width / 2, contentSize.height / 2);
				s.setVisible(s == shown);
			}
		}
	}
}
