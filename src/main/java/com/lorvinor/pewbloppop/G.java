/*
 * Runs the game's lifecycle: create loads saved settings and assets, starts the music, builds the
 * shared batch, shape renderer and three fonts, and hands control to a state stack that starts on
 * the menu. Each frame, render points both renderers at the camera, then lets the top state update
 * and draw. States take the renderers from the static getters and the fonts from this instance, so
 * both must exist before the StateManager is built.
 */
package com.lorvinor.pewbloppop;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.lorvinor.pewbloppop.controlers.ActionResolver;
import com.lorvinor.pewbloppop.controlers.Content;
import com.lorvinor.pewbloppop.controlers.JukeBox;
import com.lorvinor.pewbloppop.controlers.Save;
import com.lorvinor.pewbloppop.controlers.StateManager;

public class G extends ApplicationAdapter {
	
	public static ActionResolver adActionResolver;
        /**
         * Real screen size in pixels, set here and on each resize.
         */
        public static float rwidth, rheight;
		
	public static final float vwidth = 800, vheight = 480;
	
	/**
	 * Index of the current game mode; SaveData uses it to pick which per-mode record to read and
	 * write.
	 */
	public static int gameMode;
	public static String title = "Simple Bubble Shooter";
		
	private static SpriteBatch spriteBatch;
	private static ShapeRenderer shapeRenderer;
	
	public static SpriteBatch getSpriteBatch() { return spriteBatch; }
	public static ShapeRenderer getShapeRenderer() { return shapeRenderer; }
	
	private OrthographicCamera camera;
	private StateManager stateManager;
	
	private BitmapFont fTitle, fButton, fInfo;
	private int hTitle, hButton, hInfo;
	
	public BitmapFont getTitleFont() { return fTitle; }
	public BitmapFont getButtonFont() { return fButton; }
	public BitmapFont getInfoFont() { return fInfo; }
	
	public int getHeightTitle() { return hTitle; }
	public int getHeightButton() { return hButton; }
	public int getHeightInfo() { return hInfo; }

	public G(ActionResolver action) {
		adActionResolver = action;
	}
	
	@Override
	public void create() {
                rwidth = Gdx.graphics.getWidth();
                rheight = Gdx.graphics.getHeight();
                
		// Must run before the music check below, which reads Save.sd.
		Save.load();
		
		Content.load();
		// Blocks until every queued asset is loaded, so later Content.mngr.get calls succeed.
		Content.mngr.finishLoading();
		
		JukeBox.loopMusic("background", true);
		if(Save.sd.getMusic()) JukeBox.playMusic("background");
		
		spriteBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/CaviarDreams.ttf"));
		FreeTypeFontParameter par = new FreeTypeFontParameter();
		
		// The one parameter object is reused, so each size is set before its own generateFont
		// call.
		hTitle = 65; par.size = hTitle; fTitle = gen.generateFont(par); fTitle.setColor(0, 0, 0, 1);
		hButton = 40; par.size = hButton; fButton = gen.generateFont(par); fButton.setColor(0, 0, 0, 1);
		hInfo = 20; par.size = hInfo; fInfo = gen.generateFont(par); fInfo.setColor(0, 0, 0, 1);
		
		gen.dispose();
		
		camera = new OrthographicCamera(vwidth, vheight);
		// The camera starts centred on the origin; this shift puts world (0,0) at the bottom-left
		// and (800,480) at the top-right.
		camera.translate(vwidth / 2, vheight / 2);
		
		// Built last: its constructor pushes the menu state, which copies the batch, renderer and
		// fonts created above.
		stateManager = new StateManager(this);
	
		adActionResolver.showAds(false);
	}

	@Override
	public void render() {
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		shapeRenderer.setProjectionMatrix(camera.combined);
		
		stateManager.update(Gdx.graphics.getDeltaTime());
		stateManager.draw(spriteBatch);
	}
        
        @Override
        public void pause () {}

        @Override
        public void resume () {
        
        }
        
        @Override
        public void resize(int w, int h) {
                rwidth = w;
                rheight = h;
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		shapeRenderer.dispose();
		
		fTitle.dispose(); fButton.dispose(); fInfo.dispose();
		
		stateManager.removeLast();
		
		Content.dispose();
	}
}
