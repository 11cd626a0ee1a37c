/*
 * Checks the rules underneath the flows by calling Statistics, GameHandler, Player, MusicBox and
 * GameScreen directly on a launched game, and taps through the UI only where a rule sits behind a
 * button. Each test starts from the harness made in launch(): level 1, one earlier play, the
 * splash not yet run. Many tests set unlockLevel, timers or the static mode and difficulty
 * directly and then read counts, positions, tints or Mockito play counts. Static state, the frame
 * time and the marker list, is reset there because it outlives any one game.
 */
package com.evvelio.polygonstorm;

import static com.evvelio.polygonstorm.GameHarness.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/** The rules that the jobs rest on: statistics, spawning, pickups, hits, collisions and gates. */
public class RulesTest {

	/**
	 * A fresh prefs file for each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	GameHarness h;
	PolygonStorm game;
	Statistics stats;
	GameScreen screen;
	GameHandler handler;

	/**
	 * Runs before each test, so every test sees level 1, one earlier play and an empty marker
	 * list.
	 */
	@Before
	public void launch() {
		h = new GameHarness(new File(folder.getRoot(), "prefs")).saved(1, 1).launch();
		game = h.game;
		stats = game.statistics;
		screen = game.gameScreen;
		handler = screen.gameHandler;
		// Direct calls to spawn, runPickups or run then advance timers by one frame, as the pickup
		// timer checks (1000 + DT, 2 - DT) rely on.
		PolygonStorm.dt = DT;
		// Static, so markers from an earlier test would throw off the count of 4 below.
		GameScreen.markerList.clear();
	}

	/** A started cascade round on easy, with the player held at the bottom-left corner. */
	void startedRound() {
		h.passSplash();
		h.startRound(TOP_LEFT, TOP_LEFT);
		// 1.1 s (33 frames) is past the first-second wait before a round starts.
		h.hold(new int[] {40, 600}, Math.round(1.1f / DT));
		h.release();
		assertTrue(screen.gameStarted);
	}

	@Test
	public void levelUpNeedsAHundredPointsAdvancesOneLevelAndResetsByLevel() {
		// 99 points is one short of 100, so nothing changes.
		stats.unlockLevel = 0;
		stats.unlockPoints = 99;
		stats.levelUp();
		assertEquals(0, stats.unlockLevel);
		// Each entry is the points left after reaching level + 1 from 250; reaching level 5 leaves
		// 78. Even 250 points advance only one level per call.
		int[] resetTo = {97, 94, 89, 84, 78, 71, 63, 54, 44, 33, 21, 8, 0, 0};
		for (int level = 0; level < resetTo.length; level++) {
			stats.unlockLevel = level;
			stats.unlockPoints = 250;
			stats.levelUp();
			assertEquals(level + 1, stats.unlockLevel);
			assertEquals("points after reaching level " + (level + 1), resetTo[level], stats.unlockPoints);
		}
	}

	@Test
	public void gainPointsFollowsEachDifficultysFormula() {
		String[] difficulties = {"easy", "normal", "hard", "chaos"};
		int[] scores = {9000, 13000, 8000, 25000};
		// Easy matches 1 + score / 4000 (9000 gives 3); the other pairs pin each formula at one
		// score.
		int[] gained = {3, 5, 4, 9};
		for (int i = 0; i < difficulties.length; i++) {
			PolygonStorm.difficulty = difficulties[i];
			// Both totals are zeroed so each difficulty's gain is read on its own.
			stats.unlockPoints = 0;
			game.gameOverScreen.unlockPointsGained = 0;
			stats.gainPoints(scores[i]);
			assertEquals(difficulties[i], gained[i], stats.unlockPoints);
			assertEquals(difficulties[i], gained[i], game.gameOverScreen.unlockPointsGained);
		}
	}

	@Test
	public void updateScoreKeepsTheBestPerModeAndDifficultyAndCapsLifetimePoints() {
		PolygonStorm.gameMode = "vertex";
		PolygonStorm.difficulty = "hard";
		stats.updateScore(500);
		// A lower score does not replace the best of 500 but still adds to lifetime points, 500 +
		// 300 = 800.
		stats.updateScore(300);
		assertEquals(500, stats.vertex.hardScore);
		assertEquals(800, stats.lifetimePoints);
		assertEquals(0, stats.vertex.easyScore + stats.storm.hardScore + stats.cascade.hardScore);
		assertEquals(500, stats.getScore());
		assertEquals(500, stats.highestScore());
		// Adding 200 would pass Integer.MAX_VALUE; the total must stop there instead.
		stats.lifetimePoints = Integer.MAX_VALUE - 100;
		stats.updateScore(200);
		assertEquals(Integer.MAX_VALUE, stats.lifetimePoints);
	}

