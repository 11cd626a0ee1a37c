/*
 * Runs the per-frame game rules for a libGDX GameScreen: it starts play on a touch, advances and
 * culls enemies, pickups and markers, draws them with the background and score, spawns new objects
 * by game mode and difficulty, and toggles pause. It keeps no state of its own; it reads and
 * writes GameScreen fields such as timer, score, gameStarted, pickupSpawnBonus and the touch
 * positions, and reads global settings (gameMode, difficulty, dt, screen size) from PolygonStorm
 * statics. The run methods loop over a copy of each list so they can remove entries from the live
 * list during the loop. Enemy spawning compares the live enemy count with a cap derived from
 * screen.timer, so waitForTouch's timer reset sets the starting point for how many enemies are
 * allowed.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless, so one instance can serve any screen; every method acts only on its arguments and the
 * PolygonStorm statics.
 */
public class GameHandler {

    /**
     * A touch is ignored until screen.timer reaches one second. Starting play sets timer back to
     * zero, which also resets the spawn caps in spawn() that scale with timer.
     */
    public void waitForTouch(GameScreen screen) {
        if (Gdx.input.isTouched() && screen.timer >= 1.0f) {
            screen.gameStarted = true;
            screen.timer = 0.0f;
            // libGDX reports touch y from the top edge, while the game's y grows upward, so it is
            // flipped: with SCREEN_HEIGHT 800, a touch at y 100 places the player at y 700.
            screen.createPlayer(Gdx.input.getX(), PolygonStorm.SCREEN_HEIGHT - Gdx.input.getY());
        }
    }

    public void runEnemies(List<Enemy> enemyList, Player player) {
        // Iterating a copy lets enemyList.remove run inside the loop without a
        // ConcurrentModificationException from the live list's iterator.
        List<Enemy> enemyListTemp = new ArrayList<Enemy>(enemyList);
        for (Enemy enemy : enemyListTemp) {
            enemy.run();
            // The hit test runs before the off-screen check, so an enemy that touches the player
            // on the frame it leaves still counts.
            if(player.collision(enemy)) {
                player.hit(enemy);
            }
            if(enemy.offScreen()) {
                // remove(Object) drops the first element that equals this enemy.
                enemyList.remove(enemy);
            }
        }
    }

    public void runPickups(List<Pickup> pickupList, Player player, GameScreen screen) {
        // The copy allows removal from pickupList during the loop; a pickup collected on this
        // frame may be removed twice, and the second remove simply finds nothing.
        List<Pickup> pickupListTemp = new ArrayList<Pickup>(pickupList);
        for (Pickup pickup : pickupListTemp) {
            pickup.run();
            if(player.collision(pickup)) {
                // The pickup applies its effect to the screen before it leaves the list.
                pickup.acquire(screen);
                pickupList.remove(pickup);
            }
            // timer is the remaining lifetime in seconds, lowered by dt each frame until it
            // reaches zero. Example: spawnPickups gives 3.0 seconds, which is about 180 frames at
            // a dt of 1/60.
            if(pickup.offScreen() || pickup.timer <= 0.0f) {
                pickupList.remove(pickup);
            } else {
                pickup.timer -= PolygonStorm.dt;
            }
        }
    }

    public void runMarkers(List<Marker> markerList, GameScreen screen) {
        // The same copy-then-remove pattern as the enemy and pickup loops.
        List<Marker> markerListTemp = new ArrayList<Marker>(markerList);
        for(Marker marker : markerListTemp) {
            marker.run();
            // Markers expire like pickups; spawnMarker gives them 1.3 seconds, so they move for
            // about 78 frames at 60 frames per second.
            if(marker.timer <= 0.0f) {
                markerList.remove(marker);
            } else {
                marker.timer -= PolygonStorm.dt;
            }
        }
    }

