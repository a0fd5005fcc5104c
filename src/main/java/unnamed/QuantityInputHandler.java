package unnamed;

final class QuantityInputHandler implements InputCallback {

	private HireScene scene;

	QuantityInputHandler(HireScene script) {
		scene = script;
	}

	@Override
	public final void onInput(String input) {
		// The replies "false" and "null" mean zero. Any other text must parse as an integer, or
		// Integer.valueOf throws.
		if (input.equals("false") || input.equals("null"))
			scene.gold.setValue(0);
		else
			scene.gold.setValue(Integer.valueOf(input));

		scene.goldLabel.setText(scene.gold + "");
		scene.loggingIn = true;
	}
}
