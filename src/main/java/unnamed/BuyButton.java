/*
 * Expands the bag by one once the inventory's token count reaches GameLimits.maxLevel. Below that
 * it plays the fail sound and shows the noToken text in noGoldLabel, which UpgradeBagCloseButton
 * hides again.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class BuyButton extends TouchButton {

	private ShopScene scene;

	BuyButton(ShopScene script, MenuLayer layer, float x, float y, ButtonTexture texture) {
		super(layer, 0, 0, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {

		if (scene.inventory.getToken() < GameLimits.maxLevel.get()) {
			scene.playSound("SeFail");
			scene.noGoldLabel.setText(scene.getString(R.string.noToken));
			scene.noGoldLabel.setVisible(true);
		} else {
			scene.playSound("SeBuy");
			scene.inventory.expandBag(new MutableInt(1).get(), false);
			scene.refreshCurrency();
			scene.updateBagLabel();
			scene.updateUpgradeInfo();
		}
	}
}
