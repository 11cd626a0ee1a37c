/*
 * Runs the options menu, which shows toggle buttons for colorize, music and sound effects plus a
 * back button. Each frame render calls pressButtons and then drawButtons, and both read the shared
 * touchPosX/touchPosY. That point holds the latest touch while a finger is down and is reset to
 * zero once the release has been handled. A release inside a button's band flips the matching flag
 * in game.statistics.options. create must run before render, because render uses the batch and
 * sprites that create builds. hide saves the preferences through game.statistics.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class OptionsScreen implements Screen {
	
	PolygonStorm game;
	SpriteBatch batch;
	
	/**
	 * Button backgrounds: the Light sprites are used while the touch point is over a button and
	 * the Dark ones otherwise. The Off variants are used when that row's option is false. One
	 * sprite of each kind serves every row; it is moved to the row's position just before each
	 * draw.
	 */
	Texture buttonDarkTexture;
	Sprite buttonDarkImg;
	Texture buttonLightTexture;
	Sprite buttonLightImg;
	Texture buttonDarkOffTexture;
	Sprite buttonDarkOffImg;
	Texture buttonLightOffTexture;
	Sprite buttonLightOffImg;
	
	/**
	 * Label sprites; their positions define the hit bands that drawButtons and pressButtons both
	 * test.
	 */
	Texture optionsText;
	Sprite optionsImg;
	Texture colorizeText;
	Sprite colorizeImg;
	Texture musicText;
	Sprite musicImg;
	Texture soundFXText;
	Sprite soundFXImg;
	Texture backText;
	Sprite backImg;
	
	/**
	 * Last touch point, with y measured upward from the bottom. The value (0,0) means no touch and
	 * lies outside every band, since each band starts at x = SCREEN_WIDTH/4.2, which is above
	 * zero.
	 */
	float touchPosX = 0f;
	float touchPosY = 0f;
	
	OptionsScreen(PolygonStorm game) {
		this.game = game;
	}

	public void create() {
		batch = new SpriteBatch();
		
		buttonDarkTexture = new Texture(Gdx.files.internal("data/ui/buttonDark.png"));
		buttonDarkImg = new Sprite(buttonDarkTexture);
		// Every button is half the screen wide and a fifth of it high. The hit tests hardcode the
		// same SCREEN_WIDTH/2 and SCREEN_HEIGHT/5, so a size change here must be matched there.
		buttonDarkImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		buttonLightTexture = new Texture(Gdx.files.internal("data/ui/buttonLight.png"));
		buttonLightImg = new Sprite(buttonLightTexture);
		buttonLightImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		buttonDarkOffTexture = new Texture(Gdx.files.internal("data/ui/buttonDarkOff.png"));
		buttonDarkOffImg = new Sprite(buttonDarkOffTexture);
		buttonDarkOffImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		buttonLightOffTexture = new Texture(Gdx.files.internal("data/ui/buttonLightOff.png"));
		buttonLightOffImg = new Sprite(buttonLightOffTexture);
		buttonLightOffImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		
		optionsText = new Texture(Gdx.files.internal("data/ui/optionsText.png"));
		optionsImg = new Sprite(optionsText);
		optionsImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		// The labels share an x of SCREEN_WIDTH/4.2 and sit at 80%, 60%, 45%, 30% and 15% of the
		// height.
		optionsImg.setPosition(PolygonStorm.SCREEN_WIDTH/4.2f, PolygonStorm.SCREEN_HEIGHT*.80f);
		colorizeText = new Texture(Gdx.files.internal("data/ui/colorizeText.png"));
		colorizeImg = new Sprite(colorizeText);
		colorizeImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		colorizeImg.setPosition(PolygonStorm.SCREEN_WIDTH/4.2f, PolygonStorm.SCREEN_HEIGHT*.60f);
		musicText = new Texture(Gdx.files.internal("data/ui/musicText.png"));
		musicImg = new Sprite(musicText);
		musicImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		// The lower rows are 15% of the height apart, yet each sprite is 20% tall, so the sprites
		// overlap. The hit bands trim 1/20 of the height from the top and bottom, which keeps them
		// apart. For example, music at 0.45H gets the band 0.50H–0.60H, and sound effects at 0.30H
		// gets 0.35H–0.45H.
		musicImg.setPosition(PolygonStorm.SCREEN_WIDTH/4.2f, PolygonStorm.SCREEN_HEIGHT*.45f);
		soundFXText = new Texture(Gdx.files.internal("data/ui/soundFXText.png"));
		soundFXImg = new Sprite(soundFXText);
		soundFXImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		soundFXImg.setPosition(PolygonStorm.SCREEN_WIDTH/4.2f, PolygonStorm.SCREEN_HEIGHT*.30f);
		backText = new Texture(Gdx.files.internal("data/ui/backText.png"));
		backImg = new Sprite(backText);
		backImg.setSize(PolygonStorm.SCREEN_WIDTH/2, PolygonStorm.SCREEN_HEIGHT/5);
		backImg.setPosition(PolygonStorm.SCREEN_WIDTH/4.2f, PolygonStorm.SCREEN_HEIGHT*.15f);
	}

	public void render(float delta) {
		// pressButtons runs before drawing, so on a release frame the toggled state and the
		// cleared touch point are already in place. That frame then draws the new setting on a
		// dark background.
		game.updateDeltaTime();
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		pressButtons();
		
		batch.begin();
		drawButtons();
		// The title is drawn without a button background and has no hit band.
		optionsImg.draw(batch);
		batch.end();
	}

	public void resize(int width, int height) {

	}

	public void show() {
		// Clearing the touch point here means a stored position cannot trigger a button on the
		// first frame without a touch.
		touchPosX = 0f;
		touchPosY = 0f;
	}

	public void hide() {
		// Saving on hide writes the toggles made on this screen to the preferences when the screen
		// is left.
		game.statistics.savePrefs();
	}

	public void pause() {

	}

	public void resume() {

	}

	/**
	 * Frees the batch and all nine textures; the sprites only refer to these textures.
	 */
	public void dispose() {
		batch.dispose();
		buttonDarkTexture.dispose();
		buttonLightTexture.dispose();
		buttonDarkOffTexture.dispose();
		buttonLightOffTexture.dispose();
		optionsText.dispose();
		colorizeText.dispose();
		musicText.dispose();
		soundFXText.dispose();
		backText.dispose();
	}
	
	/**
	 * Each row's background is chosen on two conditions: hovered or not picks Light or Dark, and
	 * the option on or off picks the plain or Off variant. The label is then drawn on top. It is
	 * drawn at 0.25 alpha while unlockLevel is below the row's threshold: 6 for colorize, 2 for
	 * music and 1 for sound effects. This dimming is visual only, since pressButtons toggles
	 * regardless of unlockLevel.
	 */
	public void drawButtons() {		
		// The x test spans the full sprite width, while the y test spans only the middle 10% band
		// of the sprite's height.
		if (touchPosX > colorizeImg.getX() && touchPosX < colorizeImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > colorizeImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < colorizeImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
			if (game.statistics.options.colorize) {
				buttonLightImg.setPosition(colorizeImg.getX(), colorizeImg.getY());
				buttonLightImg.draw(batch);
			}
			else {
				buttonLightOffImg.setPosition(colorizeImg.getX(), colorizeImg.getY());
				buttonLightOffImg.draw(batch);
			}
		}
		else {
			if (game.statistics.options.colorize) {
				buttonDarkImg.setPosition(colorizeImg.getX(), colorizeImg.getY());
				buttonDarkImg.draw(batch);
			}
			else {
				buttonDarkOffImg.setPosition(colorizeImg.getX(), colorizeImg.getY());
				buttonDarkOffImg.draw(batch);
			}
		}
		if (game.statistics.unlockLevel >= 6)
			colorizeImg.draw(batch);
		else
			colorizeImg.draw(batch, 0.25f);
		
		if (touchPosX > musicImg.getX() && touchPosX < musicImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > musicImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < musicImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
			if (game.statistics.options.music) {
				buttonLightImg.setPosition(musicImg.getX(), musicImg.getY());
				buttonLightImg.draw(batch);
			}
			else {
				buttonLightOffImg.setPosition(musicImg.getX(), musicImg.getY());
				buttonLightOffImg.draw(batch);
			}
		}
		else {
			if (game.statistics.options.music) {
				buttonDarkImg.setPosition(musicImg.getX(), musicImg.getY());
				buttonDarkImg.draw(batch);
			}
			else {
				buttonDarkOffImg.setPosition(musicImg.getX(), musicImg.getY());
				buttonDarkOffImg.draw(batch);
			}
		}
		if (game.statistics.unlockLevel >= 2)
			musicImg.draw(batch);
		else
			musicImg.draw(batch, 0.25f);
		
		if (touchPosX > soundFXImg.getX() && touchPosX < soundFXImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > soundFXImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < soundFXImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
			if (game.statistics.options.soundFX) {
				buttonLightImg.setPosition(soundFXImg.getX(), soundFXImg.getY());
				buttonLightImg.draw(batch);
			}
			else {
				buttonLightOffImg.setPosition(soundFXImg.getX(), soundFXImg.getY());
				buttonLightOffImg.draw(batch);
			}
		}
		else {
			if (game.statistics.options.soundFX) {
				buttonDarkImg.setPosition(soundFXImg.getX(), soundFXImg.getY());
				buttonDarkImg.draw(batch);
			}
			else {
				buttonDarkOffImg.setPosition(soundFXImg.getX(), soundFXImg.getY());
				buttonDarkOffImg.draw(batch);
			}
		}
		if (game.statistics.unlockLevel >= 1)
			soundFXImg.draw(batch);
		else
			soundFXImg.draw(batch, 0.25f);
		
		// The back row has no option state, so only hover changes its background.
		if (touchPosX > backImg.getX() && touchPosX < backImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > backImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < backImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
			buttonLightImg.setPosition(backImg.getX(), backImg.getY());
			buttonLightImg.draw(batch);
		}
		else {
			buttonDarkImg.setPosition(backImg.getX(), backImg.getY());
			buttonDarkImg.draw(batch);
		}
		backImg.draw(batch);
	}
	
	/**
	 * Buttons act on release, not on press. While touched, the point is only recorded. On the
	 * first untouched frame the stored point is tested against the bands in order, at most one
	 * button acts, and then the point is reset. Moving the finger off a button before lifting it
	 * cancels the press, because the recorded point follows the finger.
	 */
	public void pressButtons() {
		if (Gdx.input.isTouched()) {
			touchPosX = Gdx.input.getX();
			// Input y counts down from the top, so it is flipped against SCREEN_HEIGHT; on an
			// 800-high screen a touch at y=100 becomes 700. This assumes the window height matches
			// SCREEN_HEIGHT.
			touchPosY = PolygonStorm.SCREEN_HEIGHT - Gdx.input.getY();
		}
		else {
			if (touchPosX > colorizeImg.getX() && touchPosX < colorizeImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > colorizeImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < colorizeImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
				game.musicBox.pressButton();
				game.statistics.options.colorize = !game.statistics.options.colorize;
				// Only turning colorize off has an effect here: the ten shape sprites on
				// gameScreen are set back to white. Turning it on changes no sprite in this
				// method.
				if (!game.statistics.options.colorize) {
					game.gameScreen.circleImg.setColor(Color.WHITE);
					game.gameScreen.triangleImg.setColor(Color.WHITE);
					game.gameScreen.squareImg.setColor(Color.WHITE);
					game.gameScreen.pentagonImg.setColor(Color.WHITE);
					game.gameScreen.octagonImg.setColor(Color.WHITE);
					
					game.gameScreen.circle2Img.setColor(Color.WHITE);
					game.gameScreen.triangle2Img.setColor(Color.WHITE);
					game.gameScreen.square2Img.setColor(Color.WHITE);
					game.gameScreen.pentagon2Img.setColor(Color.WHITE);
					game.gameScreen.octagon2Img.setColor(Color.WHITE);
				}
			}
			else if (touchPosX > musicImg.getX() && touchPosX < musicImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > musicImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < musicImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
				game.musicBox.pressButton();
				game.statistics.options.music = !game.statistics.options.music;
				// Turning music off releases the music through musicBox; turning it back on starts
				// nothing here.
				if (!game.statistics.options.music)
					game.musicBox.disposeMusic();
			}
			else if (touchPosX > soundFXImg.getX() && touchPosX < soundFXImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > soundFXImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < soundFXImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
				game.statistics.options.soundFX = !game.statistics.options.soundFX;
				game.musicBox.pressButton();
			}
			else if (touchPosX > backImg.getX() && touchPosX < backImg.getX() + PolygonStorm.SCREEN_WIDTH/2 && touchPosY > backImg.getY() + PolygonStorm.SCREEN_HEIGHT/20 && touchPosY < backImg.getY() + PolygonStorm.SCREEN_HEIGHT/5 - PolygonStorm.SCREEN_HEIGHT/20) {
				game.musicBox.pressButton();
				game.setScreen(game.mainMenuScreen);
			}
			// The reset makes the release act only once; later untouched frames see (0,0) and do
			// nothing.
			touchPosX = 0f;
			touchPosY = 0f;
		}
	}
}
