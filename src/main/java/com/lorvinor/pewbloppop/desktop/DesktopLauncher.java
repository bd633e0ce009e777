/*
 * Opens the LWJGL desktop window, using the title and size read from G's static fields, and runs G
 * with a DesktopActionResolver.
 */
package com.lorvinor.pewbloppop.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.lorvinor.pewbloppop.G;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = G.title;
		config.width = (int) G.vwidth;
		config.height = (int) G.vheight;
		new LwjglApplication(new G(new DesktopActionResolver()), config);
	}
}
