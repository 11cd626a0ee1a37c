/*
 * Moves a player marker toward the current touch point each frame, adds a decaying momentum, wraps
 * it around the screen edges and plays a death sequence that ends on the game-over screen. run
 * sets the per-frame order: following the touch, applying momentum, animating, wrapping, recording
 * the trail and counting down timers. While the death sequence runs, run only calls animate.
 * Recent positions go into a ring buffer that draw shows as a faded trail. draw must be called
 * between the batch's begin and end.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Player extends GameObject{
	
	/**
	 * Step size in units per second. It also sets the momentum cap (half of it), the momentum
	 * decay (a quarter per second) and the speed of the death particles (double).
	 */
	float speed;
	/**
	 * Momentum on each axis, built up while following a touch and spent by accelerate. A nonzero
	 * value on either axis keeps the walk animation cycling.
	 */
	float xAccel;
	float yAccel;
	float animation;
	/**
	 * Parallel ring buffers of recent centre positions and animation phases. listAccumulator is
	 * the next slot to write.
	 */
	float[] xList;
	float[] yList;
	float[] animationList;
	int listAccumulator;
	
	Sprite[] deathParticles;
	/**
	 * Zero while alive. death sets it to 0.1 and animate counts it up in seconds, so any positive
	 * value means the death sequence is running.
	 */
	float deathAnimation;
	float[] deathXList;
	float[] deathYList;
	
	/**
	 * Invulnerability at spawn, one second from construction, counted down in run. The two pickup
	 * timers below count down the same way while their effects last.
	 */
	float invulnTimer;
	float pickupInvulnTimer;
	float pickupSpeedTimer;
	float pickupAnimation;

	
	public Player(float x, float y, int width, int height, float speed, float xAccel, float yAccel, int listLength, Sprite[] deathParticles){
		
		super(x, y, width, height);
		
		this.speed = speed;
		this.xAccel = xAccel;
		this.yAccel = yAccel;
		
		animation = 0;
		xList = new float[listLength];
		yList = new float[listLength];
		animationList = new float[listLength];
		listAccumulator = 0;
		
		this.deathParticles = deathParticles;
		deathAnimation = 0;
		deathXList = new float[deathParticles.length];
		deathYList = new float[deathParticles.length];
		
		invulnTimer = 1;
		pickupInvulnTimer = 0;
		pickupSpeedTimer = 0;
		pickupAnimation = 0;

	}
	
	/**
	 * Moves one step of dt*speed along the straight line to the touch. Example: the touch is 30
	 * right and 40 up (distance 50) and the step is 10, so x gains 10*30/50=6 and y gains
	 * 10*40/50=8, a total move of 10.
	 */
	public void followCursor(){

		if(Gdx.input.isTouched()){
			
			float touchPosX = Gdx.input.getX();
			// Touch input counts y from the top, but drawing counts it from the bottom, so the
			// value is flipped.
			float touchPosY = PolygonStorm.SCREEN_HEIGHT - Gdx.input.getY();
			float xMove = 0;
			float yMove = 0;
			float xDist = Math.abs(touchPosX - x);
			float yDist = Math.abs(touchPosY - y);
			double totalDist = Math.abs(Math.sqrt(Math.pow(touchPosX - x, 2) + Math.pow(touchPosY - y, 2)));
			
			// An axis moves only when its target is more than one step away, so the player stops
			// instead of overshooting.
			if(x < touchPosX - (PolygonStorm.dt * speed)){
				xMove = PolygonStorm.dt * speed;
			}
			else if(x > touchPosX + (PolygonStorm.dt * speed)){
				xMove = -(PolygonStorm.dt * speed);
			}
			
			if(y < touchPosY - (PolygonStorm.dt * speed)){
				yMove = PolygonStorm.dt * speed;
			}
			else if(y > touchPosY + (PolygonStorm.dt * speed)){
				yMove = -(PolygonStorm.dt * speed);
			}
			
			if(xDist > 1 && totalDist > 1){
				x += xMove * (xDist / totalDist);
				// Momentum builds only while it stays inside plus or minus speed/2, which caps how
				// far it can carry the player.
				if(xAccel < speed / 2 && xAccel > -(speed / 2)){
					xAccel += xMove * (xDist / totalDist);
				}
			}
			else{
				xAccel = 0;
			}
			
			if(yDist > 1 && totalDist > 1){
				y += yMove * (yDist / totalDist);
				if(yAccel < speed / 2 && yAccel > -(speed / 2)){
					yAccel += yMove * (yDist / totalDist);
				}
			}
			else{
				yAccel = 0;
			}
			
		}
		
	}
	
	/**
	 * Applies momentum, then decays it toward zero by speed/4 per second. With speed 400 that is
	 * 100 per second, so a momentum of 200 fades out in about two seconds.
	 */
	public void accelerate(){

		x += xAccel * PolygonStorm.dt;
		y += yAccel * PolygonStorm.dt;

		// Values inside (-1, 1) snap to zero so the decay cannot flip the sign back and forth.
		if(xAccel < 1 && xAccel > -1){
			xAccel = 0;
		}
		else if(xAccel < 0){
			xAccel += (speed / 4) * PolygonStorm.dt;
		}
		else if(xAccel > 0){
			xAccel -= (speed / 4) * PolygonStorm.dt;
		}
		
		if(yAccel < 1 && yAccel > -1){
			yAccel = 0;
		}
		else if(yAccel < 0){
			yAccel += (speed / 4) * PolygonStorm.dt;
		}
		else if(yAccel > 0){
			yAccel -= (speed / 4) * PolygonStorm.dt;
		}
		
	}
	
	public void animate(GameScreen screen){
		
		if(xAccel != 0 || yAccel != 0){
			// The phase loops from 0 to 0.30 seconds. draw shows images[0] from 0.15 on, so the
			// two frames swap every 0.15 s.
			if(animation >= 0.30){
				animation = 0;
			}
			else{
				animation += PolygonStorm.dt;
			}
		}
		
		if(pickupInvulnTimer > 0 || pickupSpeedTimer > 0){
			// Loops over 0.12 s, which draw splits into four 0.03 s frames (sprites 1, 2, 3, 2).
			if(pickupAnimation > 0.12){
				pickupAnimation = 0;
			}
			else{
				pickupAnimation += PolygonStorm.dt;
			}
		}
		
		if(deathAnimation > 0){
			deathAnimation += PolygonStorm.dt;
			
			// The index mod 8 picks a direction at 2*speed: four diagonals, then right, up, left
			// and down. Diagonal particles move on both axes, so they travel about 1.41 times
			// farther.
			for(int i=0; i<deathXList.length; i++){
				if(i % 8 == 0){
					deathXList[i] += (speed * 2) * PolygonStorm.dt;
					deathYList[i] += (speed * 2) * PolygonStorm.dt;
				}
				else if(i % 8 == 1){
					deathXList[i] += (speed * 2) * PolygonStorm.dt;
					deathYList[i] -= (speed * 2) * PolygonStorm.dt;
				}
				else if(i % 8 == 2){
					deathXList[i] -= (speed * 2) * PolygonStorm.dt;
					deathYList[i] += (speed * 2) * PolygonStorm.dt;
				}
				else if(i % 8 == 3){
					deathXList[i] -= (speed * 2) * PolygonStorm.dt;
					deathYList[i] -= (speed * 2) * PolygonStorm.dt;
				}
				else if(i % 8 == 4){
					deathXList[i] += (speed * 2) * PolygonStorm.dt;
				}
				else if(i % 8 == 5){
					deathYList[i] += (speed * 2) * PolygonStorm.dt;
				}
				else if(i % 8 == 6){
					deathXList[i] -= (speed * 2) * PolygonStorm.dt;
				}
				else if(i % 8 == 7){
					deathYList[i] -= (speed * 2) * PolygonStorm.dt;
				}
			}
			// After three seconds in total, the score is handed to the game-over screen and that
			// screen is shown.
			if(deathAnimation > 3){
				deathAnimation = 0;
				screen.game.gameOverScreen.finalScore = screen.score;
				screen.game.setScreen(screen.game.gameOverScreen);
			}
			else if(deathAnimation > 0 && deathAnimation < 0.2f){
				screen.game.musicBox.explode();
				screen.game.musicBox.death();
			}
		}
		
	}

	public void bound(){

		// The x check waits until the whole width has left the left edge. The y checks use the
		// bottom edge and y-height.
		if(x+width < 0){
			x = PolygonStorm.SCREEN_WIDTH;
		}
		else if(x > PolygonStorm.SCREEN_WIDTH){
			x = 0;
		}
		
		if(y < 0){
			y = PolygonStorm.SCREEN_HEIGHT;
		}
		else if(y-height > PolygonStorm.SCREEN_HEIGHT){
			y = 0;
		}
		
	}
	
	public void updateCoordinateList(){
		
		// Writes into slot listAccumulator and wraps it back to 0 at the end. With length 3 the
		// slots go 0, 1, 2, 0. A zero-length buffer records nothing.
		if(xList.length > 0){
			if(listAccumulator > xList.length - 1){
				listAccumulator = 0;
			}
			
			xList[listAccumulator] = x;
			yList[listAccumulator] = y;
			animationList[listAccumulator] = animation;
			listAccumulator += 1;
		}
		
	}
	
	public void hit(Enemy enemy){

		// A hit kills only when the player is not already dying, the spawn invulnerability has run
		// out and no invulnerability pickup is active.
		if(deathAnimation == 0 && invulnTimer <= 0 && pickupInvulnTimer <= 0){
			death();
		}
	
	}
	
	public void death(){
	
		for(int i=0; i<deathParticles.length; i++){
			deathXList[i] = x;
			deathYList[i] = y;
		}
		// Any positive value starts the death sequence in animate and run. Every particle starts
		// at the player's position.
		deathAnimation = 0.1f;
		pickupAnimation = 0;
		pickupInvulnTimer = 0;
		pickupSpeedTimer = 0;
		
		// Collapses the trail onto the current position.
		for(int i=0; i<xList.length; i++){
			xList[i] = x;
			yList[i] = y;
		}
		
	}
	
	public void draw(SpriteBatch batch, TextureRegion[] images, Sprite[] pickupImages, Sprite playerGlowImg, GameScreen screen){
		
		// While dying, only the particles are drawn. Positions are centres, so every sprite is
		// offset by half its size.
		if(deathAnimation > 0){
			if(deathAnimation > 0){
				for(int i=0; i<deathParticles.length; i++){
					deathParticles[i].setSize(width, height);
					deathParticles[i].setPosition(deathXList[i] - (width / 2), deathYList[i] - (height / 2));
					deathParticles[i].draw(batch);
				}
			}
		}
		else{
			if(screen.game.statistics.unlockLevel >= 10){
				for(int i=0; i<xList.length; i++){
					// The i == length-1 test comes first, so xList[i+1] is never read past the
					// end. Entries equal to the next one are skipped.
					if(i == 0 || i == (xList.length - 1) || xList[i] != xList[i+1] || yList[i] != yList[i+1]){
						PolygonStorm.modifyAlpha(0.20f, batch);
						if(animationList[i] >= 0.15f){
							batch.draw(images[0], xList[i] - (width / 2), yList[i] - (height / 2), width, height);
						}
						else{
							batch.draw(images[1], xList[i] - (width / 2), yList[i] - (height / 2), width, height);
						}
						PolygonStorm.resetAlpha(batch);
					}
				}
			}
			
			if(screen.game.statistics.unlockLevel >= 20){
				playerGlowImg.setPosition(x - width, y - height);
				playerGlowImg.draw(batch, 0.25f);
			}
			
			if(pickupInvulnTimer > 0 || pickupSpeedTimer > 0){
				// The pickup sprites are drawn at double size, centred on the player.
				pickupImages[1].setSize(width*2, height*2);
				pickupImages[1].setPosition(x - width, y - height);
				pickupImages[2].setSize(width*2, height*2);
				pickupImages[2].setPosition(x - width, y - height);
				pickupImages[3].setSize(width*2, height*2);
				pickupImages[3].setPosition(x - width, y - height);
				
				// Speed shows in cyan and invulnerability in red. If both are active, both rings
				// are drawn, the red one on top.
				if(pickupSpeedTimer > 0){
					for(Sprite s : pickupImages){
						s.setColor(Color.CYAN);
					}
					
					if(pickupAnimation < 0.03){
						pickupImages[1].draw(batch, 0.75f);
					}
					else if(pickupAnimation < 0.06){
						pickupImages[2].draw(batch, 0.75f);
					}
					else if(pickupAnimation < 0.09){
						pickupImages[3].draw(batch, 0.75f);
					}
					else if(pickupAnimation < 0.12){
						pickupImages[2].draw(batch, 0.75f);
					}
				}
				
				if(pickupInvulnTimer > 0){
					for(Sprite s : pickupImages){
						s.setColor(Color.RED);
					}

					if(pickupAnimation < 0.03){
						pickupImages[1].draw(batch, 0.75f);
					}
					else if(pickupAnimation < 0.06){
						pickupImages[2].draw(batch, 0.75f);
					}
					else if(pickupAnimation < 0.09){
						pickupImages[3].draw(batch, 0.75f);
					}
					else if(pickupAnimation < 0.12){
						pickupImages[2].draw(batch, 0.75f);
					}
				}
			}
			
			// During spawn invulnerability the player is drawn at 25% opacity.
			if(invulnTimer > 0){
				PolygonStorm.modifyAlpha(0.25f, batch);
			}
			if(animation >= 0.15f){
				batch.draw(images[0], x - (width / 2), y - (height / 2), width, height);
			}
			else{
				batch.draw(images[1], x - (width / 2), y - (height / 2), width, height);
			}
			if(invulnTimer > 0 || pickupInvulnTimer > 0){
				PolygonStorm.resetAlpha(batch);
			}
		}
		
	}
	
	/**
	 * The order matters: movement comes before bound, so the wrap applies to this frame's
	 * position, and the trail records the position after wrapping.
	 */
	public void run(GameScreen screen){
		
		if(deathAnimation > 0){
			animate(screen);
		}
		else{
			followCursor();
			
			// A speed pickup calls followCursor a second time, which doubles the step toward the
			// touch.
			if(pickupSpeedTimer > 0){
				followCursor();
				pickupSpeedTimer -= PolygonStorm.dt;
			}
			
			accelerate();
			animate(screen);
			bound();
			updateCoordinateList();
			
			if(invulnTimer > 0){
				invulnTimer -= PolygonStorm.dt;
			}
			if(pickupInvulnTimer > 0){
				pickupInvulnTimer -= PolygonStorm.dt;
			}
		}
		
	}

}
