/*
 * Tutorial screen for moving the player. A joystick appears where a single finger lands and the
 * player follows that finger, while a second finger stops the player. input runs before the player
 * and joystick update each frame, so they act on this frame's touch; it also handles the return
 * label and, on desktop, the arrow keys.
 */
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
import com.lorvinor.pewbloppop.objects.JoyStick;
import com.lorvinor.pewbloppop.objects.Player;

public class Movement extends State {
	private JoyStick joy;
	private Player player;
	private boolean drawjoy;
	private boolean centerjoy = true;
	private String pause = "< return >";
	
	/**
	 * Last single-finger position in virtual units, y measured down from the top; it is kept when
	 * fingers lift, so the return label can stay red after release.
	 */
	private float inputX, inputY;
	
	public Movement(StateManager sm) {
		super(sm);
	}

	public void init() {
		player = new Player();
		joy = new JoyStick();
	}

	public void update(float dt) {
		input();
		
		player.update(dt);
		joy.update(dt);
	}
	
	public void draw(SpriteBatch sb) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		player.draw();
		if (drawjoy) joy.draw();
		
		sr.begin(ShapeRenderer.ShapeType.Line);
		sr.setColor(0, 0, 0, 1);
		sr.line(0, 475.2f-hInfo, 800, 475.2f-hInfo);
		sr.end();
		
		sb.begin();
		String s = "how to play: movement";
		int w = (int) fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 400-w/2, 475.2f);
		
		s = "< touch anywhere on the screen to bring up the joystick >"; 
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 400-w/2, 470.4f-hInfo);
		
		s = "< move your finger around the dot >";
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 400-w/2, 470.4f-hInfo*2);
		
		s = "< touch anywhere on the screen with another finger to stop the player >";
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 400-w/2, 470.4f-hInfo*3);
		
		w = (int) fInfo.getBounds(pause).width;
		if (inputY > 457.6f && inputX > 266.66666f && inputX < 533.3333f)
			fInfo.setColor(1, 0, 0, 1);
		fInfo.draw(sb, pause, 400-w/2, 22.4f);
		// Reset to black right after the return label so the header and instruction lines next
		// frame are not drawn red.
		fInfo.setColor(0, 0, 0, 1);
		
		sb.end();
	}
	
	public void input() {
		int touched = 0;
		// Only pointers 0 and 1 are counted, so a third finger changes nothing.
		for (int i = 0; i < 2; i++) if (Gdx.input.isTouched(i)) touched++;
		
		if (touched == 0) {
			player.setIsTouched(false);
			drawjoy = false;
			centerjoy = true;
			
		} else if (touched == 1) {
			player.setIsTouched(true);
			
			// Reads whichever of the two pointers is down, so lifting the first finger while the
			// second stays keeps steering with the second.
			inputX = G.vwidth/G.rwidth*Gdx.input.getX(Gdx.input.isTouched(0) ? 0 : 1);
			inputY = G.vheight/G.rheight*Gdx.input.getY(Gdx.input.isTouched(0) ? 0 : 1);
			
			drawjoy = true;
			
			if (centerjoy) {
				// The joystick gets y flipped to bottom-up (G.vheight-inputY), while the player
				// keeps the top-down value.
				joy.recenter(inputX, G.vheight-inputY);
				player.setCenterX(inputX);
				player.setCenterY(inputY);
				centerjoy = false;
			}
			
			joy.setFingerX(inputX);
			joy.setFingerY(G.vheight-inputY);
			player.setInputX(inputX);
			player.setInputY(inputY);
		} else if (touched == 2) {
			player.setIsTouched(false);
		}
		
		// Uses the inputX/inputY just updated above, so a fresh touch on the label is tested at
		// its own position: y greater than 457.6 and x between 266.67 and 533.33.
		if (inputY > 457.6f && inputX > 266.66666f && inputX < 533.3333f) {
			if (Gdx.input.justTouched()) {
				fTitle.setColor(0, 0, 0, 1);
				fButton.setColor(0, 0, 0, 1);
				fInfo.setColor(0, 0, 0, 1);
				
				if (Save.sd.getSounds()) JukeBox.playSound("return", 0.75f);
				
				sm.removeLast();
				// Goes back to HOW, the help screen, not to the menu.
				sm.transition(StateManager.HOW, this);
			}
		}
		
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			boolean up = Gdx.input.isKeyPressed(Keys.DPAD_UP);
			boolean down = Gdx.input.isKeyPressed(Keys.DPAD_DOWN);
			boolean left = Gdx.input.isKeyPressed(Keys.DPAD_LEFT);
			boolean right = Gdx.input.isKeyPressed(Keys.DPAD_RIGHT);
			
			// Each flag is written every frame, so releasing a key clears its direction; on other
			// platforms this method never sets them.
			if (up) player.setUp(true);
			else player.setUp(false);
			
			if (down) player.setDown(true);
			else player.setDown(false);
			
			if (left) player.setLeft(true);
			else player.setLeft(false);
			
			if (right) player.setRight(true);
			else player.setRight(false);
		}
	}
}
