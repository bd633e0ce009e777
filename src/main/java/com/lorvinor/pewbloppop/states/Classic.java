/*
 * Runs one round of the classic mode as a game state: init builds the player, entity lists, bullet
 * pool and background regions; update reads input, advances the clock, waves, entities and timed
 * boosts, then resolves collisions; draw renders a frame from the same state. The bullets,
 * enemies, player, bulletPool, slow and dd fields are public static, so other classes reach the
 * live round through them, and init must run before update or draw. Each update loop removes
 * finished objects in place and steps its index back after each removal. When the player's health
 * runs out, the results go to Over and the state moves to the over screen. A fresh touch on the
 * bottom centre of the screen opens the pause screen.
 */
package com.lorvinor.pewbloppop.states;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.controlers.Content;
import com.lorvinor.pewbloppop.controlers.JukeBox;
import com.lorvinor.pewbloppop.controlers.Save;
import com.lorvinor.pewbloppop.controlers.State;
import com.lorvinor.pewbloppop.controlers.StateManager;
import com.lorvinor.pewbloppop.objects.Buff;
import com.lorvinor.pewbloppop.objects.Bullet;
import com.lorvinor.pewbloppop.objects.Enemy;
import com.lorvinor.pewbloppop.objects.JoyStick;
import com.lorvinor.pewbloppop.objects.Player;
import com.lorvinor.pewbloppop.objects.Pop;
import com.lorvinor.pewbloppop.objects.Pulse;
import com.lorvinor.pewbloppop.objects.Ring;
import com.lorvinor.pewbloppop.objects.Wave;
import com.lorvinor.pewbloppop.pools.BulletPool;

import java.util.ArrayList;

public class Classic extends State
{
	// Bullet
	public static ArrayList<Bullet> bullets;
	/**
	 * Bullets leaving the list are handed back to this pool with free, both when they expire and
	 * when they hit an enemy.
	 */
	public static BulletPool bulletPool;
	// Buffs
	private ArrayList<Buff> buffs;
	/**
	 * Counts down from one second; each time it reaches zero it is reset to 1 and sec advances.
	 */
	private float time;
	// Player
	public static Player player;
	// Enemies
	public static ArrayList<Enemy> enemies;
	// Pops
	private ArrayList<Pop> pops;
	// Wave
	private Wave wave;
	// Slow
	public static float slow;
	/**
	 * Length in seconds of every timed boost (slow, fire, inv, speed, dd) and the divisor of their
	 * background fade.
	 */
	private float boostLength;
	// Pulse
	private ArrayList<Pulse> pulses;
	// Ring
	private ArrayList<Ring> rings;
	// JoyStick
	private JoyStick joy;
	/**
	 * True only while exactly one finger is down, so the joystick is drawn just during a single
	 * touch.
	 */
	private boolean drawjoy;
	/**
	 * Last touch position in virtual coordinates, with y measured from the top; it keeps its value
	 * after the finger lifts.
	 */
	private float inputX;
	private float inputY;
	// Buff Variables
	private float fire;
	/**
	 * fire, inv, speed and dd are elapsed-time counters: 0 means off, a pickup sets them to that
	 * frame's dt, and update adds dt until they reach boostLength. They only count as active if dt
	 * is positive.
	 */
	private float inv;
	private float speed;
	public static float dd;
	
	/**
	 * Stays true between touches, so the first frame of a new touch places the joystick and the
	 * player's centre under the finger.
	 */
	private boolean centerjoy = true;
	
	// BackGrounds
	private TextureRegion expB;
	private TextureRegion slowB;
	private TextureRegion fireB;
	private TextureRegion invB;
	private TextureRegion speedB;
	private TextureRegion ddB;
	
	// Time
	private int min;
	/**
	 * With min, this is the whole-second play clock shown in draw and passed to Over on death.
	 */
	private int sec;
	
	// Pause
	private String pause = "< pause >";
	
	public Classic(StateManager sm)
	{
		super(sm);
	}
	
