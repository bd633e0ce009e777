/*
 * Stores the settings and per-mode best runs that Save writes as JSON; each record array has one
 * slot per game mode, indexed by G.gameMode.
 */
package com.lorvinor.pewbloppop.controlers;

import com.lorvinor.pewbloppop.G;

public class SaveData {

	private boolean sounds, music;

	private static final int GAME_MODES = 3;
	private int[] score, wave, level, min, sec, played;

	public int[] getScore() {return score;}
	public int[] getWave() {return wave;}
	public int[] getLevel() {return level;}
	public int[] getMin() {return min;}
	public int[] getSec() {return sec;}
	public int[] getPlayed() {return played;}
	public boolean getSounds() {return sounds;}
	public boolean getMusic() {return music;}
	
	public void setSounds(boolean b) {sounds = b;}
	public void setMusic(boolean b) {music = b;}

	/**
	 * Counts one more play of mode i rather than setting a value; i must be 0 to 2.
	 */
	public void setPlayed(int i){
		played[i]++;
	}
	
	public SaveData() {
		sounds = music = true;
		
		score = new int[GAME_MODES];
		wave = new int[GAME_MODES];
		level = new int[GAME_MODES];
		min = new int[GAME_MODES];
		sec = new int[GAME_MODES];
		
		played = new int[GAME_MODES];
	}
	/**
	 * Strictly greater: a score equal to the stored best, such as 120 against 120, is not a new
	 * top, while against the zero defaults any positive score is.
	 */
	public boolean isTop(int newScore) {
		if(newScore > score[G.gameMode]) return true;
		return false;
	}
	
	public void addTop(int newScore, int newWave, int newLevel, int newMin, int newSec) {
		if(isTop(newScore)) {
			score[G.gameMode] = newScore;
			wave[G.gameMode] = newWave;
			level[G.gameMode] = newLevel;
			min[G.gameMode] = newMin;
			sec[G.gameMode] = newSec;
		}
	}
}
