/*
 * Receives a gift-check result string and logs it. When the result carries a date after "@" and
 * the stored "nday" allows it, stores "nday" 20 hours past that date and sets titleScene.hasChest.
 */
package unnamed;

import android.util.Log;

import java.util.Calendar;

final class GiftResultHandler implements InputCallback {
	private TitleSceneLoader window;
	
	GiftResultHandler(TitleSceneLoader window) {
		this.window = window;
	}

	@Override
	public final void onInput(String result) {
		Log.e(window.titleScene.sceneName, "gift result = " + result);
		// only a result starting with '@' carries a date; an empty result is ignored
		if (!result.startsWith("@")) return;
		
		// Drops the leading "@", so "@abc" gives "abc".
		String today = result.substring(1, result.length());
		
		String lastDay = window.titleScene.sessionStorage.getString("nday");
		
		// Continues only when no "nday" was stored (the string "null") or isBefore(today, lastDay)
		// is true; otherwise no chest is granted.
		if (!lastDay.equals("null") && !window.titleScene.dateChecker.isBefore(today, lastDay))
			return;
		
		window.titleScene.sessionStorage.putAndCommit("nday", window.titleScene.dateChecker.addHours(today, Calendar.HOUR_OF_DAY, 20));
		
		window.titleScene.hasChest = true;
	}

}
