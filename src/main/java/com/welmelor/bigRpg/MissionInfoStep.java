package com.welmelor.bigRpg;

import unnamed.ExpCounter;

public class MissionInfoStep {
	final MissionInfo mMissionInfo;
	ExpCounter mRequire;
	ExpCounter mReward;
	
	/**
	 * Counters start at 0 and are then set. The getters read back through ExpCounter rather than
	 * plain ints.
	 */
	public MissionInfoStep(MissionInfo missionInfo, int require, int reward) {
		mMissionInfo = missionInfo;
		mRequire = new ExpCounter(0);
		mReward = new ExpCounter(0);
		mRequire.setValue(require);
		mReward.setValue(reward);
	}
	
	public int getRequire() {
		return mRequire.getValue();
	}
	
	public int getReward() {
		return mReward.getValue();
	}
}
