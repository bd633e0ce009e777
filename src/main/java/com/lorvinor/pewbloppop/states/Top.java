/*
 * Shows the saved top results for the two game modes side by side, with a back link to the menu.
 * init loads the save data and turns each mode's score, wave, level, time and tries into text
 * lines. update scales the pointer's Y into virtual units and calls input; draw lays the text out
 * on an 800-wide virtual screen. init must run before draw, since draw reads the table it builds.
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

public class Top extends State{
	
	private String title[] = {"top", "scores"};
	private String subtitle[] = {"classic", "timed"};
	private String back = "< menu";
	
	private int score[];
	private int wave[];
	private int level[];
	private int min[];
	private int sec[];
	private int played[];
	
	private String info[][];
	
	private final int GAME_MODES = 2;
	
	private float y; //touching input
	
	public Top(StateManager sm){
		super(sm);
	}
	
	public void init(){		
		//Loading saved data.
		Save.load();
		
		//Retrieving scores.
		for(int i = 0; i < GAME_MODES; i++){
			score = Save.sd.getScore();
			wave = Save.sd.getWave();
			level = Save.sd.getLevel();
			min = Save.sd.getMin();
			sec = Save.sd.getSec();
			played = Save.sd.getPlayed();
		}
		
		// One row per mode with five lines each; index i of every saved array must exist for each
		// mode.
		info = new String[GAME_MODES][5];
		
		for(int i = 0; i < info.length; i++){
			info[i][0] = "score: " + score[i];
			info[i][1] = "wave: " + wave[i];
			info[i][2] = "level: " + level[i];
			// Pads minutes and seconds to two digits, so 3 min 7 s gives "time: 03:07" and 12 min
			// 45 s gives "time: 12:45".
			if(min[i] < 10)
				if(sec[i] < 10)
					info[i][3] = "time: 0" + min[i] + ":0" + sec[i];
				else
					info[i][3] = "time: 0" + min[i] + ":" + sec[i];
			else
				if(sec[i] < 10)
					info[i][3] = "time: " + min[i] + ":0" + sec[i];
				else
					info[i][3] = "time: " + min[i] + ":" + sec[i];
			info[i][4] = "tries: " + played[i];
		}
		
		G.adActionResolver.showAds(true);
	}
	
	public void update(float dt){
		//Interactive elements' coordinates.
		y = (G.vheight/G.rheight)*Gdx.input.getY();
		
		// Input Y counts down from the top, so a small y means the pointer is near the top edge,
		// where the back link is drawn.
		input();
	}
	
	public void draw(SpriteBatch sb){
		sb.begin();
		
		//Clearing the screen.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//Drawing elements of the scene:
		//Title.
		for(int i = 0; i < title.length; i++){
			int w = (int)fTitle.getBounds(title[i]).width;
			fTitle.draw(sb, title[i], 400-w/2, 448-(hTitle*i*0.8f));
		}
		
		//Subtitle
		for(int i = 0; i < subtitle.length; i++){
			int w = (int)fButton.getBounds(subtitle[i]).width;
			fButton.draw(sb, subtitle[i], (800/3f)*(i+1)-w/2, 288);
		}
		
		//Info.
		for(int i = 0; i < GAME_MODES; i++){
			for(int j = 0; j < info[i].length; j++){
				int w = (int)fInfo.getBounds(info[i][j]).width;
				fInfo.setColor(0f, 0f, 0f, 1f);
				fInfo.draw(sb, info[i][j], (800/3f)*(i+1)-w/2, 240-(hButton*j + 0.5f));
			}
		}
		
		//Back.
		int w = (int)fInfo.getBounds(back).width;
		// y holds the last pointer position, so the link stays red after the pointer was in the
		// top band.
		if(y < hInfo + 24)
			fInfo.setColor(1f, 0f, 0f, 1f);
		else
			fInfo.setColor(0f, 0f, 0f, 1f);
		fInfo.draw(sb, back, (800/3f)/4-w/2, 456);
		
		sb.end();
	}
	
	public void input(){
		if(y < hInfo + 24){
			if(Gdx.input.justTouched()){
				fTitle.setColor(0f, 0f, 0f, 1f);
				fButton.setColor(0f, 0f, 0f, 1f);
				fInfo.setColor(0f, 0f, 0f, 1f);
				
				// A touch anywhere in that top band counts as pressing back.
				if(Save.sd.getSounds())
					JukeBox.playSound("return", 0.75f);
				
				G.adActionResolver.showAds(false);
				
				sm.removeLast();
				sm.transition(StateManager.MENU, this);
			}
		}
	}
}
