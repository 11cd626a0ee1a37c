/*
 * Fades two full-screen images in and out over four seconds. After that it either opens the main
 * menu or, when statistics show no games played, switches to a tutorial view with a single play
 * button. Touches are tracked across frames: the position is stored while the finger is down and
 * checked against the button on the frame it lifts. Releasing on the button marks the game as
 * played and opens the main menu. show resets the timer and touch state each time the screen
 * appears.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SplashScreen implements Screen{

	PolygonStorm game;
	SpriteBatch batch;
	
	Texture buttonLightTexture;
	Sprite buttonLightImg;
	Texture buttonDarkTexture;
	Sprite buttonDarkImg;
	Texture tutorialBackgroundTexture;
	Sprite tutorialBackgroundImg;
	
	Texture splashBackgroundTexture;
	Sprite splashBackgroundImg;
	Texture absrdstSplashTexture;
	Sprite absrdstSplashImg;
	
	Texture playText;
	Sprite playImg;

	//Timer accumulators/game variables
	public float timer = 0;
	public boolean tutorialMode = false;
	/**
	 * Last touch position in bottom-up screen coordinates. It resets to 0 after each release,
	 * which lies left of the button.
	 */
	float touchPosX = 0;
	float touchPosY = 0;
	
	SplashScreen(PolygonStorm game){
		this.game = game;
	}
	
	public void create(){
		
		this.batch = new SpriteBatch();
		
		//Button sprites, with different textures for different alphas
		buttonDarkTexture = new Texture(Gdx.files.internal("data/ui/buttonDark.png"));
		buttonDarkImg = new Sprite(buttonDarkTexture);
		buttonDarkImg.setSize(game.SCREEN_WIDTH / 2, game.SCREEN_HEIGHT / 5);
		buttonLightTexture = new Texture(Gdx.files.internal("data/ui/buttonLight.png"));
		buttonLightImg = new Sprite(buttonLightTexture);
		buttonLightImg.setSize(game.SCREEN_WIDTH / 2, game.SCREEN_HEIGHT / 5);
		tutorialBackgroundTexture = new Texture(Gdx.files.internal("data/tutorialBackground.png"));
		tutorialBackgroundImg = new Sprite(tutorialBackgroundTexture);
		tutorialBackgroundImg.setSize(game.SCREEN_WIDTH * 1.07f, game.SCREEN_HEIGHT * 1.60f);
		tutorialBackgroundImg.setPosition(0, -game.SCREEN_HEIGHT / 1.8f);
		
		//Splash creation
		splashBackgroundTexture = new Texture(Gdx.files.internal("data/splashBackground.png"));
		splashBackgroundImg = new Sprite(splashBackgroundTexture);
		splashBackgroundImg.setSize(game.SCREEN_WIDTH, game.SCREEN_HEIGHT);
		splashBackgroundImg.setPosition(0, 0);
		absrdstSplashTexture = new Texture(Gdx.files.internal("data/absrdstSplash.png"));
		absrdstSplashImg = new Sprite(absrdstSplashTexture);
		absrdstSplashImg.setSize(game.SCREEN_WIDTH, game.SCREEN_HEIGHT);
		absrdstSplashImg.setPosition(0, 0);
		
		buttonDarkTexture = new Texture(Gdx.files.internal("data/ui/buttonDark.png"));
		buttonDarkImg = new Sprite(buttonDarkTexture);
		buttonDarkImg.setSize(game.SCREEN_WIDTH / 2, game.SCREEN_HEIGHT / 5);
		buttonLightTexture = new Texture(Gdx.files.internal("data/ui/buttonLight.png"));
		buttonLightImg = new Sprite(buttonLightTexture);
		buttonLightImg.setSize(game.SCREEN_WIDTH / 2, game.SCREEN_HEIGHT / 5);
		
		playText = new Texture(Gdx.files.internal("data/ui/playText.png"));
		playImg = new Sprite(playText);
		playImg.setSize(game.SCREEN_WIDTH / 2, game.SCREEN_HEIGHT / 5);
		playImg.setPosition(game.SCREEN_WIDTH / 4.5f, game.SCREEN_HEIGHT / 10);
		
	}

	public void render(float delta) {
        
        // Refreshing dt first means updateTime uses this frame's clamped time.
        game.updateDeltaTime();
        
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        updateTime();
        // Button presses are handled in both modes, so a release over the button area also leaves
        // the splash early.
        pressButtons();
        
        batch.begin();
        if(tutorialMode){
        	tutorialBackgroundImg.draw(batch);
        	drawButtons();
        }
        else{
        	drawSplash();
        }
        batch.end();
        
	}

	public void resize(int width, int height) {
		
	}

	public void show() {
		
		timer = 0;
		touchPosX = 0;
		touchPosY = 0;
		tutorialMode = false;
		game.musicBox.menuTrack();
		
	}

	public void hide() {
		
	}

	public void pause() {
		
	}

	public void resume() {
		
	}

	public void dispose() {
		
		tutorialBackgroundTexture.dispose();
		splashBackgroundTexture.dispose();
		absrdstSplashTexture.dispose();
		buttonDarkTexture.dispose();
		buttonLightTexture.dispose();
		playText.dispose();
		batch.dispose();
		
	}
	
	public void updateTime(){
		
		this.timer += PolygonStorm.dt;
		
		// After four seconds, a first-time player stays in tutorial mode while the timer keeps
		// running. Anyone else gets timesPlayed raised by one and is sent to the main menu.
		if(this.timer >= 4){
			if(game.statistics.timesPlayed == 0){
				tutorialMode = true;
			}
			else{
				game.statistics.timesPlayed += 1;
				game.setScreen(game.mainMenuScreen);
			}
		}
		
	}
	
	public void drawSplash(){
		
		// The timeline is: background fades in over 0–0.5 s, holds until 1.5 s and fades out by
		// 2.0 s, then the second image does the same from 2.0 to 4.0 s. Example: at 1.75 s the
		// alpha is (2-1.75)*2 = 0.5.
		if(timer < .5 && timer != 0){
			splashBackgroundImg.draw(batch, timer * 2);
		}
		else if(timer > 1.5 && timer < 2.0){
			splashBackgroundImg.draw(batch, (2 - timer) * 2);
		}
		else if(timer < 2.0){
			splashBackgroundImg.draw(batch);
		}
		
		else if(timer < 2.5){
			absrdstSplashImg.draw(batch, (timer - 2.0f) * 2);
		}
		else if(timer > 3.5 && timer < 4.0){
			absrdstSplashImg.draw(batch, (4 - timer) * 2);
		}
		else if(timer < 4.0){
			absrdstSplashImg.draw(batch);
		}
		
	}
	
	public void drawButtons(){
		
		//When a button is being pressed, set its image to the light alpha button. Dark at other times
		if(touchPosX > playImg.getX() && touchPosX < playImg.getX()+game.SCREEN_WIDTH / 2
				&& touchPosY > (playImg.getY()+game.SCREEN_HEIGHT / 20)
				&& touchPosY < playImg.getY()+(game.SCREEN_HEIGHT / 5)-game.SCREEN_HEIGHT / 20){
			buttonLightImg.setPosition(playImg.getX(), playImg.getY());
			buttonLightImg.draw(batch);
		}
		else{
			buttonDarkImg.setPosition(playImg.getX(), playImg.getY());
			buttonDarkImg.draw(batch);
		}

		playImg.draw(batch);
		
	}
	
	public void pressButtons(){
		
		if(Gdx.input.isTouched()){
			touchPosX = Gdx.input.getX();
			// The same flip as in drawing: input y counts from the top.
			touchPosY = game.SCREEN_HEIGHT - Gdx.input.getY();
		}
		
		else{
			
			//What happens to an unpressed button should be changed there instead of here.
			//This only does things when they're pressed!
			
			if(touchPosX > playImg.getX() && touchPosX < playImg.getX()+game.SCREEN_WIDTH / 2
					&& touchPosY > (playImg.getY()+game.SCREEN_HEIGHT / 20)
					&& touchPosY < playImg.getY()+(game.SCREEN_HEIGHT / 5)-game.SCREEN_HEIGHT / 20){
					// Acts only on the frame the touch lifts, using the last stored position.
					// Setting timesPlayed to 1 keeps later launches from reaching the tutorial.
					game.musicBox.pressButton();
					game.statistics.timesPlayed = 1;
					game.setScreen(game.mainMenuScreen);
			}
			
			// Clearing the position makes the release act once and returns the button to its dark
			// image.
			touchPosX = 0;
			touchPosY = 0;
		}
		
	}

}
