/*
 * Runs the unlocks screen of a libGDX game. create loads each texture into a sprite that is sized
 * and placed as a fraction of PolygonStorm.SCREEN_WIDTH and SCREEN_HEIGHT. After that, each render
 * call reads input and then draws the title, the Back and Next buttons, the unlock point and level
 * counters, and the unlock rows of the current page. The state shared between these steps is the
 * last touch position and currentBlock, the page index from 0 to 2: pressButtons changes them and
 * the draw methods read them in the same frame. Which rows and buttons appear, and how brightly,
 * follows from game.statistics.unlockLevel. create must run before the first render, since neither
 * the constructor nor show builds the batch or the sprites.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Implements the libGDX Screen callbacks; only render and show do work, and the other callbacks
 * are left empty.
 */
public class UnlocksScreen implements Screen {
	
	/**
	 * Owner object that supplies statistics, musicBox, the delta time update and the switch back
	 * to mainMenuScreen.
	 */
	PolygonStorm game;
	/**
	 * The single batch that every draw method writes into between the begin and end calls in
	 * render; it is created in create, not in the constructor.
	 */
	SpriteBatch batch;
	
	/**
	 * One dark and one light background serve both Back and Next: drawButtons moves the sprite
	 * under each label just before drawing it.
	 */
	Texture buttonDarkTexture;
	Sprite buttonDarkImg;
	Texture buttonLightTexture;
	Sprite buttonLightImg;

	Texture unlocksText;
	Sprite unlocksImg;
	Texture backText;
	Sprite backImg;
	Texture nextText;
	Sprite nextImg;
	
	/**
	 * Digit and slash sprites share one size and are reused for every number on screen; each is
	 * repositioned right before each draw, so one sprite can appear several times per frame.
	 */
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
	Texture slashText;
	Sprite slashImg;
	/**
	 * Label sprites; drawNumbers places the digits starting at each label's right edge.
	 */
	Texture unlockPointsText;
	Sprite unlockPointsImg;
	Texture unlockLevelText;
	Sprite unlockLevelImg;

	/**
	 * One sprite per unlock row; its position set in create fixes its row on its page, and
	 * drawUnlocks decides whether and how brightly it shows.
	 */
	Texture soundFXUnlockTexture;
	Sprite soundFXUnlockImg;
	Texture music1UnlockTexture;
	Sprite music1UnlockImg;
	Texture scoreCountUnlockTexture;
	Sprite scoreCountUnlockImg;
	Texture colorizeUnlockTexture;
	Sprite colorizeUnlockImg;
	Texture normalModeUnlockTexture;
	Sprite normalModeUnlockImg;
	Texture radialGameUnlockTexture;
	Sprite radialGameUnlockImg;
	Texture pauseMenuUnlockTexture;
	Sprite pauseMenuUnlockImg;
	Texture pickups1UnlockTexture;
	Sprite pickups1UnlockImg;
	Texture music2UnlockTexture;
	Sprite music2UnlockImg;
	Texture speedTrailUnlockTexture;
	Sprite speedTrailUnlockImg;
	Texture vertexGameUnlockTexture;
	Sprite vertexGameUnlockImg;
	Texture pickups2UnlockTexture;
	Sprite pickups2UnlockImg;
	Texture hardModeUnlockTexture;
	Sprite hardModeUnlockImg;
	Texture music3UnlockTexture;
	Sprite music3UnlockImg;
	Texture stormGameUnlockTexture;
	Sprite stormGameUnlockImg;
	Texture pickups3UnlockTexture;
	Sprite pickups3UnlockImg;
	Texture chaosModeUnlockTexture;
	Sprite chaosModeUnlockImg;
	Texture music4UnlockTexture;
	Sprite music4UnlockImg;
	Texture pickups4UnlockTexture;
	Sprite pickups4UnlockImg;
	Texture glowFXUnlockTexture;
	Sprite glowFXUnlockImg;
	Texture graphicsPlusUnlockTexture;
	Sprite graphicsPlusUnlockImg;
	Texture completeUnlockTexture;
	Sprite completeUnlockImg;
	
	//input
	float touchPosX = 0;
	/**
	 * Last touch point with the origin at the bottom left; 0,0 means no pending press, and it
	 * falls outside both hit boxes because every test uses strict greater-than against coordinates
	 * of at least 0.
	 */
	float touchPosY = 0;
	
