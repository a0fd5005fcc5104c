/*
 * Keeps configuration strings in memory and mirrors each one to its own file in the activity's
 * cache directory, named tft- plus the key, along with a version file. init fills the map and
 * writes the files, and readCached reads a file back or returns null when it is absent or
 * unreadable. activity must be set before either of them is used, since every file path comes from
 * it. getInstance only logs an error when no instance exists, and it still returns null.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TapForTapHelper {
	Activity activity;
	int version;
	Map configCache;
	static TapForTapHelper instance;

	public static TapForTapHelper getInstance() {
		if (instance == null) {
			Log.e("com.tapfortap.TapForTap", "[ERROR] Tap for Tap must be initialized, call TapForTap.initialize(activity, api key); first.");
		}
		return instance;
	}

	/**
	 * Joins the lines with no separator, so line breaks in the file are dropped.
	 */
	private static String readFile(File file) throws IOException {
		FileReader fileReader = null;
		BufferedReader bufferedFileReader = null;

		try {
			fileReader = new FileReader(file.getAbsolutePath());
			bufferedFileReader = new BufferedReader(fileReader, 1024 * 8);
			StringBuilder sb = new StringBuilder();
			String line = null; 
			while ((line = bufferedFileReader.readLine()) != null) {
				sb.append(new String(line.getBytes(), "UTF-8"));
			}
			return sb.toString();
		} finally {
			if (fileReader != null) {
				fileReader.close();
			}
			if (bufferedFileReader != null) {
				bufferedFileReader.close();
			}
		}
	}

	/**
	 * Write errors are ignored, so a failed write leaves only the in-memory copy.
	 */
	private void writeFile(String name, String contents) {
		FileWriter fw = null;
		try {
			fw = new FileWriter(cacheFile(name));
			fw.write(contents);
		} catch (IOException e) {
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private File cacheFile(String name) {
		return new File(activity.getCacheDir(), "tft-" + name);
	}

	String readCached(String name) {
		if (cacheFile(name).exists()) {
			try {
				return readFile(cacheFile(name));
			} catch (IOException e) { 
			}
		}
		return null;
	}

	public final void init(int version_number, Map configs) {
		version = version_number;

		configCache = new HashMap();

		for (String attribute: (Set<String>)configs.keySet()) {
			String contents = (String)configs.get(attribute);
			configCache.put(attribute, contents);
			writeFile(attribute, contents);
		}
		writeFile("version", version+"");
	}
}
