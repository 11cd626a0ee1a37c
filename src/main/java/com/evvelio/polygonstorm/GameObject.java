package com.evvelio.polygonstorm;

/**
 * Base of the player, enemies and pickups. Each one is drawn centred on (x, y), width by height,
 * and two objects collide when those boxes overlap.
 */
public class GameObject {

	float x;
	float y;
	int width;
	int height;

	public GameObject(float x, float y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean collision(GameObject other) {
		return Math.abs(x - other.x) < (width + other.width) / 2f
				&& Math.abs(y - other.y) < (height + other.height) / 2f;
	}

}
