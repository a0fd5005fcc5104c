/*
 * Does the same per-tab sale as ActionButton's direct sell path on the selected held entry. It
 * then refreshes currency, page number and bag label and calls hideLayer.
 */
package unnamed;

final class PurchaseButton extends TouchButton {

	private ShopScene scene;

	PurchaseButton(ShopScene script, MenuLayer layer, float x, float y, ButtonTexture texture) {
		super(layer, 0, 0, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {
		scene.playSound("SeBuy");
		// The index adds the page offset, so selectedIndex 1 on page 2 with eight slots gives 1 +
		// 8 * 2 = 17.
		int selectedItem = scene.selectedIndex + scene.slots.length * scene.pageIndex;

		switch (scene.tabIndex) {

			case 0:
				scene.inventory.sellWeapon(scene.weaponStock[selectedItem].getFullCode());
				scene.weaponStock = scene.inventory.getWeapons(false);
				scene.refreshItems();
				break;

			case 1:
				scene.inventory.sellArmor(scene.armorStock[selectedItem].getFullCode());
				scene.armorStock = scene.inventory.getArmors(false);
				scene.refreshItems();
				break;

			case 2:
				scene.inventory.sellAccessory(scene.accessoryStock[selectedItem].getFullCode());
				scene.accessoryStock = scene.inventory.getAccessories(false);
				scene.refreshItems();
				break;

			case 3:
				// On tab 3 the item is used, not sold. Rows are redrawn only when the reloaded
				// itemStock no longer reaches this index or the entry there is not of kind 6.
				scene.inventory.useItem(scene.itemStock[selectedItem].getFullCode());
				scene.itemStock = scene.inventory.getItems(false);

				if (selectedItem >= scene.itemStock.length)
					scene.refreshItems();
				else if (scene.inventory.findHeld(scene.itemStock[selectedItem].getFullCode()).kind != 6)
					scene.refreshItems();
		}
		scene.refreshCurrency();
		scene.showPageNumber(scene.pageIndex);
		scene.updateBagLabel();
		scene.hideLayer();
	}
}
