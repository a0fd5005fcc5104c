/*
 * Receives the typed load code and either reveals the scene's load confirmation button or shows
 * the textReset5 hint; input must not be null because equals is called on it.
 */
package unnamed;

final class CodeInputListener implements InputCallback {
	private CodeInputButton parent;

	CodeInputListener(CodeInputButton parent) {
		this.parent = parent;
	}

	@Override
	public final void onInput(String input) {
		// fixed phrase that unlocks the load confirmation button
		if (input.equals("studio.example")) {
			this.parent.scene.loadConfirmButton.setVisible(true);
		} else {
			this.parent.scene.loadHintText.setText(this.parent.scene.getString(com.welmelor.bigRpg.R.string.textReset5));
		}

		// Runs in both branches, so the hint label is put back at the same spot either way.
		this.parent.scene.loadHintText.setPosition(15.0F, 5.0F);
	}
}
