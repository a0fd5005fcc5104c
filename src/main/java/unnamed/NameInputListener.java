/*
 * Receives the typed name, removes colons, semicolons, "@" and spaces, and puts the result into
 * both nameLabel and displayName.
 */
package unnamed;

final class NameInputListener implements InputCallback {
	private final int maxLength;
	private NameInputButton button;

	NameInputListener(final NameInputButton button, final int maxLength) {
		this.button = button;
		this.maxLength = maxLength;
	}

	@Override
	public final void onInput(final String s) {
		// strip characters that are not allowed in a name
		String substring = s.replaceAll(":", "").replaceAll(";", "").replaceAll("@", "").replaceAll(" ", "");
		if (substring.equals("")) {
			// If the input is blank or fully stripped, the name falls back to playerName's first
			// maxLength characters. maxLength is never above playerName's length, so this stays in
			// range, and the result is empty when playerName is empty.
			substring = this.button.scene.playerName.substring(0, this.maxLength);
			this.button.scene.nameLabel.setText(substring);
		}
		this.button.scene.nameLabel.setText(substring);
		this.button.scene.displayName = substring;
	}
}