    /**
     * The enemy's type indexes the sprite array, so images needs an entry for every type value
     * that spawn can produce.
     */
    public void drawEnemies(List<Enemy> enemyList, SpriteBatch batch, Sprite[] images, Sprite glowImg, GameScreen screen) {
        for (Enemy enemy : enemyList) {
            enemy.draw(batch, images[enemy.type], glowImg, screen);
        }
    }

    public void drawPickups(List<Pickup> pickupList, SpriteBatch batch, Sprite[] images, GameScreen screen) {
        for (Pickup pickup : pickupList) {
            pickup.draw(batch, images, screen);
        }
    }

    public void drawMarkers(List<Marker> markerList, SpriteBatch batch, Sprite[] images) {
        for (Marker marker : markerList) {
            marker.draw(batch, images);
        }
    }

    /**
     * vertex and storm share the third background. Any other mode string draws no background.
     */
    public void drawBackground(SpriteBatch batch, Sprite[] images) {
        if (PolygonStorm.gameMode.equals("cascade")) {
            images[0].draw(batch);
        } else if (PolygonStorm.gameMode.equals("radial")) {
            images[1].draw(batch);
        } else if (PolygonStorm.gameMode.equals("vertex")) {
            images[2].draw(batch);
        } else if (PolygonStorm.gameMode.equals("storm")) {
            images[2].draw(batch);
        }
    }

    /**
     * Score grows only while the player's deathAnimation is exactly zero. Rounding happens per
     * frame, so the real rate depends on dt. At dt 1/60 the frame gains are 4.17 to 4, 8.33 to 8,
     * 12.5 to 13 and 16.67 to 17, giving about 240, 480, 780 and 1020 points per second for easy,
     * normal, hard and chaos. A difficulty string outside these four adds nothing.
     */
    public void updateScore(GameScreen screen) {
        if (screen.player.deathAnimation == 0.0f) {
            if (PolygonStorm.difficulty.equals("easy")) {
                screen.score += Math.round(250 * PolygonStorm.dt);
            } else if (PolygonStorm.difficulty.equals("normal")) {
                screen.score += Math.round(500 * PolygonStorm.dt);
            } else if (PolygonStorm.difficulty.equals("hard")) {
                screen.score += Math.round(750 * PolygonStorm.dt);
            } else if (PolygonStorm.difficulty.equals("chaos")) {
                screen.score += Math.round(1000 * PolygonStorm.dt);
            }
        }
    }

    /**
     * Draws the score label, then each decimal digit of the score to its right at 93% of screen
     * height. The same sprite is moved and drawn again for each repeated digit, which works
     * because draw sends the sprite to the batch at its current position before the next
     * setPosition.
     */
    public void drawScore(GameScreen screen) {
        screen.scoreImg.draw(screen.batch);
        String s = Integer.toString(screen.score);
        for (int i = 0; i < s.length(); i++) {
            switch(s.charAt(i)){
                case '0':
                    // Each digit steps by half of zeroImg's width, whatever sprite it uses, so all
                    // digits sit on one grid. Example: for 305, the 3 is at offset 0, the 0 at
                    // 0.5w and the 5 at 1.0w past the label's right edge. A character with no
                    // case, such as a minus sign, draws nothing but still takes its slot.
                    screen.zeroImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.zeroImg.draw(screen.batch);
                    break;
                case '1':
                    screen.oneImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.oneImg.draw(screen.batch);
                    break;
                case '2':
                    screen.twoImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.twoImg.draw(screen.batch);
                    break;
                case '3':
                    screen.threeImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.threeImg.draw(screen.batch);
                    break;
                case '4':
                    screen.fourImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.fourImg.draw(screen.batch);
                    break;
                case '5':
                    screen.fiveImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.fiveImg.draw(screen.batch);
                    break;
                case '6':
                    screen.sixImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.sixImg.draw(screen.batch);
                    break;
                case '7':
                    screen.sevenImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.sevenImg.draw(screen.batch);
                    break;
                case '8':
                    screen.eightImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.eightImg.draw(screen.batch);
                    break;
                case '9':
                    screen.nineImg.setPosition(screen.scoreImg.getX() + screen.scoreImg.getWidth() + screen.zeroImg.getWidth() * 0.5f * i, PolygonStorm.SCREEN_HEIGHT * 0.93f);
                    screen.nineImg.draw(screen.batch);
                    break;
            }
        }
    }

