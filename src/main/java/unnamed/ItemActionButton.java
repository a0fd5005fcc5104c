package unnamed;

/**
 * Action button of the item window: it hides the window, then equips or removes the selected item
 * according to screen.equipMode, with kinds 1, 2 and 3 handled as weapon, armor and accessory
 * through their casts.
 */
final class ItemActionButton extends TouchButton {
	private EnhanceScene screen;

	ItemActionButton(EnhanceScene screen, Layer layer, float x, float y, ButtonTexture buttonTexture) {
		super(layer, 250f, 70f, buttonTexture);
		this.screen = screen;
	}

	@Override
	public final void onPress() {
		this.screen.playSound("SeClick");
		this.screen.hideLayer();
		// equipMode is true when the window was opened to equip, so the selected item is
		// equipped; otherwise the equipped item is removed.
		if (this.screen.equipMode) {
			switch (this.screen.selectedItem.kind) {
			case 1:
				EnhanceScene.equipWeapon(this.screen, (Equipment) this.screen.selectedItem);
				break;
			case 2:
				EnhanceScene.equipArmor(this.screen, (ArmorBagItem) this.screen.selectedItem);
				break;
			case 3:
				EnhanceScene.equipAccessory(this.screen, (AccBagItem) this.screen.selectedItem);
				break;
			default:
				break;
			}
		} else {
			switch (this.screen.selectedItem.kind) {
			case 1:
				EnhanceScene.unequipWeapon(this.screen);
				break;
			case 2:
				EnhanceScene screen_ = this.screen;
				// Removing puts the worn armor back into the bag, so with a full bag the press
				// only closes the window.
				if (!screen_.isBagFull()) {
					ArmorBagItem previousValue = screen_.character.armor;
					if (previousValue != null) {
						screen_.bag.addItem(previousValue);
					}

					screen_.character.equipArmor(null);
					// The armor list is rebuilt before the stat and list refresh so the returned
					// item appears in it.
					screen_.slotTwoItems = screen_.bag.getArmors(true);
					screen_.refreshArmorStat();
					screen_.refreshItemList();
					screen_.armorSlotButton.setVisible(false);
				}
				break;
			case 3: // accessory
				EnhanceScene screen__ = this.screen;
				if (!screen__.isBagFull()) {
					AccBagItem previousValue = screen__.character.accessory;
					if (previousValue != null) {
						screen__.bag.addItem(previousValue);
					}

					// Same steps as the armor branch, with the accessory field cleared directly.
					screen__.character.accessory = null;
					screen__.slotThreeItems = screen__.bag.getAccessories(true);
					screen__.refreshAccessoryStat();
					screen__.refreshItemList();
					screen__.accessorySlotButton.setVisible(false);
				}
				break;
			default:
				break;
			}
		}
	}
}
