/*
 * Checks the typed text against the code ResetCodeButton stored in savedName; a match shows the
 * reset button again, and anything else shows the textReset5 hint.
 */
package unnamed;

final class ResetCodeInputListener implements InputCallback {
	private ResetCodeInputButton parent;

	ResetCodeInputListener(ResetCodeInputButton parent) {
		this.parent = parent;
	}

	@Override
	public final void onInput(String input) {
		if (input.equals(this.parent.scene.savedName)) {
			this.parent.scene.resetButton.setVisible(true);
		} else {
			this.parent.scene.resetHintText.setText(this.parent.scene.getString(com.welmelor.bigRpg.R.string.textReset5));
		}

	}
}
