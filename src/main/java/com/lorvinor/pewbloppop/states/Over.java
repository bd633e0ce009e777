/*
 * Shows the end-of-game screen: the score, wave, level and play time held in static fields are
 * turned into text lines by init and drawn centered each frame. A touch on the top-left menu label
 * saves them as a top entry and returns to the menu. update must run before draw and input because
 * it refreshes the scaled touch y that both of them read.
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

public class Over extends State {

	//game over info
	private static int score;
	private static int wave;
	private static int level;
	private static int min;
	private static int sec;

	private float y;
	
	private String[] title = {"game", "over"};
	private String[] info;
	private String back = "< menu";

	public Over(StateManager stateManager){
		super(stateManager);
	}

	/**
	 * Static, so the values outlive any instance; they must be set before init reads them into the
	 * info lines, and input saves the same values later.
	 */
	public static void setScore(int val){score = val;}
	public static void setWave(int val){wave = val;}
	public static void setLevel(int val){level = val;}
	public static void setMin(int val){min = val;}
	public static void setSec(int val){sec = val;}

	public void init() {
		//format info
		info = new String[4];
		info[0] = "score: " + score;
		info[1] = "wave: " + wave;
		info[2] = "level: " + level;

		// Minutes and seconds below 10 get a leading zero, so min 3 and sec 7 give "time: 03:07",
		// while min 12 and sec 5 give "time: 12:05".
		if(min < 10){
			if(sec < 10){
				info[3] = "time: 0" + min + ":0" + sec;
			}
			else{
				info[3] = "time: 0" + min + ":" + sec;
			}
		}
		else{
			if(sec < 10){
				info[3] = "time: " + min + ":0" + sec;
			}
			else{
				info[3] = "time: " + min + ":" + sec;
			}
		}

		//show the ad
		G.adActionResolver.showAds(true);
	}

	public void update(float dt) {
		y = G.vheight / G.rheight * Gdx.input.getY(); //adjust y to the new screen size
		input();
	}

	public void draw(SpriteBatch sb) {
		sb.begin();
		//clear
		Gdx.gl.glClearColor(1f, 1f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//align title to center
		int l = 0;
		for(int i = 0; i < title.length; i++){
			l = (int)fTitle.getBounds(title[i]).width;
			fTitle.draw(sb, title[i], 400 - l / 2,  448 - i * hTitle * 0.8f);
		}
		
		//align info to center
		for(int i = 0; i < info.length; i++){
			l = (int)fButton.getBounds(info[i]).width;
			fButton.draw(sb, info[i], 400 - l / 2, 240 - (0.5f + i * hButton));
		}
		
		//back
		l = (int)fInfo.getBounds(back).width;
		// Input y counts down from the top edge, so this test matches the top strip that holds the
		// menu label, which turns red while the touch is there.
		if(y < hInfo + 24){
			fInfo.setColor(1, 0, 0, 1);
		}
		else
			fInfo.setColor(0, 0, 0, 1);
		fInfo.draw(sb, back, 200f / 3 - l / 2, 480 - 24);
		
		sb.end();
	}

	public void input() {
		if(y < hInfo + 24){
			if(Gdx.input.justTouched()){
				//save the score
				Save.sd.addTop(score, wave, level, min, sec);
				Save.save();

				//play sound
				fTitle.setColor(0, 0, 0, 1);
				fButton.setColor(0, 0, 0, 1);
				fInfo.setColor(0, 0, 0, 1);
				if(Save.sd.getSounds())
					JukeBox.playSound("return", 0.75f);

				//hide the ad
				G.adActionResolver.showAds(false);

				//change state
				sm.removeLast();  //delete self
				// Popping first means the menu transition starts from whatever lay beneath this
				// screen.
				sm.transition(StateManager.MENU, this);
			}
		}
	}
}
