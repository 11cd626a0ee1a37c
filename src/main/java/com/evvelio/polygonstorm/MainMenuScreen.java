/*
 * Draws the main menu (a faint blue background, title, name line, four stacked buttons and two
 * footer lines) and turns a touch released over a button into a screen change or an exit. create
 * must run before show or render, since it builds the batch and every sprite they use. Each frame,
 * render first runs pressButtons, which records the touch point while the screen is held and acts
 * on it at release, and then drawButtons reads the same point to light the button under the
 * finger. The touch point is the only state the two share, and it returns to (0,0) after every
 * release and on hide.
 */
package com.evvelio.polygonstorm;

import static com.evvelio.polygonstorm.PolygonStorm.SCREEN_HEIGHT;
import static com.evvelio.polygonstorm.PolygonStorm.SCREEN_WIDTH;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainMenuScreen implements Screen {

	/**
	 * Owning game, used for the shared delta time, statistics and music objects, and the screens
	 * the buttons switch to.
	 */
	PolygonStorm game;
    SpriteBatch batch;
    /**
     * Only one dark and one light backing sprite exist; drawButtons moves each of them onto a
     * button's position just before drawing it.
     */
    Texture buttonDarkTexture;
    Sprite buttonDarkImg;
    Texture buttonLightTexture;
    Sprite buttonLightImg;
    Texture titleText;
    Sprite titleImg;
    Texture nameText;
    Sprite nameImg;
    Texture startText;
	Sprite startImg;
	Texture unlocksText;
	Sprite unlocksImg;
	Texture optionsText;
	Sprite optionsImg;
	Texture quitText;
	Sprite quitImg;
	Texture backgroundTexture;
    Sprite backgroundImg;
    Texture siteText;
    Sprite siteImg;
    Texture musicCreditText;
    Sprite musicCreditImg;
    
    
    /**
     * Last touch point in bottom-up screen coordinates. (0,0) means nothing pending, and that
     * point lies left of every button (buttons start at SCREEN_WIDTH/4.2), so idle frames neither
     * light nor fire anything.
     */
    float touchPosX = 0;
    float touchPosY = 0;
   

    
    
	public MainMenuScreen (PolygonStorm g) {
		game = g;
    }
	
	
	public void create() {
    	//CREATE BATCH OBJECT
        batch = new SpriteBatch();
        
        buttonDarkTexture = new Texture(Gdx.files.internal("data/ui/buttonDark.png"));
        buttonDarkImg = new Sprite(buttonDarkTexture);
        // The backing plates share the label size, half the screen wide and a fifth tall, so a
        // plate drawn at a label's position covers it exactly.
        buttonDarkImg.setSize(SCREEN_WIDTH/2, SCREEN_HEIGHT/5);
        
        buttonLightTexture = new Texture(Gdx.files.internal("data/ui/buttonLight.png"));
        buttonLightImg = new Sprite(buttonLightTexture);
        buttonLightImg.setSize(SCREEN_WIDTH/2, SCREEN_HEIGHT/5);
        
        titleText = new Texture(Gdx.files.internal("data/ui/titleText.png"));
        titleImg = new Sprite(titleText);
        // Dividing by 0.9375 makes the title about 1.07 screen widths wide, and the negative x
        // offset starts it slightly past the left edge.
        titleImg.setSize(SCREEN_WIDTH/0.9375f, SCREEN_HEIGHT/5);
        titleImg.setPosition(-SCREEN_WIDTH*0.045f, SCREEN_HEIGHT*0.8f);
        
        nameText = new Texture(Gdx.files.internal("data/ui/nameText.png"));
        nameImg = new Sprite(nameText);
        nameImg.setSize(SCREEN_WIDTH/1.875f, SCREEN_HEIGHT/10);
        nameImg.setPosition(SCREEN_WIDTH/4.6f, SCREEN_HEIGHT*0.75f);
        
        
        startText = new Texture(Gdx.files.internal("data/ui/startText.png"));
        startImg = new Sprite(startText);
        startImg.setSize(SCREEN_WIDTH/2, SCREEN_HEIGHT/5);
        // Buttons sit 0.15 heights apart (0.57, 0.42, 0.27, 0.12). Each touch band drops the top
        // and bottom twentieth of its 0.2-high button, so the bands never overlap: start reacts
        // between 0.62 and 0.72 of the height, and unlocks between 0.47 and 0.57.
        startImg.setPosition(SCREEN_WIDTH/4.2f, SCREEN_HEIGHT*0.57f);
        
        unlocksText = new Texture(Gdx.files.internal("data/ui/unlocksText.png"));
        unlocksImg = new Sprite(unlocksText);
        unlocksImg.setSize(SCREEN_WIDTH/2, SCREEN_HEIGHT/5);
        unlocksImg.setPosition(SCREEN_WIDTH/4.2f, SCREEN_HEIGHT*0.42f);
        
        optionsText = new Texture(Gdx.files.internal("data/ui/optionsText.png"));
        optionsImg = new Sprite(optionsText);
        optionsImg.setSize(SCREEN_WIDTH/2, SCREEN_HEIGHT/5);
        optionsImg.setPosition(SCREEN_WIDTH/4.2f, SCREEN_HEIGHT*0.27f);
        
        quitText = new Texture(Gdx.files.internal("data/ui/quitText.png"));
        quitImg = new Sprite(quitText);
        quitImg.setSize(SCREEN_WIDTH/2, SCREEN_HEIGHT/5);
        quitImg.setPosition(SCREEN_WIDTH/4.2f, SCREEN_HEIGHT*0.12f);
        
         backgroundTexture = new Texture(Gdx.files.internal("data/background.png"));
         backgroundImg = new Sprite(backgroundTexture);
    	 // The background is oversized and shifted left and down so it covers the whole view; the
    	 // blue tint is combined with the 0.2 alpha used in render.
    	 backgroundImg.setSize(SCREEN_WIDTH*2.13f, SCREEN_HEIGHT*3.2f);
    	 backgroundImg.setPosition(-SCREEN_WIDTH/1.75f, -SCREEN_HEIGHT/2f);
    	 backgroundImg.setColor(Color.BLUE);
    	 
    	 siteText = new Texture(Gdx.files.internal("data/ui/siteText.png"));
         siteImg = new Sprite(siteText);
         siteImg.setSize(SCREEN_WIDTH*1.07f, SCREEN_HEIGHT/20);
         siteImg.setPosition(SCREEN_WIDTH*0.005f, SCREEN_HEIGHT*0.01f);
         
         musicCreditText = new Texture(Gdx.files.internal("data/ui/musicCreditText.png"));
         musicCreditImg = new Sprite(musicCreditText);
         musicCreditImg.setSize(SCREEN_WIDTH*1.07f, SCREEN_HEIGHT/20);
         musicCreditImg.setPosition(SCREEN_WIDTH*0.005f, SCREEN_HEIGHT*0.07f);
    }
	
	public void render(float delta) {
		// Refreshes the game's shared delta time before anything else this frame can read it.
		game.updateDeltaTime();
		//CLEAR SCREEN
		 Gdx.gl.glClearColor(0, 0, 0, 1);
	     Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	     
	     // Input runs before drawing, so a release that switches screens acts first, and the
	     // highlight reflects the touch recorded this frame.
	     pressButtons();
	     
	     batch.begin();
	     
	     // Drawn first so every other sprite lands on top of it.
	     backgroundImg.draw(batch, 0.2f);
	     
	     titleImg.draw(batch);
	     nameImg.draw(batch);
	     
	     drawButtons();
	     
	     siteImg.draw(batch);
	     musicCreditImg.draw(batch);
	     
	     batch.end();
	}

	public void resize(int width, int height) {

	}

	public void show() {
		// Each visit to the menu saves preferences and asks for the menu track, which musicBox
		// skips if that track is already playing.
		game.statistics.savePrefs();
		game.musicBox.menuTrack();
	}

	public void hide() {
		// Clearing the stored point keeps a press left over from before leaving from lighting or
		// firing a button when the menu comes back.
		touchPosX = 0;
		touchPosY = 0;
	}

	public void pause() {

	}

	public void resume() {

	}

	public void dispose() {
		// Only the textures and the batch are released; the sprites just reference these textures.
		buttonDarkTexture.dispose();
		buttonLightTexture.dispose();
		titleText.dispose();
		nameText.dispose();
		
		startText.dispose();
		unlocksText.dispose();
		optionsText.dispose();
		quitText.dispose();
		backgroundTexture.dispose();
		siteText.dispose();
		musicCreditText.dispose();
		batch.dispose();
	}
	
	public void drawButtons() {
	     //DRAW BUTTONS
		if(touchPosX > startImg.getX() && touchPosX < startImg.getX() + SCREEN_WIDTH/2 && touchPosY > startImg.getY() + SCREEN_HEIGHT/20 && touchPosY < startImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	  		 buttonLightImg.setPosition(startImg.getX(), startImg.getY());
	  		 buttonLightImg.draw(batch);
	  	}
	  	else {
	  		buttonDarkImg.setPosition(startImg.getX(), startImg.getY());
	  		buttonDarkImg.draw(batch);
	  	}
	     // The label is drawn after its plate so it stays on top.
	     startImg.draw(batch);
	     
	  	if(touchPosX > unlocksImg.getX() && touchPosX < unlocksImg.getX() + SCREEN_WIDTH/2 && touchPosY > unlocksImg.getY() + SCREEN_HEIGHT/20 && touchPosY < unlocksImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	  		 buttonLightImg.setPosition(unlocksImg.getX(), unlocksImg.getY());
	  		 buttonLightImg.draw(batch);
	  	}
	  	else {
	  		buttonDarkImg.setPosition(unlocksImg.getX(), unlocksImg.getY());
	  		buttonDarkImg.draw(batch);
	  	}
	  	unlocksImg.draw(batch);
	  	
	  	if(touchPosX > optionsImg.getX() && touchPosX < optionsImg.getX() + SCREEN_WIDTH/2 && touchPosY > optionsImg.getY() + SCREEN_HEIGHT/20 && touchPosY < optionsImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	  		 buttonLightImg.setPosition(optionsImg.getX(), optionsImg.getY());
	  		 buttonLightImg.draw(batch);
	  	}
	  	else {
	  		buttonDarkImg.setPosition(optionsImg.getX(), optionsImg.getY());
	  		buttonDarkImg.draw(batch);
	  	}
	  	optionsImg.draw(batch);
	  	
	  	if(touchPosX > quitImg.getX() && touchPosX < quitImg.getX() + SCREEN_WIDTH/2 && touchPosY > quitImg.getY() + SCREEN_HEIGHT/20 && touchPosY < quitImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	  		 buttonLightImg.setPosition(quitImg.getX(), quitImg.getY());
	  		 buttonLightImg.draw(batch);
	  	}
	  	else {
	  		buttonDarkImg.setPosition(quitImg.getX(), quitImg.getY());
	  		buttonDarkImg.draw(batch);
	  	}
	  	quitImg.draw(batch);
	}
	
	public void pressButtons() {
		if(Gdx.input.isTouched()) {
	    	  // Input y counts down from the top, so it is flipped against SCREEN_HEIGHT to match
	    	  // the sprites' bottom-up positions.
	    	  touchPosX = Gdx.input.getX();
	    	  touchPosY = SCREEN_HEIGHT - Gdx.input.getY();
	       }
	       else {
	    	   // a button fires when the touch is released over it
	    	   if(touchPosX > startImg.getX() && touchPosX < startImg.getX() + SCREEN_WIDTH/2 && touchPosY > startImg.getY() + SCREEN_HEIGHT/20 && touchPosY < startImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	   			//START
	   			 game.musicBox.pressButton();
	   			// The click plays before the switch, and the reset below still runs after the new
	   			// screen is set.
	   			game.setScreen(game.levelSelectScreen);
	   		}
	   		else if(touchPosX > unlocksImg.getX() && touchPosX < unlocksImg.getX() + SCREEN_WIDTH/2 && touchPosY > unlocksImg.getY() + SCREEN_HEIGHT/20 && touchPosY < unlocksImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	   			game.musicBox.pressButton();
	   			game.setScreen(game.unlocksScreen);
	   		}
	   		else if(touchPosX > optionsImg.getX() && touchPosX < optionsImg.getX() + SCREEN_WIDTH/2 && touchPosY > optionsImg.getY() + SCREEN_HEIGHT/20 && touchPosY < optionsImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	   			game.musicBox.pressButton();
	   			game.setScreen(game.optionsScreen);
	   		}
	   		else if(touchPosX > quitImg.getX() && touchPosX < quitImg.getX() + SCREEN_WIDTH/2 && touchPosY > quitImg.getY() + SCREEN_HEIGHT/20 && touchPosY < quitImg.getY() + SCREEN_HEIGHT/5 - SCREEN_HEIGHT/20) {
	   			//EXIT
	   			game.musicBox.dispose();
	   			// Sound effects and music are freed before the exit request.
	   			Gdx.app.exit();
	   		}
	   		// The reset runs on every release, hit or miss, so one press fires at most once, and a
	   		// release outside every button just drops the point.
	   		touchPosX = 0;
	        touchPosY = 0;
	       }
	}

	
}
