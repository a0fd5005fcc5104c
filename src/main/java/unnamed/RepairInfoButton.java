package unnamed;

import com.welmelor.bigRpg.R;

/**
 * Opens the repair window for the selected item: it fills four status lines with the item name,
 * the durability to restore, the gold price and the token price, and shows each pay button only
 * when the player holds enough of that currency.
 */
final class RepairInfoButton extends TouchButton {
	private EnhanceScene screen;

	RepairInfoButton(EnhanceScene screen, Layer layer, float x, float y, ButtonTexture btntexture) {
		super(layer, 250f, 160f, btntexture);
		this.screen = screen;
	}

	@Override
	public final void onPress() {
		this.screen.playSound("SeClick");

		EnhanceScene screen = this.screen;

		// update text about repair;
		int useCount = screen.selectedItem.getUseCount();
		String itemName;

		if (useCount > 0) {
			itemName = screen.selectedItem.name + " +" + useCount;
		} else {
			itemName = screen.selectedItem.name;
		}

		screen.statusTextA.setText(itemName);
		// x centers the text across bagFullSprite's width; the lines step down at y 15 and 45.
		screen.statusTextA.setPosition((screen.bagFullSprite.getWidth() - screen.statusTextA.getWidth()) / 2f, 15f);

		// Durability to restore is max minus current, e.g. 40 of 50 gives 10.
		String repairText = Integer.toString(screen.selectedItem.getMaxDurability()
				- screen.selectedItem.getDurability());
		screen.statusTextB.setText(screen.getString(R.string.repair) + " " + repairText + " "
				+ screen.getString(R.string.durability));
		screen.statusTextB.setPosition((screen.bagFullSprite.getWidth() - screen.statusTextB.getWidth()) / 2f, 45f);

		int repairCost = screen.getRepairCost();
		screen.statusTextC.setText(screen.getString(R.string.fix_gold) + " " + repairCost + " "
				+ screen.getString(R.string.gold));
		// When the gold cost is 0 the token price is shown as 0 as well.
		if (repairCost != 0) {
			screen.statusTextD.setText(screen.getString(R.string.fix_token) + " " + GameLimits.minCount + " "
					+ screen.getString(R.string.token));
		} else {
			screen.statusTextD.setText(screen.getString(R.string.fix_token) + " " + 0 + " "
					+ screen.getString(R.string.token));
		}

		// show the repair buttons only if the repair is affordable
		if (screen.bag.getGold() >= repairCost && repairCost != 0) {
			// confirmButton is tied to the gold cost and cancelButton to the token count.
			screen.confirmButton.setVisible(true);
		} else {
			screen.confirmButton.setVisible(false);
		}

		if (screen.bag.getToken() >= GameLimits.minCount.get() && repairCost != 0) {
			screen.cancelButton.setVisible(true);
		} else {
			screen.cancelButton.setVisible(false);
		}

		screen.showLayer("RepairWindow");
		return;
	}
}
