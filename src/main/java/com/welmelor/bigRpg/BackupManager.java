/*
 * Restores saved game data by first loading the bag's backup file, then building a batch for each
 * stored key and applying it through the storage manager. Only the "id" key is read outside the
 * project-name group. One flush at the end follows all the applies. The single instance is created
 * lazily on the first getInstance call.
 */
package com.welmelor.bigRpg;

import com.welmelor.lib.YoActivity;

import unnamed.Batch;
import unnamed.StorageManager;

/** 備份管理員 */
public class BackupManager {
	static BackupManager mInstance = null;/* 單一實體用 */

	private BackupManager() {
	}

	public static BackupManager getInstance() {
		if (mInstance == null) {
			mInstance = new BackupManager();
		}

		return mInstance;
	}

	public void restore() {
		Bag.getInstance().loadBackupFile();

		StorageManager s = StorageManager.getInstance();
		String folder = YoActivity.getBaseActivity().getProjectName();

		Batch id = s.createKey("id");
		// Unlike every later key, "id" is selected without inGroup, so it is not scoped to the
		// project-name folder.
		s.select("id").begin().apply(id, false);

		Batch card = s.createKey("card");
		// Each of the remaining keys repeats the same sequence: create a batch, select the key
		// inside the folder group, begin, and apply the batch with false.
		s.select("card").inGroup(folder).begin().apply(card, false);

		Batch h1 = s.createKey("h1");
		s.select("h1").inGroup(folder).begin().apply(h1, false);

		Batch h2 = s.createKey("h2");
		s.select("h2").inGroup(folder).begin().apply(h2, false);

		Batch h3 = s.createKey("h3");
		s.select("h3").inGroup(folder).begin().apply(h3, false);

		Batch db = s.createKey("db");
		s.select("db").inGroup(folder).begin().apply(db, false);

		Batch mission = s.createKey("mission");
		s.select("mission").inGroup(folder).begin().apply(mission, false);

		Batch missionC = s.createKey("missionC");
		s.select("missionC").inGroup(folder).begin().apply(missionC, false);

		Batch map = s.createKey("map");
		s.select("map").inGroup(folder).begin().apply(map, false);

		Batch temp = s.createKey("temp");
		s.select("temp").inGroup(folder).begin().apply(temp, false);

		// Flush runs once, only after every batch has been applied.
		StorageManager.getInstance().flush();
	}
}
