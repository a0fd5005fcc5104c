package com.welmelor.bigRpg;

import java.util.ArrayList;

/**
 * Created on first getInstance call. Missions are indexed in add order, and an out-of-range index
 * throws.
 */
public class MissionInfoManager {
	static MissionInfoManager instance;

	ArrayList <MissionInfo> mMissionInfoList = new ArrayList();
	
	private MissionInfoManager() {
		
	}
	
	public static MissionInfoManager getInstance() {
		if (instance == null) {
			instance = new MissionInfoManager();
		}
		return instance;
	}

	public void addMissionInfo(MissionInfo mi) {
		mMissionInfoList.add(mi);
	}
	
	public MissionInfo getMissionInfo(int i) {
		return mMissionInfoList.get(i);
	}

	/**
	 * Returns the live list, so caller changes alter the manager's contents.
	 */
	public ArrayList getMissionInfoList() {
		return mMissionInfoList;
	}
}
