/*
 * Runs the pre-game menu as a libGDX Screen in three steps: pick a game mode, pick a difficulty,
 * then press play. A back button steps back through those steps, and a stats panel overlays them.
 * create loads and lays out every texture and sprite, and it must run before the first render,
 * because render dereferences the batch and sprites it builds. Each frame, render first calls
 * pressButtons, which turns a finished touch into changes to currentBlock, showStats and the
 * static PolygonStorm.gameMode and difficulty fields; it then draws buttons, headings and
 * digit-sprite numbers for the resulting state. Buttons fire on release: while a finger is held,
 * its position is only recorded, and drawButtons uses it to highlight the button underneath.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Each Sprite is paired with the Texture it draws. Buttons share one size, half the screen wide
 * and a fifth of it high, while labels and digits are one twentieth of the screen high.
 */
public class LevelSelectScreen implements Screen{
    /**
     * Owning game object, used for its statistics, its music box, the screens this menu switches
     * to, and per-frame delta updates.
     */
    PolygonStorm game;
    SpriteBatch batch;

    /**
     * One dark and one light background sprite serve every button. Each is moved under a button
     * just before it is drawn: light while a held touch is inside that button's hit zone, dark
     * otherwise.
     */
    Texture buttonDarkTexture;
    Sprite buttonDarkImg;
    Texture buttonLightTexture;
    Sprite buttonLightImg;

    /**
     * Back button text, placed in the bottom-left corner. It is drawn and checked in every state,
     * including while stats are shown.
     */
    Texture backText;
    Sprite backImg;
    /**
     * Label drawn to the left of the score digits in the play step.
     */
    Texture bestText;
    Sprite bestImg;
    /**
     * Digit sprites zero to nine all share one size, and there is only one sprite per digit. A
     * number with a repeated digit redraws the same sprite at several positions, and zeroImg's
     * width sets the spacing for every digit.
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

    /**
     * The four mode buttons form the 2x2 grid shown in step 0. The four difficulty buttons below
     * them reuse exactly the same grid cells in step 1, which works because only the current
     * step's buttons are drawn and hit-tested.
     */
    Texture cascadeText;
    Sprite cascadeImg;
    Texture radialText;
    Sprite radialImg;
    Texture vertexText;
    Sprite vertexImg;
    Texture stormText;
    Sprite stormImg;
    Texture easyText;
    Sprite easyImg;
    Texture normalText;
    Sprite normalImg;
    Texture hardText;
    Sprite hardImg;
    Texture chaosText;
    Sprite chaosImg;
    /**
     * Play button for step 2, followed by the headings shown above the grid in steps 0 and 1.
     */
    Texture playText;
    Sprite playImg;
    Texture gameTypeText;
    Sprite gameTypeImg;
    Texture difficultyText;
    Sprite difficultyImg;

    /**
     * Row labels for the stats panel; drawNumbers writes each statistic's digits to the right of
     * its label. statsImg is both the bottom-right button that opens the panel and the panel's
     * heading once it is open.
     */
    Texture lifetimePointsText;
    Sprite lifetimePointsImg;
    Texture timesPlayedText;
    Sprite timesPlayedImg;
    Texture roundsPlayedText;
    Sprite roundsPlayedImg;
    Texture highestScoreText;
    Sprite highestScoreImg;
    Texture pickupsCollectedText;
    Sprite pickupsCollectedImg;
    Texture statsText;
    Sprite statsImg;



    /**
     * Stores the game only; no textures are created here, so create has to be called before this
     * screen renders.
     */
    public LevelSelectScreen(final PolygonStorm gam) {
        game = gam;
    }


    /**
     * Loads every texture from the internal data/ui folder and fixes sizes and positions in screen
     * pixels derived from PolygonStorm.SCREEN_WIDTH and SCREEN_HEIGHT, with the origin at the
     * bottom left. The digit sprites and the two background sprites get no position here, because
     * they are moved each time they are drawn.
     */
    public void create() {
        batch = new SpriteBatch();

        buttonDarkTexture = new Texture(Gdx.files.internal("data/ui/buttonDark.png"));
        buttonDarkImg = new Sprite(buttonDarkTexture);
        // This background size must match the W/2 by H/5 area that the hit tests assume, so the
        // highlight covers the clickable button.
        buttonDarkImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);

