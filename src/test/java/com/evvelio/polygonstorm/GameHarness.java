package com.evvelio.polygonstorm;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Runs the real PolygonStorm without a display: GL, graphics, audio, input and the application are
 * Mockito mocks, while files, textures and the preferences file are real.
 */
class GameHarness {

	static final float DT = 1 / 30f;

	// Button centres in window coordinates (y down), as a user would touch them.
	static final int[] SPLASH_PLAY = {453, 512};
	static final int[] MENU_START = {468, 211}, MENU_UNLOCKS = {468, 307}, MENU_OPTIONS = {468, 403}, MENU_QUIT = {468, 499};
	static final int[] TOP_LEFT = {240, 192}, TOP_RIGHT = {720, 192}, LOW_LEFT = {240, 320}, LOW_RIGHT = {720, 320};
	static final int[] BACK = {240, 576}, BOTTOM_RIGHT = {720, 576}, LEVEL_PLAY = {453, 256};
	static final int[] RETRY = {463, 363}, GAME_OVER_QUIT = {463, 460}, POPUP = {470, 600};
	static final int[] COLORIZE = {468, 192}, MUSIC = {468, 288}, SOUND_FX = {468, 384}, OPTIONS_BACK = {468, 480};
	static final int[] PAUSE = {928, 32};
	/** Where radial enemies spawn, so a player held there is always hit. */
	static final int[] RADIAL_SPAWN = {448, 288};

	static {
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
	}

	final PolygonStorm game = new PolygonStorm();
	final Preferences prefs;
	final Input input = mock(Input.class);
	final Application app = mock(Application.class);
	final Map<String, Sound> sounds = new HashMap<String, Sound>();
	final Map<String, Music> music = new HashMap<String, Music>();
	/** Music files in the order they were opened. */
	final List<String> tracks = new ArrayList<String>();

	GameHarness(File prefsFile) {
		GL10 gl = mock(GL10.class);
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = null;
		Gdx.gl20 = null;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(960);
		when(graphics.getHeight()).thenReturn(640);
		when(graphics.getDeltaTime()).thenReturn(DT);
		Gdx.graphics = graphics;
		Audio audio = mock(Audio.class);
		when(audio.newSound(any(FileHandle.class))).thenAnswer(call -> {
			Sound sound = mock(Sound.class);
			sounds.put(call.<FileHandle>getArgument(0).name(), sound);
			return sound;
		});
		when(audio.newMusic(any(FileHandle.class))).thenAnswer(call -> {
			Music track = mock(Music.class);
			String name = call.<FileHandle>getArgument(0).name();
			music.put(name, track);
			tracks.add(name);
			return track;
		});
		Gdx.audio = audio;
		Gdx.input = input;
		prefs = new LwjglPreferences(Gdx.files.absolute(prefsFile.getAbsolutePath()));
		when(app.getPreferences(anyString())).thenReturn(prefs);
		Gdx.app = app;
		PolygonStorm.gameMode = "cascade";
		PolygonStorm.difficulty = "easy";
	}

	/** Saved progress, as an earlier session would have left it; call before launch(). */
	GameHarness saved(int unlockLevel, int timesPlayed) {
		prefs.putInteger("unlockLevel", unlockLevel);
		prefs.putInteger("unlockPoints", 99);
		prefs.putInteger("timesPlayed", timesPlayed);
		prefs.flush();
		return this;
	}

	GameHarness launch() {
		game.create();
		return this;
	}

	/** Starts the game and lets the splash run into the main menu (needs timesPlayed above 0). */
	GameHarness toMainMenu() {
		launch();
		passSplash();
		return this;
	}

	/** Runs the 4 s splash, into the tutorial on a first start or else the main menu. */
	void passSplash() {
		frames(Math.round(4 / DT) + 2);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	void hold(int[] at, int count) {
		when(input.isTouched()).thenReturn(true);
		when(input.getX()).thenReturn(at[0]);
		when(input.getY()).thenReturn(at[1]);
		frames(count);
	}

	void release() {
		when(input.isTouched()).thenReturn(false);
		frames(1);
	}

	void tap(int[] at) {
		hold(at, 1);
		release();
	}

	/** From the main menu: Start, the mode and difficulty slots, then Play. */
	void startRound(int[] mode, int[] difficulty) {
		tap(MENU_START);
		tap(mode);
		tap(difficulty);
		tap(LEVEL_PLAY);
	}

	/** Holds the player on the radial spawn point until the round ends, at most 20 s. */
	void dieAtRadialSpawn() {
		for (int i = 0; i < 20 / DT && game.getScreen() != game.gameOverScreen; i++) {
			hold(RADIAL_SPAWN, 1);
		}
		release();
	}

	int plays(String sound) {
		int count = 0;
		for (org.mockito.invocation.Invocation call : mockingDetails(sounds.get(sound)).getInvocations()) {
			if (call.getMethod().getName().equals("play")) {
				count++;
			}
		}
		return count;
	}
}