	//scrolling
	int currentBlock = 0; // determines what block of unlocks to display
	
	/**
	 * Only keeps the game reference; no asset is loaded until create is called.
	 */
	public UnlocksScreen(final PolygonStorm game) {
		this.game = game;
	}

	/**
	 * Loads every texture and wraps it in a sprite sized from the screen constants; calling it
	 * again would build a new batch and new textures over the old fields.
	 */
	public void create() {
		
		batch = new SpriteBatch();
		
		buttonDarkTexture = new Texture(Gdx.files.internal("data/ui/buttonDark.png"));
		buttonDarkImg = new Sprite(buttonDarkTexture);
		// Backgrounds use the same half-width by fifth-height size as the Back and Next labels, so
		// a background placed at a label's position covers it exactly.
		buttonDarkImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
		buttonLightTexture = new Texture(Gdx.files.internal("data/ui/buttonLight.png"));
		buttonLightImg = new Sprite(buttonLightTexture);
		buttonLightImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
				
		unlocksText = new Texture(Gdx.files.internal("data/ui/unlocksText.png"));
		unlocksImg = new Sprite(unlocksText);
		unlocksImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
		unlocksImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.2f, PolygonStorm.SCREEN_HEIGHT * 0.85f);
		backText = new Texture(Gdx.files.internal("data/ui/backText.png"));
		backImg = new Sprite(backText);
		backImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
		backImg.setPosition(0, 0);
		nextText = new Texture(Gdx.files.internal("data/ui/nextText.png"));
		nextImg = new Sprite(nextText);
		nextImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
		// Back fills the left half and Next the right half of the bottom strip, so their hit boxes
		// can never overlap.
		nextImg.setPosition(PolygonStorm.SCREEN_WIDTH / 2, 0);
		
