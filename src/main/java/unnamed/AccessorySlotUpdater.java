/*
 * Swaps the equipped accessory on the enhance screen through the screen's shared fields. It
 * retires the old slot button and places a new one showing the item's texture. It then equips the
 * item, takes it out of the bag and returns the replaced one. Stats, durability colors and the
 * item list are refreshed last.
 */
package unnamed;

final class AccessorySlotUpdater implements Runnable {
	EnhanceScene screen;
	private final AccBagItem item;
	private final AccBagItem secondItem;

	AccessorySlotUpdater(EnhanceScene screen, AccBagItem item, AccBagItem secondItem) {
		this.screen = screen;
		this.item = item;
		this.secondItem = secondItem;
	}

	@Override
	public final void run() {
		// remove the old slot button
		if (this.screen.accessorySlotButton != null) {
			this.screen.accessorySlotButton
					.setPosition(-10000f, -10000f);
			this.screen.accessorySlotButton.setVisible(false);
			this.screen.accessorySlotButton.isAnimating();
			this.screen.accessorySlotButton.reset();
		}

		// add the new slot button
		if (this.item != null) {
			this.screen.accessorySlotButton = new AccessorySlotButton(this,
					this.screen, 690f, 70f, this.screen
							.getTexture(this.item.code));
			this.screen.sceneEntities.attachChild(this.screen.accessorySlotButton);
		}

		// equip new item
		this.screen.character.setAccessory(this.item);
		// The bag changes come before the refresh steps below, so those steps read the bag after
		// the swap.
		this.screen.bag.removeAccessory(this.item.getFullCode());

		// put back the old item if any
		if (this.secondItem != null) {
			this.screen.bag.addItem(this.secondItem);
		}

		// clean and reset everything
		this.screen.refreshAccessoryStat();
		this.screen.updateDurabilityColors();
		// Reread from the bag only after the swap, so this list matches the bag's new contents.
		this.screen.slotThreeItems = this.screen.bag.getAccessories(true);
		this.screen.refreshItemList();
	}
}
