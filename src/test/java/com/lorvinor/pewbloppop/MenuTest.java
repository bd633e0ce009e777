/*
 * Checks the menu in the headless game: the item under the pointer is drawn red, each item
 * cross-fades to its screen and back, quit calls exit, and clicks still land after a resize.
 * Positions are screen pixels on an 800x480 window unless a test resizes it.
 */
package com.lorvinor.pewbloppop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorvinor.pewbloppop.controlers.Transition;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.How;
import com.lorvinor.pewbloppop.states.Menu;
import com.lorvinor.pewbloppop.states.Mode;
import com.lorvinor.pewbloppop.states.Options;
import com.lorvinor.pewbloppop.states.Pause;
import com.lorvinor.pewbloppop.states.Top;

import org.junit.Test;
import org.mockito.AdditionalMatchers;

public class MenuTest extends GameTest {

	@Test
	public void startsOnTheMenuWithTheItemUnderThePointerRed() {
		assertTrue(top() instanceof Menu);
		verify(ads).showAds(false);
		// quit is the last item drawn, so the button font keeps its colour after the frame
		mouseY = 420;
		frames(1);
		assertEquals(1, g.getButtonFont().getColor().r, 0.01f);
		mouseY = 200;
		frames(1);
		assertEquals(0, g.getButtonFont().getColor().r, 0.01f);
		// the process outlives the app, as on Android, and the app is made again
		g.dispose();
		g = new G(ads);
		g.create();
		play(270);
		assertTrue(top() instanceof Classic);
	}

	@Test
	public void eachItemCrossFadesToItsScreenAndMenuComesBack() {
		float[] ys = {260, 300, 340, 380};
		Class<?>[] screens = {Mode.class, How.class, Top.class, Options.class};
		for(int i = 0; i < ys.length; i++) {
			mouseX = 400; mouseY = ys[i];
			// Presses by hand instead of calling tap, so the fade can be checked part way through.
			fingers = 1; justTouched = true;
			frames(1);
			fingers = 0; justTouched = false;
			frames(10);
			assertTrue(top() instanceof Transition);
			assertEquals(800, ((TextureRegion) get(top(), "fade")).getRegionWidth());
			// past the middle the fade clears from opaque over the new screen
			frames(20);
			SpriteBatch sb = mock(SpriteBatch.class);
			top().draw(sb);
			verify(sb).setColor(eq(1f), eq(1f), eq(1f), AdditionalMatchers.eq(2 / 3f, 0.02f));
			seconds(0.8f);
			assertTrue(screens[i].isInstance(top()));
			tap(60, 20);
			assertTrue(top() instanceof Menu);
			assertEquals(1, states().size());
		}
		// Four round trips give eight ad shows in all, two per trip.
		verify(ads, org.mockito.Mockito.times(8)).showAds(true);
	}

	@Test
	public void quitExits() {
		tap(400, 420);
		verify(app).exit();
	}

	@Test
	public void clicksLandOnTheirItemAfterAResize() {
		// At half the size, taps at half the menu coordinates must hit the same items: 130 for
		// play, then 135 for classic and 235 for pause.
		width = 400; height = 240;
		g.resize(400, 240);
		tap(200, 130);
		assertTrue(top() instanceof Mode);
		tap(200, 135);
		tap(200, 235);
		assertTrue(top() instanceof Pause);
	}
}
