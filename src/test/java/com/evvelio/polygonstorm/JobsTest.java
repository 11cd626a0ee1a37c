/*
 * Drives the real game through GameHarness taps, holds and frames, then checks which screen is
 * current, fields on the screens and Statistics, and the Mockito records of sounds and music. Each
 * test builds its harness on a prefs file in a fresh temporary folder, and most seed saved
 * progress first with saved(level, timesPlayed). Tests that build a second harness on the same
 * file are checking what survives a restart, because the second game loads whatever the first one
 * flushed. Unlock levels are chosen per test so the slots, pages and tracks they touch are open.
 */
package com.evvelio.polygonstorm;

import static com.evvelio.polygonstorm.GameHarness.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.Color;

/** One test for each job in JOBS.md, played through the real game as a user would. */
public class JobsTest {

	/**
	 * A new folder per test, so no prefs file carries over from one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns the same path on every call within one test, so two harnesses built from it share
	 * saved state.
	 */
	File prefsFile() {
		return new File(folder.getRoot(), "prefs");
	}

	@Test
	public void startShowsTheTutorialOnceThenGoesStraightToTheMainMenu() {
		// Nothing is saved first, so this is a first start and the splash runs into the tutorial.
		GameHarness first = new GameHarness(prefsFile()).launch();
		assertSame(first.game.splashScreen, first.game.getScreen());
		first.passSplash();
		assertTrue(first.game.splashScreen.tutorialMode);
		first.tap(SPLASH_PLAY);
		assertSame(first.game.mainMenuScreen, first.game.getScreen());
		// The tutorial's Play counts the first session.
		assertEquals(1, first.game.statistics.timesPlayed);

		// A new game on the same file skips the tutorial and counts 2, which shows the first
		// session's count reached the file.
		GameHarness second = new GameHarness(prefsFile()).toMainMenu();
		assertSame(second.game.mainMenuScreen, second.game.getScreen());
		assertEquals(2, second.game.statistics.timesPlayed);
	}

	@Test
	public void mainMenuButtonsLightUpWhileHeldActOnReleaseAndQuitExits() {
		// Level 1 with one earlier play, so the splash goes straight to the main menu.
		GameHarness h = new GameHarness(prefsFile()).saved(1, 1).toMainMenu();
		MainMenuScreen menu = h.game.mainMenuScreen;
		// Three held frames without a release must not leave the menu; only the highlight moves
		// onto the Start button.
		h.hold(MENU_START, 3);
		assertSame(menu, h.game.getScreen());
		assertEquals(menu.startImg.getY(), menu.buttonLightImg.getY(), 0.01f);
		h.release();
		assertSame(h.game.levelSelectScreen, h.game.getScreen());
		h.tap(BACK);
		h.tap(MENU_UNLOCKS);
		assertSame(h.game.unlocksScreen, h.game.getScreen());
		h.tap(BACK);
		h.tap(MENU_OPTIONS);
		assertSame(h.game.optionsScreen, h.game.getScreen());
		h.tap(OPTIONS_BACK);
		assertSame(menu, h.game.getScreen());
		// Checked first so the later verify can only be met by the Quit tap.
		verify(h.app, never()).exit();
		h.tap(MENU_QUIT);
		verify(h.sounds.get("click.mp3")).dispose();
		verify(h.app).exit();
	}

