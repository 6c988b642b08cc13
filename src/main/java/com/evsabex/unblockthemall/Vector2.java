package com.evsabex.unblockthemall;

public class Vector2 {

	float x, y;

	Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Scales this vector to length 1 in place and returns it; a zero vector stays zero.
	 */
	Vector2 nor() {
		float len = (float) Math.sqrt(x * x + y * y);
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}

}
