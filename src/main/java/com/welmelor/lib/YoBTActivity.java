/*
 * Abstract YoActivity subclass whose onDestroy only defers to the superclass.
 */
package com.welmelor.lib;

import com.google.analytics.tracking.android.Log;

public abstract class YoBTActivity extends YoActivity {

	private Log log = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