	@Test
	public void levelSelectStepsThroughTypeDifficultyAndPlay() {
		// At level 1 only cascade and easy are open in the level select.
		GameHarness h = new GameHarness(prefsFile()).saved(1, 1).toMainMenu();
		LevelSelectScreen select = h.game.levelSelectScreen;
		h.tap(MENU_START);
		h.tap(TOP_RIGHT);
		assertEquals("radial is locked below level 4", 0, select.currentBlock);
		// Two taps so far, Start and the locked slot, so a count of 2 means the locked slot
		// clicked too.
		assertEquals("a locked choice still clicks", 2, h.plays("click.mp3"));
		h.tap(TOP_LEFT);
		// Choosing a mode moves from block 0 to block 1, the difficulty choice.
		assertEquals(1, select.currentBlock);
		h.tap(TOP_RIGHT);
		assertEquals("normal is locked below level 5", 1, select.currentBlock);
		h.tap(TOP_LEFT);
		assertEquals(2, select.currentBlock);
		// On block 2 the bottom-right button opens the stats view; the first BACK closes it
		// without changing the block.
		h.tap(BOTTOM_RIGHT);
		assertTrue(select.showStats);
		h.tap(BACK);
		assertFalse(select.showStats);
		// Each further BACK steps one block down, 2 to 1 to 0, and one more leaves for the main
		// menu.
		h.tap(BACK);
		h.tap(BACK);
		assertEquals(0, select.currentBlock);
		h.tap(BACK);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());

