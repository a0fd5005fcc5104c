// Stand-in for the second ad SDK's app-wall opener: there is no app wall to load, so it opens nothing.
package unnamed;

import android.util.Log;

import com.tapfortap.TapForTapActivity;

final class AppWallOpener {

	AppWallOpener(TapForTapActivity activity) {
	}

	/** Behaves as if no app wall loaded: logs and shows nothing. */
	void open() {
		Log.d("com.tapfortap.AppWall", "no app wall loaded");
	}
}
