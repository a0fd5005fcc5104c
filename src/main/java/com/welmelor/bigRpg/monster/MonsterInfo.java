package com.welmelor.bigRpg.monster;

public class MonsterInfo {
	int mIndex;
	String mName;
	String mDesc;

	public MonsterInfo(int index, String name, String desc) {
		mIndex = index;
		mName = name;
		mDesc = desc;
	}

	public String getDesc() {
		return mDesc;
	}

	/**
	 * Icon names follow "m" + index, e.g. index 3 gives "m3".
	 */
	public String getIconName() {
		return "m" + mIndex;
	}

	public String getName() {
		return mName;
	}

}
