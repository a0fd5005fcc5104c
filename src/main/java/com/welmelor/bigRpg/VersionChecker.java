/*
 * Lazily created singleton that holds whether a version check has finished and whether it passed.
 * Once mVersionChecked is true, isRightVersion returns the stored answer. Before that, it starts a
 * VersionCheckThread and returns false, and each such call starts another thread.
 */
package com.welmelor.bigRpg;

import unnamed.VersionCheckCallback;
import unnamed.WebAccessorData;
import unnamed.VersionCheckThread;

/**
 * Used for Version check
 */
public class VersionChecker {

	private static VersionChecker instance;

	public boolean mVersionChecked = false;
	public boolean mIsRightVersion = false;

	WebAccessorData accessor = new WebAccessorData();

	private VersionChecker()	{}

	public static VersionChecker getInstance() {
		if( instance == null )	{
			instance = new VersionChecker();
		}
		return instance;
	}

	public void checkVersion() {
		if (!mVersionChecked) {
			new VersionCheckThread(accessor, new VersionCheckCallback(this)).start();
		}
	}

	public boolean isRightVersion() {
		if (mVersionChecked) {
			return mIsRightVersion;
		} else {
			checkVersion();
			return false;
		}

	}
}
