/*
 * Runs the swap when armor is equipped: the old slot icon is hidden, a new icon is built for the
 * incoming item, the character wears it, the item leaves the bag and any replaced armor goes back
 * into it. The armor stat, durability colors and armor list are then rebuilt from the bag.
 */
package unnamed;

final class ArmorSlotUpdater implements Runnable {
	EnhanceScene screen;
	private final ArmorBagItem item;
	private final ArmorBagItem secondItem;

	ArmorSlotUpdater(EnhanceScene screen, ArmorBagItem item, ArmorBagItem secondItem) {
		this.screen = screen;
		this.item = item;
		this.secondItem = secondItem;
	}

	@Override
	public final void run() {
		// remove the old slot button
		if (this.screen.armorSlotButton != null) {
			// Moved far off-screen as well as hidden so the old icon cannot take touches once it
			// is replaced.
			this.screen.armorSlotButton.setPosition(-10000f, -10000f);
			this.screen.armorSlotButton.setVisible(false);
			this.screen.armorSlotButton.isAnimating();
			this.screen.armorSlotButton.reset();
		}

		// add the new slot button
		if (this.item != null) {
			this.screen.armorSlotButton = new ArmorSlotButton(this, this.screen, 595f, 70f, this.screen
					.getTexture(this.item.code));
			this.screen.sceneEntities.attachChild(this.screen.armorSlotButton);
		}

		// equip new item
		this.screen.character.equipArmor(this.item);
		this.screen.bag.removeArmor(this.item.getFullCode());

		// put back the old item if any
		if (this.secondItem != null) {
			this.screen.bag.addItem(this.secondItem);
		}

		// refresh and reset everything
		this.screen.refreshArmorStat();
		this.screen.updateDurabilityColors();
		this.screen.slotTwoItems = this.screen.bag.getArmors(true);
		this.screen.refreshItemList();
	}
}
