/*
 * Help menu with a three-line title, two topic rows and a back link. Each is hit-tested against
 * the pointer y, which update converts to virtual units. The row or link under the pointer turns
 * red. A fresh touch plays a sound when sounds are enabled, hides the ads that init turned on, and
 * leaves through removeLast then transition. Picking a topic first sets G.gameMode: 2 for
 * movement, 3 for shooting.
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

public class How extends State {
	private float y;
	private String[] title = {"how", "to", "play"};
	private String[] options = {"movement", "shooting"};
	private String back = "< menu";
	
	public How(StateManager sm) {
		super(sm);
	}

	public void init() {
		G.adActionResolver.showAds(true);
	}

	public void update(float dt) {
		// Gdx.input.getY counts down from the top, so y grows downward; draw and input both test
		// this one scaled value each frame.
		y = G.vheight/G.rheight*Gdx.input.getY();
		
		input();
	}
	
	public void draw(SpriteBatch sb) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		for (int i = 0; i < title.length; i++) {
			int w = (int) fTitle.getBounds(title[i]).width;
			fTitle.draw(sb, title[i], 400-w/2, 448f-hTitle*i*0.8f);
		}
		for (int i = 0; i < options.length; i++) {
			int w = (int) fButton.getBounds(options[i]).width;
			// Row i is hot while y lies between 240.5+hButton*i and 240.5+hButton*(i+1), measured
			// from the top; for i=1 that is 240.5+hButton to 240.5+2*hButton, while the text y
			// below is measured from the bottom.
			if (y > hButton*i+240.5f && y < (i+1)*hButton+240.5f) fButton.setColor(1, 0, 0, 1);
			else fButton.setColor(0, 0, 0, 1);
			fButton.draw(sb, options[i], 400-w/2, 239.5f-hButton*i);
		}
		int w = (int) fInfo.getBounds(back).width;
		if (y < 24+hInfo) fInfo.setColor(1, 0, 0, 1);
		else fInfo.setColor(0, 0, 0, 1);
		fInfo.draw(sb, back, 66.666664f-w/2, 456);
		sb.end();
	}
	
	public void input() {
		// The back link reacts to a touch anywhere in the top strip of height 24+hInfo, whatever
		// the x.
		if (y < 24+hInfo && Gdx.input.justTouched()) {
			if (Save.sd.getSounds()) JukeBox.playSound("return", 0.75f);
			
			G.adActionResolver.showAds(false);
			
			sm.removeLast();
			sm.transition(StateManager.MENU, this);
		}
		for (int i = 0; i < options.length; i++) {
			if (y > hButton*i+240.5f && y < (i+1)*hButton+240.5f) {
				if (Gdx.input.justTouched()) {
					if (i == 0) {
						G.gameMode = 2;
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						G.adActionResolver.showAds(false);
						
						sm.removeLast();
						sm.transition(StateManager.MOVEMENT, this);
					}
					if (i == 1) {
						G.gameMode = 3;
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						G.adActionResolver.showAds(false);
						
						sm.removeLast();
						sm.transition(StateManager.SHOOTING, this);
					}
				}
			}
		}
	}
}
