package unnamed;

import android.util.Log;

final class ScoreInputListener implements StringCallback {

	private GameScene owner;

	ScoreInputListener(final GameScene parent) {
		this.owner = parent;
	}

	@Override
	public final void onInput(final String string) {
		// Input starting with 'e' is ignored; otherwise the parsed number is added to the score
		// and saved as tempPt.
		if (string.charAt(0) == 'e')
			return;
		try {
			final int point = Integer.valueOf(string);
			owner.scoreCounter.add(point);
			owner.saveFile.putInt("tempPt", point);
			owner.saveFile.save();
		} catch (final Exception e) {
			Log.e(owner.sceneName, e.toString());
		}
	}

}
