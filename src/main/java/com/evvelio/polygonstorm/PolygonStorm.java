/*
 * A libGDX Game that measures the screen into static fields, loads preferences, statistics and
 * music, builds every screen once and opens the splash screen. Statistics and MusicBox are created
 * before the screens because the screens read them, for example the splash screen's show. Static
 * helpers hold the frame time shared by all game objects, change the batch alpha, pick random
 * integers and cut sprite strips.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PolygonStorm extends Game implements ApplicationListener{
	
	public OrthographicCamera camera;
	public SpriteBatch batch;
	public Texture logo;
	public Texture playerImg;
	public Texture playerImg2;
	
	public GameScreen gameScreen;
	public GameOverScreen gameOverScreen;
	public LevelSelectScreen levelSelectScreen;
	public OptionsScreen optionsScreen;
	public UnlocksScreen unlocksScreen;
	public MainMenuScreen mainMenuScreen;
	public SplashScreen splashScreen;
	
	public Statistics statistics;
	public Preferences prefs;
	public MusicBox musicBox;
	
	/**
	 * Frame time in seconds, set by updateDeltaTime and read by screens and game objects.
	 */
	public static float dt = 0;
	public static float SCREEN_WIDTH = 0;
	public static float SCREEN_HEIGHT = 0;
	public static String gameMode = "cascade";
	public static String difficulty = "easy";
	
	@Override
	public void create () {
		
		SCREEN_WIDTH = Gdx.graphics.getWidth();
		SCREEN_HEIGHT = Gdx.graphics.getHeight();
		
		camera = new OrthographicCamera(1, SCREEN_HEIGHT/SCREEN_WIDTH);
		camera.setToOrtho(false, SCREEN_WIDTH, SCREEN_HEIGHT);
		
		prefs = Gdx.app.getPreferences("PolygonStorm Preferences");
		
		statistics = new Statistics(this);
		statistics.loadPrefs();
		musicBox = new MusicBox(this);
		musicBox.create();
		
		gameScreen = new GameScreen(this);
		gameScreen.create();
		gameOverScreen = new GameOverScreen(this);
		gameOverScreen.create();
		levelSelectScreen = new LevelSelectScreen(this);
		levelSelectScreen.create();
		optionsScreen = new OptionsScreen(this);
		optionsScreen.create();
		unlocksScreen = new UnlocksScreen(this);
		unlocksScreen.create();
		mainMenuScreen = new MainMenuScreen(this);
		mainMenuScreen.create();
		splashScreen = new SplashScreen(this);
		splashScreen.create();
		
		this.setScreen(splashScreen);
		
	}

	public void updateDeltaTime(){
		
		// Clamp the frame time so long frames don't cause large jumps
		dt = Gdx.graphics.getDeltaTime();
		// The cap is 1/15 s, about 0.067. A 0.2 s stall moves objects only as far as 0.067 s
		// would.
		if(dt > 1.0f/15.0f){
			dt = 1.0f/15.0f;
		}
		
	}
	
	/**
	 * Changes the alpha of the batch's tint but keeps its colour. It applies to every later draw
	 * until resetAlpha is called.
	 */
	public static void modifyAlpha(float alpha, SpriteBatch spriteBatch){
		
		Color color = spriteBatch.getColor();
		color.a = alpha;
		spriteBatch.setColor(color);
		
	}
	
	public static void resetAlpha(SpriteBatch spriteBatch){
		
		Color color = spriteBatch.getColor();
		color.a = 1f;
		spriteBatch.setColor(color);
		
	}
	
	public static int randomInt(int min, int max){
		
		// Both bounds are included. For min 2 and max 4, Math.random()*3 truncates to 0, 1 or 2,
		// giving 2, 3 or 4.
		return min + (int)(Math.random() * ((max - min) + 1));
		
	}
	
	/**
	 * Splits one horizontal strip into equal frames. With width 32 and three images, the frames
	 * start at x = 0, 32 and 64, all at y = 0.
	 */
	public static TextureRegion[] textureCutter(Texture texture, int width, int height, int totalImages){
		
		TextureRegion[] textureRegion = new TextureRegion[totalImages];
		for(int i=0; i<totalImages; i++){
			textureRegion[i] = new TextureRegion(texture, width*i, 0, width, height);
		}
		return textureRegion;
		
	}

}
