package com.lorvinor.pewbloppop.controlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

/**
 * Keeps settings and high scores between sessions as Base64-encoded JSON in a local file.
 */
public class Save {

	private static FileHandle file;	//File which stores SaveData info for use between sessions
	
	public static SaveData sd;	//Object containing the SaveData info
	
	private static Json json;	//json used to serialize SaveData to and from text
	
	static {
		// Runs on first use of Save, so Gdx.files must already exist by then, as it does inside
		// create.
		file = Gdx.files.local("bin/data.json");
		json = new Json();
	}
	
	public static void save() {
		// Overwrites the whole file each time; false disables appending.
		file.writeString(Base64Coder.encodeString(json.toJson(sd)), false);
	}
	
	public static void load() {
		if(!file.exists()) init();
		else {
			try {
				sd = json.fromJson(SaveData.class, Base64Coder.decodeString(file.readString()));
			}
			catch(Exception e) {
				init();
			}
		}
	}
	
	public static void init() {
		sd = new SaveData();
		save();
	}
}
