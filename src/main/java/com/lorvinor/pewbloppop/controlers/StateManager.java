/*
 * Keeps a stack of screens where only the top one is updated and drawn each frame; screens are
 * chosen by the int ids below, and a new instance is built whenever one is pushed.
 */
package com.lorvinor.pewbloppop.controlers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.How;
import com.lorvinor.pewbloppop.states.Menu;
import com.lorvinor.pewbloppop.states.Mode;
import com.lorvinor.pewbloppop.states.Movement;
import com.lorvinor.pewbloppop.states.Options;
import com.lorvinor.pewbloppop.states.Over;
import com.lorvinor.pewbloppop.states.Pause;
import com.lorvinor.pewbloppop.states.Shooting;
import com.lorvinor.pewbloppop.states.Timed;
import com.lorvinor.pewbloppop.states.Top;

import java.util.Stack;

public class StateManager {
	private G g;
	
	public G getG() { return g; }

	public static final int MENU = 0;
	public static final int MODE = 1;
	public static final int HOW = 2;
	public static final int TOP = 3;
	public static final int OPTIONS = 4;
	public static final int CLASSIC = 5;
	public static final int TIMED = 6;
	public static final int MOVEMENT = 7;
	public static final int SHOOTING = 8;
	public static final int OVER = 9;
	public static final int PAUSE = 10;
	
	private Stack<State> states;
	
	/**
	 * Builds a fresh state on each call; any id outside 0 to 10 returns null.
	 */
	private State getState(int state){
		return (
			state == MENU ? new Menu(this) : 
			state == MODE ? new Mode(this) : 
			state == HOW ? new How(this) :
			state == TOP ? new Top(this) :
			state == OPTIONS ? new Options(this) :
			state == CLASSIC ? new Classic(this) :
			state == TIMED ? new Timed(this) :
			state == MOVEMENT ? new Movement(this) :
			state == SHOOTING ? new Shooting(this) :
			state == OVER ? new Over(this) :
			state == PAUSE ? new Pause(this) :
			null
			);
	}
	
	public StateManager(G g) {
		this.g = g;
		
		states = new Stack<State>();
		pushState(MENU);
	}
	
	/**
	 * Pushes a Transition above the current state; it draws prevState, then the new state, under a
	 * 0.75 s fade, then calls setState, which replaces it with another fresh instance of the
	 * target.
	 */
	public void transition(int state, State prevState) {
		states.push(new Transition(this, prevState, getState(state), state));
	}
	
	/**
	 * Swaps only the top state: with Menu on top of Classic, setState(OPTIONS) leaves Options on
	 * top of Classic.
	 */
	public void setState(int state) {
		removeLast();
		pushState(state);
	}

	public void pushState(int state){
		states.push(getState(state));
	}
	
	/**
	 * Stack.pop throws EmptyStackException when no state is left.
	 */
	public void removeLast(){
		states.pop();
	}
	
	public void update(float dt){
		states.peek().update(dt);
	}

	public void draw(SpriteBatch sb){
		states.peek().draw(sb);
	}
}