	/**
	 * Replaces the shared static objects, so a new round starts from empty lists. Every background
	 * region except expB is an 800x480 crop; expB uses its whole texture and is stretched when
	 * drawn.
	 */
	@Override
	public void init()
	{
		player = new Player();
		bullets = new ArrayList<Bullet>();
		enemies = new ArrayList<Enemy>();
		wave = new Wave();
		pops = new ArrayList<Pop>();
		buffs = new ArrayList<Buff>();
		pulses = new ArrayList<Pulse>();
		rings = new ArrayList<Ring>();
		joy = new JoyStick();
		
		bulletPool = new BulletPool();
		
		time = 1f;
		
		boostLength = 5f;
		slow = dd = 0;
		
		expB = new TextureRegion(
				Content.mngr.get(
						Content.expB, 
						Texture.class));
		slowB = new TextureRegion(
				Content.mngr.get(
						Content.slowB, 
						Texture.class),
				0,
				0,
				800,
				480);
		fireB = new TextureRegion(
				Content.mngr.get(
						Content.fireB, 
						Texture.class),
				0,
				0,
				800,
				480);
		invB = new TextureRegion(
				Content.mngr.get(
						Content.invB, 
						Texture.class),
				0,
				0,
				800,
				480);
		speedB = new TextureRegion(
				Content.mngr.get(
						Content.speedB, 
						Texture.class),
				0,
				0,
				800,
				480);
		ddB = new TextureRegion(
				Content.mngr.get(
						Content.ddB, 
						Texture.class),
				0,
				0,
				800,
				480);
	}

