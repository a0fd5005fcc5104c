/*
 * Closes the scene's current window and hides noGoldText, which PurchaseCharButton leaves visible
 * after a failed unlock, so it does not linger.
 */
package unnamed;

final class CloseWarningButton extends TouchButton {
	private CharSelectScene scene;

	CloseWarningButton(CharSelectScene scene, Layer layer, float x, float y, ButtonTexture texture) {
		super(layer, 0.0F, 0.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.noGoldText.setVisible(false);
		this.scene.hideLayer();
	}
}
