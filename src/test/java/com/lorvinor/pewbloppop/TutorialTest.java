/*
 * Walks the two tutorial screens reached from How: moving by keys and by dragging, and shooting a
 * fixed fan that Z, X or tilt turns. A tap at y 470 returns to How.
 */
package com.lorvinor.pewbloppop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Input.Keys;
import com.lorvinor.pewbloppop.objects.Bullet;
import com.lorvinor.pewbloppop.objects.Player;
import com.lorvinor.pewbloppop.states.How;
import com.lorvinor.pewbloppop.states.Movement;
import com.lorvinor.pewbloppop.states.Shooting;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TutorialTest extends GameTest {

	@Test
	public void movementFollowsTheArrowKeysAndAStraightDrag() {
		tap(400, 300);
		tap(400, 260);
		assertTrue(top() instanceof Movement);
		Player p = get(top(), "player");
		keys.add(Keys.RIGHT);
		// Ten frames at 180 a second move the ship 30 to the right, from 400 to 430.
		frames(10);
		keys.clear();
		assertEquals(430, p.getX(), 0.1f);
		// drag straight left, then straight up, from where the finger came down
		mouseX = 300; mouseY = 300; fingers = 1;
		frames(1);
		mouseX = 200;
		// The pull is measured from where the finger came down at (300, 300), not from the ship,
		// so dragging left of that point brings x back by 30 to 400.
		frames(10);
		assertEquals(400, p.getX(), 0.1f);
		mouseX = 300; mouseY = 200;
		frames(10);
		assertEquals(190, p.getY(), 0.1f);
		fingers = 0;
		frames(1);
		tap(400, 470);
		assertTrue(top() instanceof How);
	}

	@Test
	public void shootingFiresALevelFiveFanThatZXAndTiltTurn() {
		tap(400, 300);
		tap(400, 300);
		assertTrue(top() instanceof Shooting);
		Shooting.bullets.clear();
		frames(6);
		// Six bullets 60 degrees apart, starting from 90, make the level 5 fan.
		assertEquals(6, Shooting.bullets.size());
		Set<Integer> angles = new HashSet<Integer>();
		for(Bullet b : Shooting.bullets) angles.add((Integer) get(b, "angle") % 360);
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(90, 30, 330, 270, 210, 150)), angles);
		Player p = get(top(), "player");
		keys.add(Keys.X);
		// X turns the fire three degrees a frame, from 90 down to 60 in ten frames; a tilt of -6
		// on Android then adds 3.
		frames(10);
		assertEquals(60, p.getFireAngle());
		keys.clear();
		type = ApplicationType.Android;
		tilt = -6;
		frames(1);
		assertEquals(63, p.getFireAngle());
		type = ApplicationType.Desktop;
		tap(400, 470);
		assertTrue(top() instanceof How);
	}
}
