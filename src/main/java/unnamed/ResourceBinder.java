/*
 * Holds a lazily created singleton and a static refresh routine that overwrites live save files
 * with their backup copies. The restored set covers id, card, h1, h2, h3, db, mission, missionC,
 * map and temp. The files item, itemint, rut and pt, which GameLoadTask loads, are not touched.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ResourceBinder {
	/**
	 * Created on the first getInstance call; refresh is static and does not need it.
	 */
	private static ResourceBinder instance = null;
	
	private ResourceBinder() {
		
	}
	
	/**
	 * Inventory defaults are loaded first. Each file then takes the content of its ".bak" backup
	 * (SaveManager.backupAll). All files except "id" use the save key. A single commitAll at the end
	 * follows the last file.
	 */
	public static void refresh() {
		InventoryManager.getInstance().loadDefaults();
		SaveManager sm = SaveManager.getInstance();

		// Read once, so every withKey below uses the same key.
		String saveKey = YoActivity.getInstance().getSaveKey();
		
		// Each pair loads the backup through createBackup and copies it onto the live file from
		// getFile, passing false as copyTo's second argument.
		SaveFile idFile = sm.createBackup("id").load();
		idFile.copyTo(sm.getFile("id"), false);
		
		SaveFile cardFile = sm.createBackup("card").withKey(saveKey).load();
		cardFile.copyTo(sm.getFile("card").withKey(saveKey), false);
		
		SaveFile h1File = sm.createBackup("h1").withKey(saveKey).load();
		h1File.copyTo(sm.getFile("h1").withKey(saveKey), false);
		
		SaveFile h2File = sm.createBackup("h2").withKey(saveKey).load();
		h2File.copyTo(sm.getFile("h2").withKey(saveKey), false);
		
		SaveFile h3File = sm.createBackup("h3").withKey(saveKey).load();
		h3File.copyTo(sm.getFile("h3").withKey(saveKey), false);
		
		SaveFile dbFile = sm.createBackup("db").withKey(saveKey).load();
		dbFile.copyTo(sm.getFile("db").withKey(saveKey), false);
		
		SaveFile missionFile = sm.createBackup("mission").withKey(saveKey).load();
		missionFile.copyTo(sm.getFile("mission").withKey(saveKey), false);
		
		SaveFile missionCFile = sm.createBackup("missionC").withKey(saveKey).load();
		missionCFile.copyTo(sm.getFile("missionC").withKey(saveKey), false);
		
		SaveFile mapFile = sm.createBackup("map").withKey(saveKey).load();
		mapFile.copyTo(sm.getFile("map").withKey(saveKey), false);

		SaveFile tempFile = sm.createBackup("temp").withKey(saveKey).load();
		tempFile.copyTo(sm.getFile("temp").withKey(saveKey), false);
		
		// No file is committed individually above; this single call comes after all ten copies.
		SaveManager.getInstance().commitAll();
	}
	
	public static ResourceBinder getInstance() {
		if (instance == null) {
			instance = new ResourceBinder();
		}
		return instance;
	}
}
