/*
 * Main menu that draws a three-line title and five stacked option rows, painting red the row under
 * the pointer. update scales the pointer y to virtual units, then input tests it against the same
 * row bands that draw uses. A fresh touch on a row resets all three fonts to black, plays the
 * select sound if enabled and moves to the chosen screen; the last row exits the app. Unlike the
 * other menus it turns on no ads and has no back link.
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

public class Menu extends State {
	private float y;
	private String[] title = {"Pew", "Blop", "Pop!"};
	private String[] options = {"play", "how to play", "top scores", "options", "quit"};
	
	public Menu(StateManager sm) {
		super(sm);
	}

	public void init() {}

	public void update(float dt) {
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
			// Example: for i=2 the band is 240.5+2*hButton < y < 240.5+3*hButton, and the text is
			// drawn 2*hButton below 239.5 in bottom-up coordinates.
			if (y > hButton*i+240.5f && y < (i+1)*hButton+240.5f) fButton.setColor(1, 0, 0, 1);
			else fButton.setColor(0, 0, 0, 1);
			fButton.draw(sb, options[i], 400-w/2, 239.5f-hButton*i);
		}

		sb.end();
	}
	
	public void input() {
		for (int i = 0; i < options.length; i++) {
			if (y > hButton*i+240.5f && y < (i+1)*hButton+240.5f) {
				// justTouched is needed on top of the hover test, so holding a finger on a row
				// does nothing until a new touch lands.
				if (Gdx.input.justTouched()) {
					if (i == 0) {
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						sm.removeLast();
						sm.transition(StateManager.MODE, this);
					}
					if (i == 1) {
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						sm.removeLast();
						sm.transition(StateManager.HOW, this);
					}
					if (i == 2) {
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						sm.removeLast();
						sm.transition(StateManager.TOP, this);
					}
					if (i == 3) {
						fTitle.setColor(0, 0, 0, 1);
						fButton.setColor(0, 0, 0, 1);
						fInfo.setColor(0, 0, 0, 1);
						
						if (Save.sd.getSounds()) JukeBox.playSound("select", 0.75f);
						
						sm.removeLast();
						sm.transition(StateManager.OPTIONS, this);
					}
					// quit only asks libGDX to exit; no fonts are reset and no transition is made.
					if (i == 4) {
						Gdx.app.exit();
					}
				}
			}
		}
	}
}
