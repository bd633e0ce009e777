/*
 * Plays the classic mode end to end in GameTest's headless game. Each test taps from the menu into
 * classic, then runs frames while setting keys, tilt or private fields, and reads results from the
 * static Classic lists, the player and the top state. enemyAt places enemies by hand, shoot feeds
 * bullets by hand and pickUp drops buffs on the ship, so outcomes do not depend on where the
 * seeded random puts things.
 */
package com.lorvinor.pewbloppop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Input.Keys;
import com.lorvinor.pewbloppop.controlers.Save;
import com.lorvinor.pewbloppop.objects.Buff;
import com.lorvinor.pewbloppop.objects.Bullet;
import com.lorvinor.pewbloppop.objects.Enemy;
import com.lorvinor.pewbloppop.objects.Player;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.Menu;
import com.lorvinor.pewbloppop.states.Over;
import com.lorvinor.pewbloppop.states.Pause;
import com.lorvinor.pewbloppop.states.Timed;
import com.lorvinor.pewbloppop.states.Top;

import java.util.List;

import org.junit.Test;

public class ClassicTest extends GameTest {

	@Test
	public void enemiesBulletsAndScoreMove() {
		play(270);
		assertTrue(top() instanceof Classic);
		assertFalse(Classic.enemies.isEmpty());
		Enemy e = Classic.enemies.get(0);
		float x = e.getX();
		seconds(0.5f);
		assertNotEquals(x, e.getX(), 0.1f);
		assertFalse(Classic.bullets.isEmpty());
		// A score needs a kill, so frames run until the score turns positive, bounded at 3600
		// frames, one minute of game time.
		for(int i = 0; i < 3600 && Classic.player.getScore() <= 0; i++) frames(1);
		assertTrue(Classic.player.getScore() > 0);
	}

	@Test
	public void arrowKeysMoveTheShipAndZAndXTurnTheFire() {
		play(270);
		Player p = Classic.player;
		keys.add(Keys.LEFT);
		keys.add(Keys.UP);
		keys.add(Keys.Z);
		// Z turns the fire three degrees a frame, reaching 120 after ten frames; five frames of X
		// then bring it down to 105.
		frames(10);
		assertTrue(p.getX() < 400);
		assertTrue(p.getY() > 160);
		assertEquals(120, p.getFireAngle());
		keys.clear();
		keys.add(Keys.X);
		frames(5);
		assertEquals(105, p.getFireAngle());
	}

	@Test
	public void androidTiltTurnsTheFire() {
		type = ApplicationType.Android;
		play(270);
		Player p = Classic.player;
		keys.add(Keys.Z);
		// On Android the accelerometer turns the fire: a tilt of -9 takes it to 93 in one frame,
		// and a tilt of 2.5 brings it back a degree to 92.
		tilt = -9;
		frames(1);
		assertEquals(93, p.getFireAngle());
		tilt = 2.5f;
		frames(1);
		assertEquals(92, p.getFireAngle());
	}

	@Test
	public void touchingAnEnemyCostsALifeAndScoreThenTheShipBlinksUnhurt() {
		play(270);
		Player p = Classic.player;
		// The lone enemy sits on the ship, so the next frame is a collision: the ship drops from 3
		// lives to 2, the score drops to -40 and the enemy is left with 1 health. On the frame
		// after that, no second hit is taken although the two still overlap.
		Enemy e = enemyAt(Classic.enemies, 1, 1, p.getX(), p.getY());
		frames(1);
		assertEquals(2, p.getHealth());
		assertEquals(-40, p.getScore());
		assertEquals(1, (int) get(e, "health"));
		frames(1);
		assertEquals(2, p.getHealth());
	}

	@Test
	public void bulletsHitDoubleDamageHitsTwiceAndKillsSplitPopAndScore() {
		play(270);
		// Worked: one plain shot leaves this type 2 rank 1 enemy at 5. With Classic.dd set, each
		// shot takes 2, giving 3, then 1, then death. The split leaves five enemies, and the kill
		// scores 16.
		Enemy e = enemyAt(Classic.enemies, 2, 1, 600, 300);
		shoot(e);
		assertEquals(5, (int) get(e, "health"));
		verify(sounds.get("sounds/hit.mp3")).play(0.75f);
		Classic.dd = DT;
		shoot(e);
		assertEquals(3, (int) get(e, "health"));
		shoot(e);
		shoot(e);
		assertTrue(e.isDead());
		frames(1);
		assertFalse(Classic.enemies.contains(e));
		assertEquals(5, Classic.enemies.size());
		assertEquals(16, Classic.player.getScore());
		verify(sounds.get("sounds/pop.mp3")).play(0.75f);
		List<?> pops = get(top(), "pops");
		assertEquals(1, pops.size());
		// a pop grows at 150 a second from its radius, 24, to twice that: ten frames in all
		frames(9);
		assertTrue(pops.isEmpty());
	}

	/**
	 * Puts one bullet on the enemy, aimed at 90 degrees, and runs a frame; the bullet must be gone
	 * from the list, spent on the hit.
	 */
	private void shoot(Enemy e) {
		Bullet b = Classic.bulletPool.obtain();
		b.setX(e.getX());
		b.setY(e.getY());
		b.setAngle(90);
		Classic.bullets.add(b);
		frames(1);
		assertFalse(Classic.bullets.contains(b));
	}

