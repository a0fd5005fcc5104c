/*
 * Closes the current window from the fixed position 350, 7, hiding the info text first so a
 * no-token message does not linger.
 */
package unnamed;

final class CloseWindowButton extends TouchButton {
	private EnhanceScene screen;

	CloseWindowButton(EnhanceScene screen, Layer layer, float x, float y, ButtonTexture texture) {
		super(layer, 350f, 7f, texture);
		this.screen = screen;
	}

	@Override
	public final void onPress() {
		this.screen.playSound("SeClick");
		this.screen.infoText.setVisible(false);
		this.screen.hideLayer();
	}
}
