/*
 * Settings screen that toggles sounds and music on a local copy of the saved flags loaded in init.
 * It writes them back with Save.save only when the back link is touched. Toggling changes playback
 * at once: sounds off stops all sounds, music off stops all music, and music on starts the
 * background track. Each row is red when its setting is on and black when off, whatever the
 * pointer position.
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

public class Options extends State {
	/**
	 * Working copies of the saved flags; this screen does not change Save.sd until leaving through
	 * the back link.
	 */
	private boolean sounds;
	private boolean music;
	private float y;
	private String title = "options";
	private String[] options = {"sounds: ", "music: "};
	private String back = "< menu";
	
	public Options(StateManager sm) {
		super(sm);
	}

	public void init() {
		Save.load();
		
		sounds = Save.sd.getSounds();
		music = Save.sd.getMusic();
		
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
		fTitle.draw(sb, title, 400-w/2, 448f-hTitle*0.8f);
		
		if (sounds) {
			fButton.setColor(1, 0, 0, 1);
			w = (int) fButton.getBounds(options[0]+"on").width;
			fButton.draw(sb, options[0]+"on", 400-w/2, 239.5f);
		} else {
			fButton.setColor(0, 0, 0, 1);
			w = (int) fButton.getBounds(options[0]+"off").width;
			fButton.draw(sb, options[0]+"off", 400-w/2, 239.5f);
		}
		if (music) {
			fButton.setColor(1, 0, 0, 1);
			w = (int) fButton.getBounds(options[1]+"on").width;
			fButton.draw(sb, options[1]+"on", 400-w/2, 239.5f-hButton);
		} else { 
			fButton.setColor(0, 0, 0, 1);
			w = (int) fButton.getBounds(options[1]+"off").width;
			fButton.draw(sb, options[1]+"off", 400-w/2, 239.5f-hButton);
		}
		
		w = (int) fInfo.getBounds(back).width;
		if (y < 24+hInfo) fInfo.setColor(1, 0, 0, 1);
		else fInfo.setColor(0, 0, 0, 1);
		fInfo.draw(sb, back, 66.666664f-w/2, 456);
		
		sb.end();
	}
	
	public void input() {
		for (int i = 0; i < options.length; i++) {
			// Same row bands as the menu: row 0 for y between 240.5 and 240.5+hButton, row 1 for
			// the next hButton down.
			if (y > hButton*i+240.5f && y < (i+1)*hButton+240.5f) {
				if (Gdx.input.justTouched()) {
					if (i == 0) {
						if (sounds) JukeBox.stopAllSounds();
						sounds = !sounds;
					}
					if (i == 1) {
						if (music) JukeBox.stopAllMusic();
						else JukeBox.playMusic("background");
						music = !music;
					}
				}
			}
		}
		
		if (y < 24+hInfo && Gdx.input.justTouched()) {
			Save.sd.setSounds(sounds);
			Save.sd.setMusic(music);
			Save.save();
			
			fTitle.setColor(0, 0, 0, 1);
			fButton.setColor(0, 0, 0, 1);
			fInfo.setColor(0, 0, 0, 1);
			
			// Uses the local flag, just written to the save data, so the return sound honours a
			// change made on this screen.
			if (sounds) JukeBox.playSound("return", 0.75f);
			
			G.adActionResolver.showAds(false);
			
			sm.removeLast();
			sm.transition(StateManager.MENU, this);
		}
	}
}
