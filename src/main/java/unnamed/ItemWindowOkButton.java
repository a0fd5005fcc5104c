/*
 * Button that plays the click sound, opens the market when TitleScene.warningShown is set, then
 * hides the current layer.
 */
package unnamed;

final class ItemWindowOkButton extends TouchButton {

	private TitleScene window;

	ItemWindowOkButton(TitleScene parent, Layer layer, float x, float y, ButtonTexture tex) {
		super(layer, 0, 0, tex);
		this.window = parent;
	}

	@Override
	public final void onClick() {

		window.playSound("SeClick");
		if (window.warningShown)
			window.openMarket();

		window.hideLayer();

	}

}
