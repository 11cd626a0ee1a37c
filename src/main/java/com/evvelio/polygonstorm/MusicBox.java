/*
 * Owns every sound effect and the four music streams: music1 for the menu and music2 to music4 for
 * gameplay. create must run first, since it loads the effects and clears the track flags. Entry n
 * of activeTracks is true exactly while music(n+1) is loaded and playing, and disposeMusic stops
 * and frees each flagged stream and clears its flag. menuTrack and randomTrack both call
 * disposeMusic before loading a stream, so only the newly chosen track plays. Each effect plays
 * only when the unlock level is at least 1 and the sound-effects option is on.
 */
package com.evvelio.polygonstorm;

import static com.evvelio.polygonstorm.PolygonStorm.SCREEN_WIDTH;
import static com.evvelio.polygonstorm.PolygonStorm.randomInt;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MusicBox {

	PolygonStorm game;
	Sound clickSound;
	long clickSoundId = 0;
	Sound deathSound;
	long deathSoundId = 0;
	Sound explodeSound;
	long explodeSoundId = 0;
	Sound levelUpSound;
	long levelUpSoundId = 0;
	Sound pickupSound;
	long pickupSoundId = 0;
	Sound startSound;
	long startSoundId = 0;
	Music music1; //menu
	Music music2; 
	Music music3;
	Music music4;
	
	public int lastTrack = 0;
	
	/**
	 * Indexed by track number: 0 is the menu stream and 1 to 3 map to music2 to music4.
	 */
	public boolean activeTracks[] = new boolean[4];
	
	
	MusicBox(PolygonStorm g) {
		game = g;
	}
	
	public void create() {
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/click.mp3"));
		deathSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/death.mp3"));
		explodeSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/explode.mp3"));
		levelUpSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/levelUp.mp3"));
		pickupSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/pickup.mp3"));
		startSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/start.mp3"));
		activeTracks[0] = false;
		activeTracks[1] = false;
		activeTracks[2] = false;
		activeTracks[3] = false;
		// lastTrack 0 matches no track number, so the first gameplay pick after create is never
		// redirected.
		lastTrack = 0;
	}
	
	public void randomTrack() {
		if(!activeTracks[1] && !activeTracks[2] && !activeTracks[3]) {
			// This runs before the option and level checks, so calling randomTrack with music off
			// or below level 9 still stops the menu track.
			disposeMusic();
			// Below unlock level 9, or with the music option off, no gameplay music plays. Levels
			// 9..13 get only track 1, 14..17 get tracks 1-2, and 18 and up get tracks 1-3.
			if(game.statistics.options.music && game.statistics.unlockLevel >= 9) {
				int randomTrack = 0;
				// avoid repeating the previous track
				if(game.statistics.unlockLevel >= 18) {
					randomTrack = randomInt(1,3);
					// Example: with lastTrack 2, a roll of 2 becomes 3. The separate check for 3
					// that follows then fails because lastTrack is 2, so the result stays 3.
					if(randomTrack == 1 && lastTrack == 1) {
						randomTrack = 2;
					}
					else if(randomTrack == 2 && lastTrack == 2) {
						randomTrack = 3;
					}
					if(randomTrack == 3 && lastTrack == 3) {
						randomTrack = 1;
					}
				}
				else if(game.statistics.unlockLevel >= 14) {
					randomTrack = randomInt(1,2);
					if(randomTrack == 1 && lastTrack == 1) {
						randomTrack = 2;
					}
					else if(randomTrack == 2 && lastTrack == 2) {
						randomTrack = 1;
					}
				}
				else {
					randomTrack = 1;
				}
				// Track numbers map one higher onto the stream names, so track 1 loads music2.
				if(randomTrack == 1) {
					music2 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music2.mp3"));
					activeTracks[1] = true;
					music2.setLooping(true);
					music2.play();
					lastTrack = 1;
				}
				else if(randomTrack == 2) {
					music3 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music3.mp3"));
					activeTracks[2] = true;
					music3.setLooping(true);
					music3.play();
					lastTrack = 2;
				}
				else {
					music4 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music4.mp3"));
					activeTracks[3] = true;
					music4.setLooping(true);
					music4.play();
					lastTrack = 3;
				}
			}
		}
	}
	
	public void menuTrack() {
		// Menu music needs unlock level 2 and the music option on, and is not restarted while it
		// is already playing.
		if(game.statistics.options.music && game.statistics.unlockLevel >= 2 && !activeTracks[0]) {
			// Stops any gameplay stream first, so leaving a level for the menu swaps the music.
			disposeMusic();
			music1 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/music1.mp3"));
			activeTracks[0] = true;
			music1.setLooping(true);
			music1.play();
		}
	}
	
	public void dispose() {
		clickSound.dispose();
		deathSound.dispose();
		explodeSound.dispose();
		levelUpSound.dispose();
		pickupSound.dispose();
		startSound.dispose();
		disposeMusic();
	}
	
	public void disposeMusic() {
		// Each stream is touched only while its flag is set, so a stream that was never loaded is
		// never stopped or disposed.
		if(activeTracks[0]) {
			music1.stop();
			music1.dispose();
			activeTracks[0] = false;
		}
		if(activeTracks[1]) {
			music2.stop();
			music2.dispose();
			activeTracks[1] = false;
		}
		if(activeTracks[2]) {
			music3.stop();
			music3.dispose();
			activeTracks[2] = false;
		}
		if(activeTracks[3]) {
			music4.stop();
			music4.dispose();
			activeTracks[3] = false;
		}
	}
	
	public void pressButton() {
		if(game.statistics.unlockLevel >= 1) {
			if(game.statistics.options.soundFX) {
				clickSoundId = clickSound.play();
			}
		}
	}
	
	public void death() {
		if(game.statistics.unlockLevel >= 1) {
			if(game.statistics.options.soundFX) {
				deathSoundId = deathSound.play(0.2f);
			}
		}
	}
	
	public void explode() {
		if(game.statistics.unlockLevel >= 1) {
			if(game.statistics.options.soundFX) {
				// Pan is the player's x divided by the screen width. A player at mid-screen gives
				// 0.5, so the sound leans right, and the left edge gives 0, centred.
				explodeSoundId = explodeSound.play(1.5f,2,game.gameScreen.player.x/SCREEN_WIDTH);
			}
		}
	}
	
	public void levelUp() {
		if(game.statistics.unlockLevel >= 1) {
			if(game.statistics.options.soundFX) {
				levelUpSoundId = levelUpSound.play(0.75f,0.6f,0);
			}
		}
	}
	
	public void pickup() {
		if(game.statistics.unlockLevel >= 1) {
			if(game.statistics.options.soundFX) {
				pickupSoundId = pickupSound.play(0.75f,1,game.gameScreen.player.x/SCREEN_WIDTH);
			}
		}
	}
	
	public void start() {
		if(game.statistics.unlockLevel >= 1) {
			if(game.statistics.options.soundFX) {
				startSoundId = startSound.play(0.35f);
			}
		}
	}
	
	public void quietMusic() {
		// randomTrack starts a gameplay track only when none is flagged, so at most one branch
		// matches. The menu stream is never lowered.
		if(activeTracks[1]) {
			music2.setVolume(0.5f);
		}
		else if(activeTracks[2]) {
			music3.setVolume(0.5f);
		}
		else if(activeTracks[3]){
			music4.setVolume(0.5f);
		}
	}
	
	public void normalMusic() {
		if(activeTracks[1]) {
			music2.setVolume(1f);
		}
		else if(activeTracks[2]) {
			music3.setVolume(1f);
		}
		else if(activeTracks[3]) {
			music4.setVolume(1f);
		}
	}
	
}
