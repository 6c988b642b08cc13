// Stand-in for cocos2d-android: a label of character-map images; the game only declares a field of this type.
package org.cocos2d.nodes;

public class CCLabelAtlas extends CCNode {
	private CCLabelAtlas() {
	}
}
