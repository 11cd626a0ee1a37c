/*
 * A collectible that drifts at a fixed velocity, scaled by PolygonStorm.dt, and pulses through a
 * short looping animation. run advances both each frame, and draw sizes, tints and fades shared
 * sprites around the pickup's centre. acquire applies the effect chosen by type, updates
 * statistics, plays a sound and spawns a marker.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Pickup extends GameObject {
	float xSpeed;
	float ySpeed;
	/**
	 * Animation time, which loops over 0 to 0.12 seconds.
	 */
	float animation;
	/**
	 * Used as the core sprite's alpha while below 1; nothing in this class changes it.
	 */
	float timer;
	int type;

	public Pickup(float x, float y, int width, int height, float xSpeed, float ySpeed, float timer, int type) {
		super(x, y, width, height);
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		this.animation = 0;
		this.timer = timer;
		this.type = type;
	}
	
	public void move() {
		x += xSpeed*PolygonStorm.dt;
		y += ySpeed*PolygonStorm.dt;
	}
	
	public void animate() {
		if (animation >= 0.12)
			animation = 0;
		else
			animation += PolygonStorm.dt;
	}
	
	public boolean offScreen() {
		if (x+width < 0 || x > PolygonStorm.SCREEN_WIDTH || y < 0 || y - height > PolygonStorm.SCREEN_HEIGHT)
			return true;
		else
			return false;
	}
	
	// 0 = score bonus; 1 = invulnerability; 2 = speed; 3 = unlock points
	public void acquire(GameScreen screen) {
		// The type checks are independent ifs, so an unknown type gives no effect but is still
		// counted, still plays the sound and still spawns a marker. Unlock points go both to the
		// saved total and to the game-over screen's tally for this run.
		if (type == 0)
			screen.score += PolygonStorm.randomInt(500, 2000);
		if (type == 1)
			screen.player.pickupInvulnTimer = 5;
		if (type == 2)
			screen.player.pickupSpeedTimer = 7;
		if (type == 3) {
			int unlockPts = PolygonStorm.randomInt(1,3);
			screen.game.statistics.unlockPoints += unlockPts;
			screen.game.gameOverScreen.unlockPointsGained += unlockPts;
		}
		screen.game.statistics.pickupsCollected++;
		screen.game.musicBox.pickup();
		screen.gameHandler.spawnMarker(type, screen);
	}
	
	public void draw(SpriteBatch batch, Sprite[] images, GameScreen screen) {
		// The core is drawn at width×height and the pulse and glow sprites at double that, all
		// centred on (x, y).
		images[0].setSize(width, height);
		images[0].setPosition(x - width/2, y - height/2);	

		images[1].setSize(width*2, height*2);
		images[1].setPosition(x - width, y - height);	
		images[2].setSize(width*2, height*2);
		images[2].setPosition(x - width, y - height);	
		images[3].setSize(width*2, height*2);
		images[3].setPosition(x - width, y - height);
		images[4].setSize(width*2, height*2);
		images[4].setPosition(x - width, y - height);
		
		// The sprites are shared, so the tint is reapplied on every draw; an unknown type keeps
		// whatever tint was last set.
		if (type == 0) {
			for (Sprite s : images)
				s.setColor(Color.YELLOW);
		}
		else if (type == 1) {
			for (Sprite s : images)
				s.setColor(Color.RED);
		}
		else if (type == 2) {
			for (Sprite s : images)
				s.setColor(Color.CYAN);
		}
		else if (type == 3) {
			for (Sprite s : images)
				s.setColor(Color.GREEN);
		}
		
		// Below 1 the timer fades the core; for example, a timer of 0.4 draws it at 40% opacity.
		// The else branch runs only when the timer is at least 1, so it always draws.
		if (timer < 1)
			images[0].draw(batch, timer);
		else if (timer > 0)
			images[0].draw(batch);
			
		// The pulse shows frames 1, 2, 3, 2, each for 0.03 s, at half alpha.
		if (animation < 0.03)
			images[1].draw(batch, 0.5f);
		else if (animation < 0.06)
			images[2].draw(batch, 0.5f);	
		else if (animation < 0.09)
			images[3].draw(batch, 0.5f);
		else if (animation < 0.12)
			images[2].draw(batch, 0.5f);
			
		// A faint extra glow is drawn once unlockLevel reaches 20.
		if (screen.game.statistics.unlockLevel >= 20)
			images[4].draw(batch, 0.25f);
	}
	
	public void run() {
		move();
		animate();
	}
}
