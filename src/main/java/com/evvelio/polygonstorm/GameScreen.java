/*
 * Runs one play session. create() loads every texture into sprites and groups them into index
 * arrays that the drawing helpers receive. Each render() frame either shows the start prompt until
 * gameStarted turns true, or, when not paused, has GameHandler and the player spawn, score and
 * move entities before everything is drawn in one batch. Score display, pausing and the alternate
 * enemy art only appear at set values of game.statistics.unlockLevel. The entity lists are static
 * and shared, and show() replaces them and resets the counters so each showing starts fresh. The
 * constructor only stores the game, so create() must run before render() or dispose().
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class GameScreen implements Screen {

	PolygonStorm game;
	SpriteBatch batch;
	GameHandler gameHandler;
	
	Player player;
	/**
	 * The two-slot array allocated here is replaced in create() by whatever textureCutter returns
	 * for the player sheet.
	 */
	TextureRegion playerImages[] = new TextureRegion[2];
	Texture playerSheet;
	
	Texture triangleTexture;
	Sprite triangleImg;
	Texture pentagonTexture;
	Sprite pentagonImg;
	Texture octagonTexture;
	Sprite octagonImg;
	Texture circleTexture;
	Sprite circleImg;
	Texture squareTexture;
	Sprite squareImg;	
	/**
	 * Enemy sprite lookup table filled in create() in the order triangle, pentagon, octagon,
	 * circle, square.
	 */
	Sprite enemyImages[] = new Sprite[5];
	
	Texture triangle2Texture;
	Sprite triangle2Img;
	Texture pentagon2Texture;
	Sprite pentagon2Img;
	Texture octagon2Texture;
	Sprite octagon2Img;
	Texture circle2Texture;
	Sprite circle2Img;
	Texture square2Texture;
	Sprite square2Img;	
	/**
	 * Same order as enemyImages; render() passes this set to drawEnemies instead once unlockLevel
	 * reaches 21.
	 */
	Sprite enemyImages2[] = new Sprite[5];
	
	Texture deathParticleTexture;
	/**
	 * Sixteen sprites that share one texture, handed to each Player built by createPlayer.
	 */
	Sprite deathParticleImages[] = new Sprite[16];
	
	Texture touchToStartText;
	Sprite touchToStartImg;
	
	Texture scoreText;
	Sprite scoreImg;
	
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
	
	Texture pickupTexture;
	Sprite pickupImg;
	Texture pickupRing1Texture;
	Sprite pickupRing1Img;
	Texture pickupRing2Texture;
	Sprite pickupRing2Img;
	Texture pickupRing3Texture;
	Sprite pickupRing3Img;
	/**
	 * Slot 0 is the pickup body, slots 1 to 3 are its rings, and slot 4 holds the enemy glow
	 * sprite, assigned at the end of create().
	 */
	Sprite pickupImages[] = new Sprite[5];
	
	Texture plusText;
	Sprite plusImg;
	Texture scoreMarkerText;
	Sprite scoreMarkerImg;
	Texture invincibleText;
	Sprite invincibleImg;
	Texture speedText;
	Sprite speedImg;
	Texture unlockPtsText;
	Sprite unlockPtsImg;
	
	/**
	 * Filled in create() in the order plus, score marker, invincible, speed, unlock points.
	 */
	Sprite markerImages[] = new Sprite[5];

	Texture cascadeBGTexture;
	Sprite cascadeBGImg;
	Texture radialBGTexture;
	Sprite radialBGImg;
	Texture vertexBGTexture;
	Sprite vertexBGImg;
	
	Sprite bgImages[] = new Sprite[3];
	
	Texture pauseButtonTexture;
	Sprite pauseButtonImg;
	Texture pauseOverlayTexture;
	Sprite pauseOverlayImg;
	Texture pauseText;
	Sprite pauseImg;
	
	Texture playerGlowTexture;
	Sprite playerGlowImg;
	Texture enemyGlowTexture;
	Sprite enemyGlowImg;
	
	/**
	 * Static so other classes can reach the live entities through GameScreen; show() swaps in new
	 * empty lists rather than clearing these, so a reference kept to an old list keeps its old
	 * contents.
	 */
	public static List<Enemy> enemyList = new ArrayList<Enemy>();
	public static List<Pickup> pickupList = new ArrayList<Pickup>();
	public static List<Marker> markerList = new ArrayList<Marker>();
	
	/**
	 * While false, render() draws only the background and the start prompt and skips every entity
	 * update.
	 */
	public boolean gameStarted = false;
	
	/**
	 * Seconds accumulated only while not paused; during the first second before the game starts it
	 * also drives the prompt's fade-in.
	 */
	public float timer = 0f;
	public int score = 0;
	
	public float pickupSpawnBonus = 0f;
	
	public boolean gamePaused = false;
	/**
	 * Last touched point, with y counted from the bottom of the screen rather than the top.
	 */
	public float touchPosX = 0f;
	public float touchPosY = 0f;
	
	/**
	 * Stores the game only; no graphics resources exist until create() is called.
	 */
	public GameScreen(PolygonStorm game)
	{
		this.game = game;
	}
	
	public void create()
	{
		batch = new SpriteBatch();
		gameHandler = new GameHandler();
		
		playerSheet = new Texture(Gdx.files.internal("data/playerSheet.png"));
		// textureCutter's result replaces the preallocated two-element array, so the frame count
		// comes from that call and not from the field's declaration.
		playerImages = PolygonStorm.textureCutter(playerSheet, 8, 8, 2);
		
		triangleTexture = new Texture(Gdx.files.internal("data/triangle.png"));
		triangleImg = new Sprite(triangleTexture);
		pentagonTexture = new Texture(Gdx.files.internal("data/pentagon.png"));
		pentagonImg = new Sprite(pentagonTexture);
		octagonTexture = new Texture(Gdx.files.internal("data/octagon.png"));
		octagonImg = new Sprite(octagonTexture);
		circleTexture = new Texture(Gdx.files.internal("data/circle.png"));
		circleImg = new Sprite(circleTexture);
		squareTexture = new Texture(Gdx.files.internal("data/square.png"));
		squareImg = new Sprite(squareTexture);
		
		enemyImages[0] = triangleImg;
		enemyImages[1] = pentagonImg;
		enemyImages[2] = octagonImg;
		enemyImages[3] = circleImg;
		enemyImages[4] = squareImg;
		
		triangle2Texture = new Texture(Gdx.files.internal("data/triangle2.png"));
		triangle2Img = new Sprite(triangle2Texture);
		pentagon2Texture = new Texture(Gdx.files.internal("data/pentagon2.png"));
		pentagon2Img = new Sprite(pentagon2Texture);
		octagon2Texture = new Texture(Gdx.files.internal("data/octagon2.png"));
		octagon2Img = new Sprite(octagon2Texture);
		circle2Texture = new Texture(Gdx.files.internal("data/circle2.png"));
		circle2Img = new Sprite(circle2Texture);
		square2Texture = new Texture(Gdx.files.internal("data/square2.png"));
		square2Img = new Sprite(square2Texture);
		
		enemyImages2[0] = triangle2Img;
		enemyImages2[1] = pentagon2Img;
		enemyImages2[2] = octagon2Img;
		enemyImages2[3] = circle2Img;
		enemyImages2[4] = square2Img;
		
		deathParticleTexture = new Texture(Gdx.files.internal("data/deathParticle.png"));
		// One Sprite per slot so each particle can carry its own position and tint while the
		// texture is loaded once.
		for(int i=0; i<deathParticleImages.length; i++)
		{
			deathParticleImages[i] = new Sprite(deathParticleTexture);
		}
		
		touchToStartText = new Texture(Gdx.files.internal("data/ui/touchToStartText.png"));
		touchToStartImg = new Sprite(touchToStartText);
		// Sizes follow the screen constants; with a 960-wide screen the prompt is 480 wide and
		// starts at x ≈ 223.
		touchToStartImg.setSize(PolygonStorm.SCREEN_WIDTH/2f, PolygonStorm.SCREEN_HEIGHT/5f);
		touchToStartImg.setPosition(PolygonStorm.SCREEN_WIDTH/4.3f, PolygonStorm.SCREEN_HEIGHT/1.5f);
		
		scoreText = new Texture(Gdx.files.internal("data/ui/scoreText.png"));
		scoreImg = new Sprite(scoreText);
		// Width is rounded to whole pixels, e.g. 960 / 7.5 = 128.
		scoreImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/7.5), PolygonStorm.SCREEN_HEIGHT/20f);
		scoreImg.setPosition(PolygonStorm.SCREEN_WIDTH*0.03f, PolygonStorm.SCREEN_HEIGHT*0.93f);
		
		zeroText = new Texture(Gdx.files.internal("data/ui/zeroText.png"));
		zeroImg = new Sprite(zeroText);
		// The digit sprites are sized alike (960 / 30 = 32 wide) and get no position here, so
		// whoever draws the score must place each digit.
		zeroImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		oneText = new Texture(Gdx.files.internal("data/ui/oneText.png"));
		oneImg = new Sprite(oneText);
		oneImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		twoText = new Texture(Gdx.files.internal("data/ui/twoText.png"));
		twoImg = new Sprite(twoText);
		twoImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		threeText = new Texture(Gdx.files.internal("data/ui/threeText.png"));
		threeImg = new Sprite(threeText);
		threeImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		fourText = new Texture(Gdx.files.internal("data/ui/fourText.png"));
		fourImg = new Sprite(fourText);
		fourImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		fiveText = new Texture(Gdx.files.internal("data/ui/fiveText.png"));
		fiveImg = new Sprite(fiveText);
		fiveImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		sixText = new Texture(Gdx.files.internal("data/ui/sixText.png"));
		sixImg = new Sprite(sixText);
		sixImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		sevenText = new Texture(Gdx.files.internal("data/ui/sevenText.png"));
		sevenImg = new Sprite(sevenText);
		sevenImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		eightText = new Texture(Gdx.files.internal("data/ui/eightText.png"));
		eightImg = new Sprite(eightText);
		eightImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		nineText = new Texture(Gdx.files.internal("data/ui/nineText.png"));
		nineImg = new Sprite(nineText);
		nineImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), PolygonStorm.SCREEN_HEIGHT/20f);
		
		pickupTexture = new Texture(Gdx.files.internal("data/pickup.png"));
		pickupImg = new Sprite(pickupTexture);
		pickupRing1Texture = new Texture(Gdx.files.internal("data/pickupRing1.png"));
		pickupRing1Img = new Sprite(pickupRing1Texture);
		pickupRing2Texture = new Texture(Gdx.files.internal("data/pickupRing2.png"));
		pickupRing2Img = new Sprite(pickupRing2Texture);
		pickupRing3Texture = new Texture(Gdx.files.internal("data/pickupRing3.png"));
		pickupRing3Img = new Sprite(pickupRing3Texture);
		
		pickupImages[0] = pickupImg;
		pickupImages[1] = pickupRing1Img;
		pickupImages[2] = pickupRing2Img;
		pickupImages[3] = pickupRing3Img;
		
		plusText = new Texture(Gdx.files.internal("data/ui/plusText.png"));
		plusImg = new Sprite(plusText);
		// The plus marker is narrower than the other four markers, which all share a width of
		// SCREEN_WIDTH / 3.75.
		plusImg.setSize(PolygonStorm.SCREEN_WIDTH/15f, PolygonStorm.SCREEN_HEIGHT/10f);
		
		scoreMarkerText = new Texture(Gdx.files.internal("data/ui/scoreMarkerText.png"));
		scoreMarkerImg = new Sprite(scoreMarkerText);
		scoreMarkerImg.setSize(PolygonStorm.SCREEN_WIDTH/3.75f, PolygonStorm.SCREEN_HEIGHT/10f);
		
		invincibleText = new Texture(Gdx.files.internal("data/ui/invincibleText.png"));
		invincibleImg = new Sprite(invincibleText);
		invincibleImg.setSize(PolygonStorm.SCREEN_WIDTH/3.75f, PolygonStorm.SCREEN_HEIGHT/10f);
		
		speedText = new Texture(Gdx.files.internal("data/ui/speedText.png"));
		speedImg = new Sprite(speedText);
		speedImg.setSize(PolygonStorm.SCREEN_WIDTH/3.75f, PolygonStorm.SCREEN_HEIGHT/10f);
		
		unlockPtsText = new Texture(Gdx.files.internal("data/ui/unlockPtsText.png"));
		unlockPtsImg = new Sprite(unlockPtsText);
		unlockPtsImg.setSize(PolygonStorm.SCREEN_WIDTH/3.75f, PolygonStorm.SCREEN_HEIGHT/10f);
		
		markerImages[0] = plusImg;
		markerImages[1] = scoreMarkerImg;
		markerImages[2] = invincibleImg;
		markerImages[3] = speedImg;
		markerImages[4] = unlockPtsImg;
		
		cascadeBGTexture = new Texture(Gdx.files.internal("data/cascadeBG.png"));
		cascadeBGImg = new Sprite(cascadeBGTexture);
		// Each background fills the whole screen from the origin, so only one needs to be drawn
		// per frame.
		cascadeBGImg.setSize(PolygonStorm.SCREEN_WIDTH, PolygonStorm.SCREEN_HEIGHT);
		cascadeBGImg.setPosition(0, 0);
		radialBGTexture = new Texture(Gdx.files.internal("data/radialBG.png"));
		radialBGImg = new Sprite(radialBGTexture);
		radialBGImg.setSize(PolygonStorm.SCREEN_WIDTH, PolygonStorm.SCREEN_HEIGHT);
		radialBGImg.setPosition(0, 0);
		vertexBGTexture = new Texture(Gdx.files.internal("data/vertexBG.png"));
		vertexBGImg = new Sprite(vertexBGTexture);
		vertexBGImg.setSize(PolygonStorm.SCREEN_WIDTH, PolygonStorm.SCREEN_HEIGHT);
		vertexBGImg.setPosition(0, 0);
		
		bgImages[0] = cascadeBGImg;
		bgImages[1] = radialBGImg;
		bgImages[2] = vertexBGImg;
		
		pauseButtonTexture = new Texture(Gdx.files.internal("data/ui/pauseButton.png"));
		pauseButtonImg = new Sprite(pauseButtonTexture);
		pauseButtonImg.setSize(PolygonStorm.SCREEN_WIDTH/60f, PolygonStorm.SCREEN_HEIGHT/40f);
		// Places the button in the top-right corner: on a 960 by 640 screen it sits at (928, 608)
		// and measures 16 by 16.
		pauseButtonImg.setPosition(PolygonStorm.SCREEN_WIDTH - (PolygonStorm.SCREEN_WIDTH/30f), 
				PolygonStorm.SCREEN_HEIGHT - (PolygonStorm.SCREEN_HEIGHT/20f));
		pauseOverlayTexture = new Texture(Gdx.files.internal("data/pauseOverlay.png"));
		pauseOverlayImg = new Sprite(pauseOverlayTexture);
		pauseOverlayImg.setSize(PolygonStorm.SCREEN_WIDTH, PolygonStorm.SCREEN_HEIGHT);
		pauseOverlayImg.setPosition(0, 0);
		pauseText = new Texture(Gdx.files.internal("data/ui/gamePausedText.png"));
		pauseImg = new Sprite(pauseText);
		pauseImg.setSize(PolygonStorm.SCREEN_WIDTH/1.875f, PolygonStorm.SCREEN_HEIGHT/5f);
		pauseImg.setPosition(PolygonStorm.SCREEN_WIDTH/4.3f, PolygonStorm.SCREEN_HEIGHT/2.0f);
		
		playerGlowTexture = new Texture(Gdx.files.internal("data/playerGlow.png"));
		playerGlowImg = new Sprite(playerGlowTexture);
		playerGlowImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/30f), Math.round(PolygonStorm.SCREEN_HEIGHT/20f));
		enemyGlowTexture = new Texture(Gdx.files.internal("data/enemyGlow.png"));
		enemyGlowImg = new Sprite(enemyGlowTexture);
		enemyGlowImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH/15f), Math.round(PolygonStorm.SCREEN_HEIGHT/10f));
		
		// The same glow sprite is also passed to drawEnemies, so resizing or tinting it affects
		// both pickups and enemies.
		pickupImages[4] = enemyGlowImg;
	}

	
	/**
	 * The player is sized SCREEN_WIDTH/60 by SCREEN_HEIGHT/40, rounded (16 by 16 on 960 by 640),
	 * and is also given SCREEN_WIDTH/2.5 (384 there), 0, 0, 50 and the shared death particles.
	 */
	public void createPlayer(float posX, float posY)
	{
		player = new Player(
				posX, 
				posY,
				Math.round(PolygonStorm.SCREEN_WIDTH/60f), 
				Math.round(PolygonStorm.SCREEN_HEIGHT/40f),
				PolygonStorm.SCREEN_WIDTH/2.5f,
				0f,
				0f,
				50,
				deathParticleImages
				);
	}
	
	/**
	 * The delta argument is not used; timing comes from PolygonStorm.dt, which
	 * game.updateDeltaTime() refreshes first thing each frame.
	 */
	@Override
	public void render(float delta) {
		
		game.updateDeltaTime();
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if(!gameStarted)
		{
			gameHandler.waitForTouch(this);
			
			batch.begin();
			gameHandler.drawBackground(batch, bgImages);
			// Sprite.draw with an alpha argument scales the prompt's opacity by timer, so it fades
			// in over the first second (half opacity at 0.5) and is then drawn at full white.
			if(timer < 1.0f)
			{
				touchToStartImg.setColor(Color.GRAY);
				touchToStartImg.draw(batch, timer);
			}
			else
			{
				touchToStartImg.setColor(Color.WHITE);
				touchToStartImg.draw(batch);
			}
			batch.end();
		}
		else
		{
			// Within a frame, spawning runs before movement and the player moves before the
			// enemies; all of it is skipped while paused, which freezes the scene.
			if (!gamePaused)
			{
				gameHandler.spawn(enemyList, this);
				gameHandler.spawnPickups(pickupList, this);
				gameHandler.updateScore(this);
				player.run(this);//runs player
				gameHandler.runEnemies(enemyList, player);//runs enemies
				gameHandler.runPickups(pickupList, player, this);
				gameHandler.runMarkers(markerList, this);
			}

			// The pause control is polled whether or not the game is already paused, but only once
			// unlockLevel is at least 7.
			if (game.statistics.unlockLevel >= 7)
			{
				gameHandler.pressPause(this);
			}
			
			batch.begin();//everything that draws to the screen

			gameHandler.drawBackground(batch, bgImages);
			// From unlockLevel 21 the second enemy sprite set replaces the first.
			if(game.statistics.unlockLevel >= 21)
			{
				gameHandler.drawEnemies(enemyList, batch, enemyImages2, enemyGlowImg, this);
			}
			else
			{
				gameHandler.drawEnemies(enemyList, batch, enemyImages, enemyGlowImg, this);
			}
			gameHandler.drawPickups(pickupList, batch, pickupImages, this);//draw pickups
			gameHandler.drawMarkers(markerList, batch, markerImages);//draw all score markers
			player.draw(batch, playerImages, pickupImages, playerGlowImg, this);//draws player
			// The score only appears once unlockLevel reaches 3.
			if (game.statistics.unlockLevel >= 3)
			{
				gameHandler.drawScore(this);//draw score texture
			}
			if (game.statistics.unlockLevel >= 7)
			{
				if (gamePaused)
				{
					// The half-transparent overlay dims the already drawn scene before the pause
					// text goes on top.
					pauseOverlayImg.draw(batch, 0.5f);
					pauseImg.draw(batch);
				}
				// Drawn last so the button stays visible above the overlay.
				pauseButtonImg.draw(batch);
			}

			batch.end();
		}

		// Runs for both the start screen and play, but stops while paused.
		if (!gamePaused)
		{
			timer += PolygonStorm.dt;//for touch play screen
		}
		
		// Input y counts down from the top, so it is flipped: a touch at y = 40 on a 640-high
		// screen is stored as 600.
		if(Gdx.input.isTouched())//for pause function
		{
			touchPosX = Gdx.input.getX();
	        touchPosY = PolygonStorm.SCREEN_HEIGHT - Gdx.input.getY();
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	/**
	 * Resets counters, flags and entity lists each time the screen is shown, then starts a random
	 * music track.
	 */
	@Override
	public void show() {
		touchPosX = 0f;
		touchPosY = 0f;
		
		timer = 0f;
		score = 0;
		
		gameStarted = false;
		gamePaused = false;
		
		enemyList = new ArrayList<Enemy>();
		pickupList = new ArrayList<Pickup>();
		markerList = new ArrayList<Marker>();
		
		game.musicBox.randomTrack();
	}

	@Override
	public void hide() {
		
	}

	/**
	 * A system pause only pauses play when pausing is unlocked (unlockLevel 7 or more); below that
	 * the game keeps its state unchanged.
	 */
	@Override
	public void pause() {
		if (game.statistics.unlockLevel >= 7)
		{
			gamePaused = true;
		}
	}

	@Override
	public void resume() {
		
	}

	/**
	 * Releases the sprite batch and the textures listed below.
	 */
	@Override
	public void dispose() {		
		batch.dispose();
		playerSheet.dispose();
		triangleTexture.dispose();
		pentagonTexture.dispose();
		octagonTexture.dispose();
		circleTexture.dispose();
		squareTexture.dispose();
		deathParticleTexture.dispose();
		touchToStartText.dispose();
		pickupTexture.dispose();
		pickupRing1Texture.dispose();
		pickupRing2Texture.dispose();
		pickupRing3Texture.dispose();
	}

}
