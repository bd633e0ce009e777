/*
 * Runs the timed game mode: each update reads touch, tilt or keyboard input, advances a mm:ss play
 * clock and a wave countdown, moves the player, bullets, enemies and effects, then resolves
 * collisions and buff pickups, and draw renders the scene and HUD. init must run first because it
 * creates every list and the player. The player, bullets, enemies, the slow and dd timers and the
 * bullet pool are public statics, reachable from outside this class. Each boost is a float timer
 * where 0 means off; a pickup sets it to dt so it is positive, update grows it each frame, and it
 * resets to 0 at boostLength. When health reaches zero the run's results are handed to Over and
 * the state manager moves to the game over screen.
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

public class Timed extends State {
	
	public static Player player;
	public static ArrayList<Bullet> bullets;
	public static ArrayList<Enemy> enemies;
	private Wave wave;
	private int min;
	private int sec;
	private ArrayList<Pop> pops;
	private ArrayList<Buff> buffs;
	private ArrayList<Pulse> pulses;
	private ArrayList<Ring> rings;
	
	/**
	 * Elapsed seconds of the speed boost; 0 while inactive.
	 */
	private float speed;
	/**
	 * Counts down one second of play time; each time it runs out, sec advances.
	 */
	private float time;
	
	/**
	 * Elapsed seconds of the slow boost; 0 while inactive.
	 */
	public static float slow;
	private float fire;
	private float inv;
	/**
	 * Elapsed seconds of the dd boost; while positive, every collision calls hit twice instead of
	 * once.
	 */
	public static float dd;
	
	private TextureRegion expB;
	private TextureRegion slowB;
	private TextureRegion fireB;
	private TextureRegion invB;
	private TextureRegion speedB;
	private TextureRegion ddB;
	/**
	 * Duration in seconds of every boost, also used by draw to fade each boost overlay.
	 */
	private float boostLength;
	
	private JoyStick joy;
	private boolean drawjoy;
	private float inputX;
	private float inputY;

	/**
	 * Wave countdown shown under the clock; when it reaches 00:00 a new wave starts.
	 */
	private int wmin;
	private int wsec;
	/**
	 * Holds the computed wave length in seconds while a wave is set up, then is reused as a
	 * one-second countdown.
	 */
	private float wtimer;
	
	/**
	 * True until a touch begins, so the joystick and player center are placed where the finger
	 * first lands.
	 */
	private boolean centerjoy = true;
	private String pause = "< pause >";

	public static BulletPool bulletPool;
	
	public Timed(StateManager stateManager) {
		super(stateManager);
	}
	
	@Override
	public void init() {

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
		
		time = 1.0f;
		boostLength = 5.0f;
		// Statics outlive a previous run of this state, so leftover slow and dd timers are cleared
		// here.
		slow = dd = 0;
		
		expB = new TextureRegion(Content.mngr.get(Content.expB, Texture.class));
		// Each overlay is cropped to 800x480, the virtual screen size draw covers from 0,0.
		slowB = new TextureRegion(Content.mngr.get(Content.slowB, Texture.class), 0, 0, 800, 480);
		fireB = new TextureRegion(Content.mngr.get(Content.fireB, Texture.class), 0, 0, 800, 480);
		invB = new TextureRegion(Content.mngr.get(Content.invB, Texture.class), 0, 0, 800, 480);
		speedB = new TextureRegion(Content.mngr.get(Content.speedB, Texture.class), 0, 0, 800, 480);
		ddB = new TextureRegion(Content.mngr.get(Content.ddB, Texture.class), 0, 0, 800, 480);
		
		fTitle.setColor(0, 0, 0, 1);
		fButton.setColor(0, 0, 0, 1);
		fInfo.setColor(0, 0, 0, 1);
		
	}
	
	@Override
	public void update(float dt) {
		input();
		
		// Any overshoot below zero is dropped when the timer resets, so a second is counted at
		// most once per frame.
		time -= dt;
		if(time <= 0) {
			time = 1.0f;
			sec++;
			if(sec == 60) {
				sec = 0;
				min++;
			}
		}
		
		// && binds tighter than ||: a new wave starts when the countdown hits 00:00 or when no
		// enemies remain. On the first frame both counters are 0, so the first wave spawns at
		// once.
		if(wsec == 0 && wmin == 0 || enemies.size() == 0) {
			wave.increaseWaveN();
			wave.newWave();
			wmin = 0;
			wsec = 0;
			wtimer = 0.0f;
			for(int i = 0; i < 3; i++) {
				// Each of three enemy groups adds the product of its four counts plus one, divided
				// by level plus two; e.g. counts 3,1,0,0 at level 0 give 4*2*1*1/2 = 4 seconds.
				wtimer += (wave.getEnemies(i, 0)+1)*(wave.getEnemies(i, 1)+1)*(wave.getEnemies(i, 2)+1)*(wave.getEnemies(i, 3)+1)/(player.getLvl()+2);
			}
			// Splits the total into minutes and seconds; e.g. 130 gives wmin 2 and wsec 10.
			while(wtimer >= 60) {
				wtimer -= 60;
				wmin += 1;
			}
			wsec = (int) wtimer;
			wtimer = 1;
		}
		// Counts down one second at a time, borrowing a minute when seconds go below zero, e.g.
		// 1:00 becomes 0:59.
		wtimer -= dt;
		if(wtimer <= 0) {
			wsec -= 1;
			wtimer = 1.0f;
			if(wsec < 0) {
				wsec = 59;
				wmin -= 1;
			}
		}
		
		player.update(dt);
		if(player.getHealth() <= 0) {
			// getLvl is zero-based, so the level handed on is raised by one, matching the HUD.
			Over.setScore(player.getScore());
			Over.setWave(wave.getWaveN());
			Over.setLevel(player.getLvl()+1);
			Over.setMin(min);
			Over.setSec(sec);
			Save.sd.setPlayed(G.gameMode);
			
			fTitle.setColor(0, 0, 0, 1);
			fButton.setColor(0, 0, 0, 1);
			fInfo.setColor(0, 0, 0, 1);
			
			// Removes the last entry from the state manager before switching to the game over
			// screen.
			sm.removeLast();
			// game over screen
			sm.transition(StateManager.OVER, this);
		}
		
		joy.update(dt);
		
		// A bullet whose update returns true goes back to the pool; i-- offsets the shift left by
		// remove.
		for(int i = 0; i < bullets.size(); i++) {
			if(bullets.get(i).update(dt)) {
				bulletPool.free(bullets.get(i));
				bullets.remove(i);
				i--;
			}
		}
		
		// Enemies killed by collisions later in this frame are removed here on the next update.
		for(int i = 0; i < enemies.size(); i++) {
			enemies.get(i).update(dt);
			if(enemies.get(i).isDead()) {
				Enemy e = enemies.get(i);
				if(Save.sd.getSounds())
					JukeBox.playSound("pop", 0.75f);
				
				// Health drops at 0.5% per kill; the two exp drops stop once the player is at
				// level 5, the level draw shows with a full exp bar.
				if(MathUtils.random() < 0.005f) buffs.add(new Buff(0, e.getX(), e.getY()));
				if(player.getLvl() != 5) {
					if(MathUtils.random() < 0.04f) buffs.add(new Buff(1, e.getX(), e.getY()));
					if(MathUtils.random() < 0.025f) buffs.add(new Buff(2, e.getX(), e.getY()));
				}
				// Types 3 to 9 are each rolled on their own, so one kill can drop several buffs.
				// The chance is 1/(75+25*level): 1/75 at level 0 down to 1/200 at level 5.
				for(int j = 3; j <= 9; j++) {
					double drop = MathUtils.random();
					if(player.getLvl() == 0 && drop < 0.013333334f) buffs.add(new Buff(j, e.getX(), e.getY()));
					if(player.getLvl() == 1 && drop < 0.01f) buffs.add(new Buff(j, e.getX(), e.getY()));
					if(player.getLvl() == 2 && drop < 0.008f) buffs.add(new Buff(j, e.getX(), e.getY()));
					if(player.getLvl() == 3 && drop < 0.006666667f) buffs.add(new Buff(j, e.getX(), e.getY()));
					if(player.getLvl() == 4 && drop < 0.0057142857f) buffs.add(new Buff(j, e.getX(), e.getY()));
					if(player.getLvl() == 5 && drop < 0.005f) buffs.add(new Buff(j, e.getX(), e.getY()));
				}
				
				// Reward grows with type and rank; e.g. type 1, rank 0 gives 2*2 + 1*5 = 9 points.
				player.increaseScore(((e.getType()+1)*2) + ((e.getRank()+1)*5));
				// split runs before the enemy leaves the list, while its position and radius are
				// still read for the pop effect.
				e.split();
				pops.add(new Pop(e.getX(), e.getY(), e.getR()));
				enemies.remove(i);
				i--;
			}
		}
		
		for(int i = 0; i < pops.size(); i++) {
			if(pops.get(i).update(dt)) {
				pops.remove(i);
				i--;
			}
		}
		
		for(int i = 0; i < buffs.size(); i++) {
			buffs.get(i).update(dt);
		}
		// When a boost timer expires its effect is undone: enemies lose slow, fire delay returns
		// to 0.25, invulnerability ends, speed returns to 180.
		if(slow > 0) {
			slow += dt;
			if(slow >= boostLength) {
				slow = 0;
				for(int i = 0; i < enemies.size(); i++) {
					enemies.get(i).setSlow(false);
				}
				
			}
		}
		for(int i = 0; i < pulses.size(); i++) {
			if(pulses.get(i).update(dt)) {
				pulses.remove(i);
				i--;
			}
		}
		if(fire > 0) {
			fire += dt;
			if(fire >= boostLength) {
				fire = 0;
				player.setFireDelay(0.25f);
			}
		}
		if(inv > 0) {
			inv += dt;
			if(inv >= boostLength) {
				inv = 0;
				player.setInv(false);
			}
		}
		if(speed > 0) {
			speed += dt;
			if(speed >= boostLength) {
				speed = 0;
				player.setSpeed(180);
			}
		}
		if(dd > 0) {
			dd += dt;
			if(dd >= boostLength) {
				dd = 0;
			}
		}
		for(int i = 0; i < rings.size(); i++) {
			if(rings.get(i).update(dt)) {
				rings.remove(i);
				i--;
			}
		}
		
		
		// Bullet and enemy collide when their centers are closer than the sum of their radii. A
		// bullet hits at most one enemy: it is freed and the inner loop breaks.
		for(int i = 0; i < bullets.size(); i++) {
			Bullet b = bullets.get(i);
			int br = b.getR();
			float bx = b.getX();
			float by = b.getY();
			for(int j = 0; j < enemies.size(); j++) {
				Enemy e = enemies.get(j);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = bx - ex;
				float dy = by - ey;
				double delta = Math.sqrt(dx * dx + dy * dy);
				if(delta < br + er) {
					if(dd > 0) {
						e.hit();
						e.hit();
					} else {
						e.hit();
					}
					// The hit sound plays only if the enemy survived; dying enemies get the pop
					// sound on removal.
					if(!enemies.get(j).isDead())
						if(Save.sd.getSounds())
							JukeBox.playSound("hit", 0.75f);
					bulletPool.free(bullets.get(i));
					bullets.remove(i);
					i--;
					break;
				}
			}
		}
		
		// Contact is tested only while getHit returns 0; every overlapping enemy can strike the
		// player in the same frame.
		if(player.getHit() == 0) {
			int pr = player.getR();
			float px = player.getX();
			float py = player.getY();
			for(int i = 0; i < enemies.size(); i++) {
				Enemy e = enemies.get(i);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = px - ex;
				float dy = py - ey;
				double delta = Math.sqrt(dx * dx + dy * dy);
				if(delta < pr + er) {
					if(!player.isInv()) {
						if(dd > 0) {
							e.hit();
							e.hit();
						} else {
							e.hit();
						}
						if(!enemies.get(i).isDead())
							if(Save.sd.getSounds())
								JukeBox.playSound("hit", 0.75f);
						player.hit();
						// Contact costs score by type and rank; e.g. type 1, rank 2 gives
						// -(2*3)*10 = -60.
						player.increaseScore(-((e.getType()+1)*(e.getRank()+1))*10);
					}
				}
			}
		}
		
		// check if player has hit a buff
		float px = player.getX();
		// Circle overlap between player and buff applies the buff by type and removes it.
		float py = player.getY();
		int pr = player.getR();
		for(int i = 0; i < buffs.size(); i++) {
			Buff b = buffs.get(i);
			float bx = b.getX();
			float by = b.getY();
			int br = b.getR();
			
			float dx = px - bx;
			float dy = py - by;
			double delta = Math.sqrt(dx * dx + dy * dy);
			if(delta < pr + br) {
				int type = b.getType(); 
				if(type == 0) {
					player.gainHealth();
				} else if(type == 1) {
					player.gainExp(1);
				} else if(type == 2) {
					player.gainExp(2);
				} else if(type == 3) {
					for(int j = 0; j < enemies.size(); j++)
						enemies.get(j).setSlow(true);
					// Setting a timer to dt makes it positive and so starts it; picking up the
					// same buff again restarts it from near zero.
					slow = dt;
				} else if(type == 4) {
					pulses.add(new Pulse(player.getX(), player.getY(), player.getR()));
				} else if(type == 5) {
					player.setFireDelay(0.1f);
					fire = dt;
				} else if(type == 6) {
					player.setInv(true);
					inv = dt;
				} else if(type == 7) {
					// 1.5 times the base speed of 180, so 270 until the boost ends.
					player.setSpeed((int) (180 * 1.5f));
					speed = dt;
				} else if(type == 8) {
					dd = dt;
				} else if(type == 9) {
					rings.add(new Ring(player.getX(), player.getY(), player.getR()));
				}
				buffs.remove(i);
				i--;
			}
		}

		// pulse collisions
		for(int i = 0; i < pulses.size(); i++) {
			Pulse p = pulses.get(i);
			// Reuses the player's px, py and pr variables for the pulse.
			pr = p.getR();
			px = p.getX();
			py = p.getY();
			// Pulses stay in their list after a hit, so an enemy inside one is hit again on every
			// frame the overlap lasts.
			for(int j = 0; j < enemies.size(); j++) {
				Enemy e = enemies.get(j);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = px - ex;
				float dy = py - ey;
				double delta = Math.sqrt(dx * dx + dy * dy);
				if(delta < pr + er) {
					if(dd > 0) {
						e.hit();
						e.hit();
					} else {
						e.hit();
					}
					if(!enemies.get(j).isDead())
						if(Save.sd.getSounds())
							JukeBox.playSound("hit", 0.75f);
				}
			}
		}
		
		// ring collisions
		for(int i = 0; i < rings.size(); i++) {
			Ring r = rings.get(i);
			float rx = r.getX();
			float ry = r.getY();
			int rr = r.getR();
			for(int j = 0; j < enemies.size(); j++) {
				Enemy e = enemies.get(j);
				int er = e.getR();
				float ex = e.getX();
				float ey = e.getY();
				
				float dx = rx - ex;
				float dy = ry - ey;
				double delta = Math.sqrt(dx * dx + dy * dy);
				if(delta < rr + er) {
					if(dd > 0) {
						e.hit();
						e.hit();
					} else {
						e.hit();
					}
					// Counts each overlapping enemy on each frame, not distinct enemies.
					r.killCount++;
					if(!enemies.get(j).isDead())
						if(Save.sd.getSounds())
							JukeBox.playSound("hit", 0.75f);
				}
			}
		}
		
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		spriteBatch.begin();
		if(slow > 0) {
			// Alpha fades linearly from 0.25 to 0 over the boost; e.g. 2.5 s into a 5 s boost
			// gives 0.125. Several overlays can stack.
			float alpha = 0.25f - (0.25f*slow/(boostLength));
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(slowB, 0, 0);
		} if(fire > 0) {
			float alpha = 0.25f - (0.25f*fire/(boostLength));
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(fireB, 0, 0);
		} if(inv > 0) {
			float alpha = 0.25f - (0.25f*inv/(boostLength));
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(invB, 0, 0);
		} if(speed > 0) {
			float alpha = 0.25f - (0.25f*speed/(boostLength));
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(speedB, 0, 0);
		} if(dd > 0) {
			float alpha = 0.25f - (0.25f*dd/(boostLength));
			spriteBatch.setColor(1, 1, 1, alpha);
			spriteBatch.draw(ddB, 0, 0);
		}
		spriteBatch.end();
		
		player.draw();
		if(drawjoy) joy.draw();
		
		for(int i = 0; i < bullets.size(); i++) {
			bullets.get(i).draw();
		}
		
		for(int i = 0; i < enemies.size(); i++) {
			enemies.get(i).draw();
		}
		
		for(int i = 0; i < pops.size(); i++) {
			pops.get(i).draw();
		}
		
		for(int i = 0; i < buffs.size(); i++) {
			buffs.get(i).draw();
		}
		
		for(int i = 0; i < pulses.size(); i++) {
			pulses.get(i).draw();
		}
		for(int i = 0; i < rings.size(); i++) {
			rings.get(i).draw();
		}
		
		sr.begin(ShapeRenderer.ShapeType.Line);
		sr.setColor(0, 0, 0, 1);
		// Separator line under the top HUD strip, hInfo below the text baseline at 475.2.
		sr.line(0, 475.2f - hInfo, 800f, 475.2f - hInfo);
		sr.end();

		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, 0.5f);
		if(player.getLvl() != 5) {
			// Bar width is proportional to exp; e.g. 3 of 10 required gives 240 of 800 pixels. At
			// level 5 it is always full.
			spriteBatch.draw(expB, 0, 475.2f - hInfo + 1, player.getExp() * (800f / player.getExpReq()), 480f);
		} else {
			spriteBatch.draw(expB, 0, 475.2f - hInfo + 1, 800f, 480f);
		}
		// Shows this run's score against the saved score for the current game mode.
		String s = "score: " + player.getScore() + "/" + Save.sd.getScore()[G.gameMode];
		int w = (int) fInfo.getBounds(s).width;
		// The three labels are centered at one sixth, one half and five sixths of the 800-wide
		// screen.
		fInfo.draw(spriteBatch, s, 133.33333f - w/2, 475.2f);
		
		s = "wave: " + wave.getWaveN();
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(spriteBatch, s, 400f - w/2, 475.2f);
		
		s = "level: " + (player.getLvl() + 1);
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(spriteBatch, s, 666.6667f - w/2, 475.2f);
		
		// One player sprite per health point, 40 apart and centered on x = 400.
		w = player.getHealth()*40 - player.getR()/2 - 2;
		for(int i = 0; i < player.getHealth(); i++) {
			player.getPlayerSprite().setX(400f - w/2 + i*40);
			player.getPlayerSprite().setY(470.4f - hInfo - player.getPlayerSprite().getHeight());
			player.getPlayerSprite().draw(spriteBatch);
		}
		
		// Pads minutes and seconds to two digits, e.g. 3 min 7 s becomes 03:07.
		if(min < 10) {
			if(sec < 10) {
				s = "0" + min + ":0" + sec;
			} else {
				s = "0" + min + ":" + sec;
			}
		} else {
			if(sec < 10) {
				s = min + ":0" + sec;
			} else {
				s = min + ":" + sec;
			}
		}
		w = (int) fButton.getBounds(s).width;
		fButton.draw(spriteBatch, s, 400f - w/2, 60);
		
		if(wmin < 10) {
			if(wsec < 10) {
				s = "0" + wmin + ":0" + wsec;
				} else {
					s = "0" + wmin + ":" + wsec;
				}
		} else {
			if(wsec < 10) {
				s = wmin + ":0" + wsec;
				} else {
					s = wmin + ":" + wsec;
				}
		}
		
		w = (int) fInfo.getBounds(s).width;
		fInfo.draw(spriteBatch, s, 400f - w/2, 60+hInfo);
		
		// pause button
		w = (int) fInfo.getBounds(pause).width;
		// inputY is in top-down coordinates, so above 457.6 is the bottom strip where the pause
		// label sits at batch y 22.4; the label turns red while the last input falls there.
		if (inputY > 457.6f && inputX > 266.66666f
				&& inputX < 533.3333f) {
			fInfo.setColor(1, 0, 0, 1);
		}
		fInfo.draw(spriteBatch, pause, 400f - w / 2, 22.4f);
		// Restores black so the other fInfo text is unaffected next frame.
		fInfo.setColor(0, 0, 0, 1);
		
		
		
		spriteBatch.end();
	}
	
	@Override
	public void input() {
		
		int touched = 0;
		// Only the first two pointers are counted.
		for(int i = 0; i < 2; i++) if(Gdx.input.isTouched(i)) touched++;
		if(touched == 0) {
			player.setIsTouched(false);
			drawjoy = false;
			centerjoy = true;
		} else if(touched == 1) {
			player.setIsTouched(true);
			// Converts real screen coordinates to the virtual resolution, reading whichever of the
			// two pointers is down.
			inputX = G.vwidth / G.rwidth * Gdx.input.getX(Gdx.input.isTouched(0) ? 0 : 1);
			inputY = G.vheight / G.rheight * Gdx.input.getY(Gdx.input.isTouched(0) ? 0 : 1);
			drawjoy = true;
			if(centerjoy) {
				// The joystick uses y-up coordinates, hence G.vheight - inputY, while the player
				// gets the y-down values.
				joy.recenter(inputX, G.vheight - inputY);
				player.setCenterX(inputX);
				player.setCenterY(inputY);
				centerjoy = false;
			}
			joy.setFingerX(inputX);
			joy.setFingerY(G.vheight - inputY);
			player.setInputX(inputX);
			player.setInputY(inputY);
		} else if(touched == 2) {
			// With two fingers down the player stops following touch, while inputX and inputY keep
			// their last values.
			player.setIsTouched(false);
		}

		// Pause needs a new touch this frame with the last input inside the bottom-center zone.
		if (inputY > 457.6f
				&& inputX > 266.66666f
				&& inputX < 533.3333f
				&& Gdx.input.justTouched()) {
			
			fTitle.setColor(0, 0, 0, 1);
			fButton.setColor(0, 0, 0, 1);
			fInfo.setColor(0, 0, 0, 1);
			
			if(Save.sd.getSounds())
				JukeBox.playSound("select", 0.75f);
			
			// pause screen
			sm.transition(StateManager.PAUSE, this);
			
		}
		
		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			// Tilt turns the fire angle up to 3 per frame, scaling below a reading of 5; e.g. -2.5
			// gives +(int)1.5 = +1.
			if(Gdx.input.getAccelerometerY() < 0) {
				if(Gdx.input.getAccelerometerY() < -5) {
					player.setFireAngle(player.getFireAngle() + 3);
				} else {
					player.setFireAngle(player.getFireAngle() + (int) (3 * (-Gdx.input.getAccelerometerY()) / 5));
				}
			}
			if(Gdx.input.getAccelerometerY() > 0) {
				if(Gdx.input.getAccelerometerY() > 5) {
					player.setFireAngle(player.getFireAngle() - 3);
				} else {
					player.setFireAngle(player.getFireAngle() - (int) (3 * (Gdx.input.getAccelerometerY()) / 5));
				}
			}
			if(Gdx.input.getAccelerometerY() == 0) {
				player.setFireAngle(player.getFireAngle());
			}
		}
		if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
			boolean up = Gdx.input.isKeyPressed(Keys.DPAD_UP);
			boolean down = Gdx.input.isKeyPressed(Keys.DPAD_DOWN);
			boolean left = Gdx.input.isKeyPressed(Keys.DPAD_LEFT);
			boolean right = Gdx.input.isKeyPressed(Keys.DPAD_RIGHT);
			boolean z = Gdx.input.isKeyPressed(Keys.Z);
			boolean x = Gdx.input.isKeyPressed(Keys.X);
			// Arrow keys set the four direction flags each frame, so releasing a key clears its
			// flag.
			if(up) player.setUp(true);
			else player.setUp(false);
			if(down) player.setDown(true);
			else player.setDown(false);
			if(left) player.setLeft(true);
			else player.setLeft(false);
			if(right) player.setRight(true);
			else player.setRight(false);
			// Z and X turn the fire angle by 3 per frame in opposite directions; holding both
			// cancels out.
			if(z) player.setFireAngle(player.getFireAngle() + 3);
			if(x) player.setFireAngle(player.getFireAngle() - 3);
			if(!z && !x) player.setFireAngle(player.getFireAngle());
		}
	}
}
