/*
 * Starts the desktop build: configures a fixed-size 960 by 640 LWJGL window with a title and three
 * icon sizes, then launches PolygonStorm in it.
 */
package com.evvelio.polygonstorm;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class Main {
	public static void main (String[] arg) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		
		cfg.title = "Polygon Storm";
		cfg.useGL20 = false;

		cfg.width = 960;
		cfg.height = 640;
		
		cfg.resizable = false;
		
		cfg.addIcon("data/icons/icon32.png", Files.FileType.Internal);
		cfg.addIcon("data/icons/icon128.png", Files.FileType.Internal);
		cfg.addIcon("data/icons/icon16.png", Files.FileType.Internal);
				
		new LwjglApplication(new PolygonStorm(), cfg);
	}
}
