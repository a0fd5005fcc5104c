/*
 * Button that plays the click sound, sets the TitleScene's hintEnabled flag, stores it as "hint"
 * in sessionStorage, then hides the current layer.
 */
package unnamed;

final class HintButton extends TouchButton {

	private TitleScene window;

	HintButton(TitleScene parent, Layer layer, float x, float y, ButtonTexture tex) {
		super(layer, 0, 0, tex);
		this.window = parent;
	}

	@Override
	public final void onClick() {

		window.playSound("SeClick");

		window.hintEnabled = true;
		window.sessionStorage.putBoolean("hint", window.hintEnabled);

		window.hideLayer();

	}

}