	@Test
	public void optionsAreSavedInvertedSoMissingKeysMeanOn() {
		// No option keys are in the file yet, and all three read as on.
		assertTrue(stats.options.colorize && stats.options.music && stats.options.soundFX);
		stats.options.music = false;
		stats.savePrefs();
		// Stored inverted: music off is written true and colorize on is written false, so a
		// missing key, read as false, means on.
		assertTrue(h.prefs.getBoolean("music"));
		assertFalse(h.prefs.getBoolean("colorize"));
		Statistics loaded = new Statistics(game);
		loaded.loadPrefs();
		assertFalse(loaded.options.music);
		assertTrue(loaded.options.colorize && loaded.options.soundFX);

		h.prefs.putInteger("unlockLevel", 0);
		h.prefs.putInteger("unlockPoints", 3);
		loaded.loadPrefs();
		// Level 0 with 3 saved points loads as 99, one short of the next level.
		assertEquals("level 0 always needs one point", 99, loaded.unlockPoints);
	}

	@Test
	public void enemyCapGrowsWithTimeByDifficultyInEveryMode() {
		screen.createPlayer(100, 100);
		// At timer 8 the caps are 2, 4, 8 and 12 by difficulty in each mode; 30 calls into an
		// empty list reach each cap.
		screen.timer = 8;
		int[] caps = {2, 4, 8, 12};
		String[] difficulties = {"easy", "normal", "hard", "chaos"};
		for (String mode : new String[] {"cascade", "radial", "vertex", "storm"}) {
			PolygonStorm.gameMode = mode;
			for (int i = 0; i < difficulties.length; i++) {
				PolygonStorm.difficulty = difficulties[i];
				List<Enemy> enemies = new ArrayList<Enemy>();
				for (int call = 0; call < 30; call++) {
					handler.spawn(enemies, screen);
				}
				assertEquals(mode + " " + difficulties[i], caps[i], enemies.size());
			}
		}
	}

	@Test
	public void enemiesComeFromWhereTheirModeSays() {
		// The player sits at (700, 200), so the sign of each aimed speed is known, and timer 40
		// against 50 picks the storm direction.
		screen.createPlayer(700, 200);
		screen.timer = 40;
		for (int i = 0; i < 50; i++) {
			Enemy cascade = spawnOne("cascade").get(0);
			assertTrue(cascade.y == 640 && cascade.ySpeed < 0);
			Enemy radial = spawnOne("radial").get(0);
			// (448, 352) is RADIAL_SPAWN's window point with y flipped, 640 - 288.
			assertTrue(radial.x == 448 && radial.y == 352);
			Enemy vertex = spawnOne("vertex").get(0);
			assertTrue(vertex.x == 0 || vertex.x == 960 || vertex.y == 0 || vertex.y == 640);
			// An enemy at x = 0 must have positive xSpeed because 700 - 0 > 0.
			assertEquals("aimed at the player", Math.signum(700 - vertex.x), Math.signum(vertex.xSpeed), 0);
			assertEquals(Math.signum(200 - vertex.y), Math.signum(vertex.ySpeed), 0);
			List<Enemy> across = spawnOne("storm");
			assertEquals(across.get(0).type, across.get(1).type);
			assertTrue(across.get(0).x == 0 && across.get(0).xSpeed > 0 && across.get(1).x == 960 && across.get(1).xSpeed < 0);
			// At timer 50 storm pairs come from top and bottom; the timer goes back to 40 for the
			// next pass.
			screen.timer = 50;
			List<Enemy> upDown = spawnOne("storm");
			assertTrue(upDown.get(0).y == 0 && upDown.get(0).ySpeed > 0 && upDown.get(1).y == 640 && upDown.get(1).ySpeed < 0);
			screen.timer = 40;
		}
	}

	/**
	 * A fresh list, so index 0 is the enemy just spawned.
	 */
	List<Enemy> spawnOne(String mode) {
		PolygonStorm.gameMode = mode;
		List<Enemy> enemies = new ArrayList<Enemy>();
		handler.spawn(enemies, screen);
		return enemies;
	}

