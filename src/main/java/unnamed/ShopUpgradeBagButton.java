/*
 * Button at 137,400 sized 453 by 48 that plays the click sound, refreshes the shop's upgrade info,
 * then shows UpgradeBagWindow.
 */
package unnamed;

final class ShopUpgradeBagButton extends TouchButton {

	private ShopScene scene;

	ShopUpgradeBagButton(ShopScene scene, BaseScene parent, float x, float y, float w, float h, ButtonTexture tex) {
		super(parent, 137, 400, 453, 48, tex);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeClick");

		scene.updateUpgradeInfo();
		scene.showLayer("UpgradeBagWindow");

	}

}
