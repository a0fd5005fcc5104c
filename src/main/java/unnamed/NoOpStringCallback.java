package unnamed;

/**
 * Discards every result it gets and keeps no reference to the scene.
 */
final class NoOpStringCallback implements StringCallback {
	
	NoOpStringCallback(TitleSceneMain c) {
	}

	@Override
	public final void onResult(String result) {
		// Do nothing.
	}
}
