/*
 * Adds a number typed as text to the game's points and keeps that number under tempPt in _tPrefs.
 */
package unnamed;

import android.util.Log;

final class ScoreInputListener implements InputCallback {

	private GameScene owner;

	ScoreInputListener(final GameScene parent) {
		this.owner = parent;
	}

	@Override
	public final void onInput(final String string) {
		// Input starting with "e" is ignored.
		if (string.startsWith("e"))
			return;
		// A failed parse is logged and changes nothing, because parsing comes before any write.
		try {
			final int point = Integer.valueOf(string);
			owner.gameData.setPoints(owner.gameData.getPoints() + point);
			owner._tPrefs.putInt("tempPt", point);
			owner._tPrefs.save();
		} catch (final Exception e) {
			Log.e(owner.sceneName, e.toString());
		}
	}

}