	/**
	 * Steps run in order: input, clock, wave, entity updates, boost timers, then collisions.
	 * Collisions therefore see positions after this frame's movement.
	 */
	@Override
	public void update(float dt)
	{
		input();
		
		// Get Time
		time -= dt;
		// Example: at dt = 0.016 it takes about 63 frames to use up the second, and any leftover
		// below zero is dropped by the reset to 1.
		if(time <= 0){
			time = 1;
			sec++;
			if(sec == 60){
				sec = 0;
				min++;
			}
		}
		
		// Next Wave?
		if(enemies.size() == 0)
		{
			// Also fires on the first frame, since init leaves enemies empty.
			wave.increaseWaveN();
			wave.newWave();
		}
		// Player Update and Check Dead
		player.update(dt);
		
		// On death the results go to Over before this state is removed and the transition runs.
		if(player.getHealth() <= 0)
		{
			Over.setScore(player.getScore());
			Over.setWave(wave.getWaveN());
			Over.setLevel(player.getLvl() + 1);
			Over.setMin(min);
			Over.setSec(sec);
			Save.sd.setPlayed(G.gameMode);
			fTitle.setColor(0,0,0,1);
			fButton.setColor(0,0,0,1);
			fInfo.setColor(0,0,0,1);
			sm.removeLast();
			sm.transition(StateManager.OVER, this);
		}
		
		// Update Joystick
		joy.update(dt);
		
		// Update Bullets
		for(int i = 0; i < bullets.size(); i++)
		{
			// When update reports true, the bullet goes back to the pool before it leaves the
			// list, so it can be reused.
			boolean remove = bullets.get(i).update(dt);
			if(remove)
			{
				bulletPool.free(bullets.get(i));
				bullets.remove(i);
				i--;
			}
		}
		
		// Update Enemies
		for(int i = 0; i < enemies.size(); i++)
		{
			enemies.get(i).update(dt);
			
			// Check Dead
			if(enemies.get(i).isDead())
			{
				// e is kept so drops, score and the pop can use its position after removal. Score
				// adds (type+1)*2 + (rank+1)*5; for example, type 1 and rank 0 give 4 + 5 = 9.
				Enemy e = enemies.get(i);
				// The pop sound plays for each enemy that dies, whatever killed it.
				if(Save.sd.getSounds())JukeBox.playSound("pop", 0.75f);
				
				
				// Drop Buff
				
				// Heart
				if(MathUtils.random() < 0.005f)
				{
					buffs.add(new Buff(0, e.getX(), e.getY()));
				}
				
				// Exp drops stop at level index 5, which the HUD shows as level 6.
				if(player.getLvl() != 5)
				{
					// Small Exp
					if(MathUtils.random() < 0.04f)
					{
						buffs.add(new Buff(1, e.getX(), e.getY()));
					}
					// Big Exp
					if(MathUtils.random() < 0.025f)
					{
						buffs.add(new Buff(2, e.getX(), e.getY()));
					}
				}
				
				// Each power-up type 3 to 9 rolls on its own, so one kill can drop several. At
				// level 0 each chance is 0.04/3 ≈ 0.0133, so a kill yields about 0.093 power-ups
				// on average.
				for(int b = 3; b <= 9; b++){
					// Power Up
					double drop = MathUtils.random();
					if(player.getLvl() == 0 && drop < (float)(0.04/3))
					{
						buffs.add(new Buff(b, e.getX(), e.getY()));
					}
					if(player.getLvl() == 1 && drop < (float)(0.03/3))
					{
						buffs.add(new Buff(b, e.getX(), e.getY()));
					}
					if(player.getLvl() == 2 && drop < (float)(0.024/3))
					{
						buffs.add(new Buff(b, e.getX(), e.getY()));
					}
					if(player.getLvl() == 3 && drop < (float)(0.02/3))
					{
						buffs.add(new Buff(b, e.getX(), e.getY()));
					}
					// Level 4 divides by 7, not by 3: about 0.0057 per type, or 0.04 per kill over
					// all seven types.
					if(player.getLvl() == 4 && drop < (float)(0.04/7))
					{
						buffs.add(new Buff(b, e.getX(), e.getY()));
					}
					if(player.getLvl() == 5 && drop < (float)(0.015/3))
					{
						buffs.add(new Buff(b, e.getX(), e.getY()));
					}
				}
				
				// Increase Score
				player.increaseScore((e.getType() + 1) * 2 + (e.getRank() + 1) * 5);
		
				// Split Enemy?
				e.split();
				
				// POP!
				pops.add(new Pop(e.getX(), e.getY(), e.getR()));
				
				// Remove
				enemies.remove(i);
				// Steps back so the enemy that moved into slot i is not skipped.
				i--;
			}
		}
		
		// Update Pops
		for(int i = 0; i < pops.size(); i++)
		{
			boolean remove = pops.get(i).update(dt);
			if(remove)
			{
				pops.remove(i);
				i--;
			}
		}
		
		// Update Buffs
		for(int i = 0; i < buffs.size(); i++)
		{
			// Buffs are only removed when picked up, in the collision pass below.
			buffs.get(i).update(dt);
		}
		
		// Update Boosts
		if(slow > 0)
		{
			// The slow timer runs only after a pickup has made it positive.
			slow += dt;
			if(slow >= boostLength) 
			{
				slow = 0;
				// On expiry, slow is cleared on every enemy now in the list, including ones that
				// appeared after the pickup.
				for(int i = 0; i < enemies.size(); i++)
				{
					enemies.get(i).setSlow(false);
				}
			}
		}
		
		// Update Pulse
		for(int i = 0; i < pulses.size(); i++)
		{
			boolean remove = pulses.get(i).update(dt);
			if(remove)
			{
				pulses.remove(i);
				i--;
			}
		}
		
		if(fire > 0)
		{
			fire += dt;
			if(fire >= boostLength) 
			{
				fire = 0;
				// Expiry sets the fire delay back to 0.25 s; rapid fire sets it to 0.10 s.
				player.setFireDelay(0.25f);
			}
		}
		if(inv > 0)
		{
			inv += dt;
			if(inv >= boostLength) 
			{
				inv = 0;
				player.setInv(false);
			}
		}
		if(speed > 0)
		{
			speed += dt;
			if(speed >= boostLength) 
			{
				speed = 0;
				// Expiry sets the speed back to 180; the speed boost sets it to 270.
				player.setSpeed(180);
			}
		}
		if(dd > 0)
		{
			dd += dt;
			if(dd >= boostLength) 
			{
				// dd has no setter on the player; the collision passes read it directly.
				dd = 0;
			}
		}
		
		// Update Rings
		for(int i = 0; i < rings.size(); i++)
		{
			boolean remove = rings.get(i).update(dt);
			if(remove)
			{
				rings.remove(i);
				i--;
			}
		}
		
		//***********************************************************************
		// Collision Checking!
		//***********************************************************************
		
		// Bullet x Enemy Collision
		for(int i = 0; i < bullets.size(); i++)
		{
			// A bullet's position and radius are read once and checked against each enemy until
			// one overlaps.
			Bullet b = bullets.get(i);
			int br = b.getR();
			float bx = b.getX();
			float by = b.getY();
			
			for(int j = 0; j < enemies.size(); j++)
			{
				Enemy e = enemies.get(j);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = bx - ex;
				float dy = by - ey;
				double d = Math.sqrt( dx*dx + dy*dy );
				
				// Circles overlap when the centre distance is below the sum of the radii. Example:
				// br 4 and er 20 overlap at d = 23 but not at d = 24.
				if(d < br + er)
				{
					// While double damage runs, each contact calls hit twice.
					if(dd > 0){
						e.hit();
						e.hit();
					}
					else e.hit();
					// The hit sound plays only if the enemy survived; a kill plays the pop sound
					// on the next update instead.
					if(!enemies.get(j).isDead() && Save.sd.getSounds())JukeBox.playSound("hit", 0.75f);
					bulletPool.free(bullets.get(i));
					bullets.remove(i);
					i--;
					// The bullet is gone, so it hits at most one enemy; the break stops the inner
					// loop from using the stale index.
					break;
				}
			}
		}
		
		// Player x Enemy Collision
		if(player.getHit() == 0)
		{
			// Contact is checked only while getHit() is 0, and every enemy overlapping in that
			// frame both takes a hit and hits the player.
			int pr = player.getR();
			float px = player.getX();
			float py = player.getY();
			
			for(int i = 0; i < enemies.size(); i++)
			{
				Enemy e = enemies.get(i);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = px - ex;
				float dy = py - ey;
				double d = Math.sqrt( dx*dx + dy*dy );
				
				if(d < pr + er)
				{
					if(!player.isInv()){
						if(dd > 0){
							e.hit();
							e.hit();
						}
						else e.hit();
						if(!enemies.get(i).isDead() && Save.sd.getSounds())JukeBox.playSound("hit", 0.75f);
						
						player.hit();
						// The score drops by (type+1)*(rank+1)*10; for example, type 1 and rank 2
						// give -60.
						player.increaseScore(-(e.getType() + 1) * (e.getRank() + 1) * 10);
					}
				}
			}
		}
		
		// Buff x Player Collision
		float px = player.getX();
		float py = player.getY();
		int pr = player.getR();
		for(int i = 0; i < buffs.size(); i++)
		{
			Buff b = buffs.get(i);
			
			float bx = b.getX();
			float by = b.getY();
			int br = b.getR();
			
			float dx = px - bx;
			float dy = py - by;
			double d = Math.sqrt( dx*dx + dy*dy );

			if(d < pr + br)
			{
				int type = b.getType();
				if(type == 0)
				{
					// + Health
					player.gainHealth();
				}
				else if(type == 1)
				{
					// Small Exp
					player.gainExp(1);
				}
				else if(type == 2)
				{
					// Big Exp
					player.gainExp(2);
				}
				else if(type == 3)
				{
					// Time Slow
					for(int j = 0; j < enemies.size(); j++)
					{
						enemies.get(j).setSlow(true);
					}
					// Setting slow to dt makes the timer active; it starts counting on the next
					// update, because the boost timers have already run this frame.
					slow = dt;
				}
				else if(type == 4)
				{
					// Pulse
					pulses.add(new Pulse(player.getX(), player.getY(), player.getR()));
				}
				else if(type == 5)
				{
					// Rapid fire
					player.setFireDelay(0.10f);
					fire = dt;
				}
				else if(type == 6)
				{
					// Invulnerable
					player.setInv(true);
					inv = dt;
				}
				else if(type == 7)
				{
					// Speed Up
					player.setSpeed(270);
					speed = dt;
				}
				else if(type == 8)
				{
					// Double Damage
					dd = dt;
				}
				else if(type == 9)
				{
					// Ring
					rings.add(new Ring(player.getX(), player.getY(), player.getR()));
				}
				
				// The buff is consumed and the index steps back, as in the other removal loops.
				buffs.remove(i);
				i--;
			}
			
		}
		
		// Pulse x Enemy Collision
		for(int i = 0; i < pulses.size(); i++)
		{
			// A pulse is not used up by contact, so it hits every overlapping enemy again on each
			// frame until its own update removes it.
			Pulse p = pulses.get(i);
			
			int pr2 = p.getR();
			float px2 = p.getX();
			float py2 = p.getY();
			
			for(int j = 0; j < enemies.size(); j++)
			{
				Enemy e = enemies.get(j);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = px2 - ex;
				float dy = py2 - ey;
				double d = Math.sqrt( dx*dx + dy*dy );
				
				if(d < pr2 + er)
				{
					if(dd > 0){
						e.hit();
						e.hit();
					}
					else e.hit();
					if(!enemies.get(j).isDead() && Save.sd.getSounds())JukeBox.playSound("hit", 0.75f);
				}
			}
		}
		
		// Ring x Enemy Collision
		for(int i = 0; i < rings.size(); i++)
		{
			Ring r = rings.get(i);
			
			float rx = r.getX();
			float ry = r.getY();
			int rr = r.getR();
			
			for(int j = 0; j < enemies.size(); j++)
			{
				Enemy e = enemies.get(j);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = rx - ex;
				float dy = ry - ey;
				double d = Math.sqrt( dx*dx + dy*dy );
				
				if(d < rr + er)
				{
					if(dd > 0){
						e.hit();
						e.hit();
					}
					else e.hit();
					// Counts each overlapping enemy on each frame, not distinct kills.
					r.killCount += 1;
					if(!enemies.get(j).isDead() && Save.sd.getSounds())JukeBox.playSound("hit", 0.75f);
				}
			}
		}
	}

