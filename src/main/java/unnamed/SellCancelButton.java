/*
 * Closes the current layer with a click sound and, unlike PurchaseButton, changes no shop state.
 */
package unnamed;

final class SellCancelButton extends TouchButton {

	private ShopScene scene;

	SellCancelButton(ShopScene script, MenuLayer layer, float x, float y, ButtonTexture texture) {
		super(layer, 0, 0, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.hideLayer();
	}
}
