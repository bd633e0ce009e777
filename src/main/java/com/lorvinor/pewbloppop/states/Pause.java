/*
 * Shows a pause screen over the paused state and displays an ad while it is open. The top strip
 * splits at x = 400, with a back label on the left and a resume label on the right. update scales
 * the pointer to x and y before input runs and before draw reads them, and the red highlights in
 * draw use the same tests as input. Either touch hides the ad again.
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

public class Pause extends State {

	private float x, y;
	private String title = "pause";
	private String back = "< menu";
	private String resume = "resume >";
	
	public Pause(StateManager stateManager) {
		super(stateManager);
	}

	public void init() {
		//show the ad
		G.adActionResolver.showAds(true);
	}

	public void update(float dt) {
		x = G.vwidth / G.rwidth * Gdx.input.getX();
		y = G.vheight / G.rheight * Gdx.input.getY();
		
		input();
	}

	public void draw(SpriteBatch sb) {
		//clear
		Gdx.gl.glClearColor(1f, 1f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		
		//centre title
		int l = (int)fTitle.getBounds(title).width;
		int h = (int)fTitle.getBounds(title).height;
		fTitle.draw(sb, title, 400 - l / 2, 240 + h / 2);
		
		//back
		l = (int)fInfo.getBounds(back).width;
		// When x is exactly 400, neither this test nor the resume test matches, so neither label
		// highlights or reacts.
		if(y < hInfo + 24 && x < 400)
			fInfo.setColor(1, 0, 0, 1);
		else
			fInfo.setColor(0, 0, 0, 1);
		fInfo.draw(sb, back, 200f / 3 - l / 2, 480 - 24);
		
		//resume
		l = (int)fInfo.getBounds(resume).width;
		if(y < hInfo + 24 && x > 400)
			fInfo.setColor(1, 0, 0, 1);
		else
			fInfo.setColor(0, 0, 0, 1);
		// l / 8 is integer division: a width of 80 gives 80 / 8 * 7 = 70, which places the label
		// at about 670.
		fInfo.draw(sb, resume, 599.99994f + l / 8 * 7, 480 - 24);
		
		sb.end();
	}

	public void input() {
		//back
		if(y < hInfo + 24 && x < 400){
			if(Gdx.input.justTouched()){
				fTitle.setColor(0, 0, 0, 1);
				fButton.setColor(0, 0, 0, 1);
				fInfo.setColor(0, 0, 0, 1);
				
				//play sound
				if(Save.sd.getSounds())
					JukeBox.playSound("return", 0.75f);
				
				//hide the ad
				G.adActionResolver.showAds(false);

				//pop self and the paused state, then change state
				sm.removeLast();
				// The two pops remove this screen and the state it paused, so the game is dropped
				// before going to the menu.
				sm.removeLast();
				sm.transition(StateManager.MENU, this); 
			}
		}
		
		//resume
		if(y < hInfo + 24 && x > 400){
			if(Gdx.input.justTouched()){
				fTitle.setColor(0, 0, 0, 1);
				fButton.setColor(0, 0, 0, 1);
				fInfo.setColor(0, 0, 0, 1);
				
				//play sound
				if(Save.sd.getSounds())
					JukeBox.playSound("select", 0.75f);
				
				//hide the ad
				G.adActionResolver.showAds(false);

				//pop self and return to the previous state
				sm.removeLast();
			}
		}
	}
}