	@Test
	public void pickupTypesWidenWithUnlockLevelAndNeedAFreeSlot() {
		// Level 7 gives no pickup types, then 8, 12, 16 and 19 each add one; the types seen must
		// include the newest, kinds - 1.
		int[] levels = {7, 8, 12, 16, 19};
		for (int kinds = 0; kinds < levels.length; kinds++) {
			stats.unlockLevel = levels[kinds];
			Set<Integer> types = new HashSet<Integer>();
			for (int i = 0; i < 200; i++) {
				List<Pickup> pickups = new ArrayList<Pickup>();
				screen.pickupSpawnBonus = 1000;
				handler.spawnPickups(pickups, screen);
				for (Pickup pickup : pickups) {
					types.add(pickup.type);
				}
			}
			assertEquals("kinds at level " + levels[kinds], kinds, types.size());
			assertTrue(types.isEmpty() || types.contains(kinds - 1));
		}
		stats.unlockLevel = 8;
		// Level 8 allows type 0 only, and a type 0 pickup already stands, so nothing is added.
		List<Pickup> pickups = new ArrayList<Pickup>(Arrays.asList(new Pickup(50, 50, 16, 16, 0, 0, 3, 0)));
		screen.pickupSpawnBonus = 1000;
		handler.spawnPickups(pickups, screen);
		assertEquals("the same type may not stand twice", 1, pickups.size());
		// With no spawn, the bonus grows by one frame's DT instead of being spent.
		assertEquals(1000 + DT, screen.pickupSpawnBonus, 0.001f);
	}

	@Test
	public void eachPickupGivesItsBonusAndLeavesAMarker() {
		screen.createPlayer(300, 300);
		Player player = screen.player;
		int points = stats.unlockPoints;
		List<Pickup> pickups = new ArrayList<Pickup>();
		for (int type = 0; type < 4; type++) {
			// Types 0 to 3, each on the player at (300, 300) with a timer of 3.
			pickups.add(new Pickup(300, 300, 16, 16, 0, 0, 3, type));
		}
		// Away from the player: one with timer 0 that times out and one with timer 2 that stays.
		pickups.add(new Pickup(800, 500, 16, 16, 0, 0, 0, 0));
		pickups.add(new Pickup(800, 100, 16, 16, 0, 0, 2, 0));
		handler.runPickups(pickups, player, screen);
		assertTrue(screen.score >= 500 && screen.score <= 2000);
		assertEquals(5, player.pickupInvulnTimer, 0);
		assertEquals(7, player.pickupSpeedTimer, 0);
		int gained = stats.unlockPoints - points;
		assertTrue(gained >= 1 && gained <= 3);
		assertEquals(gained, game.gameOverScreen.unlockPointsGained);
		assertEquals(4, stats.pickupsCollected);
		assertEquals(4, h.plays("pickup.mp3"));
		// One marker per collected pickup in order, so the fourth is the type 3 marker.
		assertEquals(4, GameScreen.markerList.size());
		assertEquals(3, GameScreen.markerList.get(3).type);
		assertEquals("collected and timed-out pickups go, the rest stay", 1, pickups.size());
		// The surviving pickup's timer drops by one frame, 2 - DT.
		assertEquals(2 - DT, pickups.get(0).timer, 0.001f);
	}

	@Test
	public void hitsKillOnlyWithoutEitherInvulnerability() {
		screen.createPlayer(300, 300);
		Player player = screen.player;
		Enemy enemy = new Enemy(300, 300, 32, 32, 0, 0, 0);
		// A new player is still inside its first-second protection.
		player.hit(enemy);
		assertEquals("safe for the first second", 0, player.deathAnimation, 0);
		player.invulnTimer = 0;
		player.pickupInvulnTimer = 1;
		player.hit(enemy);
		assertEquals("safe during the invulnerability pickup", 0, player.deathAnimation, 0);
		player.pickupInvulnTimer = 0;
		player.pickupSpeedTimer = 3;
		player.hit(enemy);
		assertTrue(player.deathAnimation > 0);
		// The speed pickup does not protect, and its timer is cleared on death.
		assertEquals(0, player.pickupSpeedTimer, 0);
	}

	@Test
	public void objectsCollideOnlyWhereTheirCentredBoxesOverlap() {
		GameObject player = new GameObject(100, 100, 16, 16);
		GameObject near = new GameObject(77, 123, 32, 32);
		// Half sizes sum to (16 + 32) / 2 = 24, and |100 - 77| = |100 - 123| = 23 < 24 on both
		// axes.
		assertTrue(player.collision(near) && near.collision(player));
		// dx = 24 is not below 24, so touching edges do not collide.
		assertFalse("edges that only touch", player.collision(new GameObject(124, 100, 32, 32)));
		// dx = 10 overlaps, but dy = 40 is not below 24.
		assertFalse("overlapping on x alone", player.collision(new GameObject(110, 140, 32, 32)));
		assertFalse("overlapping on y alone", player.collision(new GameObject(60, 110, 32, 32)));
	}

