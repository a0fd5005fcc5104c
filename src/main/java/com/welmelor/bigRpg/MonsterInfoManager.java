package com.welmelor.bigRpg;

import com.welmelor.bigRpg.monster.MonsterInfo;

import java.util.ArrayList;

/**
 * Created on first getInstance call. Entries are kept in add order, duplicates included, and
 * getMonsterInfo indexes by that order.
 */
public class MonsterInfoManager {
	static MonsterInfoManager instance;
	
	ArrayList <MonsterInfo> mMonsterInfoList = new ArrayList <MonsterInfo>();
	
	private MonsterInfoManager () {}
	
	public static MonsterInfoManager getInstance () {
		if (instance == null) {
			instance = new MonsterInfoManager();
		}
		return instance;
	}
	
	public void addMonsterInfo (int kind, String name, String info) {
		MonsterInfo newInfo = new MonsterInfo(kind, name, info);
		mMonsterInfoList.add(newInfo);
	}
	
	public MonsterInfo getMonsterInfo (int index) {
		return mMonsterInfoList.get(index);
	}
	
	/**
	 * Returns the live list, not a snapshot.
	 */
	public ArrayList getMonsterInfoList () {
		return mMonsterInfoList;
	}
	
}
