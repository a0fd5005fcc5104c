/*
 * Lazy singleton owning one WebAccessorData, built from Values$Pub's URL, file and app name and
 * keyed with AP_KEY. getAccessor returns that same object.
 */
package com.welmelor.bigRpg;

import unnamed.WebAccessorData;

public class WebAccessor {

	private static WebAccessor instance = null;

	WebAccessorData accessor = new WebAccessorData(Values$Pub.AP_URL, Values$Pub.AP_FILE, Values$Pub.AP_NAME);

	private WebAccessor()	{
		accessor.key = Values$Pub.AP_KEY;
	}

	public static WebAccessor getInstance()	{
		if (instance == null)	{
			instance = new WebAccessor();
		}
		return instance;
	}

	public WebAccessorData getAccessor() {
		return accessor;
	}
}
