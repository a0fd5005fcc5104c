// Stand-in for the second ad SDK's full-screen web activity: an empty WebView that loads no ad.
package com.tapfortap;

import android.app.Activity;
import android.webkit.WebView;

public class TapForTapActivity extends Activity {
	private WebView webView;

	/** The page data passed to the page's fill(...): the "json" extra the activity was started with. */
	public String c() {
		return getIntent().getStringExtra("json");
	}

	/** The activity's WebView, made on first use; nothing is loaded into it here. */
	public WebView d() {
		if (webView == null) {
			webView = new WebView(this);
		}
		return webView;
	}
}
