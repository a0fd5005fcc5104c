// Stand-in for the second ad SDK's ad view: the static accessors the copied SDK code calls; no ad is ever loaded.
package com.tapfortap;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdView {
	private final List images = new ArrayList();
	private final Map timings = new HashMap();
	private Activity activity;

	/** Logs the failure; the view stays without an ad. */
	public static void reportError(AdView view, String message) {
		Log.d("com.tapfortap.AdView", message);
	}

	public static List imagesOf(AdView view) {
		return view.images;
	}

	public static Map timingsOf(AdView view) {
		return view.timings;
	}

	/** The activity the view belongs to; null in this stand-in, which nothing attaches. */
	public static Activity activityOf(AdView view) {
		return view.activity;
	}
}
