/*
 * Holds one enemy's centre position, velocity, animation timer and type, moves it by velocity
 * times the shared frame delta, and draws a sprite centred on it, plus a double-size glow from
 * unlock level 20.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Enemy extends GameObject{

	float xSpeed;
	float ySpeed;
	float animation;
	int type;
	
	public Enemy(float x, float y, int width, int height, float xSpeed,
			float ySpeed, int type) {
		super(x, y, width, height);
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		animation = 0;
		this.type = type;
	}
	
	public void move() {
		x += xSpeed * PolygonStorm.dt;
		y += ySpeed * PolygonStorm.dt;
	}

	public void animate() {
		// The timer climbs by frame delta until it reaches 0.3, then resets to zero on the next
		// call.
		if (animation >= .3) {
			animation = 0;
		} else {
			animation += PolygonStorm.dt;
		}
	}
	
	public boolean offScreen() {
		// Because x and y are the centre but the full size is the margin, an enemy counts as off
		// screen only when it is a whole width or height past an edge.
		if (x + width < 0 || x - width > PolygonStorm.SCREEN_WIDTH || y + height < 0 || y - height > PolygonStorm.SCREEN_HEIGHT) {
			return true;
		} else {
			return false;
		}
	}
	
	public void draw(SpriteBatch batch, Sprite image, Sprite glowImg, GameScreen screen) {
		if (screen.game.statistics.options.colorize && !screen.gamePaused && screen.game.statistics.unlockLevel >= 6) {
			float r = (float)Math.random();
			float g = (float)Math.random();
			float b = (float)Math.random();
			image.setColor(r, g, b, 1);
			glowImg.setColor(r, g, b, 1);
		}

		// Flip state persists on the shared sprite, so it is toggled only when it differs from the
		// wanted state: flipped when xSpeed exceeds ySpeed.
		if (xSpeed > ySpeed && !image.isFlipY()) {
			image.flip(false,true);
		} else if (xSpeed <= ySpeed && image.isFlipY()) {
			image.flip(false,true);
		}
		
		image.setSize(width, height);
		glowImg.setSize(width * 2, height * 2);
		
		image.setPosition(x - width / 2, y - height / 2);
		glowImg.setPosition(x - width, y - height);
		
		image.draw(batch);
		if (screen.game.statistics.unlockLevel >= 20) {
			glowImg.draw(batch,0.25f);
		}
	}
	
	public void run() {
		move();
		animate();
	}
		
}
