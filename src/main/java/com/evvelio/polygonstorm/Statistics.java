/*
 * Keeps the player's saved progress in memory: a best score for each of four game modes at four
 * difficulties, unlock progress, lifetime counters and three on/off options. loadPrefs overwrites
 * all of it from game.prefs, and savePrefs writes it back under the same key names and then
 * flushes, so a change lasts only if savePrefs runs after it. getScore and updateScore pick their
 * slot from the static PolygonStorm.gameMode and PolygonStorm.difficulty strings, so both must be
 * set first. gainPoints adds unlock points and mirrors the gain on game.gameOverScreen, and
 * levelUp then turns a full bar into a level.
 */
package com.evvelio.polygonstorm;

public class Statistics {

	PolygonStorm game;
	
	Cascade cascade;
	Radial radial;
	Vertex vertex;
	Storm storm;
	
	Options options;
	
	/**
	 * Progress toward the next unlock level; levelUp treats 100 or more as a full bar.
	 */
	int unlockPoints;
	int unlockLevel;
	int timesPlayed;
	int lifetimePoints;
	int roundsPlayed;
	int pickupsCollected;
	
	
	public Statistics(PolygonStorm game){
		this.game = game;
		
		cascade = new Cascade();
		radial = new Radial();
		vertex = new Vertex();
		storm = new Storm();
		
		options = new Options();
		
		// Starting one short of 100 means the first gainPoints call with a known difficulty, which
		// always adds at least 1, fills the bar.
		unlockPoints = 99;
		unlockLevel = 0;
		timesPlayed = 0;
		lifetimePoints = 0;
		roundsPlayed = 0;
		pickupsCollected = 0;
	}
	public void loadPrefs(){
		// Each key here must match the key savePrefs writes for the same field, or the value would
		// be read from a key it was never saved under.
		cascade.easyScore = game.prefs.getInteger("cascadeEasyScore");
		cascade.normalScore = game.prefs.getInteger("cascadeNormalScore");
		cascade.hardScore = game.prefs.getInteger("cascadeHardScore");
		cascade.chaosScore = game.prefs.getInteger("cascadeChaosScore");
		radial.easyScore = game.prefs.getInteger("radialEasyScore");
		radial.normalScore = game.prefs.getInteger("radialNormalScore");
		radial.hardScore = game.prefs.getInteger("radialHardScore");
		radial.chaosScore = game.prefs.getInteger("radialChaosScore");
		vertex.easyScore = game.prefs.getInteger("vertexEasyScore");
		vertex.normalScore = game.prefs.getInteger("vertexNormalScore");
		vertex.hardScore = game.prefs.getInteger("vertexHardScore");
		vertex.chaosScore = game.prefs.getInteger("vertexChaosScore");
		storm.easyScore = game.prefs.getInteger("stormEasyScore");
		storm.normalScore = game.prefs.getInteger("stormNormalScore");
		storm.hardScore = game.prefs.getInteger("stormHardScore");
		storm.chaosScore = game.prefs.getInteger("stormChaosScore");
		unlockPoints = game.prefs.getInteger("unlockPoints");
		unlockLevel = game.prefs.getInteger("unlockLevel");
		timesPlayed = game.prefs.getInteger("timesPlayed");
		lifetimePoints = game.prefs.getInteger("lifetimePoints");
		roundsPlayed = game.prefs.getInteger("roundsPlayed");
		pickupsCollected = game.prefs.getInteger("pickupsCollected");
		// options are stored inverted so that missing keys default to enabled
		options.colorize = !game.prefs.getBoolean("colorize");
		options.music = !game.prefs.getBoolean("music");
		options.soundFX = !game.prefs.getBoolean("soundFX");
		
		// At level 0, whatever unlockPoints was stored is replaced with 99, so the bar always
		// begins one point from full.
		if(unlockLevel==0){
			unlockPoints = 99;
		}
		
	}
	public void savePrefs(){
		game.prefs.putInteger("cascadeEasyScore", cascade.easyScore);
		game.prefs.putInteger("cascadeNormalScore", cascade.normalScore);
		game.prefs.putInteger("cascadeHardScore", cascade.hardScore);
		game.prefs.putInteger("cascadeChaosScore", cascade.chaosScore);
		game.prefs.putInteger("radialEasyScore", radial.easyScore);
		game.prefs.putInteger("radialNormalScore", radial.normalScore);
		game.prefs.putInteger("radialHardScore", radial.hardScore);
		game.prefs.putInteger("radialChaosScore", radial.chaosScore);
		game.prefs.putInteger("vertexEasyScore", vertex.easyScore);
		game.prefs.putInteger("vertexNormalScore", vertex.normalScore);
		game.prefs.putInteger("vertexHardScore", vertex.hardScore);
		game.prefs.putInteger("vertexChaosScore", vertex.chaosScore);
		game.prefs.putInteger("stormEasyScore", storm.easyScore);
		game.prefs.putInteger("stormNormalScore", storm.normalScore);
		game.prefs.putInteger("stormHardScore", storm.hardScore);
		game.prefs.putInteger("stormChaosScore", storm.chaosScore);
		game.prefs.putInteger("unlockPoints", unlockPoints);
		game.prefs.putInteger("unlockLevel", unlockLevel);
		game.prefs.putInteger("timesPlayed", timesPlayed);
		game.prefs.putInteger("lifetimePoints", lifetimePoints);
		game.prefs.putInteger("roundsPlayed", roundsPlayed);
		game.prefs.putInteger("pickupsCollected", pickupsCollected);
		// This negation mirrors the one in loadPrefs; removing only one of them would flip each
		// option on every save and load.
		game.prefs.putBoolean("colorize", !options.colorize);
		game.prefs.putBoolean("music", !options.music);
		game.prefs.putBoolean("soundFX", !options.soundFX);
		
		// Runs once, after every put above.
		game.prefs.flush();
	}
	/**
	 * Adds 1 plus a bonus that grows with the score, using a larger divisor and a larger
	 * multiplier for harder difficulties. score/4000 is integer division, so the remainder is
	 * dropped before Math.round sees the value. An unmatched difficulty string adds nothing.
	 */
	public void gainPoints(int score){
		if(PolygonStorm.difficulty.equals("easy")){
			// Example: an easy score of 9999 gives 9999/4000 = 2, so 1 + 2*1 = 3 points. A normal
			// score of 13000 gives 13000/6000 = 2, so 1 + 2*2 = 5 points.
			unlockPoints+=1+Math.round(score/4000)*1;
			// Uses the same formula as the line above, so the game-over screen shows exactly what
			// was added.
			game.gameOverScreen.unlockPointsGained += 1+Math.round(score/4000)*1;
		} else if(PolygonStorm.difficulty.equals("normal")){
			unlockPoints+=1+Math.round(score/6000)*2;
			game.gameOverScreen.unlockPointsGained += 1+Math.round(score/6000)*2;
		} else if(PolygonStorm.difficulty.equals("hard")){
			unlockPoints+=1+Math.round(score/8000)*3;
			game.gameOverScreen.unlockPointsGained += 1+Math.round(score/8000)*3;
		} else if(PolygonStorm.difficulty.equals("chaos")){
			unlockPoints+=1+Math.round(score/10000)*4;
			game.gameOverScreen.unlockPointsGained += 1+Math.round(score/10000)*4;
		}
	}
	/**
	 * Raises the level by at most one per call. It does not subtract 100 from the bar. Instead it
	 * resets the bar to a fixed value for the new level, so any points above 100 are lost.
	 * Example: 103 points at level 0 becomes level 1 with 97 points.
	 */
	public void levelUp(){
		if(unlockPoints>=100){
			unlockLevel++;
			// The reset values fall as the level rises, so each of levels 1 to 12 needs more
			// points to fill, from 3 at level 1 up to 92 at level 12.
			if(unlockLevel<13){
				if(unlockLevel==1){
					unlockPoints=97;
				} else if(unlockLevel==2){
					unlockPoints=94;
				} else if(unlockLevel==3){
					unlockPoints=89;
				} else if(unlockLevel==4){
					unlockPoints=84;
				} else if(unlockLevel==5){
					unlockPoints=78;
				} else if(unlockLevel==6){
					unlockPoints=71;
				} else if(unlockLevel==7){
					unlockPoints=63;
				} else if(unlockLevel==8){
					unlockPoints=54;
				} else if(unlockLevel==9){
					unlockPoints=44;
				} else if(unlockLevel==10){
					unlockPoints=33;
				} else if(unlockLevel==11){
					unlockPoints=21;
				} else if(unlockLevel==12){
					unlockPoints=8;
				}
			} else {
				// From level 13 on, every level starts from an empty bar and needs the full 100.
				unlockPoints=0;
			}
		}
	}
	/**
	 * Returns 0 when the mode or difficulty string matches none of the known values.
	 */
	public int getScore(){
		if(PolygonStorm.gameMode.equals("cascade")){
			if(PolygonStorm.difficulty.equals("easy")){
				return cascade.easyScore;
			} else if(PolygonStorm.difficulty.equals("normal")){
				return cascade.normalScore;
			} else if(PolygonStorm.difficulty.equals("hard")){
				return cascade.hardScore;
			} else if(PolygonStorm.difficulty.equals("chaos")){
				return cascade.chaosScore;
			}
		} else if(PolygonStorm.gameMode.equals("radial")){
			if(PolygonStorm.difficulty.equals("easy")){
				return radial.easyScore;
			} else if(PolygonStorm.difficulty.equals("normal")){
				return radial.normalScore;
			} else if(PolygonStorm.difficulty.equals("hard")){
				return radial.hardScore;
			} else if(PolygonStorm.difficulty.equals("chaos")){
				return radial.chaosScore;
			}
		} else if(PolygonStorm.gameMode.equals("vertex")){
			if(PolygonStorm.difficulty.equals("easy")){
				return vertex.easyScore;
			} else if(PolygonStorm.difficulty.equals("normal")){
				return vertex.normalScore;
			} else if(PolygonStorm.difficulty.equals("hard")){
				return vertex.hardScore;
			} else if(PolygonStorm.difficulty.equals("chaos")){
				return vertex.chaosScore;
			}
		} else if(PolygonStorm.gameMode.equals("storm")){
			if(PolygonStorm.difficulty.equals("easy")){
				return storm.easyScore;
			} else if(PolygonStorm.difficulty.equals("normal")){
				return storm.normalScore;
			} else if(PolygonStorm.difficulty.equals("hard")){
				return storm.hardScore;
			} else if(PolygonStorm.difficulty.equals("chaos")){
				return storm.chaosScore;
			}
		}
		return 0;
	}
	/**
	 * Adds score to the lifetime total, then stores score as the best for the current mode and
	 * difficulty if it beats the stored one.
	 */
	public void updateScore(int score){
		// The sum is done in long so it cannot wrap around. Example: 2147483000 + 1000 =
		// 2147484000 exceeds Integer.MAX_VALUE, so the total is clamped there.
		if((long) lifetimePoints+score>Integer.MAX_VALUE){
			lifetimePoints = Integer.MAX_VALUE;
		} else {
			lifetimePoints += score;
		}
		// Only a strictly greater score replaces the best, so a tie keeps the old value. If the
		// mode or difficulty is unknown, getScore gives 0, and none of the branches below assign
		// anything.
		if(score>getScore()){
			if(PolygonStorm.gameMode.equals("cascade")){
				if(PolygonStorm.difficulty.equals("easy")){
					cascade.easyScore = score;
				} else if(PolygonStorm.difficulty.equals("normal")){
					cascade.normalScore = score;
				} else if(PolygonStorm.difficulty.equals("hard")){
					cascade.hardScore = score;
				} else if(PolygonStorm.difficulty.equals("chaos")){
					cascade.chaosScore = score;
				}
			} else if(PolygonStorm.gameMode.equals("radial")){
				if(PolygonStorm.difficulty.equals("easy")){
					radial.easyScore = score;
				} else if(PolygonStorm.difficulty.equals("normal")){
					radial.normalScore = score;
				} else if(PolygonStorm.difficulty.equals("hard")){
					radial.hardScore = score;
				} else if(PolygonStorm.difficulty.equals("chaos")){
					radial.chaosScore = score;
				}
			} else if(PolygonStorm.gameMode.equals("vertex")){
				if(PolygonStorm.difficulty.equals("easy")){
					vertex.easyScore = score;
				} else if(PolygonStorm.difficulty.equals("normal")){
					vertex.normalScore = score;
				} else if(PolygonStorm.difficulty.equals("hard")){
					vertex.hardScore = score;
				} else if(PolygonStorm.difficulty.equals("chaos")){
					vertex.chaosScore = score;
				}
			} else if(PolygonStorm.gameMode.equals("storm")){
				if(PolygonStorm.difficulty.equals("easy")){
					storm.easyScore = score;
				} else if(PolygonStorm.difficulty.equals("normal")){
					storm.normalScore = score;
				} else if(PolygonStorm.difficulty.equals("hard")){
					storm.hardScore = score;
				} else if(PolygonStorm.difficulty.equals("chaos")){
					storm.chaosScore = score;
				}
			}
		}
	}
	/**
	 * Copies all 16 best scores into one array and returns the largest. The order of the array
	 * does not affect the result.
	 */
	public int highestScore(){
		int[] highScores = new int[16];
		highScores[0] = cascade.easyScore;
		highScores[1] = cascade.normalScore;
		highScores[2] = cascade.hardScore;
		highScores[3] = cascade.chaosScore;
		highScores[4] = radial.easyScore;
		highScores[5] = radial.normalScore;
		highScores[6] = radial.hardScore;
		highScores[7] = radial.chaosScore;
		highScores[8] = vertex.easyScore;
		highScores[9] = vertex.normalScore;
		highScores[10] = vertex.hardScore;
		highScores[11] = vertex.chaosScore;
		highScores[12] = storm.easyScore;
		highScores[13] = storm.normalScore;
		highScores[14] = storm.hardScore;
		highScores[15] = storm.chaosScore;
		// Seeding the maximum with the first element, not with 0, keeps the result correct
		// whatever the values are.
		int largest = highScores[0];
		for (int i : highScores) {
			if (i > largest)
			largest = i;
			}
		return largest;
	}
	
