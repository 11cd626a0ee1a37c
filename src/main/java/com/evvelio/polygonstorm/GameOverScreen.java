/*
 * Shows the end-of-round screen: a title, retry and quit buttons, the round's score, the best
 * score and unlock points counting up, and a level-up popup that slides in and out. show() passes
 * the round's score to the shared statistics, saves them and starts the popup timer; each render()
 * call advances the counters, handles input and draws; hide() resets the counters for the next
 * round. Buttons highlight while held and act on release, switching to the game, main menu or
 * unlocks screen. create() must run before show(), render() or dispose(), since all three use the
 * sprites and batch it builds.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameOverScreen implements Screen {
	PolygonStorm game;
	SpriteBatch batch;
	Texture buttonDarkTexture;
	Sprite buttonDarkImg;
	Texture buttonLightTexture;
	Sprite buttonLightImg;
	Texture gameOverText;
	Sprite gameOverImg;
	Texture retryText;
	Sprite retryImg;
	Texture quitText;
	Sprite quitImg;
	Texture scoreText, bestText;
	Sprite scoreImg, bestImg;
	Texture zeroText;
	Sprite zeroImg;
	Texture oneText;
	Sprite oneImg;
	Texture twoText;
	Sprite twoImg;
	Texture threeText;
	Sprite threeImg;
	Texture fourText;
	Sprite fourImg;
	Texture fiveText;
	Sprite fiveImg;
	Texture sixText;
	Sprite sixImg;
	Texture sevenText;
	Sprite sevenImg;
	Texture eightText;
	Sprite eightImg;
	Texture nineText;
	Sprite nineImg;
	Texture popupBoxTexture;
	Sprite popupBoxImg;
	Texture popupBox2Texture;
	Sprite popupBox2Img;
	Texture levelUpText;
	Sprite levelUpImg;
	Texture levelUpMaxText;
	Sprite levelUpMaxImg;
	Texture unlockPointsText;
	Sprite unlockPointsImg;	

	/**
	 * Last touch position in bottom-up screen coordinates; (0,0) means no pending touch, since
	 * every hit region starts right of x = 0.
	 */
	float touchPosX = 0, touchPosY = 0;
	/**
	 * Set from outside before show(); scoreCounter is the value on display and climbs toward
	 * finalScore a step per frame.
	 */
	public int finalScore = 0;
	public int scoreCounter = 0;
	/**
	 * levelUp enables the popup; levelUpTimer counts down from 4 seconds and drives its rise, hold
	 * and fall.
	 */
	boolean levelUp = false;
	float levelUpTimer = 0;
	/**
	 * unlockPointsCounter is a float stepped by one per frame and rounded only for display.
	 */
	public int unlockPointsGained = 0;
	public float unlockPointsCounter = 0;
	
	public GameOverScreen(PolygonStorm gam) {
			game = gam;
	}

	/**
	 * Loads every texture and wraps it in a sprite; button, title and text sprites span half the
	 * screen width and a fifth of its height, digits a thirtieth of its width and a twentieth of
	 * its height. Popup positions are left to show() and drawLevelUp().
	 */
	public void create() {
		batch = new SpriteBatch();
		
		buttonDarkTexture = new Texture(Gdx.files.internal("data/ui/buttonDark.png"));
		buttonDarkImg = new Sprite(buttonDarkTexture);
		buttonDarkImg.setSize(PolygonStorm.SCREEN_WIDTH / 2f, PolygonStorm.SCREEN_HEIGHT / 5f);
		
		buttonLightTexture = new Texture(Gdx.files.internal("data/ui/buttonLight.png"));
		buttonLightImg = new Sprite(buttonLightTexture);
		buttonLightImg.setSize(PolygonStorm.SCREEN_WIDTH / 2f, PolygonStorm.SCREEN_HEIGHT / 5f);
		
		gameOverText = new Texture(Gdx.files.internal("data/ui/gameOverText.png"));
		gameOverImg = new Sprite(gameOverText);
		gameOverImg.setSize(PolygonStorm.SCREEN_WIDTH / 2f, PolygonStorm.SCREEN_HEIGHT / 5f);
		gameOverImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, PolygonStorm.SCREEN_HEIGHT / 1.5f);
		
		retryText = new Texture(Gdx.files.internal("data/ui/retryText.png"));
		retryImg = new Sprite(retryText);
		retryImg.setSize(PolygonStorm.SCREEN_WIDTH / 2f, PolygonStorm.SCREEN_HEIGHT / 5f);
		retryImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.3f, PolygonStorm.SCREEN_HEIGHT / 3f);
		
		quitText = new Texture(Gdx.files.internal("data/ui/quitText.png"));
		quitImg = new Sprite(quitText);
		quitImg.setSize(PolygonStorm.SCREEN_WIDTH / 2f, PolygonStorm.SCREEN_HEIGHT / 5f);
		quitImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.3f, PolygonStorm.SCREEN_HEIGHT / 5.5f);
		
		// SCORE
		scoreText = new Texture(Gdx.files.internal("data/ui/scoreText.png"));
		scoreImg = new Sprite(scoreText);
		scoreImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 7.5), PolygonStorm.SCREEN_HEIGHT / 20f);
		scoreImg.setPosition(PolygonStorm.SCREEN_WIDTH * .35f, PolygonStorm.SCREEN_HEIGHT * .67f);

		// BEST SCORE
		bestText = new Texture(Gdx.files.internal("data/ui/bestText.png"));
		bestImg = new Sprite(bestText);
		bestImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 7.5), PolygonStorm.SCREEN_HEIGHT / 20f);
		bestImg.setPosition(PolygonStorm.SCREEN_WIDTH * .34f, PolygonStorm.SCREEN_HEIGHT * .6f);
		
		// 0
		zeroText = new Texture(Gdx.files.internal("data/ui/zeroText.png"));
		zeroImg = new Sprite(zeroText);
		zeroImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);

		// 1
		oneText = new Texture(Gdx.files.internal("data/ui/oneText.png"));
		oneImg = new Sprite(oneText);
		oneImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);
		
		// 2
		twoText = new Texture(Gdx.files.internal("data/ui/twoText.png"));
		twoImg = new Sprite(twoText);
		twoImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);
		
		// 3
		threeText = new Texture(Gdx.files.internal("data/ui/threeText.png"));
		threeImg = new Sprite(threeText);
		threeImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);

		// 4
		fourText = new Texture(Gdx.files.internal("data/ui/fourText.png"));
		fourImg = new Sprite(fourText);
		fourImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);
		
		// 5
		fiveText = new Texture(Gdx.files.internal("data/ui/fiveText.png"));
		fiveImg = new Sprite(fiveText);
		fiveImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);
		
		// 6
		sixText = new Texture(Gdx.files.internal("data/ui/sixText.png"));
		sixImg = new Sprite(sixText);
		sixImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);
		
		// 7
		sevenText = new Texture(Gdx.files.internal("data/ui/sevenText.png"));
		sevenImg = new Sprite(sevenText);
		sevenImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);

		// 8
		eightText = new Texture(Gdx.files.internal("data/ui/eightText.png"));
		eightImg = new Sprite(eightText);
		eightImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);

		// 9
		nineText = new Texture(Gdx.files.internal("data/ui/nineText.png"));
		nineImg = new Sprite(nineText);
		nineImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30f), PolygonStorm.SCREEN_HEIGHT / 20f);
		
		// LEVEL UP
		popupBoxTexture = new Texture(Gdx.files.internal("data/ui/popupBox.png"));
		popupBoxImg = new Sprite(popupBoxTexture);
		popupBoxImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 10f);	

		popupBox2Texture = new Texture(Gdx.files.internal("data/ui/popupBox2.png"));
		popupBox2Img = new Sprite(popupBox2Texture);
		popupBox2Img.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 10f);	
		
		levelUpText = new Texture(Gdx.files.internal("data/ui/levelUpText.png"));
		levelUpImg = new Sprite(levelUpText);
		levelUpImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 10f);	

		levelUpMaxText = new Texture(Gdx.files.internal("data/ui/levelUpMaxText.png"));
		levelUpMaxImg = new Sprite(levelUpMaxText);
		levelUpMaxImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 10f);	
		
		unlockPointsText = new Texture(Gdx.files.internal("data/ui/unlockPointsText.png"));
		unlockPointsImg = new Sprite(unlockPointsText);
		unlockPointsImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20f);	
		unlockPointsImg.setPosition(PolygonStorm.SCREEN_WIDTH * .1375f, PolygonStorm.SCREEN_HEIGHT * .53f);
	}
	
	/**
	 * The delta time is refreshed before drawLevelUp() uses it, and pressButtons() runs before
	 * drawing so a release clears the stored touch and the buttons stop glowing in the same frame.
	 */
	@Override
	public void render(float delta) {
		game.updateDeltaTime();
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		pressButtons();
		
		if (scoreCounter < finalScore) {
			// The step is a sixtieth of the final score rounded up, so the count ends in about 60
			// frames whatever its size; for 61 the step is 2, giving 2, 4, ... 60, 62, clamped to
			// 61 on frame 31.
			scoreCounter = (int) (scoreCounter + Math.ceil(finalScore / 60.0));
			if (scoreCounter > finalScore) {
				scoreCounter = finalScore;
			}
		}

		if (unlockPointsCounter < unlockPointsGained) {
			// One point per frame, so 25 points take 25 frames.
			unlockPointsCounter++;
		}

		batch.begin();
		
		gameOverImg.draw(batch);
		// The hit band covers the sprite's full width but only its middle: a twentieth of the
		// screen height is trimmed from the bottom and top of the fifth-height box, leaving three
		// twentieths. The light button shows while the held touch sits inside it.
		if (touchPosX > retryImg.getX() &&
				touchPosX < retryImg.getX() + PolygonStorm.SCREEN_WIDTH / 2f &&
				touchPosY > retryImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20f &&
				touchPosY < retryImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5f - PolygonStorm.SCREEN_HEIGHT / 20f) {
			buttonLightImg.setPosition(retryImg.getX(), retryImg.getY());
			buttonLightImg.draw(batch);
		} else {
			buttonDarkImg.setPosition(retryImg.getX(), retryImg.getY());
			buttonDarkImg.draw(batch);
		}

		if (touchPosX > quitImg.getX() &&
				touchPosX < quitImg.getX() + PolygonStorm.SCREEN_WIDTH / 2f &&
				touchPosY > quitImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20f &&
				touchPosY < quitImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5f - PolygonStorm.SCREEN_HEIGHT / 20f) {
			buttonLightImg.setPosition(quitImg.getX(), quitImg.getY());
			buttonLightImg.draw(batch);
		} else {
			buttonDarkImg.setPosition(quitImg.getX(), quitImg.getY());
			buttonDarkImg.draw(batch);
		}

		retryImg.draw(batch);

		quitImg.draw(batch);
		
		scoreImg.draw(batch);
		unlockPointsImg.draw(batch);
		// drawNumbers writes the digits just right of the label it is given.
		drawNumbers(scoreImg, scoreCounter);
		drawBestScore();
		drawNumbers(unlockPointsImg, Math.round(unlockPointsCounter));
		
		drawLevelUp();
		
		batch.end();
	}
	@Override
	public void resize(int width, int height) {
		
	}
	@Override
	public void show() {
		// Both popup boxes start one box height below the bottom edge, out of view, and are raised
		// by drawLevelUp(); their x is replaced on the first frame the popup moves.
		popupBoxImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4f, -popupBoxImg.getHeight());
		popupBox2Img.setPosition(PolygonStorm.SCREEN_WIDTH / 4f, -popupBoxImg.getHeight());
		touchPosX = 0;
		touchPosY = 0;
		// Statistics get the round score before the threshold test, so unlockPoints there already
		// includes this round's gain; levelUp() and savePrefs() run whatever the result.
		game.statistics.updateScore(finalScore);
		game.statistics.gainPoints(finalScore);

		if (game.statistics.unlockPoints >= 100) {
			game.musicBox.levelUp();
			levelUp = true;
			levelUpTimer = 4;
		}
		game.statistics.levelUp();
		game.statistics.savePrefs();
		game.musicBox.quietMusic();
	}
	@Override
	public void hide() {
		// Clearing every counter makes the next game over count up from zero, and levelUp false
		// hides the popup and disables its hit test.
		finalScore = 0;
		scoreCounter = 0;
		levelUpTimer = 0;
		levelUp = false;
		unlockPointsGained = 0;
		unlockPointsCounter = 0;

		game.musicBox.normalMusic();
	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	/**
	 * Each texture and the batch are freed here; the sprites only reference these textures.
	 */
	@Override
	public void dispose() {
		buttonDarkTexture.dispose();
		buttonLightTexture.dispose();
		gameOverText.dispose();
		quitText.dispose();
		retryText.dispose();
		scoreText.dispose();
		bestText.dispose();
		zeroText.dispose();
		oneText.dispose();
		twoText.dispose();
		threeText.dispose();
		fourText.dispose();
		fiveText.dispose();
		sixText.dispose();
		sevenText.dispose();
		eightText.dispose();
		nineText.dispose();
		popupBoxTexture.dispose();
		popupBox2Texture.dispose();
		levelUpText.dispose();
		levelUpMaxText.dispose();
		unlockPointsText.dispose();
		batch.dispose();
	}
	
	public void pressButtons() {
		// Buttons act on release. While touched, only the position is stored, with y flipped
		// because input y runs top-down. On release, the last stored position is tested once and
		// cleared, so the rising popup cannot slide under a stale release.
		if (Gdx.input.isTouched()) {
			touchPosX = Gdx.input.getX();
			touchPosY = PolygonStorm.SCREEN_HEIGHT - Gdx.input.getY();
		} else {
			// Tests run in the order retry, quit, popup, so only the first match acts; retry also
			// starts the music before switching to the game screen.
			if (touchPosX > retryImg.getX() &&
					touchPosX < retryImg.getX() + PolygonStorm.SCREEN_WIDTH / 2f &&
					touchPosY > retryImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20f &&
					touchPosY < retryImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5f - PolygonStorm.SCREEN_HEIGHT / 20f) {
				game.musicBox.pressButton();
				game.musicBox.start();
				game.setScreen(game.gameScreen);
			} else if (touchPosX > quitImg.getX() &&
					touchPosX < quitImg.getX() + PolygonStorm.SCREEN_WIDTH / 2f &&
					touchPosY > quitImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20f &&
					touchPosY < quitImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5f - PolygonStorm.SCREEN_HEIGHT / 20f) {
				game.musicBox.pressButton();
				game.setScreen(game.mainMenuScreen);
			} else if (levelUp && levelUpTimer > 0 &&
					touchPosX > levelUpImg.getX() &&
					touchPosX < levelUpImg.getX() + levelUpImg.getWidth() &&
					touchPosY > levelUpImg.getY() &&
					touchPosY < levelUpImg.getY() + levelUpImg.getHeight()
					) {
				game.musicBox.pressButton();
				game.setScreen(game.unlocksScreen);
			}
			// Cleared after any release, matched or not, so the same release never acts twice.
			touchPosX = 0;
			touchPosY = 0;
		}
	}
	
	/**
	 * Draws the label, then each decimal digit from left to right starting at the label's right
	 * edge. Each digit advances by half a digit width, taken from zeroImg for all digits, so
	 * glyphs overlap: for 305, the 3 sits at offset 0, the 0 at half a width, the 5 at a full
	 * width. A minus sign matches no case and leaves an empty slot.
	 */
	public void drawNumbers(Sprite image, int numbers) {
		image.draw(batch);
		String s = Integer.toString(numbers);
		for (int i = 0; i < s.length(); i += 1) {
			switch(s.charAt(i)) {
				case '0':
					zeroImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					zeroImg.draw(batch);
					break;
				case '1':
					 oneImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 oneImg.draw(batch);
					 break;
				case '2':
					 twoImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 twoImg.draw(batch);
					 break;
				case '3':
					 threeImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 threeImg.draw(batch);
					 break;
				case '4':
					 fourImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 fourImg.draw(batch);
					 break;
				case '5':
					 fiveImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 fiveImg.draw(batch);
					 break;
				case '6':
					 sixImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 sixImg.draw(batch);
					 break;
				case '7':
					 sevenImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 sevenImg.draw(batch);
					 break;
				case '8':
					 eightImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 eightImg.draw(batch);
					 break;
				case '9':
					 nineImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * .5f * i, image.getY());
					 nineImg.draw(batch);
					 break;
			}
		}
	}
	
	public void drawBestScore() {
		bestImg.draw(batch);
		// Read after show() handed finalScore to updateScore(); when the stored best equals this
		// round's score, the counting value is shown instead.
		int bestScore = game.statistics.getScore();
		if (bestScore == finalScore) {
			// New best: count up together with the current score
			bestScore = scoreCounter;
		}

			// Same digit layout as drawNumbers(), anchored to the best label.
			String s = Integer.toString(bestScore);
			for (int i = 0; i < s.length(); i += 1) {
				switch(s.charAt(i)) {
					case '0':
						zeroImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						zeroImg.draw(batch);
						break;
					case '1':
						 oneImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 oneImg.draw(batch);
						 break;
					case '2':
						 twoImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 twoImg.draw(batch);
						 break;
					case '3':
						 threeImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 threeImg.draw(batch);
						 break;
					case '4':
						 fourImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 fourImg.draw(batch);
						 break;
					case '5':
						 fiveImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 fiveImg.draw(batch);
						 break;
					case '6':
						 sixImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 sixImg.draw(batch);
						 break;
					case '7':
						 sevenImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 sevenImg.draw(batch);
						 break;
					case '8':
						 eightImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 eightImg.draw(batch);
						 break;
					case '9':
						 nineImg.setPosition(bestImg.getX() + bestImg.getWidth() + zeroImg.getWidth() * .5f * i, bestImg.getY());
						 nineImg.draw(batch);
						 break;
				}
		}
	}
	
	public void drawLevelUp() {
		// From 4 down to 0: above 3 the box rises by an eighth of the screen height per second,
		// from 3 to 1 it holds, below 1 it sinks at the same rate, and at 0 it stops drawing. A
		// box starting a tenth of the height below the edge ends the first second about a fortieth
		// of the height above it.
		if (levelUp && levelUpTimer > 0) {
			if (levelUpTimer > 3) {
				popupBoxImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, popupBoxImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 8f) * PolygonStorm.dt);
				popupBox2Img.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, popupBoxImg.getY());
			} else if (levelUpTimer > 0 && levelUpTimer < 1) {
				popupBoxImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, popupBoxImg.getY() - (PolygonStorm.SCREEN_HEIGHT / 8f) * PolygonStorm.dt);
				popupBox2Img.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, popupBoxImg.getY());
			}
			// The text sprites follow the box, so both labels and the popup's hit box move with
			// it.
			levelUpImg.setPosition(popupBoxImg.getX(), popupBoxImg.getY());
			levelUpMaxImg.setPosition(popupBoxImg.getX(), popupBoxImg.getY());

			// The highlight uses the buttons' band geometry, half the screen width and the trimmed
			// middle band, not the whole-sprite bounds that pressButtons() tests.
			if (touchPosX > levelUpImg.getX() &&
					touchPosX < levelUpImg.getX() + PolygonStorm.SCREEN_WIDTH / 2f &&
					touchPosY > levelUpImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20f &&
					touchPosY < levelUpImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5f - PolygonStorm.SCREEN_HEIGHT / 20f) {
				popupBox2Img.draw(batch);
			} else {
				popupBoxImg.draw(batch);
			}
			
			// unlockLevel is read at draw time, after show() has called levelUp(), so the max text
			// appears once it exceeds 21.
			if (game.statistics.unlockLevel <= 21) {
				levelUpImg.draw(batch);
			} else {
				levelUpMaxImg.draw(batch);
			}
			// Decremented after drawing, so the frame that takes the timer to zero or below is the
			// last one drawn.
			levelUpTimer -= PolygonStorm.dt;
		}				
	}
}