	@Test
	public void buffsTakeEffectOnPickup() {
		play(270);
		Player p = Classic.player;
		// Type 0 adds a life (3 to 4), types 1 and 2 add one and two experience, type 4 starts a
		// pulse and type 9 a ring. The pulse and the ring are both gone by 5.1 s.
		pickUp(0);
		assertEquals(4, p.getHealth());
		pickUp(1);
		assertEquals(1, p.getExp());
		pickUp(2);
		assertEquals(3, p.getExp());
		pickUp(4);
		List<?> pulses = get(top(), "pulses");
		assertEquals(1, pulses.size());
		pickUp(9);
		List<?> rings = get(top(), "rings");
		assertEquals(1, rings.size());
		seconds(5.1f);
		assertTrue(pulses.isEmpty());
		assertTrue(rings.isEmpty());
	}

	@Test
	public void boostsLastFiveSeconds() {
		play(270);
		Player p = Classic.player;
		// Types 3, 5, 6, 7 and 8 together start every boost. After 4.8 s all are still on; past 5
		// s all are back to the plain values of fire length 0.25 and speed 180, with no slow and
		// no invulnerability.
		pickUp(3, 5, 6, 7, 8);
		assertOverlaysFitTheScreen();
		Enemy e = Classic.enemies.get(0);
		assertTrue((Boolean) get(e, "slow"));
		assertEquals(0.1f, (Float) get(p, "fireLength"), 0.001f);
		assertTrue(p.isInv());
		assertEquals(270, (int) get(p, "speed"));
		assertTrue(Classic.dd > 0);
		seconds(4.8f);
		assertTrue(Classic.slow > 0 && p.isInv());
		seconds(0.3f);
		assertEquals(0, Classic.slow, 0);
		assertFalse((Boolean) get(e, "slow"));
		assertEquals(0.25f, (Float) get(p, "fireLength"), 0.001f);
		assertFalse(p.isInv());
		assertEquals(180, (int) get(p, "speed"));
		assertEquals(0, Classic.dd, 0);
	}

	@Test
	public void boostsLeftRunningEndWithTheirGame() {
		play(270);
		pickUp(3, 8);
		// Pauses, leaves to the menu and starts timed, whose enemies must not be slow; back in
		// classic, both timers must read zero.
		tap(400, 470);
		tap(100, 20);
		play(340);
		assertFalse(Timed.enemies.isEmpty());
		for(Enemy e : Timed.enemies) assertFalse((Boolean) get(e, "slow"));
		tap(400, 470);
		tap(100, 20);
		play(270);
		assertEquals(0, Classic.slow, 0);
		assertEquals(0, Classic.dd, 0);
	}

	private void pickUp(int... types) {
		List<Buff> buffs = get(top(), "buffs");
		for(int type : types) buffs.add(new Buff(type, Classic.player.getX(), Classic.player.getY()));
		frames(1);
		assertTrue(buffs.isEmpty());
	}

	@Test
	public void pauseThenResumeReturnsToTheSameGame() {
		play(270);
		Player p = Classic.player;
		// Earlier showAds calls are cleared, so only those from the pause on are counted.
		clearInvocations(ads);
		tap(400, 470);
		assertTrue(top() instanceof Pause);
		verify(ads, atLeastOnce()).showAds(true);
		clearInvocations(ads);
		tap(700, 20);
		assertTrue(top() instanceof Classic);
		verify(ads).showAds(false);
		verify(ads, never()).showAds(true);
		// The same Player object and a one-state stack show that the resumed game is the paused
		// one, not a new one.
		assertSame(p, Classic.player);
		assertEquals(1, states().size());
	}

	@Test
	public void pauseThenMenuDropsTheGame() {
		play(270);
		tap(400, 470);
		tap(100, 20);
		assertTrue(top() instanceof Menu);
		assertEquals(1, states().size());
	}

	@Test
	public void losingEveryLifeEndsOnGameOverAndMenuRecordsTheRun() {
		play(270);
		Player p = Classic.player;
		for(int i = 0; i < 3600 && p.getScore() <= 0; i++) frames(1);
		int score = p.getScore();
		assertTrue(score > 0);
		while(p.getHealth() > 0) p.hit();
		// The 0.8 s lets the game pass from the last hit to the Over screen.
		seconds(0.8f);
		assertTrue(top() instanceof Over);
		String[] info = get(top(), "info");
		assertEquals("score: " + score, info[0]);
		tap(60, 20);
		assertTrue(top() instanceof Menu);
		// Back on the menu, the run must already be in the save: its score as mode 0's best and
		// one try. Top then shows one try for mode 0 and none for mode 1.
		Save.load();
		assertEquals(score, Save.sd.getScore()[0]);
		assertEquals(1, Save.sd.getPlayed()[0]);
		tap(400, 340);
		assertTrue(top() instanceof Top);
		String[][] top = get(top(), "info");
		assertEquals("score: " + score, top[0][0]);
		assertEquals("tries: 1", top[0][4]);
		assertEquals("tries: 0", top[1][4]);
	}
}