    /**
     * Builds one enemy on a random screen edge (0 left, 1 top, 2 right, 3 bottom) aimed at where
     * the player is when it is created. It does not home in on the player afterwards.
     */
    public Enemy vertexEnemy(GameScreen screen) {
        int randomEdge = PolygonStorm.randomInt(0, 3);
        int randomType = PolygonStorm.randomInt(0, 4);
        float xSpeed = 0.0f;
        float ySpeed = 0.0f;
        float xDiff = 0.0f;
        float yDiff = 0.0f;
        float x = 0.0f;
        float y = 0.0f;

        if (randomEdge == 0) {
            x = 0.0f;
            y = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_HEIGHT));
        } else if (randomEdge == 1) {
            x = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH));
            y = PolygonStorm.SCREEN_HEIGHT;
        } else if (randomEdge == 2) {
            x = PolygonStorm.SCREEN_WIDTH;
            y = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_HEIGHT));
        } else if (randomEdge == 3) {
            x = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH));
            y = 0.0f;
        }

        xDiff = screen.player.x - x;
        yDiff = screen.player.y - y;
        // Dividing by the sum of absolute differences makes |xSpeed| + |ySpeed| equal
        // SCREEN_WIDTH/4. Example: spawn at (0,200), player at (300,600), width 800: the sum is
        // 700, so xSpeed = 300/700*200 ≈ 85.7 and ySpeed ≈ 114.3.
        xSpeed = ((xDiff) / (Math.abs(xDiff) + Math.abs(yDiff))) * (PolygonStorm.SCREEN_WIDTH / 4);
        ySpeed = ((yDiff) / (Math.abs(xDiff) + Math.abs(yDiff))) * (PolygonStorm.SCREEN_WIDTH / 4);

        // Width/30 by height/20 is the enemy size used by every spawn path in this class.
        return(new Enemy(x, y, Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), xSpeed, ySpeed, randomType));
    }

    /**
     * Adds a pair of enemies of the same type from opposite edges, moving toward each other.
     * Because two are added per call while spawn checks the cap only once, the count can go one
     * past the cap.
     */
    public void stormEnemy(GameScreen screen, List<Enemy> enemyList) {
        int randomType = PolygonStorm.randomInt(0, 4);
        float x1Speed = 0.0f;
        float y1Speed = 0.0f;
        float x2Speed = 0.0f;
        float y2Speed = 0.0f;
        float x1 = 0.0f;
        float y1 = 0.0f;
        float x2 = 0.0f;
        float y2 = 0.0f;

        // Uses a 20-second cycle: for the first 10 seconds enemies come from the left and right
        // edges, then for 10 seconds from the bottom and top. Example: timer 13.6 rounds to 14,
        // which is not below 10, so the pair comes from bottom and top; timer 25 gives 5, so it
        // comes from left and right.
        if(Math.round(screen.timer) % 20 < 10) {
            x1 = 0.0f;
            y1 = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_HEIGHT));
            x2 = PolygonStorm.SCREEN_WIDTH;
            y2 = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_HEIGHT));
            // The main speed points inward (the left enemy moves right, the right enemy moves
            // left) at between 1/8 and 1/2 of the screen width. The cross-axis drift is kept
            // within 1/8 of the screen height.
            x1Speed = PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_WIDTH / 8), Math.round(PolygonStorm.SCREEN_WIDTH / 2));
            y1Speed = PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_HEIGHT / 8), Math.round(PolygonStorm.SCREEN_HEIGHT / 8));
            x2Speed = PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), -Math.round(PolygonStorm.SCREEN_WIDTH / 8));
            y2Speed = PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_HEIGHT / 8), Math.round(PolygonStorm.SCREEN_HEIGHT / 8));
        } else {
            // The vertical case mirrors the horizontal one: the bottom enemy rises, the top enemy
            // falls, and the sideways drift stays within 1/8 of the width.
            x1 = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH));
            y1 = 0.0f;
            x2 = PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH));
            y2 = PolygonStorm.SCREEN_HEIGHT;
            x1Speed = PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 8), Math.round(PolygonStorm.SCREEN_WIDTH / 8));
            y1Speed = PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_HEIGHT / 8), Math.round(PolygonStorm.SCREEN_HEIGHT / 2));
            x2Speed = PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 8), Math.round(PolygonStorm.SCREEN_WIDTH / 8));
            y2Speed = PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_HEIGHT / 2), -Math.round(PolygonStorm.SCREEN_HEIGHT / 8));
        }

        enemyList.add(new Enemy(x1, y1, Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), x1Speed, y1Speed, randomType));
        enemyList.add(new Enemy(x2, y2, Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), x2Speed, y2Speed, randomType));
    }

    /**
     * Adds at most one spawn per call while the live enemy count is below a cap of timer/4,
     * timer/2, timer or timer*1.5 for easy, normal, hard and chaos. Example: on normal at timer 10
     * the cap is 5, so enemies are added one per call until five are alive. Enemies leave only
     * through runEnemies' off-screen removal, so new ones arrive as old ones exit.
     */
    public void spawn(List<Enemy> enemyList, GameScreen screen) {
        int randomType = PolygonStorm.randomInt(0, 4);

        // In cascade, the difficulty checks are separate ifs rather than else-ifs, but only one
        // can match because difficulty equals a single string.
        if (PolygonStorm.gameMode.equals("cascade")) {
            if (PolygonStorm.difficulty.equals("easy")) {
                if (enemyList.size() < screen.timer / 4) {
                    // Cascade enemies start at a random x on the top edge and fall at between 1/8
                    // and 1/2 of the screen width per unit of time. Their sideways drift stays
                    // within a quarter of the width.
                    enemyList.add(new Enemy(PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH)), PolygonStorm.SCREEN_HEIGHT, Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 4), Math.round(PolygonStorm.SCREEN_WIDTH / 4)), -PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_WIDTH / 8), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            }
            if (PolygonStorm.difficulty.equals("normal")) {
                if (enemyList.size() < screen.timer / 2) {
                    enemyList.add(new Enemy(PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH)), PolygonStorm.SCREEN_HEIGHT, Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 4), Math.round(PolygonStorm.SCREEN_WIDTH / 4)), -PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_WIDTH / 8), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            }
            if (PolygonStorm.difficulty.equals("hard")) {
                if (enemyList.size() < screen.timer) {
                    enemyList.add(new Enemy(PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH)), PolygonStorm.SCREEN_HEIGHT, Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 4), Math.round(PolygonStorm.SCREEN_WIDTH / 4)), -PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_WIDTH / 8), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            }
            if (PolygonStorm.difficulty.equals("chaos")) {
                if (enemyList.size() < screen.timer * 1.5) {
                    enemyList.add(new Enemy(PolygonStorm.randomInt(0, Math.round(PolygonStorm.SCREEN_WIDTH)), PolygonStorm.SCREEN_HEIGHT, Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 4), Math.round(PolygonStorm.SCREEN_WIDTH / 4)), -PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_WIDTH / 8), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            }
        } else if (PolygonStorm.gameMode.equals("radial")) {
            if (PolygonStorm.difficulty.equals("easy")) {
                if (enemyList.size() < screen.timer / 4) {
                    // Radial enemies all start one enemy-width left and up from the screen centre
                    // and fly off with random x and y speeds, each within half the screen width.
                    enemyList.add(new Enemy((PolygonStorm.SCREEN_WIDTH / 2) - Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), (PolygonStorm.SCREEN_HEIGHT / 2) + Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            } else if (PolygonStorm.difficulty.equals("normal")) {
                if (enemyList.size() < screen.timer / 2) {
                    enemyList.add(new Enemy((PolygonStorm.SCREEN_WIDTH / 2) - Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), (PolygonStorm.SCREEN_HEIGHT / 2) + Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            } else if (PolygonStorm.difficulty.equals("hard")) {
                if (enemyList.size() < screen.timer) {
                    enemyList.add(new Enemy((PolygonStorm.SCREEN_WIDTH / 2) - Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), (PolygonStorm.SCREEN_HEIGHT / 2) + Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            } else if (PolygonStorm.difficulty.equals("chaos")) {
                if (enemyList.size() < screen.timer * 1.5) {
                    enemyList.add(new Enemy((PolygonStorm.SCREEN_WIDTH / 2) - Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), (PolygonStorm.SCREEN_HEIGHT / 2) + Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), PolygonStorm.randomInt(-Math.round(PolygonStorm.SCREEN_WIDTH / 2), Math.round(PolygonStorm.SCREEN_WIDTH / 2)), randomType));
                }
            }
        } else if (PolygonStorm.gameMode.equals("vertex")) {
            if (PolygonStorm.difficulty.equals("easy")) {
                if (enemyList.size() < screen.timer / 4) {
                    // Vertex enemies come from a random edge aimed at the player.
                    enemyList.add(vertexEnemy(screen));
                }
            } else if (PolygonStorm.difficulty.equals("normal")) {
                if (enemyList.size() < screen.timer / 2) {
                    enemyList.add(vertexEnemy(screen));
                }
            } else if (PolygonStorm.difficulty.equals("hard")) {
                if (enemyList.size() < screen.timer) {
                    enemyList.add(vertexEnemy(screen));
                }
            } else if (PolygonStorm.difficulty.equals("chaos")) {
                if (enemyList.size() < screen.timer * 1.5) {
                    enemyList.add(vertexEnemy(screen));
                }
            }
        } else if (PolygonStorm.gameMode.equals("storm")) {
            if (PolygonStorm.difficulty.equals("easy")) {
                if (enemyList.size() < screen.timer / 4) {
                    // Storm adds two enemies per spawn.
                    stormEnemy(screen, enemyList);
                }
            } else if (PolygonStorm.difficulty.equals("normal")) {
                if (enemyList.size() < screen.timer / 2) {
                    stormEnemy(screen, enemyList);
                }
            } else if (PolygonStorm.difficulty.equals("hard")) {
                if (enemyList.size() < screen.timer) {
                    stormEnemy(screen, enemyList);
                }
            } else if (PolygonStorm.difficulty.equals("chaos")) {
                if (enemyList.size() < screen.timer * 1.5) {
                    stormEnemy(screen, enemyList);
                }
            }
        }
    }

    /**
     * Pickups unlock with the player's unlockLevel. Below 8 none spawn. From 8 only type 0
     * appears, and the levels 12, 16 and 19 each widen the random type range.
     */
    public void spawnPickups(List<Pickup> pickupList, GameScreen screen) {
        int randomType = -1;

        // Higher unlock levels allow more pickup types
        if (screen.game.statistics.unlockLevel >= 19) {
            randomType = PolygonStorm.randomInt(0, 3);
        } else if (screen.game.statistics.unlockLevel >= 16) {
            randomType = PolygonStorm.randomInt(0, 2);
        } else if (screen.game.statistics.unlockLevel >= 12) {
            randomType = PolygonStorm.randomInt(0, 1);
        } else if (screen.game.statistics.unlockLevel >= 8) {
            randomType = 0;
        }

        if (randomType != -1) {
            // Because && binds tighter than ||, a spawn is blocked when the list holds two or more
            // pickups, or exactly one pickup of the type just rolled, or when the roll plus the
            // bonus rounds below 750. So at most two pickups exist, and never two of the same
            // type. Each blocked frame adds dt to the bonus, raising the odds. Example: after 100
            // seconds of blocked frames the bonus is 100, and any roll of 650 or more passes.
            if (pickupList.size() != 0 && (pickupList.size() != 1 || pickupList.get(0).type == randomType) || Math.round(PolygonStorm.randomInt(1,750) + screen.pickupSpawnBonus) < 750) {
                screen.pickupSpawnBonus += PolygonStorm.dt;
            } else {
                // The position keeps the pickup at least width/30 and height/20 from the edges.
                // The pickup is width/60 by height/40, does not move, and lasts 3 seconds.
                pickupList.add(new Pickup(PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f), Math.round(PolygonStorm.SCREEN_WIDTH) - Math.round(PolygonStorm.SCREEN_WIDTH / 30.0f)), PolygonStorm.randomInt(Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f), Math.round(PolygonStorm.SCREEN_HEIGHT - Math.round(PolygonStorm.SCREEN_HEIGHT / 20.0f))), Math.round(PolygonStorm.SCREEN_WIDTH / 60.0f), Math.round(PolygonStorm.SCREEN_HEIGHT / 40.0f), 0.0f, 0.0f, 3.0f, randomType));
                // The bonus restarts after each spawn, so the next pickup is again unlikely at
                // first.
                screen.pickupSpawnBonus = 0.0f;
            }
        }
    }

    /**
     * Creates a marker of the given type centred on player.x (using half of scoreMarkerImg's
     * width) at the top of the player. It always drifts toward the vertical centre: downward when
     * the player is in the upper half, upward otherwise, at a quarter of the screen height, for
     * 1.3 seconds. It goes into the static GameScreen.markerList.
     */
    public void spawnMarker(int type, GameScreen screen) {
        if (screen.player.y > PolygonStorm.SCREEN_HEIGHT / 2) {
            GameScreen.markerList.add(new Marker((screen.player.x - screen.scoreMarkerImg.getWidth() / 2), screen.player.y + screen.player.height, 0.0f, -(PolygonStorm.SCREEN_HEIGHT / 4), 1.3f, type));
        } else {
            GameScreen.markerList.add(new Marker((screen.player.x - screen.scoreMarkerImg.getWidth() / 2), screen.player.y + screen.player.height, 0.0f, (PolygonStorm.SCREEN_HEIGHT / 4), 1.3f, type));
        }
    }

    public void pressPause(GameScreen screen) {
        // Acts on release: the toggle runs only when no touch is down and the last recorded touch
        // position lies inside a box reaching one full sprite width and height on each side of the
        // pause button's x and y.
        if (!Gdx.input.isTouched() && screen.touchPosX > screen.pauseButtonImg.getX() - screen.pauseButtonImg.getWidth() && screen.touchPosX < screen.pauseButtonImg.getX() + screen.pauseButtonImg.getWidth()
                && screen.touchPosY > screen.pauseButtonImg.getY() - screen.pauseButtonImg.getHeight() && screen.touchPosY < screen.pauseButtonImg.getY() + screen.pauseButtonImg.getHeight()) {
            screen.game.musicBox.pressButton();
            // Pausing lowers the music and resuming restores it, after the button sound plays.
            screen.gamePaused = !screen.gamePaused;
            if(screen.gamePaused) {
                screen.game.musicBox.quietMusic();
            } else {
                screen.game.musicBox.normalMusic();
            }
            // Clearing the stored touch stops the same release from toggling pause again on every
            // following frame while no finger is down.
            screen.touchPosX = 0.0f;
            screen.touchPosY = 0.0f;
        }
    }
}
