/*
 * Closes the layer and hides noGoldLabel, so a noToken message from BuyButton does not stay
 * visible.
 */
package unnamed;

final class UpgradeBagCloseButton extends TouchButton {

	private ShopScene scene;

	UpgradeBagCloseButton(ShopScene script, MenuLayer layer, float x, float y, ButtonTexture texture) {
		super(layer, 350, 7, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.noGoldLabel.setVisible(false);
		scene.hideLayer();
	}
}
