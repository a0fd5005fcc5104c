package unnamed;

import java.util.HashMap;

/**
 * Remembers the key derived for each encrypted save file, so that a later withKey for the same
 * save name reuses it.
 */
public final class KeyStore {
	private static KeyStore instance = new KeyStore();

	public final HashMap<String, String> keys = new HashMap<String, String>();

	private KeyStore() {
	}

	/** Starts with no stored keys. */
	public static void init() {
		instance = new KeyStore();
	}

	public static KeyStore getInstance() {
		return instance;
	}

	public void store(String saveName, String key) {
		keys.put(saveName, key);
	}
}
