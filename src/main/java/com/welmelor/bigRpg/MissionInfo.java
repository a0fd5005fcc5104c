package com.welmelor.bigRpg;

import java.util.ArrayList;

/**
 * Steps are kept in setInfo call order. getStep(i) throws IndexOutOfBoundsException past the last
 * step.
 */
public class MissionInfo {
	ArrayList mStepList = new ArrayList();

	String mName;
	String mDesc;
	String mID;
	
	public MissionInfo(String name, String desc, String ID) {
		mName = name;
		mDesc = desc;
		mID = ID;
	}
	
	public String getDesc() {
		return mDesc;
	}

	public String getID() {
		return mID;
	}

	public String getName() {
		return mName;
	}
	
	public MissionInfoStep getStep(int i) {
		return (MissionInfoStep) mStepList.get(i);
	}

	public void setInfo(int require, int reward) {
		MissionInfoStep step = new MissionInfoStep(this, require, reward);
		mStepList.add(step);
	}
	
}
