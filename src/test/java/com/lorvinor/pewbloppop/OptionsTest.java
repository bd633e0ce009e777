/*
 * Checks that sound and music follow the options toggles and that the toggles persist: a second G,
 * reading the saved settings, plays nothing.
 */
package com.lorvinor.pewbloppop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.lorvinor.pewbloppop.controlers.ActionResolver;
import com.lorvinor.pewbloppop.controlers.Save;
import com.lorvinor.pewbloppop.states.Options;

import org.junit.Test;

public class OptionsTest extends GameTest {

	@Test
	public void soundsAndMusicPlayWhileOn() {
		verify(music).setLooping(true);
		verify(music).play();
		tap(400, 260);
		verify(sounds.get("sounds/select.mp3")).play(0.75f);
		tap(60, 20);
		verify(sounds.get("sounds/return.wav")).play(0.75f);
	}

	@Test
	public void togglesStopAndStartTheMusicAndAreKeptAfterARestart() {
		tap(400, 380);
		assertTrue(top() instanceof Options);
		// Each tap at y 300 flips the music: the first stops it, the second plays it again, and
		// the third leaves it off. The tap at y 260 then turns sounds off, stopping each one.
		tap(400, 300);
		verify(music).stop();
		tap(400, 300);
		verify(music, times(2)).play();
		tap(400, 300);
		tap(400, 260);
		for(Sound s : sounds.values()) verify(s).stop();
		tap(60, 20);

		// The audio mock hands out new Sound and Music mocks here, so the never() checks see only
		// the new game.
		g = new G(mock(ActionResolver.class));
		g.create();
		Save.load();
		assertFalse(Save.sd.getSounds());
		assertFalse(Save.sd.getMusic());
		verify(music, never()).play();
		tap(400, 260);
		verify(sounds.get("sounds/select.mp3"), never()).play(anyFloat());
	}
}
