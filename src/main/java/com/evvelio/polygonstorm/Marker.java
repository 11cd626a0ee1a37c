/*
 * Holds one moving on-screen marker: a position, a velocity, a timer used as a fade value, and a
 * type that picks the tint and icon. run advances the position by velocity times the shared frame
 * time dt. draw places the base sprite images[0] at the position and, for types 0 to 3, an icon
 * images[type+1] just to its right.
 */
package com.evvelio.polygonstorm;

import static com.evvelio.polygonstorm.PolygonStorm.dt;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Marker {
	float x;
	float y;
	float xSpeed;
	float ySpeed;
	float timer;
	int type;

	public Marker(float ix, float iy, float ixSpeed, float iySpeed, float it, int iType) {
		x = ix;
		y = iy;
		xSpeed = ixSpeed;
		ySpeed = iySpeed;
		timer = it;
		type = iType;
	}
	
	public void move() {
		x += xSpeed*dt;
		y += ySpeed*dt;
	}
	
	/**
	 * Tint and position are set on the passed sprites on every call, so one array can serve many
	 * markers. Type 3 needs five sprites, and any other type draws only the base, keeping whatever
	 * tint it had last.
	 */
	public void draw(SpriteBatch batch, Sprite[] images) {
		images[0].setPosition(x,y);
		if(type == 0) {	
			images[0].setColor(Color.YELLOW);
			images[1].setColor(Color.YELLOW);
			
			images[1].setPosition(x+images[0].getWidth(), y);
			// A timer below 1 is used directly as the draw alpha; at 1 or more the else branch
			// draws fully opaque.
			if(timer < 1) {
		 		images[1].draw(batch, timer);
		 	}
		 	else if(timer > 0) {
		 		images[1].draw(batch);
		 	}
		}
		else if(type == 1) {
			images[0].setColor(Color.RED);
			images[2].setColor(Color.RED);
			images[2].setPosition(x+images[0].getWidth(), y);
			if(timer < 1) {
		 		images[2].draw(batch, timer);
		 	}
		 	else if(timer > 0) {
		 		images[2].draw(batch);
		 	}
		}
		else if(type == 2) {
			images[0].setColor(Color.CYAN);
			images[3].setColor(Color.CYAN);
			images[3].setPosition(x+images[0].getWidth(), y);
			if(timer < 1) {
		 		images[3].draw(batch, timer);
		 	}
		 	else if(timer > 0) {
		 		images[3].draw(batch);
		 	}
		}
		else if(type == 3) {
			images[0].setColor(Color.GREEN);
			images[4].setColor(Color.GREEN);
			images[4].setPosition(x+images[0].getWidth(), y);
			if(timer < 1) {
		 		images[4].draw(batch, timer);
		 	}
		 	else if(timer > 0) {
		 		images[4].draw(batch);
		 	}
		}
		
	 	if(timer < 1) {
	 		images[0].draw(batch, timer);
	 	}
	 	else if(timer > 0) {
	 		images[0].draw(batch);
	 	}
	 	
	}
	
	public void run() {
		move();
	}
}
