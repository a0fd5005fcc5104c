package unnamed;

import java.util.Calendar;

final class RankCallback implements InputCallback {

	private TitleSceneMain scene;
	
	RankCallback(TitleSceneMain c) {
		scene = c;
	}

	@Override
	public final void onInput(String result) {
		// Only replies starting with '@' are stored, in "rankl", with "rank" set five minutes
		// ahead. An empty result is ignored.
		if (result.startsWith("@")) {
			result = result.substring(1);
			scene.setServerResponse(result);
			scene.rankKey.putString("rankl", scene.serverResponse);
			scene.rankKey.putAndCommit("rank", DateUtils.formatOffset(
					Calendar.MINUTE, 5));
		}
	}
}
