/*
 * Holds the asset file paths and loads them: textures go into a fresh AssetManager, while sounds
 * and music go to JukeBox under short keys such as "background" that callers then use to play
 * them. Loading only queues the textures, so the caller must finish loading before fetching one,
 * as G.create does with mngr.finishLoading. dispose releases both the JukeBox audio and every
 * texture the manager holds.
 */
package com.lorvinor.pewbloppop.controlers;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class Content {

	/**
	 * The manager's default resolver reads these as internal asset files, and each texture
	 * constant is also the key later passed to mngr.get.
	 */
	public static final String 
        b = "images/bullets/b.png", 
	b0 = "images/enemies/b0.png",
	b1 = "images/enemies/b1.png", 
	b2 = "images/enemies/b2.png", 
	b3 = "images/enemies/b3.png", 
	back = "sounds/return.wav", 
        bd = "images/bullets/bd.png", 
	dd = "images/buffs/dd.png", 
	ddB = "images/backgrounds/ddB.png", 
        exp = "images/buffs/exp.png", 
	exp2 = "images/buffs/exp2.png",
	expB = "images/backgrounds/expB.png", 
        fade = "images/backgrounds/fade.png", 
	fire = "images/buffs/fire.png", 
	fireB = "images/backgrounds/fireB.png", 
	g0 = "images/enemies/g0.png", 
	g1 = "images/enemies/g1.png", 
	g2 = "images/enemies/g2.png", 
	g3 = "images/enemies/g3.png", 
	health = "images/buffs/health.png", 
	hit = "sounds/hit.mp3", 
	inv = "images/buffs/inv.png",
	invB = "images/backgrounds/invB.png", 
	joyC = "images/joystick/joystick_center.png", 
	joyF = "images/joystick/joystick_finger.png", 
        mBackground = "music/Melody of Light.mp3", 
	p = "images/player/p.png",
	ph = "images/player/ph.png",
	pop = "sounds/pop.mp3", 
	pulse = "images/buffs/pulse.png", 
	r0 = "images/enemies/r0.png",
	r1 = "images/enemies/r1.png",
	r2 = "images/enemies/r2.png", 
	r3 = "images/enemies/r3.png",
	ring = "images/buffs/ring.png", 
	ringEffect = "images/buffs/ringSp.png", 
        select = "sounds/select.mp3", 
	slow = "images/buffs/slow.png", 
	slowB = "images/backgrounds/slowB.png", 
	speed = "images/buffs/speed.png",
	speedB = "images/backgrounds/speedB.png";
				
	/**
	 * The app's one shared manager; a disposed manager cannot load again, so each load makes a new
	 * one.
	 */
	public static AssetManager mngr;
	
	public static void load() {
		mngr = new AssetManager();
		// These calls only queue the 36 textures; nothing is read from disk until the manager is
		// updated or finishes loading.
		mngr.load(health, Texture.class);
		mngr.load(exp, Texture.class);
		mngr.load(exp2, Texture.class);
		mngr.load(slow, Texture.class);
		mngr.load(pulse, Texture.class);
		mngr.load(fire, Texture.class);
		mngr.load(inv, Texture.class);
		mngr.load(speed, Texture.class);
		mngr.load(dd, Texture.class);
		mngr.load(ring, Texture.class);
		mngr.load(ringEffect, Texture.class);
		mngr.load(b0, Texture.class);
		mngr.load(b1, Texture.class);
		mngr.load(b2, Texture.class);
		mngr.load(b3, Texture.class);
		mngr.load(r0, Texture.class);
		mngr.load(r1, Texture.class);
		mngr.load(r2, Texture.class);
		mngr.load(r3, Texture.class);
		mngr.load(g0, Texture.class);
		mngr.load(g1, Texture.class);
		mngr.load(g2, Texture.class);
		mngr.load(g3, Texture.class);
		mngr.load(b, Texture.class);
		mngr.load(bd, Texture.class);
		mngr.load(p, Texture.class);
		mngr.load(ph, Texture.class);
		mngr.load(fade, Texture.class);
		mngr.load(ddB, Texture.class);
		mngr.load(expB, Texture.class);
		mngr.load(fireB, Texture.class);
		mngr.load(invB, Texture.class);
		mngr.load(slowB, Texture.class);
		mngr.load(speedB, Texture.class);
		mngr.load(joyC, Texture.class);
		mngr.load(joyF, Texture.class);
			
		// The second argument is the key JukeBox stores the audio under, so playback must use
		// "hit", "return" and so on rather than these paths.
		JukeBox.loadSound(hit, "hit");
		JukeBox.loadSound(pop, "pop");
		JukeBox.loadSound(back, "return");
		JukeBox.loadSound(select, "select");
		JukeBox.loadMusic(mBackground, "background");
	}
	
	/**
	 * Any Texture fetched from mngr becomes unusable after this, so it should come last, after
	 * every state that draws with them is gone.
	 */
	public static void dispose() {
		JukeBox.dispose();
		mngr.dispose();
	}
}