		h.startRound(TOP_LEFT, TOP_LEFT);
		assertSame(h.game.gameScreen, h.game.getScreen());
		assertEquals("cascade", PolygonStorm.gameMode);
		assertEquals("easy", PolygonStorm.difficulty);
		assertEquals(1, h.game.statistics.roundsPlayed);
	}

	@Test
	public void aRoundStartsOnTouchScoresAndEndsThreeSecondsAfterAHit() {
		// Level 4 opens radial, so TOP_RIGHT in block 0 picks it.
		GameHarness h = new GameHarness(prefsFile()).saved(4, 1).toMainMenu();
		GameScreen round = h.game.gameScreen;
		h.startRound(TOP_RIGHT, TOP_LEFT);
		// 0.8 s is 24 frames, still inside the first second; 12 more frames bring it to 1.2 s.
		h.hold(RADIAL_SPAWN, Math.round(0.8f / DT));
		assertFalse("a touch in the first second does not start", round.gameStarted);
		h.hold(RADIAL_SPAWN, Math.round(0.4f / DT));
		assertTrue(round.gameStarted);
		// The touch at window (448, 288) puts the player at (448, 352): y is flipped against the
		// 640 high screen, 640 - 288 = 352.
		assertEquals(448, round.player.x, 0.5f);
		assertEquals(352, round.player.y, 0.5f);
		assertFalse(GameScreen.enemyList.isEmpty());
		assertTrue(round.score > 0);

		int frames = 0;
		// Capped at 20 s (600 frames) so a player who is never hit fails the assert below instead
		// of looping for ever.
		while (round.player.deathAnimation == 0 && frames++ < 20 / DT) {
			h.hold(RADIAL_SPAWN, 1);
		}
		assertTrue("held on the spawn point, the player is hit", round.player.deathAnimation > 0);
		int score = round.score;
		frames = 0;
		// Counts frames from the hit until the screen changes, capped at 5 s (150 frames).
		while (h.game.getScreen() == round && frames++ < 5 / DT) {
			h.hold(RADIAL_SPAWN, 1);
		}
		// 2.9 s at 30 frames a second is about 87 frames.
		assertEquals(2.9f, frames * DT, 0.1f);
		assertSame(h.game.gameOverScreen, h.game.getScreen());
		// The final score equals the score at the hit, so nothing more was scored while the player
		// died.
		assertEquals(score, h.game.gameOverScreen.finalScore);
		assertTrue(h.plays("explode.mp3") > 0 && h.plays("death.mp3") > 0);
	}

	@Test
	public void gameOverRecordsTheRoundLevelsUpAndOffersRetryQuitAndUnlocks() {
		File file = prefsFile();
		GameHarness h = new GameHarness(file).saved(4, 1).toMainMenu();
		GameOverScreen over = h.game.gameOverScreen;
		Statistics stats = h.game.statistics;
		h.startRound(TOP_RIGHT, TOP_LEFT);
		h.dieAtRadialSpawn();
		int score = over.finalScore;
		assertTrue(score > 0);
		// The first radial easy round sets the best score, and lifetime points equal it because
		// they start at 0.
		assertEquals(score, stats.radial.easyScore);
		assertEquals(score, stats.lifetimePoints);
		// Integer division: a score of 9000 gives 1 + 2 = 3 points.
		assertEquals(1 + score / 4000, over.unlockPointsGained);
		assertTrue(over.levelUp);
		assertEquals(1, h.plays("levelUp.mp3"));
		// saved() left 99 points, so at least one gained point reaches 100; reaching level 5
		// resets the points to 78.
		assertEquals(5, stats.unlockLevel);
		assertEquals(78, stats.unlockPoints);
		// A separate reader on the file shows the values were flushed, not only held in memory.
		LwjglPreferences saved = new LwjglPreferences(Gdx.files.absolute(file.getAbsolutePath()));
		assertEquals(5, saved.getInteger("unlockLevel"));
		assertEquals(score, saved.getInteger("radialEasyScore"));

		h.tap(POPUP);
		h.frames(60);
		// The first tap lands before the popup has risen, and its release must not be counted
		// later once the popup is in place.
		assertSame("a release before the popup rose under it stays spent", over, h.game.getScreen());
		assertEquals("counted up in 60 frames", score, over.scoreCounter);
		assertEquals(over.unlockPointsGained, Math.round(over.unlockPointsCounter));
		// Once the popup is up, a tap on it opens the unlocks screen.
		h.tap(POPUP);
		assertSame(h.game.unlocksScreen, h.game.getScreen());

		h.tap(BACK);
		h.startRound(TOP_RIGHT, TOP_LEFT);
		h.dieAtRadialSpawn();
		// Retry goes back to a round that waits for a touch again with its score back at 0.
		h.tap(RETRY);
		assertSame(h.game.gameScreen, h.game.getScreen());
		assertFalse(h.game.gameScreen.gameStarted);
		assertEquals(0, h.game.gameScreen.score);
		h.dieAtRadialSpawn();
		h.tap(GAME_OVER_QUIT);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());

		// No level-up this time: the bottom-left corner, where the unplaced popup would sit, does nothing.
		GameHarness noLevelUp = new GameHarness(prefsFile()).saved(4, 1).toMainMenu();
		// Cleared after launch, so the gain of one round cannot reach 100 points and no level-up
		// follows.
		noLevelUp.game.statistics.unlockPoints = 0;
		noLevelUp.startRound(TOP_RIGHT, TOP_LEFT);
		noLevelUp.dieAtRadialSpawn();
		assertFalse(noLevelUp.game.gameOverScreen.levelUp);
		noLevelUp.tap(new int[] {20, 620});
		assertSame(noLevelUp.game.gameOverScreen, noLevelUp.game.getScreen());
	}

	@Test
	public void unlocksPagesOpenByLevelAndBackStepsToTheMenu() {
		// Level 10 opens the second unlocks page but not the third.
		GameHarness h = new GameHarness(prefsFile()).saved(10, 1).toMainMenu();
		UnlocksScreen unlocks = h.game.unlocksScreen;
		h.tap(MENU_UNLOCKS);
		assertEquals(0, unlocks.currentBlock);
		h.tap(BOTTOM_RIGHT);
		assertEquals(1, unlocks.currentBlock);
		h.tap(BOTTOM_RIGHT);
		assertEquals("the third page needs level 20", 1, unlocks.currentBlock);
		h.tap(BACK);
		// BACK first steps back one page, and only from page 0 leaves for the menu.
		assertEquals(0, unlocks.currentBlock);
		h.tap(BACK);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());
	}

	@Test
	public void optionsToggleAndAreKeptAcrossARestart() {
		File file = prefsFile();
		// Level 6 is where colouring starts, so colorize has an effect to undo.
		GameHarness h = new GameHarness(file).saved(6, 1).toMainMenu();
		GameScreen round = h.game.gameScreen;
		// Tinted red so that turning colorize off is seen as the green and blue channels going
		// back to 1.
		round.circleImg.setColor(Color.RED);
		round.square2Img.setColor(Color.RED);
		h.tap(MENU_OPTIONS);
		h.tap(COLORIZE);
		// Options start on, so the first tap turns colorize off.
		assertFalse(h.game.statistics.options.colorize);
		assertEquals(1f, round.circleImg.getColor().g, 0.01f);
		assertEquals(1f, round.square2Img.getColor().b, 0.01f);
		h.tap(MUSIC);
		verify(h.music.get("music1.mp3")).stop();
		h.tap(SOUND_FX);
		// Counted after the sound effects tap, so whether that tap itself clicked does not matter.
		int clicks = h.plays("click.mp3");
		h.tap(OPTIONS_BACK);
		assertSame(h.game.mainMenuScreen, h.game.getScreen());
		assertEquals("no click with sound effects off", clicks, h.plays("click.mp3"));
		// Returning to the menu with music off opens no new track.
		assertEquals("music stays off", 1, h.tracks.size());

		// No saved(): the file already holds the first session's options.
		GameHarness again = new GameHarness(file).toMainMenu();
		Statistics.Options options = again.game.statistics.options;
		// With music off nothing is opened at launch, so the track list stays empty.
		assertFalse(options.colorize || options.music || options.soundFX);
		assertTrue(again.tracks.isEmpty());
		again.tap(MENU_OPTIONS);
		again.tap(MUSIC);
		again.tap(OPTIONS_BACK);
		assertEquals(Arrays.asList("music1.mp3"), again.tracks);
	}

	@Test
	public void musicAndSoundsPlayThroughMenusAndARound() {
		// Level 9 is the lowest that gives a round its own track.
		GameHarness h = new GameHarness(prefsFile()).saved(9, 1).launch();
		// The menu track is opened and played at launch, before the splash is passed.
		assertEquals(Arrays.asList("music1.mp3"), h.tracks);
		verify(h.music.get("music1.mp3")).play();
		h.passSplash();
		h.tap(MENU_UNLOCKS);
		h.tap(BACK);
		assertEquals("the menu track is not restarted", 1, h.tracks.size());
		h.startRound(TOP_RIGHT, TOP_LEFT);
		assertEquals(Arrays.asList("music1.mp3", "music2.mp3"), h.tracks);
		verify(h.music.get("music1.mp3")).dispose();
		assertEquals(1, h.plays("start.mp3"));
		// Six taps: Unlocks, Back, Start, mode, difficulty and Play.
		assertEquals(6, h.plays("click.mp3"));
		h.dieAtRadialSpawn();
		assertTrue(h.plays("explode.mp3") > 0 && h.plays("death.mp3") > 0);
		// Level 9 with 99 saved points levels up once at game over.
		assertEquals(1, h.plays("levelUp.mp3"));
		verify(h.music.get("music2.mp3"), atLeastOnce()).setVolume(0.5f);
		h.tap(GAME_OVER_QUIT);
		// Quitting reopens the menu track last and stops the round's track.
		assertEquals("music1.mp3", h.tracks.get(h.tracks.size() - 1));
		verify(h.music.get("music2.mp3")).stop();
	}

	@Test
	public void progressSurvivesARestart() {
		File file = prefsFile();
		GameHarness h = new GameHarness(file).saved(4, 1).toMainMenu();
		h.startRound(TOP_RIGHT, TOP_LEFT);
		h.dieAtRadialSpawn();
		h.tap(GAME_OVER_QUIT);
		h.tap(MENU_OPTIONS);
		h.tap(SOUND_FX);
		h.tap(OPTIONS_BACK);
		Statistics before = h.game.statistics;

		// Only launched, since the loaded statistics are all that is checked.
		Statistics after = new GameHarness(file).launch().game.statistics;
		assertEquals(before.radial.easyScore, after.radial.easyScore);
		assertEquals(before.lifetimePoints, after.lifetimePoints);
		assertEquals(1, after.roundsPlayed);
		assertEquals(2, after.timesPlayed);
		assertEquals(5, after.unlockLevel);
		assertEquals(before.unlockPoints, after.unlockPoints);
		// Sound effects stay off as set before the restart, while music keeps its default of on.
		assertFalse(after.options.soundFX);
		assertTrue(after.options.music);
	}
}
