/*
 * Input callback that ignores any string it is given.
 */
package unnamed;

final class NoOpStringCallback implements InputCallback {
	
	NoOpStringCallback(TitleSceneMain c) {
	}

	@Override
	public final void onInput(String result) {
		// Do nothing.
	}
}