	@Test
	public void choicesAndPagesUnlockAtTheirLevels() {
		h.passSplash();
		h.tap(MENU_START);
		LevelSelectScreen select = game.levelSelectScreen;
		// Slots and the levels they need: block 0 picks the mode, block 1 the difficulty.
		int[][] slots = {TOP_RIGHT, LOW_LEFT, LOW_RIGHT, TOP_RIGHT, LOW_LEFT, LOW_RIGHT};
		int[] needs = {4, 11, 15, 5, 13, 17};
		String[] names = {"radial", "vertex", "storm", "normal", "hard", "chaos"};
		for (int i = 0; i < slots.length; i++) {
			int block = i < 3 ? 0 : 1;
			for (int level = needs[i] - 1; level <= needs[i]; level++) {
				// Set directly each time, so a difficulty slot can be tried without choosing a
				// mode first.
				select.currentBlock = block;
				stats.unlockLevel = level;
				h.tap(slots[i]);
				// At one level below the need the block stays; at the need it advances.
				assertEquals(names[i] + " at level " + level, level < needs[i] ? block : block + 1, select.currentBlock);
			}
			// The last tap, at the needed level, stored its name in the static mode or difficulty.
			assertEquals(names[i], block == 0 ? PolygonStorm.gameMode : PolygonStorm.difficulty);
		}
		select.currentBlock = 0;
		h.tap(BACK);
		h.tap(MENU_UNLOCKS);
		UnlocksScreen unlocks = game.unlocksScreen;
		for (int page = 0; page < 2; page++) {
			// Tries levels 9 and 10 on page 0 and 19 and 20 on page 1; only the second of each
			// pair turns the page.
			for (int level = 10 * page + 9; level <= 10 * page + 10; level++) {
				unlocks.currentBlock = page;
				stats.unlockLevel = level;
				h.tap(BOTTOM_RIGHT);
				assertEquals("page at level " + level, level % 10 == 9 ? page : page + 1, unlocks.currentBlock);
			}
		}
	}

	@Test
	public void gameplayTracksFollowTheLevelAndNeverRepeat() {
		MusicBox box = game.musicBox;
		int[] levels = {9, 14, 18};
		// Levels 9, 14 and 18 open one, two and three round tracks.
		for (int kinds = 1; kinds <= 3; kinds++) {
			stats.unlockLevel = levels[kinds - 1];
			Set<String> seen = new HashSet<String>();
			String last = null;
			for (int round = 0; round < 30; round++) {
				// menuTrack before each randomTrack, as between rounds, so the previous round's
				// track is the one to avoid.
				box.menuTrack();
				box.randomTrack();
				String track = h.tracks.get(h.tracks.size() - 1);
				// With a single track a repeat cannot be avoided, so only two or more are checked.
				assertTrue(kinds == 1 || !track.equals(last));
				seen.add(track);
				last = track;
			}
			assertEquals(new HashSet<String>(Arrays.asList("music2.mp3", "music3.mp3", "music4.mp3").subList(0, kinds)), seen);
		}
		// Three cases must open no track: music off, level 8 in a round, level 1 in a menu.
		int opened = h.tracks.size();
		stats.options.music = false;
		box.disposeMusic();
		box.menuTrack();
		box.randomTrack();
		stats.options.music = true;
		stats.unlockLevel = 8;
		box.randomTrack();
		stats.unlockLevel = 1;
		box.menuTrack();
		assertEquals("no track with music off, below level 9 in a round or below 2 in menus", opened, h.tracks.size());
	}

	@Test
	public void soundEffectsNeedLevelOneAndTheOption() {
		MusicBox box = game.musicBox;
		// Only the first press counts: level 0 and then sound effects off both stay silent.
		box.pressButton();
		stats.unlockLevel = 0;
		box.pressButton();
		stats.unlockLevel = 1;
		stats.options.soundFX = false;
		box.pressButton();
		assertEquals(1, h.plays("click.mp3"));
	}

