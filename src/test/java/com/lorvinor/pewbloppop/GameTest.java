/*
 * Base for the game tests. It builds a headless libGDX backend once per JVM, with mocked GL, input
 * and graphics whose answers come from static fields. Before every test it mocks the app and
 * audio, resets the input fields, seeds the random and deletes the save, then makes and creates a
 * new G. Tests advance time only through frames, seconds and tap, which call render by hand with a
 * fixed step. get and set read and change private state by finding fields through reflection.
 */
package com.lorvinor.pewbloppop;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.lorvinor.pewbloppop.controlers.ActionResolver;
import com.lorvinor.pewbloppop.controlers.State;
import com.lorvinor.pewbloppop.objects.Enemy;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.junit.Before;
import org.mockito.stubbing.Answer;

/**
 * Runs G headless: the GL is a mock, and the input, screen, audio and app answer what a test sets.
 */
public abstract class GameTest {
	/**
	 * This is one frame at 60 frames a second. getDeltaTime returns it on every call, so game time
	 * depends only on the frame count.
	 */
	protected static final float DT = 1 / 60f;

	protected static float mouseX, mouseY, tilt;
	protected static int fingers;
	protected static boolean justTouched;
	protected static Set<Integer> keys = new HashSet<Integer>();
	protected static ApplicationType type;
	protected static int width, height;

	protected static Application app;
	protected static Map<String, Sound> sounds = new HashMap<String, Sound>();
	protected static Music music;

	protected G g;
	protected ActionResolver ads;

	@Before
	public void startGame() {
		// The headless setup sets Gdx.files, so the shared backend is built only for the first
		// test in the JVM.
		if(Gdx.files == null) gdx();
		app = mock(Application.class);
		when(app.getType()).thenAnswer(i -> type);
		Gdx.app = app;
		Audio audio = mock(Audio.class);
		// Each new sound mock is stored under its file path, so tests verify plays by path; music
		// holds only the newest music mock.
		when(audio.newSound(any())).thenAnswer(i -> {
			Sound s = mock(Sound.class);
			sounds.put(((FileHandle) i.getArgument(0)).path(), s);
			return s;
		});
		when(audio.newMusic(any())).thenAnswer(i -> music = mock(Music.class));
		Gdx.audio = audio;

		mouseX = 400; mouseY = 200; tilt = 0; fingers = 0; justTouched = false;
		keys.clear();
		type = ApplicationType.Desktop;
		width = 800; height = 480;
		// A fixed seed makes the random values repeat on every run.
		MathUtils.random.setSeed(7);
		G.gameMode = 0;
		// Deleting the save makes each new G start from default settings and scores.
		Gdx.files.local("bin/data.json").delete();

		g = new G(ads = mock(ActionResolver.class));
		g.create();
	}

	private static void gdx() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative interval stops the headless loop from rendering its empty listener; G is
		// driven only by frames.
		config.renderInterval = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Shader and program creation return handle 1, and the status queries write 1, so
		// compiling and linking under the mock report success.
		Answer<Void> ok = i -> {
			int name = i.getArgument(1);
			if(name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) ((IntBuffer) i.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;

		Input input = mock(Input.class);
		when(input.getX()).thenAnswer(i -> (int) mouseX);
		when(input.getY()).thenAnswer(i -> (int) mouseY);
		when(input.getX(anyInt())).thenAnswer(i -> (int) mouseX);
		when(input.getY(anyInt())).thenAnswer(i -> (int) mouseY);
		// Pointer i counts as touched while i is below fingers, so with fingers at 1 only pointer
		// 0 is down.
		when(input.isTouched(anyInt())).thenAnswer(i -> (int) i.getArgument(0) < fingers);
		when(input.justTouched()).thenAnswer(i -> justTouched);
		when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains(i.getArgument(0)));
		when(input.getAccelerometerY()).thenAnswer(i -> tilt);
		Gdx.input = input;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenAnswer(i -> width);
		when(graphics.getHeight()).thenAnswer(i -> height);
		when(graphics.getDeltaTime()).thenReturn(DT);
		Gdx.graphics = graphics;
	}

	protected void frames(int n) {
		for(int i = 0; i < n; i++) g.render();
	}

	protected void seconds(float s) {
		// Rounds up so that at least s seconds pass; 0.8 s comes to about 48 frames.
		frames((int) Math.ceil(s / DT));
	}

	/** A press and release at (x, y) in screen pixels, then time for the cross-fade. */
	protected void tap(float x, float y) {
		mouseX = x; mouseY = y;
		fingers = 1; justTouched = true;
		frames(1);
		fingers = 0; justTouched = false;
		seconds(0.8f);
	}

	protected Stack<State> states() {
		// Reads G's private stateManager, then that manager's private states stack, both by
		// reflection.
		return get(get(g, "stateManager"), "states");
	}

	protected State top() {
		return states().peek();
	}

	/** From the menu, through play, into classic (mode y 270) or timed (mode y 340). */
	protected void play(float modeY) {
		tap(400, 260);
		tap(400, modeY);
	}

	/** A new enemy at (x, y), left alone in the list. */
	protected static Enemy enemyAt(List<Enemy> enemies, int type, int rank, float x, float y) {
		// Setting x and y directly replaces the spawn corner that the constructor picks.
		Enemy e = new Enemy(type, rank);
		set(e, "x", x);
		set(e, "y", y);
		enemies.clear();
		enemies.add(e);
		return e;
	}

	/** Each boost's tint is one region the size of the 800x480 screen. */
	protected void assertOverlaysFitTheScreen() {
		for(String name : new String[] {"slowB", "fireB", "invB", "speedB", "ddB"}) {
			TextureRegion overlay = get(top(), name);
			assertEquals(800, overlay.getRegionWidth());
			assertEquals(480, overlay.getRegionHeight());
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch(IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch(IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object o, String name) {
		// Walks from the runtime class up through each superclass, because getDeclaredField sees
		// only the fields one class declares. The first match is made accessible, and no match
		// fails the test.
		for(Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch(NoSuchFieldException e) {
			}
		}
		throw new AssertionError("no field " + name);
	}
}