        buttonLightTexture = new Texture(Gdx.files.internal("data/ui/buttonLight.png"));
        buttonLightImg = new Sprite(buttonLightTexture);
        buttonLightImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);

        backText = new Texture(Gdx.files.internal("data/ui/backText.png"));
        backImg = new Sprite(backText);
        backImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        // Placing the back button at x = 0 means a touch position reset to (0, 0) can never fall
        // inside it, because the hit test requires touchPosX > 0.
        backImg.setPosition(0, 0);

        //numbers
        bestText = new Texture(Gdx.files.internal("data/ui/bestText.png"));
        bestImg = new Sprite(bestText);
        // The label is W/7.5 wide at x = 0.38W, so the score digits start near 0.513W, at a height
        // of 0.7H.
        bestImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 7.5), PolygonStorm.SCREEN_HEIGHT / 20);
        bestImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.38f, PolygonStorm.SCREEN_HEIGHT * 0.7f);

        zeroText = new Texture(Gdx.files.internal("data/ui/zeroText.png"));
        zeroImg = new Sprite(zeroText);
        // W/30 wide. Since digits are spaced by half this width, neighbouring digits overlap by
        // half a glyph.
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

        // Grid cells: cascade and easy sit at (0, 0.6H), radial and normal at (W/2, 0.6H), vertex
        // and hard at (0, 0.4H), storm and chaos at (W/2, 0.4H). Each cell is W/2 by H/5, so the
        // two rows meet exactly at 0.6H.
        cascadeText = new Texture(Gdx.files.internal("data/ui/cascadeText.png"));
        cascadeImg = new Sprite(cascadeText);
        cascadeImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        cascadeImg.setPosition(0, PolygonStorm.SCREEN_HEIGHT * 0.6f);

        radialText = new Texture(Gdx.files.internal("data/ui/radialText.png"));
        radialImg = new Sprite(radialText);
        radialImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        radialImg.setPosition(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT * 0.6f);

        vertexText = new Texture(Gdx.files.internal("data/ui/vertexText.png"));
        vertexImg = new Sprite(vertexText);
        vertexImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        vertexImg.setPosition(0, PolygonStorm.SCREEN_HEIGHT * 0.4f);

        stormText = new Texture(Gdx.files.internal("data/ui/stormText.png"));
        stormImg = new Sprite(stormText);
        stormImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        stormImg.setPosition(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT * 0.4f);

        easyText = new Texture(Gdx.files.internal("data/ui/easyText.png"));
        easyImg = new Sprite(easyText);
        easyImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        easyImg.setPosition(0, PolygonStorm.SCREEN_HEIGHT * 0.6f);

        normalText = new Texture(Gdx.files.internal("data/ui/normalText.png"));
        normalImg = new Sprite(normalText);
        normalImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        normalImg.setPosition(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT * 0.6f);

        hardText = new Texture(Gdx.files.internal("data/ui/hardText.png"));
        hardImg = new Sprite(hardText);
        hardImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        hardImg.setPosition(0, PolygonStorm.SCREEN_HEIGHT * 0.4f);

        chaosText = new Texture(Gdx.files.internal("data/ui/chaosText.png"));
        chaosImg = new Sprite(chaosText);
        chaosImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        chaosImg.setPosition(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT * 0.4f);

        playText = new Texture(Gdx.files.internal("data/ui/playText.png"));
        playImg = new Sprite(playText);
        playImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        // Starts at W/4.5, about 0.222W, with the same W/2 width as the other buttons, so the play
        // button sits roughly centred.
        playImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, PolygonStorm.SCREEN_HEIGHT / 2);

        gameTypeText = new Texture(Gdx.files.internal("data/ui/gameTypeText.png"));
        gameTypeImg = new Sprite(gameTypeText);
        // Headings are W/1.875 wide, about 0.533W, and sit at 0.8H, directly above the top grid
        // row. They are never hit-tested, so their larger width does not matter to input.
        gameTypeImg.setSize(PolygonStorm.SCREEN_WIDTH / 1.875f, PolygonStorm.SCREEN_HEIGHT / 5);
        gameTypeImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, PolygonStorm.SCREEN_HEIGHT * 0.8f);

        difficultyText = new Texture(Gdx.files.internal("data/ui/difficultyText.png"));
        difficultyImg = new Sprite(difficultyText);
        difficultyImg.setSize(PolygonStorm.SCREEN_WIDTH / 1.875f, PolygonStorm.SCREEN_HEIGHT / 5);
        difficultyImg.setPosition(PolygonStorm.SCREEN_WIDTH / 4.5f, PolygonStorm.SCREEN_HEIGHT * 0.8f);

        statsText = new Texture(Gdx.files.internal("data/ui/statsText.png"));
        statsImg = new Sprite(statsText);
        statsImg.setSize(PolygonStorm.SCREEN_WIDTH / 2, PolygonStorm.SCREEN_HEIGHT / 5);
        // Home position of the stats button, in the bottom-right cell beside back. pressButtons
        // moves it to 0.22W, 0.85H when the panel opens and restores this spot when it closes, so
        // both places must be changed together.
        statsImg.setPosition(PolygonStorm.SCREEN_WIDTH / 2, 0);

        lifetimePointsText = new Texture(Gdx.files.internal("data/ui/lifetimePointsText.png"));
        lifetimePointsImg = new Sprite(lifetimePointsText);
        // Five stat rows share the left edge 0.08W and step down by 0.07H, from 0.8H to 0.52H.
        // Being H/20 tall leaves 0.02H of space between rows, and the digits begin at 0.08W +
        // W/1.875, about 0.613W.
        lifetimePointsImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
        lifetimePointsImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.08f, PolygonStorm.SCREEN_HEIGHT * 0.8f);
        timesPlayedText = new Texture(Gdx.files.internal("data/ui/timesPlayedText.png"));
        timesPlayedImg = new Sprite(timesPlayedText);
        timesPlayedImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
        timesPlayedImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.08f, PolygonStorm.SCREEN_HEIGHT * 0.73f);
        roundsPlayedText = new Texture(Gdx.files.internal("data/ui/roundsPlayedText.png"));
        roundsPlayedImg = new Sprite(roundsPlayedText);
        roundsPlayedImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
        roundsPlayedImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.08f, PolygonStorm.SCREEN_HEIGHT * 0.66f);
        pickupsCollectedText = new Texture(Gdx.files.internal("data/ui/pickupsCollectedText.png"));
        pickupsCollectedImg = new Sprite(pickupsCollectedText);
        pickupsCollectedImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
        pickupsCollectedImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.08f, PolygonStorm.SCREEN_HEIGHT * 0.59f);
        highestScoreText = new Texture(Gdx.files.internal("data/ui/highestScoreText.png"));
        highestScoreImg = new Sprite(highestScoreText);
        highestScoreImg.setSize(Math.round(PolygonStorm.SCREEN_WIDTH / 1.875f), PolygonStorm.SCREEN_HEIGHT / 20);
        highestScoreImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.08f, PolygonStorm.SCREEN_HEIGHT * 0.52f);

    }
    /**
     * Last held touch position in bottom-left screen coordinates. It is reset to (0, 0) after
     * every release, and that point lies in no hit zone, so frames without a new touch trigger
     * nothing.
     */
    float touchPosX = 0;
    float touchPosY = 0;
    /**
     * Changes only through a successful press, which moves it up by one, or through back, which
     * moves it down by one, so it stays within 0..2.
     */
    int currentBlock = 0; //0 = game type, 1 = difficulty, 2 = play button
    /**
     * While true, the mode, difficulty and play buttons are neither drawn nor tested, and back
     * closes the panel instead of changing currentBlock.
     */
    boolean showStats = false;


    @Override
    public void render(float delta) {
        // Updates the game's delta-time bookkeeping through the game object before clearing the
        // screen to opaque black.
        game.updateDeltaTime();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Input is handled before drawing, so a press applied on release is already reflected in
        // this frame's picture.
        pressButtons();

        batch.begin();
        drawButtons();
        // The stats panel replaces the step heading: statsImg is drawn here as the title at its
        // moved position, followed by each statistic's label and digits.
        if (showStats) {
            statsImg.draw(batch);
            drawNumbers(lifetimePointsImg, game.statistics.lifetimePoints);
            drawNumbers(timesPlayedImg, game.statistics.timesPlayed);
            drawNumbers(roundsPlayedImg, game.statistics.roundsPlayed);
            drawNumbers(highestScoreImg, game.statistics.highestScore());
            drawNumbers(pickupsCollectedImg, game.statistics.pickupsCollected);
        }
        else {
            // Step 0 and step 1 get a heading; step 2 shows the best score instead.
            if (currentBlock == 0) gameTypeImg.draw(batch);
            else if (currentBlock == 1) difficultyImg.draw(batch);
            else if (currentBlock == 2) drawBestScore();
        }
        batch.end();

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Resets the menu to the mode step with stats closed each time this screen is shown. This
        // also clears any touch position left over from the previous screen, which could otherwise
        // fire a button on the first release.
        touchPosX = 0;
        touchPosY = 0;
        currentBlock = 0;
        showStats = false;
        // Switches the music box to the menu track every time this screen is shown.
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
        // Releases the GPU memory of the textures listed here. The Sprite objects only reference
        // textures and need no disposal of their own.
        buttonDarkTexture.dispose();
        buttonLightTexture.dispose();
        backText.dispose();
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
        gameTypeText.dispose();
        difficultyText.dispose();
    }

    /**
     * Draws the best label, then writes game.statistics.getScore() as digit sprites to its right,
     * on the same baseline as the label.
     */
    public void drawBestScore() {
        bestImg.draw(batch);
        int score = game.statistics.getScore();
        String s = Integer.toString(score);
        // Walks the decimal string of the score. For 205, i = 0 draws two at the start position, i
        // = 1 draws zero half a digit width further right, and i = 2 draws five a whole digit
        // width from the start. A character with no matching case, such as a leading minus sign,
        // draws nothing but still takes up one step.
        for (int i = 0; i < s.length(); i++) {
            switch (s.charAt(i)) {
                case '0':
                    // The x position is the label's right edge plus i times half of zeroImg's
                    // width. Because each draw call takes the sprite's position at that moment,
                    // the same sprite can appear several times in one number.
                    zeroImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    zeroImg.draw(batch);
                    break;
                case '1':
                    oneImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    oneImg.draw(batch);
                    break;
                case '2':
                    twoImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    twoImg.draw(batch);
                    break;
                case '3':
                    threeImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    threeImg.draw(batch);
                    break;
                case '4':
                    fourImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    fourImg.draw(batch);
                    break;
                case '5':
                    fiveImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    fiveImg.draw(batch);
                    break;
                case '6':
                    sixImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    sixImg.draw(batch);
                    break;
                case '7':
                    sevenImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    sevenImg.draw(batch);
                    break;
                case '8':
                    eightImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    eightImg.draw(batch);
                    break;
                case '9':
                    nineImg.setPosition(bestImg.getX() + bestImg.getWidth() + (zeroImg.getWidth() * 0.5f * i), bestImg.getY());
                    nineImg.draw(batch);
                    break;
            } //end switch
        }
    }

    /**
     * Draws the background and text of every button visible in the current state. It must be
     * called between batch.begin and batch.end.
     */
    public void drawButtons() {
        // This is the same hit zone that pressButtons tests, so the highlight always marks the
        // button a release would trigger. x must lie strictly between the sprite's x and x + W/2.
        // y must lie strictly between y + H/20 and y + H/5 - H/20, which is the middle 3/5 of the
        // button's height. With H = 800, the back button responds only for 40 < y < 120.
        if (touchPosX > backImg.getX() && touchPosX < backImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                && touchPosY > backImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < backImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
            buttonLightImg.setPosition(backImg.getX(), backImg.getY());
            buttonLightImg.draw(batch);
        }
        else {
            buttonDarkImg.setPosition(backImg.getX(), backImg.getY());
            buttonDarkImg.draw(batch);
        }
        // The text sprite is drawn after its background so it sits on top.
        backImg.draw(batch);
        // The stats button disappears while the panel is open, since statsImg is then drawn as the
        // panel heading in render instead.
        if (!showStats) {
            if (touchPosX > statsImg.getX() && touchPosX < statsImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                    && touchPosY > statsImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < statsImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
             ) {
                buttonLightImg.setPosition(statsImg.getX(), statsImg.getY());
                buttonLightImg.draw(batch);
            }
            else {
                buttonDarkImg.setPosition(statsImg.getX(), statsImg.getY());
                buttonDarkImg.draw(batch);
            }
            statsImg.draw(batch);

            // The mode grid is shown only in step 0, and only its cells are drawn, since the
            // difficulty buttons occupy the same screen space.
            if (currentBlock == 0) {
                if (touchPosX > cascadeImg.getX() && touchPosX < cascadeImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > cascadeImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < cascadeImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(cascadeImg.getX(), cascadeImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(cascadeImg.getX(), cascadeImg.getY());
                    buttonDarkImg.draw(batch);
                }
                cascadeImg.draw(batch);
                // Locked buttons still get a background and a hover highlight; only their text is
                // drawn faded.
                if (touchPosX > radialImg.getX() && touchPosX < radialImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > radialImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < radialImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(radialImg.getX(), radialImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(radialImg.getX(), radialImg.getY());
                    buttonDarkImg.draw(batch);
                }
                // The radial mode counts as unlocked when unlockLevel is at least 4; otherwise its
                // text is drawn at alpha 0.25. These thresholds must match the ones pressButtons
                // checks before accepting the press.
                if (game.statistics.unlockLevel >= 4) {
                    radialImg.draw(batch);
                } else {
                    radialImg.draw(batch, 0.25f);
                }

                if (touchPosX > vertexImg.getX() && touchPosX < vertexImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > vertexImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < vertexImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(vertexImg.getX(), vertexImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(vertexImg.getX(), vertexImg.getY());
                    buttonDarkImg.draw(batch);
                }
                // The vertex mode unlocks at level 11, and storm, below, at 15.
                if (game.statistics.unlockLevel >= 11) {
                    vertexImg.draw(batch);
                } else {
                    vertexImg.draw(batch, 0.25f);
                }

                if (touchPosX > stormImg.getX() && touchPosX < stormImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > stormImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < stormImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(stormImg.getX(), stormImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(stormImg.getX(), stormImg.getY());
                    buttonDarkImg.draw(batch);
                }
                if (game.statistics.unlockLevel >= 15) {
                    stormImg.draw(batch);
                } else {
                    stormImg.draw(batch, 0.25f);
                }

            }

            else if (currentBlock == 1) {
                // Easy has no unlock check, so it is always drawn at full alpha and can always be
                // chosen.
                if (touchPosX > easyImg.getX() && touchPosX < easyImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > easyImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < easyImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(easyImg.getX(), easyImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(easyImg.getX(), easyImg.getY());
                    buttonDarkImg.draw(batch);
                }
                easyImg.draw(batch);


                if (touchPosX > normalImg.getX() && touchPosX < normalImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > normalImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < normalImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(normalImg.getX(), normalImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(normalImg.getX(), normalImg.getY());
                    buttonDarkImg.draw(batch);
                }
                // Normal unlocks at level 5, hard at 13 and chaos at 17, and the same values gate
                // the presses in pressButtons.
                if (game.statistics.unlockLevel >= 5) {
                    normalImg.draw(batch);
                } else {
                    normalImg.draw(batch, 0.25f);
                }

                if (touchPosX > hardImg.getX() && touchPosX < hardImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > hardImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < hardImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(hardImg.getX(), hardImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(hardImg.getX(), hardImg.getY());
                    buttonDarkImg.draw(batch);
                }
                if (game.statistics.unlockLevel >= 13) {
                    hardImg.draw(batch);
                } else {
                    hardImg.draw(batch, 0.25f);
                }

                if (touchPosX > chaosImg.getX() && touchPosX < chaosImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > chaosImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < chaosImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(chaosImg.getX(), chaosImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(chaosImg.getX(), chaosImg.getY());
                    buttonDarkImg.draw(batch);
                }
                if (game.statistics.unlockLevel >= 17) {
                    chaosImg.draw(batch);
                } else {
                    chaosImg.draw(batch, 0.25f);
                }

            }

            else if (currentBlock == 2) {
                // The play step shows a single button. Its heading area holds the best score,
                // drawn separately in render.
                if (touchPosX > playImg.getX() && touchPosX < playImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > playImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < playImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20)
                ) {
                    buttonLightImg.setPosition(playImg.getX(), playImg.getY());
                    buttonLightImg.draw(batch);
                } else {
                    buttonDarkImg.setPosition(playImg.getX(), playImg.getY());
                    buttonDarkImg.draw(batch);
                }
                playImg.draw(batch);

            }

        }

    }

    /**
     * Handles input as press-on-release. While the screen is touched, it only records the
     * position. On the first frame without a touch, it tests the last recorded position against
     * each visible button and then clears it, so each touch acts at most once.
     */
    public void pressButtons() {
        if (Gdx.input.isTouched()) {
            // libGDX reports touch y from the top of the screen, while the batch draws from the
            // bottom, so y is flipped to match sprite coordinates.
            touchPosX = Gdx.input.getX();
            touchPosY = PolygonStorm.SCREEN_HEIGHT - Gdx.input.getY();
        }
        else {
            // Back is tested first, so its state change is seen by the tests that follow within
            // the same release. The button zones must therefore stay disjoint, or one release
            // could, for example, step back and then select again.
            if (touchPosX > backImg.getX() && touchPosX < backImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                    && touchPosY > backImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < backImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                game.musicBox.pressButton();
                // Closing the panel takes priority over stepping back, and currentBlock is left
                // unchanged, so the user returns to the same step. Only from step 0 with stats
                // closed does back leave for the main menu.
                if (showStats) {
                    showStats = false;
                    // Moves statsImg from its heading position back into its bottom-right button
                    // cell, so later hit tests and drawing use the button position again.
                    statsImg.setPosition(PolygonStorm.SCREEN_WIDTH / 2, 0);

                }
                else if (currentBlock > 0) currentBlock--;
                else game.setScreen(game.mainMenuScreen);
            }
            // This check runs after back has been handled, so the same release that closes the
            // panel also reaches these tests; it can trigger nothing there, because the back and
            // stats zones do not overlap.
            if (!showStats) {
                if (touchPosX > statsImg.getX() && touchPosX < statsImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                        && touchPosY > statsImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < statsImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                    game.musicBox.pressButton();

                    // Moves the stats sprite up to heading position before the flag is set, and
                    // the panel is drawn from the next render on.
                    statsImg.setPosition(PolygonStorm.SCREEN_WIDTH * 0.22f, PolygonStorm.SCREEN_HEIGHT * 0.85f);
                    showStats = true;
                }

                if (currentBlock == 0) {
                    if (touchPosX > cascadeImg.getX() && touchPosX < cascadeImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > cascadeImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < cascadeImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        game.musicBox.pressButton();
                        // Each mode choice is stored in the static PolygonStorm.gameMode as a
                        // lowercase string and advances to the difficulty step.
                        PolygonStorm.gameMode = "cascade";
                        currentBlock = 1;
                    }

                    if (touchPosX > radialImg.getX() && touchPosX < radialImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > radialImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < radialImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        // The click sound plays even when the mode is locked. Only a sufficient
                        // unlockLevel stores the mode and advances, so a locked press leaves the
                        // step unchanged.
                        game.musicBox.pressButton();
                        if (game.statistics.unlockLevel >= 4) {
                            PolygonStorm.gameMode = "radial";
                            currentBlock = 1;
                        }
                    }

                    if (touchPosX > vertexImg.getX() && touchPosX < vertexImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > vertexImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < vertexImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        game.musicBox.pressButton();
                        if (game.statistics.unlockLevel >= 11) {
                            PolygonStorm.gameMode = "vertex";
                            currentBlock = 1;
                        }
                    }

                    if (touchPosX > stormImg.getX() && touchPosX < stormImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > stormImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < stormImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        game.musicBox.pressButton();
                        if (game.statistics.unlockLevel >= 15) {
                            PolygonStorm.gameMode = "storm";
                            currentBlock = 1;
                        }
                    }

                }

                else if (currentBlock == 1) {

                    if (touchPosX > easyImg.getX() && touchPosX < easyImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > easyImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < easyImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        game.musicBox.pressButton();
                        // Difficulty follows the same pattern as mode: it is stored as a lowercase
                        // string in PolygonStorm.difficulty, and the step advances to play.
                        PolygonStorm.difficulty = "easy";
                        currentBlock = 2;
                    }
                    if (touchPosX > normalImg.getX() && touchPosX < normalImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > normalImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < normalImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        game.musicBox.pressButton();
                        if (game.statistics.unlockLevel >= 5) {
                            PolygonStorm.difficulty = "normal";
                            currentBlock = 2;
                        }
                    }
                    if (touchPosX > hardImg.getX() && touchPosX < hardImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > hardImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < hardImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        game.musicBox.pressButton();
                        if (game.statistics.unlockLevel >= 13) {
                            PolygonStorm.difficulty = "hard";
                            currentBlock = 2;
                        }
                    }
                    if (touchPosX > chaosImg.getX() && touchPosX < chaosImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > chaosImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < chaosImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        game.musicBox.pressButton();
                        if (game.statistics.unlockLevel >= 17) {
                            PolygonStorm.difficulty = "chaos";
                            currentBlock = 2;
                        }
                    }

                }

                else if (currentBlock == 2) {
                    if (touchPosX > playImg.getX() && touchPosX < playImg.getX() + (PolygonStorm.SCREEN_WIDTH / 2)
                            && touchPosY > playImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 20) && touchPosY < playImg.getY() + (PolygonStorm.SCREEN_HEIGHT / 5) - (PolygonStorm.SCREEN_HEIGHT / 20 )) {
                        // Starting a round plays the click, starts the music box, counts one more
                        // round played in the statistics, and then switches to the game screen.
                        // The mode and difficulty chosen in the earlier steps are left in their
                        // static fields.
                        game.musicBox.pressButton();
                        game.musicBox.start();
                        game.statistics.roundsPlayed++;
                        game.setScreen(game.gameScreen);
                    }
                }
            }
            // Clearing to (0, 0) ends the touch, so the next frames see no button until a new
            // touch is recorded. It also removes the hover highlight in drawButtons.
            touchPosX = 0;
            touchPosY = 0;
        }
    }

    /**
     * Draws a label sprite and then the decimal digits of a number to its right. The layout is the
     * same as in drawBestScore: each digit is shifted by half of zeroImg's width per index and
     * shares the label's y. For 37, three is drawn at the label's right edge and seven half a
     * digit width beyond it.
     */
    public void drawNumbers(Sprite image, int numbers) {
        image.draw(batch);
        String s = Integer.toString(numbers);
        for (int i = 0; i < s.length(); i++) {
            // Only the characters '0' to '9' draw anything. Any other character in the string,
            // such as a minus sign, is skipped but still advances the position by half a digit.
            switch (s.charAt(i)) {
                case '0':
                    zeroImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    zeroImg.draw(batch);
                    break;
                case '1':
                    oneImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    oneImg.draw(batch);
                    break;
                case '2':
                    twoImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    twoImg.draw(batch);
                    break;
                case '3':
                    threeImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    threeImg.draw(batch);
                    break;
                case '4':
                    fourImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    fourImg.draw(batch);
                    break;
                case '5':
                    fiveImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    fiveImg.draw(batch);
                    break;
                case '6':
                    sixImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    sixImg.draw(batch);
                    break;
                case '7':
                    sevenImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    sevenImg.draw(batch);
                    break;
                case '8':
                    eightImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    eightImg.draw(batch);
                    break;
                case '9':
                    nineImg.setPosition(image.getX() + image.getWidth() + (zeroImg.getWidth() * 0.5f * i), image.getY());
                    nineImg.draw(batch);
                    break;
            }
        }
    }
}