	@Test
	public void pauseFromLevelSevenFreezesTheRoundAndQuietsTheMusic() {
		// Level 9 opens both the pause button and a round track to quiet.
		stats.unlockLevel = 9;
		startedRound();
		h.tap(PAUSE);
		assertTrue(screen.gamePaused);
		verify(h.music.get("music2.mp3")).setVolume(0.5f);
		float timer = screen.timer, x = screen.player.x;
		int score = screen.score, enemies = GameScreen.enemyList.size();
		// Ten held frames while paused must leave the timer, player, score and enemies untouched.
		h.hold(new int[] {600, 300}, 10);
		h.release();
		assertEquals(timer, screen.timer, 0);
		assertEquals(x, screen.player.x, 0);
		assertEquals(score, screen.score);
		assertEquals(enemies, GameScreen.enemyList.size());
		h.tap(PAUSE);
		assertFalse(screen.gamePaused);
		verify(h.music.get("music2.mp3")).setVolume(1f);
		// At level 6 the tap does nothing, so the round stays unpaused.
		stats.unlockLevel = 6;
		h.tap(PAUSE);
		assertFalse("no pause button below level 7", screen.gamePaused);
	}

	@Test
	public void playerSteersWithMomentumWrapsAtEdgesAndMovesTwiceWithSpeed() {
		screen.createPlayer(100, 100);
		Player player = screen.player;
		// Zero frames only sets the touch; window y 540 is world y 100 (640 - 540), the player's
		// own y, so only x changes.
		h.hold(new int[] {400, 540}, 0);
		player.run(screen);
		float step = player.x - 100;
		assertTrue(step > 0);
		assertEquals(100, player.y, 0);
		h.release();
		float before = player.x;
		player.run(screen);
		assertTrue("momentum carries on after release", player.x > before);
		// After 60 more frames the speed has run out and one more step leaves x unchanged.
		for (int i = 0; i < 60; i++) {
			player.run(screen);
		}
		before = player.x;
		player.run(screen);
		assertEquals("momentum fades", before, player.x, 0);

		// Each row is start x, start y, then the wrapped x and y: 961 goes to 0, -17 to 960, -1 to
		// 640 and 657 to 0.
		float[][] wraps = {{961, 300, 0, 300}, {-17, 300, 960, 300}, {300, -1, 300, 640}, {300, 657, 300, 0}};
		for (float[] wrap : wraps) {
			player.x = wrap[0];
			player.y = wrap[1];
			player.run(screen);
			assertEquals(wrap[2], player.x, 0);
			assertEquals(wrap[3], player.y, 0);
		}

		screen.createPlayer(100, 100);
		screen.player.pickupSpeedTimer = 7;
		h.hold(new int[] {400, 540}, 0);
		screen.player.run(screen);
		// With the speed pickup the same first step covers more than 1.9 times the plain step.
		assertTrue(screen.player.x - 100 > 1.9f * step);
	}

	@Test
	public void roundExtrasAppearAtTheirUnlockLevels() {
		startedRound();
		GameScreen.enemyList.clear();
		// One enemy at (500, 300), away from the held corner, so the round runs on for the frame
		// below.
		GameScreen.enemyList.add(new Enemy(500, 300, 32, 32, 0, 0, 2));
		int[] levels = {2, 3, 5, 6, 19, 20, 21};
		for (int level : levels) {
			stats.unlockLevel = level;
			screen.score = 47;
			// Moved off screen and made white, so being placed this frame shows as x >= 0 and
			// being tinted as a changed colour.
			for (Sprite sprite : new Sprite[] {screen.fiveImg, screen.playerGlowImg, screen.octagonImg, screen.octagon2Img}) {
				sprite.setPosition(-1, -1);
				sprite.setColor(1, 1, 1, 1);
			}
			h.frames(1);
			assertEquals(55, screen.score);
			// Score from level 3, tint from 6, glow from 20, alternate octagon art from 21; white
			// sums to 3, so a sum below 2.97 means tinted.
			assertEquals("score shown at " + level, level >= 3, screen.fiveImg.getX() >= 0);
			Color tint = (level >= 21 ? screen.octagon2Img : screen.octagonImg).getColor();
			assertEquals("colorized at " + level, level >= 6, tint.r + tint.g + tint.b < 2.97f);
			assertEquals("glow at " + level, level >= 20, screen.playerGlowImg.getX() >= 0);
			assertEquals("alternate art at " + level, level >= 21, screen.octagon2Img.getX() >= 0);
			assertEquals("usual art at " + level, level < 21, screen.octagonImg.getX() >= 0);
		}
	}
}
