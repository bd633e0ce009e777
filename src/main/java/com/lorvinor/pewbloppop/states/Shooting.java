package com.lorvinor.pewbloppop.states;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.JukeBox;
import com.lorvinor.pewbloppop.controlers.Save;
import com.lorvinor.pewbloppop.controlers.State;
import com.lorvinor.pewbloppop.controlers.StateManager;
import com.lorvinor.pewbloppop.objects.Bullet;
import com.lorvinor.pewbloppop.objects.Player;
import com.lorvinor.pewbloppop.pools.BulletPool;

import java.util.ArrayList;

/**
 * Shooting tutorial; the static bullet list and pool are shared so other objects can add bullets.
 */
public class Shooting extends State {

	private float inputX, inputY;
	private String pause = "< return >";
	
	private Player player;
	public static BulletPool bulletPool;
	public static ArrayList<Bullet> bullets;

	public Shooting(StateManager stateManager) {
		super(stateManager);
	}

	public void init() {
		//set player
		player = new Player();
		
		//generate all pools
		bullets = new ArrayList<Bullet>();
		// Re-created on every init, so bullets from a previous visit are dropped.
		bulletPool = new BulletPool();
		
		//set up player stats
		player.setFireDelay(0.1f);
		player.setLvl(5);
	}

	public void update(float dt) {
		// get mouse input
		inputX = G.vwidth / G.rwidth * Gdx.input.getX();
		inputY = G.vheight / G.rheight * Gdx.input.getY();
		
		// manage user input
		input();
		
		// update player
		player.update(dt);
		
		// update bullets
		for(int i = 0; i < bullets.size(); i++){
			if(bullets.get(i).update(dt)){ //if the bullet is done, return to pool
				bulletPool.free(bullets.get(i));
				// Removing while iterating shifts the later items down; i-- keeps the next bullet
				// from being skipped.
				bullets.remove(i);
				i--;
			}
		}
	}

	public void draw(SpriteBatch sb) {
		//clear
		Gdx.gl.glClearColor(1f, 1f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// draw player
		player.draw();
		
		// draw bullets
		for(int i = 0; i < bullets.size(); i++)
			bullets.get(i).draw();
		
		// draw info
		//draw info (top)
		sr.begin(ShapeRenderer.ShapeType.Line);
		sr.setColor(0, 0, 0, 1);
		// Divider under the title text, hInfo plus a 4.8 margin below the top edge.
		sr.line(0, 480 - 4.8f - hInfo, 800, 480 - 4.8f - hInfo);
		sr.end();
		sb.begin();
		String s = "how to play: shooting";
		int l = (int)fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 400 - l / 2, 480 - 4.8f);
		s = "< change the shooting angle by tilting the device left and right >";
		l = (int)fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 400 - l / 2, 480 - 9.6f - hInfo);

		//pause
		l = (int)fInfo.getBounds(pause).width;
		// The bottom strip, inside the middle third of the width, acts as the pause button.
		if(inputY > 480 - 22.4f && inputX > 800f / 3 && inputX < 2 * 800f / 3)
			fInfo.setColor(1, 0, 0, 1);
		fInfo.draw(sb, pause, 400 - l / 2, 22.4f);
		fInfo.setColor(0, 0, 0, 1);
		sb.end();
	}

	public void input() {
		//pause
		if(inputY > 480 - 22.4f && inputX > 800f / 3 && inputX < 2 * 800f / 3){
			if(Gdx.input.justTouched()){
				fTitle.setColor(0, 0, 0, 1);
				fButton.setColor(0, 0, 0, 1);
				fInfo.setColor(0, 0, 0, 1);
				
				//play sound
				if(Save.sd.getSounds())
					JukeBox.playSound("return", 0.75f);

				//pop self and change state
				sm.removeLast();
				// Runs after popping self, so HOW opens over what was beneath.
				sm.transition(StateManager.HOW, this); 
			}
		}
		
		// accelerometer input (android)
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			//turn left
			if(Gdx.input.getAccelerometerY() < 0){
				//turn fast if tilted a lot
				if(Gdx.input.getAccelerometerY() < -5)
					player.setFireAngle(player.getFireAngle() + 3);
				//turn slow if tilted not as much
				else
					player.setFireAngle(player.getFireAngle() + (int)(-Gdx.input.getAccelerometerY() * 3 / 5));
			}
			//turn right
			if(Gdx.input.getAccelerometerY() > 0){
				//turn fast if tilted a lot
				if(Gdx.input.getAccelerometerY() > 5)
					player.setFireAngle(player.getFireAngle() - 3);
				//turn slow if tilted not as much
				else
					player.setFireAngle(player.getFireAngle() - (int)(Gdx.input.getAccelerometerY() * 3 / 5));
			}
			//stop turning
			if(Gdx.input.getAccelerometerY() == 0){
				//actually, this does nothing
				player.setFireAngle(player.getFireAngle());
			}
		}
		
		// keyboard input (desktop)
		if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			// Holding both Z and X adds 3 and subtracts 3, so the angle stays the same.
			boolean left = false, right = false;
			
			//turn left
			if(Gdx.input.isKeyPressed(Keys.Z))
				left = true;
			//turn right
			if(Gdx.input.isKeyPressed(Keys.X))
				right = true;
			
			if(left == true)
				player.setFireAngle(player.getFireAngle() + 3);
			if(right == true)
				player.setFireAngle(player.getFireAngle() - 3);
			if(left == false && right == false)
				player.setFireAngle(player.getFireAngle());
		}
	}
}
