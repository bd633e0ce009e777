package com.lorvinor.pewbloppop.controlers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorvinor.pewbloppop.G;

/**
 * Cross-fade between two screens lasting duration seconds.
 */
public class Transition extends State {

	private TextureRegion fade;
	
	private float duration, timer;
	
	private State nextState, prevState;
	
	private int next;
	
	public Transition(StateManager sm, State prevState, State nextState, int next) {
		super(sm);
	
		this.nextState = nextState;
		this.prevState = prevState;
		this.next = next;
	}

	@Override
	public void init() {
		// The region spans the full virtual screen, 800x480.
		fade = new TextureRegion(Content.mngr.get(Content.fade, Texture.class), 0, 0, (int) G.vwidth, (int) G.vheight);
		
		duration = .75f;
		timer = 0;
	}

	@Override
	public void update(float dt) {
		timer += dt;
		
		// For example, with a frame time of 0.016 s, the timer reaches 0.75 after about 47 frames,
		// and then the next screen replaces this one.
		if(timer >= duration) sm.setState(next);
	}

	@Override
	public void draw(SpriteBatch sb) {
		float alpha;
		
		// The old screen is drawn for the first half, 0.375 s, while the fade grows opaque; after
		// that the new screen is drawn while the fade clears.
		if(timer < duration / 2) {
			alpha = timer / (duration / 2);
			prevState.draw(sb);
		}
		else {
			alpha = 1 - ((timer - duration / 2) / (duration / 2));
			nextState.draw(sb);
		}
		
		sb.setColor(1, 1, 1, alpha);
		
		sb.begin();
		sb.draw(fade, 0, 0);
		sb.end();
		
		// Resets the tint so later drawing with this shared batch is not left faded.
		sb.setColor(1, 1, 1, 1);
	}

	@Override
	public void input() {
	}
}