	/**
	 * Holds the best score for each of the four difficulties in one mode. Radial, Vertex and Storm
	 * below have the same layout, and the prefs keys and the switch branches follow it.
	 */
	class Cascade {
		public int easyScore;
		public int normalScore;
		public int hardScore;
		public int chaosScore;
		
		public Cascade(){
			easyScore = 0;
			normalScore = 0;
			hardScore = 0;
			chaosScore = 0;
		}
	}
	
	class Radial {
		public int easyScore;
		public int normalScore;
		public int hardScore;
		public int chaosScore;
		
		public Radial(){
			easyScore = 0;
			normalScore = 0;
			hardScore = 0;
			chaosScore = 0;
		}
	}
	
	class Vertex {
		public int easyScore;
		public int normalScore;
		public int hardScore;
		public int chaosScore;
		
		public Vertex(){
			easyScore = 0;
			normalScore = 0;
			hardScore = 0;
			chaosScore = 0;
		}
	}
	
	class Storm {
		public int easyScore;
		public int normalScore;
		public int hardScore;
		public int chaosScore;
		
		public Storm(){
			easyScore = 0;
			normalScore = 0;
			hardScore = 0;
			chaosScore = 0;
		}
	}
	
	/**
	 * All three options default to on. loadPrefs reads their stored values inverted, and savePrefs
	 * writes them inverted.
	 */
	class Options {
		public boolean colorize;
		public boolean music;
		public boolean soundFX;
		
		public Options(){
			colorize = true;
			music = true;
			soundFX = true;
		}
	}
}
