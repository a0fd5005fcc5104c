/*
 * Clears loaded and hides the layer, so ActionButton afterwards sells directly instead of opening
 * SellWindow.
 */
package unnamed;

final class ResetButton extends TouchButton {

	private ShopScene scene;

	ResetButton(ShopScene script, MenuLayer layer, float x, float y, ButtonTexture texture) {
		super(layer, 280, 10, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");
		scene.loaded = false;
		scene.hideLayer();
	}
}