	/**
	 * The tint backgrounds are drawn in their own batch pass before the game objects and the HUD.
	 */
	@Override
	public void draw(SpriteBatch sb)
	{
		// Draw Background
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		if(slow > 0){
			// The tint fades linearly from 0.25 to 0 over the boost. Example: at 2.5 s of 5 s, the
			// alpha is 0.25 - 2.5*0.25/5 = 0.125.
			float alpha = 0.25f-(slow*0.25f/boostLength);
			sb.setColor(1, 1, 1, alpha);
			sb.draw(slowB, 0, 0);
		}
		if(fire > 0){
			float alpha = 0.25f-(fire*0.25f/boostLength);
			sb.setColor(1, 1, 1, alpha);
			sb.draw(fireB, 0, 0);
		}
		if(inv > 0){
			float alpha = 0.25f-(inv*0.25f/boostLength);
			sb.setColor(1, 1, 1, alpha);
			sb.draw(invB, 0, 0);
		}
		if(speed > 0){
			float alpha = 0.25f-(speed*0.25f/boostLength);
			sb.setColor(1, 1, 1, alpha);
			sb.draw(speedB, 0, 0);
		}
		if(dd > 0){
			float alpha = 0.25f-(dd*0.25f/boostLength);
			sb.setColor(1, 1, 1, alpha);
			sb.draw(ddB, 0, 0);
		}
		sb.end();
		
		// Draw Boxes
		player.draw();
		// These objects draw themselves outside sb, which is why the batch is ended first.
		if(drawjoy)joy.draw();
		for(int i = 0; i < bullets.size(); i++)
		{
			bullets.get(i).draw();
		}
		for(int i = 0; i < enemies.size(); i++)
		{
			enemies.get(i).draw();
		}
		for(int i = 0; i < pops.size(); i++)
		{
			pops.get(i).draw();
		}
		for(int i = 0; i < buffs.size(); i++)
		{
			buffs.get(i).draw();
		}
		for(int i = 0; i < pulses.size(); i++)
		{
			pulses.get(i).draw();
		}
		for(int i = 0; i < rings.size(); i++)
		{
			rings.get(i).draw();
		}
		
		// Draw Info Bar
		sr.begin(ShapeRenderer.ShapeType.Line);
		sr.setColor(0, 0, 0, 1);
		// A black line separates the info bar from the play area.
		sr.line(0, 475.2f  - hInfo, 800f, 475.2f - hInfo);
		sr.end();
		
		sb.begin();
		// Half-transparent colour for the exp bar; the HUD text and health icons drawn after it in
		// this pass use the same batch colour.
		sb.setColor(1,1,1,0.5f);
		if(player.getLvl() != 5)
		{
			// Width grows with exp; for example, 3 of 10 required gives 3 * 80 = 240 px. At level
			// index 5 the bar is always full.
			sb.draw(
					expB, 
					0, 
					475.2f - hInfo + 1, 
					player.getExp() * (800f/player.getExpReq()),
					480f);
		}
		else 
		{
			sb.draw(
					expB, 
					0, 
					475.2f - hInfo + 1, 
					800f ,
					480f);
		}
		
		// Draw Text
		// Score
		String s = "score: " + player.getScore() + "/" + Save.sd.getScore()[G.gameMode];
		// Centred on the three sixths of the 800 px width: 133.3, 400 and 666.7.
		int w = (int) fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 133.33333f - w/2, 475.2f);
		// Wave
		s = "wave: " + wave.getWaveN();
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 400f - w/2, 475.2f);
		// Level
		s = "level: " + (player.getLvl() + 1);
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(sb, s, 666.6667f - w/2, 475.2f);
		// Health
		w = player.getHealth() * 40 - (player.getR()/2) - 2;
		for(int i = 0;i < player.getHealth();i++){
			player.getPlayerSprite().setX(400f - (w/2) + i * 40);
			player.getPlayerSprite().setY(470.4f - hInfo - player.getPlayerSprite().getHeight());
			player.getPlayerSprite().draw(sb);
		}
		// Time
		if(min < 10){
			// Minutes and seconds below 10 get a leading zero; for example, 1 min 5 s gives 01:05.
			if(sec < 10){
				s = "0" + min + ":0" + sec;
			}
			else {
				s = "0" + min + ":" + sec;
			}
		}
		else{
			if(sec < 10){
				s = min + ":0" + sec;
			}
			else {
				s = min + ":" + sec;
			}
		}
		w = (int)fButton.getBounds(s).width;
		fButton.draw(sb, s, 400f - w/2, 60);
		
		// Draw Pause
		w = (int)fInfo.getBounds(pause).width;
		// The label turns red while the stored touch lies in the bottom strip and the middle third
		// of the width, the same area input checks.
		if(inputY > 457.6f){
			if(inputX > 266.66666f && inputX < 533.3333f) fInfo.setColor(1,0,0,1);
		}
		fInfo.draw(sb, pause, 400f - w/2, 22.4f);
		// Resets the colour so that fInfo is black for the next frame and for other states.
		fInfo.setColor(0,0,0,1);
		
		sb.end();
	}

	/**
	 * Touch input drives movement through the joystick. The fire angle comes from the
	 * accelerometer on Android and from the keyboard on desktop.
	 */
	@Override
	public void input()
	{
		// detect number of fingers touching screen
		int touched = 0;
		// Only pointers 0 and 1 are counted, so touched ranges from 0 to 2.
		for(int i = 0; i < 2; i++)
		{
			if(Gdx.input.isTouched(i)) touched++;
		}
		
		// no fingers touching screen
		if(touched == 0)
		{
			player.setIsTouched(false);
			drawjoy = false;
			centerjoy = true;
		}
		
		// one finger touching screen
		else if(touched == 1)
		{
			player.setIsTouched(true);
			// Reads whichever pointer is down and scales it from real screen size to virtual size.
			inputX = G.vwidth/G.rwidth * Gdx.input.getX(Gdx.input.isTouched(0) ? 0 : 1);
			inputY = G.vheight/G.rheight * Gdx.input.getY(Gdx.input.isTouched(0) ? 0 : 1);
			drawjoy = true;
			
			// Center Joy
			if(centerjoy)
			{
				// Joystick coordinates have y measured from the bottom, so y is flipped; the
				// player gets the unflipped value.
				joy.recenter(inputX, G.vheight-inputY);
				player.setCenterX(inputX);
				player.setCenterY(inputY);
				centerjoy = false;
			}
			
			// Move Joy
			joy.setFingerX(inputX);
			joy.setFingerY(G.vheight-inputY);
			
			// Move Player
			player.setInputX(inputX);
			player.setInputY(inputY);
		}
		
		// two fingers touching screen
		else if(touched == 2)
		{
			// A second finger stops touch movement but leaves the stored coordinates.
			player.setIsTouched(false);
		}
		
		// The stored coordinates can be from an earlier touch, but justTouched() limits the pause
		// to a fresh press.
		if(inputY > 457.6f){
			// Pause
			if(inputX > 266.66666f && inputX < 533.3333f && Gdx.input.justTouched()){
				fTitle.setColor(0,0,0,1);
				fButton.setColor(0,0,0,1);
				fInfo.setColor(0,0,0,1);
				if(Save.sd.getSounds())JukeBox.playSound("select", 0.75f);
				// The font colours are reset to black before the pause screen is shown.
				sm.transition(StateManager.PAUSE, this);
			}
		}
		
		// Accelerometer
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			// The turn speed follows the tilt and is capped at 3 per frame beyond ±5. Example: a Y
			// value of -2.5 gives (int)(1.5) = 1, and 0.5 gives 0, so small tilts do nothing.
			if(Gdx.input.getAccelerometerY() < 0){
				if(Gdx.input.getAccelerometerY() < -5)player.setFireAngle(player.getFireAngle() + 3);
				else player.setFireAngle(player.getFireAngle() + (int)(3f * -Gdx.input.getAccelerometerY() / 5f));
			}
			if(Gdx.input.getAccelerometerY() > 0){
				if(Gdx.input.getAccelerometerY() > 5)player.setFireAngle(player.getFireAngle() - 3);
				else player.setFireAngle(player.getFireAngle() - (int)(3f * Gdx.input.getAccelerometerY() / 5f));
			}
			if(Gdx.input.getAccelerometerY() == 0){
				// Sets the angle to its current value, so it does not change.
				player.setFireAngle(player.getFireAngle());
			}
		}
		
		// Keyboard
		if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			// The arrow keys set the movement flags again each frame, so releasing a key clears
			// its flag.
			boolean up = Gdx.input.isKeyPressed(Keys.DPAD_UP);
			boolean down = Gdx.input.isKeyPressed(Keys.DPAD_DOWN);
			boolean left = Gdx.input.isKeyPressed(Keys.DPAD_LEFT);
			boolean right = Gdx.input.isKeyPressed(Keys.DPAD_RIGHT);
			boolean z = Gdx.input.isKeyPressed(Keys.Z);
			boolean x = Gdx.input.isKeyPressed(Keys.X);
			// Move Player
			if(up){
				player.setUp(true);
			}
			else player.setUp(false);
			if(down){
				player.setDown(true);
			}
			else player.setDown(false);
			if(left){
				player.setLeft(true);
			}
			else player.setLeft(false);
			if(right){
				player.setRight(true);
			}
			else player.setRight(false);
			
			// Fire Angle
			if(z){
				// Z and X turn the fire angle by 3 per frame; holding both cancels out.
				player.setFireAngle(player.getFireAngle() + 3);
			}
			if(x){
				player.setFireAngle(player.getFireAngle() - 3);
			}
			if(!z && !x){
				player.setFireAngle(player.getFireAngle());
			}
		}
	}
	
}
