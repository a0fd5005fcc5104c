// Stand-in for the 2D engine's debug logger: writes the exception to Android's log.
package unnamed;

import android.util.Log;

public final class Logger {
	private Logger() {
	}

	public static void log(Exception e) {
		Log.e("Engine", e.getMessage(), e);
	}
}