		zeroText = new Texture(Gdx.files.internal("data/ui/zeroText.png"));
		zeroImg = new Sprite(zeroText);
		// Digits are one thirtieth of the width wide, rounded, and one twentieth of the height
		// tall, the same height as the labels they follow.
		zeroImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		oneText = new Texture(Gdx.files.internal("data/ui/oneText.png"));
		oneImg = new Sprite(oneText);
		oneImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		twoText = new Texture(Gdx.files.internal("data/ui/twoText.png"));
		twoImg = new Sprite(twoText);
		twoImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		threeText = new Texture(Gdx.files.internal("data/ui/threeText.png"));
		threeImg = new Sprite(threeText);
		threeImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		fourText = new Texture(Gdx.files.internal("data/ui/fourText.png"));
		fourImg = new Sprite(fourText);
		fourImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		fiveText = new Texture(Gdx.files.internal("data/ui/fiveText.png"));
		fiveImg = new Sprite(fiveText);
		fiveImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		sixText = new Texture(Gdx.files.internal("data/ui/sixText.png"));
		sixImg = new Sprite(sixText);
		sixImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		sevenText = new Texture(Gdx.files.internal("data/ui/sevenText.png"));
		sevenImg = new Sprite(sevenText);
		sevenImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		eightText = new Texture(Gdx.files.internal("data/ui/eightText.png"));
		eightImg = new Sprite(eightText);
		eightImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		nineText = new Texture(Gdx.files.internal("data/ui/nineText.png"));
		nineImg = new Sprite(nineText);
		nineImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		slashText = new Texture(Gdx.files.internal("data/ui/slashText.png"));
		slashImg = new Sprite(slashText);
		slashImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 30), PolygonStorm.SCREEN_HEIGHT / 20);
		
		unlockPointsText = new Texture(Gdx.files.internal("data/ui/unlockPointsText.png"));
		unlockPointsImg = new Sprite(unlockPointsText);
		// Label width is SCREEN_WIDTH / 1.875, rounded; for example, a width of 480 gives 256, and
		// at x = 48 (0.1 of 480) the digits start at x = 304.
		unlockPointsImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		unlockPointsImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.1f, PolygonStorm.SCREEN_HEIGHT * 0.79f);
		unlockLevelText = new Texture(Gdx.files.internal("data/ui/unlockLevelText.png"));
		unlockLevelImg = new Sprite(unlockLevelText);
		unlockLevelImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		// The level row sits at 0.85 of the height, just above the points row at 0.79.
		unlockLevelImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.1f, PolygonStorm.SCREEN_HEIGHT * 0.85f);
		
		soundFXUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/soundFXUnlock.png"));
		soundFXUnlockImg = new Sprite(soundFXUnlockTexture);
		soundFXUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		// Rows on a page step down by 0.05 of the height from 0.7 to 0.25, one row per unlock
		// level; music rows are indented to 0.02 of the width instead of 0.01.
		soundFXUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.7f);
		music1UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/music1Unlock.png"));
		music1UnlockImg = new Sprite(music1UnlockTexture);
		music1UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		music1UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.02f, PolygonStorm.SCREEN_HEIGHT * 0.65f);
		scoreCountUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/scoreCountUnlock.png"));
		scoreCountUnlockImg = new Sprite(scoreCountUnlockTexture);
		scoreCountUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		scoreCountUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.6f);
		colorizeUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/colorizeUnlock.png"));
		colorizeUnlockImg = new Sprite(colorizeUnlockTexture);
		colorizeUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		colorizeUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.45f);
		normalModeUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/normalModeUnlock.png"));
		normalModeUnlockImg = new Sprite(normalModeUnlockTexture);
		normalModeUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		normalModeUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.5f);
		radialGameUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/radialGameUnlock.png"));
		radialGameUnlockImg = new Sprite(radialGameUnlockTexture);
		radialGameUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		radialGameUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.55f);
		pauseMenuUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/pauseMenuUnlock.png"));
		pauseMenuUnlockImg = new Sprite(pauseMenuUnlockTexture);
		pauseMenuUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		pauseMenuUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.4f);
		pickups1UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/pickups1Unlock.png"));
		pickups1UnlockImg = new Sprite(pickups1UnlockTexture);
		pickups1UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		pickups1UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.35f);
		music2UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/music2Unlock.png"));
		music2UnlockImg = new Sprite(music2UnlockTexture);
		music2UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		music2UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.02f, PolygonStorm.SCREEN_HEIGHT * 0.3f);
		speedTrailUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/speedTrailUnlock.png"));
		speedTrailUnlockImg = new Sprite(speedTrailUnlockTexture);
		speedTrailUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		speedTrailUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.25f);
		vertexGameUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/vertexGameUnlock.png"));
		vertexGameUnlockImg = new Sprite(vertexGameUnlockTexture);
		vertexGameUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		// Page 1 starts again at 0.7 and reuses the row heights of page 0, which works because
		// only one page is drawn per frame.
		vertexGameUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.7f);
		pickups2UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/pickups2Unlock.png"));
		pickups2UnlockImg = new Sprite(pickups2UnlockTexture);
		pickups2UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		pickups2UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.65f);
		hardModeUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/hardModeUnlock.png"));
		hardModeUnlockImg = new Sprite(hardModeUnlockTexture);
		hardModeUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		hardModeUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.6f);
		music3UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/music3Unlock.png"));
		music3UnlockImg = new Sprite(music3UnlockTexture);
		music3UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		music3UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.02f, PolygonStorm.SCREEN_HEIGHT * 0.55f);
		stormGameUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/stormGameUnlock.png"));
		stormGameUnlockImg = new Sprite(stormGameUnlockTexture);
		stormGameUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		stormGameUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.5f);
		pickups3UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/pickups3Unlock.png"));
		pickups3UnlockImg = new Sprite(pickups3UnlockTexture);
		pickups3UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		pickups3UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.45f);
		chaosModeUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/chaosModeUnlock.png"));
		chaosModeUnlockImg = new Sprite(chaosModeUnlockTexture);
		chaosModeUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		chaosModeUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.4f);
		music4UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/music4Unlock.png"));
		music4UnlockImg = new Sprite(music4UnlockTexture);
		music4UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		music4UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.02f, PolygonStorm.SCREEN_HEIGHT * 0.35f);
		pickups4UnlockTexture = new Texture(Gdx.files.internal("data/unlocks/pickups4Unlock.png"));
		pickups4UnlockImg = new Sprite(pickups4UnlockTexture);
		pickups4UnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		pickups4UnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.3f);
		glowFXUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/glowFXUnlock.png"));
		glowFXUnlockImg = new Sprite(glowFXUnlockTexture);
		glowFXUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		glowFXUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.25f);
		graphicsPlusUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/graphicsPlusUnlock.png"));
		graphicsPlusUnlockImg = new Sprite(graphicsPlusUnlockTexture);
		graphicsPlusUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		// Page 2 has only this row at 0.7 and the completion row just below it at 0.65.
		graphicsPlusUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.7f);
		completeUnlockTexture = new Texture(Gdx.files.internal("data/unlocks/completeUnlock.png"));
		completeUnlockImg = new Sprite(completeUnlockTexture);
		completeUnlockImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
		completeUnlockImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.01f, PolygonStorm.SCREEN_HEIGHT * 0.65f);

	}

	@Override
	public void render(float delta) {
		game.updateDeltaTime();
		// Clears to opaque black so that rows hidden on this page leave no trace from earlier
		// frames.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
		
		pressButtons();
		
		batch.begin();
			unlocksImg.draw(batch);
			drawButtons();
			// Points and level use the same digit layout; only the points row is followed by the
			// fixed maximum that drawMax appends.
			drawNumbers(unlockPointsImg, game.statistics.unlockPoints);
			drawNumbers(unlockLevelImg, game.statistics.unlockLevel);
			// Must follow the unlock points row, because drawMax places the slash relative to
			// unlockPointsImg and to the number of digits drawn there.
			drawMax();
			drawUnlocks();
		batch.end();
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		touchPosX = 0;
		touchPosY = 0;
		
		currentBlock = 0;
		
		game.musicBox.menuTrack();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}
	
    /**
     * Acts on release rather than on touch: while the finger is down it only records the position,
     * and on the first frame without a touch it tests the last recorded point against the buttons.
     */
    public void pressButtons() {
		if (Gdx.input.isTouched()) {
			touchPosX = Gdx.input.getX();
			// Input Y grows downward from the top, while sprites use a bottom-left origin, so Y is
			// flipped before comparing it with sprite positions.
			touchPosY = PolygonStorm.SCREEN_HEIGHT - Gdx.input.getY();			
		}
		else {
			
			// Back
			if (touchPosX > backImg.getX() && touchPosX < backImg.getX() + PolygonStorm.SCREEN_WIDTH / 2
					&& touchPosY > backImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20 && touchPosY < backImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5 - PolygonStorm.SCREEN_HEIGHT / 20) {
				// Reached when the release point was inside Back's hit box: the full half-width
				// horizontally, but vertically only the middle three fifths of the button, inset
				// by one twentieth of the screen height at the top and the bottom. With a height
				// of 800 the button spans 0 to 160, and only Y between 40 and 120 counts.
				game.musicBox.pressButton();
				// Back on the first page leaves to the main menu; on a later page it goes back one
				// page.
				if (currentBlock == 0) {
					game.setScreen(game.mainMenuScreen);
				}
				else {
					currentBlock--;
				}
			}
			// Next
			if (currentBlock == 0 || currentBlock == 1) {
				// Next is only tested on pages 0 and 1; page 2 has no Next button.
				if (touchPosX > nextImg.getX() && touchPosX < nextImg.getX() + PolygonStorm.SCREEN_WIDTH / 2
						&& touchPosY > nextImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20 && touchPosY < nextImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5 - PolygonStorm.SCREEN_HEIGHT / 20) {
					// The button sound plays even when the level is too low and the page does not
					// change.
					game.musicBox.pressButton();
					// Page 1 needs unlockLevel of at least 10 and page 2 at least 20, the levels
					// at which every row of the current page is drawn at full opacity.
					if (currentBlock == 0 && game.statistics.unlockLevel >= 10) {
						currentBlock = 1;
					}
					else if (currentBlock == 1 && game.statistics.unlockLevel >= 20) {
						currentBlock = 2;
					}
				}			
			}
			
			// Clearing the point makes each release act once; without this, every later frame with
			// no touch would repeat the same Back or Next action.
			touchPosX = 0;
			touchPosY = 0;
		}
	}
    
	/**
	 * Draws each button background light while a held touch is over its hit box and dark
	 * otherwise, then draws the label on top; Next is drawn only on pages 0 and 1.
	 */
	public void drawButtons() {
		
		// Back
		if (touchPosX > backImg.getX() && touchPosX < backImg.getX() + PolygonStorm.SCREEN_WIDTH / 2
				&& touchPosY > backImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20 && touchPosY < backImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5 - PolygonStorm.SCREEN_HEIGHT / 20) {
			// The hit test matches pressButtons, so the highlight shows exactly where releasing
			// the finger would act.
			buttonLightImg.setPosition(backImg.getX(), backImg.getY());
			buttonLightImg.draw(batch);
		}
		else {
			buttonDarkImg.setPosition(backImg.getX(), backImg.getY());
			buttonDarkImg.draw(batch);
		}
		// Drawn after the background so the label sits on top of it.
		backImg.draw(batch);
		
		// Next
		if (currentBlock == 0) {
			// On page 0, Next has the same highlight logic as Back.
			if (touchPosX > nextImg.getX() && touchPosX < nextImg.getX() + PolygonStorm.SCREEN_WIDTH / 2
					&& touchPosY > nextImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20 && touchPosY < nextImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5 - PolygonStorm.SCREEN_HEIGHT / 20) {
				buttonLightImg.setPosition(nextImg.getX(), nextImg.getY());
				buttonLightImg.draw(batch);
			}
			else {
				buttonDarkImg.setPosition(nextImg.getX(), nextImg.getY());
				buttonDarkImg.draw(batch);
			}
			//if conditions are fulfilled
			if (game.statistics.unlockLevel >= 10) {
				// The label is drawn at full opacity once level 10 is reached and at 0.25 alpha
				// before that, matching the gate in pressButtons.
				nextImg.draw(batch);
			}
			else {
				nextImg.draw(batch, 0.25f);
			}
		}
		else if (currentBlock == 1) {
			// Page 1 repeats the page 0 logic with a threshold of 20; on page 2 nothing is drawn
			// here for Next.
			if (touchPosX > nextImg.getX() && touchPosX < nextImg.getX() + PolygonStorm.SCREEN_WIDTH / 2
					&& touchPosY > nextImg.getY() + PolygonStorm.SCREEN_HEIGHT / 20 && touchPosY < nextImg.getY() + PolygonStorm.SCREEN_HEIGHT / 5 - PolygonStorm.SCREEN_HEIGHT / 20) {
				buttonLightImg.setPosition(nextImg.getX(), nextImg.getY());
				buttonLightImg.draw(batch);
			}
			else {
				buttonDarkImg.setPosition(nextImg.getX(), nextImg.getY());
				buttonDarkImg.draw(batch);
			}
			//if conditions are fulfilled
			if (game.statistics.unlockLevel >= 20) {
				nextImg.draw(batch);
			}
			else {
				nextImg.draw(batch, 0.25f);
			}
		}

	}
	
	/**
	 * Draws the label and then the decimal digits of numbers left to right, starting at the
	 * label's right edge with a step of half a digit width, so neighbouring digits overlap by
	 * half.
	 */
	public void drawNumbers(Sprite image, int numbers) {
		image.draw(batch);
		// A minus sign matches no case and is not drawn, but its index still shifts the digits
		// that follow.
		String s = Integer.toString(numbers);
		for (int i = 0; i < s.length(); i++) {
			switch (s.charAt(i)) {
			case '0': 
				// Every digit uses zeroImg's width for its offset because all digits share one
				// size; for 42 with a digit width of 16, the 4 is placed at the label's right edge
				// plus 0 and the 2 at the right edge plus 8.
				zeroImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				zeroImg.draw(batch); break;        
			case '1': 
				oneImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				oneImg.draw(batch); break;
			case '2': 
				twoImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				twoImg.draw(batch); break;
			case '3': 
				threeImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				threeImg.draw(batch); break;
			case '4': 
				fourImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				fourImg.draw(batch); break;
			case '5': 
				fiveImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				fiveImg.draw(batch); break;
			case '6': 
				sixImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				sixImg.draw(batch); break;
			case '7': 
				sevenImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				sevenImg.draw(batch); break;
			case '8': 
				eightImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				eightImg.draw(batch); break;
			case '9': 
				nineImg.setPosition(image.getX() + image.getWidth() + zeroImg.getWidth() * 0.5f * i, image.getY());
				nineImg.draw(batch); break;
			}
		}
	}
	
	/**
	 * Appends a fixed slash followed by 1, 0, 0 after the unlock points, using the same half-width
	 * step as drawNumbers.
	 */
	public void drawMax() {
		if (game.statistics.unlockPoints < 10) {
			// With one digit drawn, the next free slot is half a width past the label; with two
			// digits it is a full width past. Three or more digits are treated like two, so their
			// extra digits end up under the slash.
			slashImg.setPosition(unlockPointsImg.getX() + unlockPointsImg.getWidth() + slashImg.getWidth() * 0.5f, unlockPointsImg.getY());
		}
		else {
			slashImg.setPosition(unlockPointsImg.getX() + unlockPointsImg.getWidth() + slashImg.getWidth(), unlockPointsImg.getY());
		}
		slashImg.draw(batch);
		// The 1 and the two zeros follow at steps of half a slash width; zeroImg is drawn twice at
		// different places, which works because each draw call passes the sprite's current
		// vertices to the batch.
		oneImg.setPosition(slashImg.getX() + slashImg.getWidth() * 0.5f, slashImg.getY());
		oneImg.draw(batch);
		zeroImg.setPosition(slashImg.getX() + slashImg.getWidth(), slashImg.getY());
		zeroImg.draw(batch);
		zeroImg.setPosition(slashImg.getX() + slashImg.getWidth() * 1.5f, slashImg.getY());
		zeroImg.draw(batch);
	}
	
	/**
	 * Each row belongs to one unlock level: it is hidden while unlockLevel is below that level,
	 * drawn at 0.25 alpha when the levels are equal, which marks the next unlock, and drawn at
	 * full opacity once unlockLevel is higher. Page 0 covers levels 0 to 9, page 1 covers 10 to
	 * 19, and page 2 covers 20 plus the completion row.
	 */
	public void drawUnlocks() {
		// Block 1
		if (currentBlock == 0) {
			// For example, at unlockLevel 3 this page shows soundFX, music1 and scoreCount at full
			// opacity, radialGame dimmed, and the remaining six rows not at all.
			if (game.statistics.unlockLevel == 0) {
				soundFXUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 1) {
				soundFXUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 1) {
				music1UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 2) {
				music1UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 2) {
				scoreCountUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 3) {
				scoreCountUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 3) {
				radialGameUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 4) {
				radialGameUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 4) {
				normalModeUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 5) {
				normalModeUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 5) {
				colorizeUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 6) {
				colorizeUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 6) {
				pauseMenuUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 7) {
				pauseMenuUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 7) {
				pickups1UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 8) {
				pickups1UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 8) {
				music2UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 9) {
				music2UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 9) {
				speedTrailUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 10) {
				speedTrailUnlockImg.draw(batch);
			}
		}
		// Block 2
		else if (currentBlock == 1){
			// Same rule for levels 10 to 19; a level below 10 leaves the page empty, although Next
			// only opens this page once level 10 is reached.
			if (game.statistics.unlockLevel == 10) {
				vertexGameUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 11) {
				vertexGameUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 11) {
				pickups2UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 12) {
				pickups2UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 12) {
				hardModeUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 13) {
				hardModeUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 13) {
				music3UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 14) {
				music3UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 14) {
				stormGameUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 15) {
				stormGameUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 15) {
				pickups3UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 16) {
				pickups3UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 16) {
				chaosModeUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 17) {
				chaosModeUnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 17) {
				music4UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 18) {
				music4UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 18) {
				pickups4UnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 19) {
				pickups4UnlockImg.draw(batch);
			}
			
			
			if (game.statistics.unlockLevel == 19) {
				glowFXUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 20) {
				glowFXUnlockImg.draw(batch);
			}
		}
		// Block 3
		else if (currentBlock == 2) {
			// The last page holds a single level-20 row.
			if (game.statistics.unlockLevel == 20) {
				graphicsPlusUnlockImg.draw(batch, 0.25f);
			}
			else if (game.statistics.unlockLevel >= 21) {
				graphicsPlusUnlockImg.draw(batch);
				// The completion row has no dimmed stage: it appears, together with the full
				// graphicsPlus row, only once unlockLevel reaches 21.
				completeUnlockImg.draw(batch);
			}
		}
	}
}
