/*
 * Base for every screen on the StateManager stack: it copies the shared batch, shape renderer,
 * fonts and font heights from G, then calls init, so a subclass's init can already use them.
 */
package com.lorvinor.pewbloppop.controlers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.lorvinor.pewbloppop.G;

public abstract class State {

	protected StateManager sm;
	protected G g;
	
	protected SpriteBatch sb;
	protected ShapeRenderer sr;
	
	protected BitmapFont fTitle, fButton, fInfo;
	protected int hTitle, hButton, hInfo;
	
	/**
	 * init runs inside this constructor, before any subclass field initializers, which would then
	 * overwrite values init set.
	 */
	protected State(StateManager sm) {
		this.sm = sm;
		g = sm.getG();
		
		sb = G.getSpriteBatch();
		sr = G.getShapeRenderer();

		fTitle = g.getTitleFont(); fButton = g.getButtonFont();	fInfo = g.getInfoFont();
		hTitle = g.getHeightTitle(); hButton = g.getHeightButton(); hInfo = g.getHeightInfo();

		init();
	}
	
	public abstract void init();
	public abstract void update(float dt);
	public abstract void draw(SpriteBatch sb);
	public abstract void input();
}
