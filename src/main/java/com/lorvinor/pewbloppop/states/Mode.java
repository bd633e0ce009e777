/*
 * Play-mode picker with a title, two mode buttons each followed by an explanation line, and a back
 * link to the menu. update scales the pointer y to virtual units and input hit-tests it. A fresh
 * touch on a button records the mode, resets the fonts to black, plays the select sound when
 * enabled, hides the ads that init turned on, and transitions. A touch in the top strip plays the
 * return sound and goes back to the menu.
 */
package com.lorvinor.pewbloppop.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.JukeBox;
import com.lorvinor.pewbloppop.controlers.Save;
import com.lorvinor.pewbloppop.controlers.State;
import com.lorvinor.pewbloppop.controlers.StateManager;

/**
 * Mode picker: "classic" sets G.gameMode 0 and goes to CLASSIC, "timed" sets 1 and goes to
 * TIMED.
 */
public class Mode extends State {
	private float y;
	private String title = "play";
	private String[] options = {"classic", "timed"};
	private String[] explaining = {
		"< shoot endless waves of enemies until you run out of lives >",
		"< enemies spawn faster >"
	};
	private String back = "< menu";
	
	public Mode(StateManager sm) {
		super(sm);
	}

	public void init() {
		G.adActionResolver.showAds(true);
	}

	public void update(float dt) {
		y = G.vheight/G.rheight*Gdx.input.getY();
		
		input();
	}
	
	public void draw(SpriteBatch sb) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		int w = (int) fTitle.getBounds(title).width;
		fTitle.draw(sb, title, 400-w/2, 448f-hTitle);
		
		for (int i = 0; i < options.length; i++) {
			w = (int) fButton.getBounds(options[i]).width;
			// Rows are spaced 1.75*hButton apart to leave room for the explanation line drawn one
			// hButton below each button. The hit band uses the same spacing, so for i=1 it runs
			// from 240.5+1.75*hButton to 240.5+3.5*hButton.
			if (y > hButton*i*1.75f+240.5f && y < (i+1)*hButton*1.75f+240.5f) fButton.setColor(1, 0, 0, 1);
			else fButton.setColor(0, 0, 0, 1);
			fButton.draw(sb, options[i], 400-w/2, 239.5f-hButton*i*1.75f);
		}
		
		for (int i = 0; i < explaining.length; i++) {
			w = (int) fInfo.getBounds(explaining[i]).width;
			// Set black on every pass because the back link below may have left fInfo red on the
			// previous frame.
			fInfo.setColor(0, 0, 0, 1);
			fInfo.draw(sb, explaining[i], 400-w/2, 240f-hButton-0.5f-hButton*i*1.75f);
		}
		
		w = (int) fInfo.getBounds(back).width;
		if (y < 24+hInfo) fInfo.setColor(1, 0, 0, 1);
		else fInfo.setColor(0, 0, 0, 1);
		fInfo.draw(sb, back, 66.666664f-w/2, 456);
		
		sb.end();
	}
	
	public void input() {
		for (int i = 0; i < options.length; i++) {
			if (y > 240.5f+hButton*i*1.75f && y < 240.5f+(i+1)*hButton*1.75f) {
				if (Gdx.input.justTouched()) {
					if (i == 0) {
						G.gameMode = 0;
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						G.adActionResolver.showAds(false);
						
						sm.removeLast();
						sm.transition(StateManager.CLASSIC, this);
					}
					if (i == 1) {
						G.gameMode = 1;
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						G.adActionResolver.showAds(false);
						
						sm.removeLast();
						sm.transition(StateManager.TIMED, this);
					}
				}
			}
		}
		
		// Checked after the mode buttons; a y cannot fall in both regions while 24+hInfo stays at
		// or below 240.5.
		if (y < 24+hInfo && Gdx.input.justTouched()) {
			fTitle.setColor(0, 0, 0, 1);
			fButton.setColor(0, 0, 0, 1);
			fInfo.setColor(0, 0, 0, 1);
			
			if (Save.sd.getSounds()) JukeBox.playSound("return", 0.75f);
			
			G.adActionResolver.showAds(false);
			
			sm.removeLast();
			sm.transition(StateManager.MENU, this);
		}
	}
}
