/*
 * Sets the scene's gold from a reply, using 0 for "false" or "null", then updates goldLabel and
 * sets loggingIn.
 */
package unnamed;

final class QuantityInputHandler implements InputCallback {

	private ShopScene scene;

	QuantityInputHandler(ShopScene script) {
		scene = script;
	}

	@Override
	public final void onInput(String input) {
		if (input.equals("false") || input.equals("null"))
			scene.gold.set(0);
		else
			scene.gold.set(Integer.valueOf(input));

		scene.goldLabel.setText(scene.gold + "");
		scene.loggingIn = true;
	}
}
