/*
 * Confirms a bag expansion paid in gold. If the inventory's isGoldFull check fails, it plays a
 * fail sound and shows the no-gold label. Otherwise it expands the bag by one and refreshes the
 * shop's currency and bag labels.
 */
package unnamed;

import com.welmelor.bigRpg.R;

/**
 * 구입한다.
 * 
 */
final class BuyBagSlotButton extends TouchButton {
	private ShopScene scene;

	BuyBagSlotButton(ShopScene scene, final Layer layer, float x, float y,
			final ButtonTexture buttonTexture) {
		super(layer, 0, 0, buttonTexture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		if (!scene.inventory.isGoldFull()) {
			scene.playSound("SeFail");
			scene.noGoldLabel.setText(scene.getString(R.string.noGold));
			scene.noGoldLabel.setVisible(true);
		} else {
			scene.playSound("SeBuy");
			// The expansion amount is 1.
			scene.inventory.expandBag(new MutableInt(1).get(), true);
			scene.refreshCurrency();
			scene.updateBagLabel();
			scene.updateUpgradeInfo();
		}
	}

}
