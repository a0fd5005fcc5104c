package unnamed;

import com.welmelor.bigRpg.R;

final class BuyButton extends Button {

	private HireScene scene;

	BuyButton(HireScene script, MenuLayer layer, float x, float y, Region texture) {
		super(layer, 0, 0, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {

		// When tokens are below the maxLevel limit, the button plays a fail sound and shows
		// noToken. Otherwise it spends one token and refreshes gold, the bag label and the slots.
		if (scene.inventory.getTokens() < ConfigLimits.maxLevel.getValue()) {
			scene.playSound("SeFail");
			scene.noGoldLabel.setText(scene.getString(R.string.noToken));
			scene.noGoldLabel.setVisible(true);
		} else {
			scene.playSound("SeBuy");
			scene.inventory.spendTokens(new Counter(1).getValue(), false);
			HireScene.refreshGold(scene);
			scene.updateBagLabel();
			HireScene.refreshSlots(scene);
		}
	}
}
