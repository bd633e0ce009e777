/*
 * Loads libGDX sounds and music from internal files into two static maps under caller-chosen keys,
 * then plays, loops, stops or frees them by key. A key must be loaded before it is played. dispose
 * releases every clip and empties both maps, so loading can start again afterwards.
 */
package com.lorvinor.pewbloppop.controlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * Sounds and music loaded by Content and kept under short keys such as "pop" and "background".
 */
public class JukeBox {

	private static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private static HashMap<String, Music> music = new HashMap<String, Music>();
	
	public static void loadSound(String path, String key) {
		sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
	}
	
	public static void loadMusic(String path, String key) {
		music.put(key, Gdx.audio.newMusic(Gdx.files.internal(path)));
	}
	
	/**
	 * For a key that was never loaded, get returns null and play throws NullPointerException.
	 */
	public static void playSound(String key, float volume) {
		sounds.get(key).play(volume);
	}
	
	public static void loopMusic(String key, boolean loop) {
		music.get(key).setLooping(loop);
	}
	
	public static void playMusic(String key) {
		music.get(key).play();
	}
	
	public static void stopAllSounds() {
		for(Sound s : sounds.values()) s.stop();
	}
	
	public static void stopAllMusic() {
		for(Music m : music.values()) m.stop();
	}
	
	public static void dispose() {
		for(Sound s : sounds.values()) s.dispose();
		for(Music m : music.values()) m.dispose();
		sounds.clear();
		music.clear();
	}
}
