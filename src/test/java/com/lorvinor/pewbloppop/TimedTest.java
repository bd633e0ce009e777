/*
 * Checks the timed mode: the wave countdown, the boost overlays, and that each ring counts a hit
 * on its own when two rings share one enemy.
 */
package com.lorvinor.pewbloppop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvinor.pewbloppop.objects.Player;
import com.lorvinor.pewbloppop.objects.Ring;
import com.lorvinor.pewbloppop.objects.Wave;
import com.lorvinor.pewbloppop.states.Timed;

import java.util.List;

import org.junit.Test;

public class TimedTest extends GameTest {

	@Test
	public void theNextWaveComesWhenTheCountdownReachesZero() {
		play(340);
		assertTrue(top() instanceof Timed);
		Wave wave = get(top(), "wave");
		assertEquals(1, wave.getWaveN());
		// wave one holds 8 of the smallest enemies: (8 + 1) / 2 = 4 s at level 1
		assertEquals(4, (int) get(top(), "wsec"));
		// After 3.4 s wave 1 is still up; by 4.2 s the 4 s countdown has run out and wave 2 has
		// started.
		seconds(3.4f);
		assertEquals(1, wave.getWaveN());
		assertFalse(Timed.enemies.isEmpty());
		seconds(0.8f);
		assertEquals(2, wave.getWaveN());
	}

	@Test
	public void boostsTintTheWholeScreen() {
		play(340);
		assertOverlaysFitTheScreen();
	}

	@Test
	public void eachRingCountsItsOwnHits() {
		play(340);
		Player p = Timed.player;
		List<Ring> rings = get(top(), "rings");
		rings.add(new Ring(p.getX(), p.getY(), p.getR()));
		rings.add(new Ring(p.getX(), p.getY(), p.getR()));
		// A rank 3 enemy sits 40 to the right of both rings, which start on the ship; one frame
		// later each ring has counted it once.
		enemyAt(Timed.enemies, 2, 3, p.getX() + 40, p.getY());
		frames(1);
		assertEquals(1, rings.get(0).killCount);
		assertEquals(1, rings.get(1).killCount);
	}
}
