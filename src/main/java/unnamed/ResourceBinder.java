package unnamed;

import com.welmelor.lib.YoActivity;

public final class ResourceBinder {
	private static ResourceBinder instance = null;
	
	private ResourceBinder() {
		
	}
	
	/**
	 * Inventory defaults are loaded first. Each file is then loaded and given copyFrom with a
	 * newly created file of the same name. All files except "id" use the save key. A single flush
	 * at the end follows the last file.
	 */
	public static void refresh() {
		InventoryManager.getInstance().loadDefaults();
		SaveManager sm = SaveManager.getInstance();

		String saveKey = YoActivity.getInstance().getSaveKey();
		
		SaveFile idFile = sm.createFile("id");
		sm.getFile("id").load().copyFrom(idFile, false);
		
		SaveFile cardFile = sm.createFile("card");
		sm.getFile("card").withKey(saveKey).load().copyFrom(cardFile, false);
		
		SaveFile h1File = sm.createFile("h1");
		sm.getFile("h1").withKey(saveKey).load().copyFrom(h1File, false);
		
		SaveFile h2File = sm.createFile("h2");
		sm.getFile("h2").withKey(saveKey).load().copyFrom(h2File, false);
		
		SaveFile h3File = sm.createFile("h3");
		sm.getFile("h3").withKey(saveKey).load().copyFrom(h3File, false);
		
		SaveFile dbFile = sm.createFile("db");
		sm.getFile("db").withKey(saveKey).load().copyFrom(dbFile, false);
		
		SaveFile missionFile = sm.createFile("mission");
		sm.getFile("mission").withKey(saveKey).load().copyFrom(missionFile, false);
		
		SaveFile missionCFile = sm.createFile("missionC");
		sm.getFile("missionC").withKey(saveKey).load().copyFrom(missionCFile, false);
		
		SaveFile mapFile = sm.createFile("map");
		sm.getFile("map").withKey(saveKey).load().copyFrom(mapFile, false);

		SaveFile tempFile = sm.createFile("temp");
		sm.getFile("temp").withKey(saveKey).load().copyFrom(tempFile, false);
		
		SaveManager.getInstance().flush();
	}
	
	/**
	 * Created on the first call and reused after that.
	 */
	public static ResourceBinder getInstance() {
		if (instance == null) {
			instance = new ResourceBinder();
		}
		return instance;
	}
}
