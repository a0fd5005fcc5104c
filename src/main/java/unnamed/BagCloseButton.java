/*
 * Button on a TitleScene layer that plays the click sound and hides whichever layer the scene
 * currently shows.
 */
package unnamed;

final class BagCloseButton extends TouchButton {

	private TitleScene window;

	BagCloseButton(TitleScene parent, Layer layer, float x, float y, ButtonTexture tex) {
		super(layer, 0, 0, tex);
		this.window = parent;
	}

	@Override
	public final void onClick() {

		window.playSound("SeClick");

		window.hideLayer();
	}

}
