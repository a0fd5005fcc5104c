/*
 * Runs the shop's main action for the current tab. In buy mode it buys the selected catalogue
 * entry, or for tab 4 sends a remote request that PurchaseCallback answers. Otherwise it opens the
 * SellWindow layer, sells or uses the selected held entry, or sells all stackables. Except for the
 * SellWindow return, every click ends by refreshing currency, page number and bag label.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class ActionButton extends TouchButton {

	ShopScene scene;

	ActionButton(ShopScene script, BaseScene layer, float x, float y, float width, float height, ButtonTexture texture) {
		super(layer, 670, 400, 110, 61, texture);

		this.scene = script;
	}

	@Override
	public final void onClick() {

		String failed = "";
		ShopProduct product = null;
		// With selectedIndex 2, eight slots and pageIndex 1, the list index is 2 + 8 * 1 = 10.
		int selectedItem = scene.selectedIndex + scene.slots.length * scene.pageIndex;

		if (scene.buyMode) {

			switch (scene.tabIndex) {

				case 0:
					// buy returns an empty string on success and a message otherwise, and only a
					// success records the name in the account as "true".
					failed = scene.inventory.buy((BagItem) scene.weapons.get(selectedItem));

					if (failed.equals(""))
						scene.account.putString(((Weapon) scene.weapons.get(selectedItem)).name, "true");

					scene.refreshItems();
					break;

				case 1:
					failed = scene.inventory.buy((BagItem) scene.armors.get(selectedItem));

					if (failed.equals(""))
						scene.account.putString(((Armor) scene.armors.get(selectedItem)).name, "true");

					scene.refreshItems();
					break;

				case 2:
					failed = scene.inventory.buy((BagItem) scene.accessories.get(selectedItem));

					if (failed.equals(""))
						scene.account.putString(((Accessory) scene.accessories.get(selectedItem)).name, "true");

					scene.refreshItems();
					break;

				case 3:
					failed = scene.inventory.buy((BagItem) scene.items.get(selectedItem));

					if (failed.equals(""))
						scene.account.putString(((BagItem) scene.items.get(selectedItem)).name, "true");

					break;

				case 4:
					product = (ShopProduct) scene.diamondPacks.get(selectedItem);

					// Tab 4 needs gold that covers the price and a network connection, and a
					// failed check only shows a warning.
					if (scene.gold.get() >= product.price.get()) {

						if (scene.isNetworkAvailable()) {
							scene.showWarning(scene.getString(R.string.transacting));
							scene.yoAccount.request(TransactionType.REDUCE, "" + product.price, new PurchaseCallback(this, product));
							scene.refreshItems();
						} else
							scene.showWarning(scene.getString(R.string.noInternetConnection));
					} else
						scene.showWarning(scene.getString(R.string.notEnoughYoCash));

					break;
			}

			// Tab 4 is skipped because it reports through warnings and the callback, and failed
			// stays empty for it.
			if (scene.tabIndex != 4) {
				if (!failed.equals("")) {
					scene.playSound("SeFail");
					scene.showWarning(failed);
				} else
					scene.playSound("SeBuy");
			}
		} else {
			if (scene.sellMode && scene.loaded) {
				scene.showLayer("SellWindow");
				return;
			}

			if (scene.sellMode) {

				scene.playSound("SeBuy");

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
						// Tab 3 uses the item instead of selling it. Rows are refreshed only if
						// the index now lies past the reloaded itemStock or the entry there is not
						// of kind 6.
						scene.inventory.useItem(scene.itemStock[selectedItem].getFullCode());
						scene.itemStock = scene.inventory.getItems(false);

						if (selectedItem >= scene.itemStock.length)
							scene.refreshItems();
						else if (scene.inventory.findHeld(scene.itemStock[selectedItem].getFullCode()).kind != 6)
							scene.refreshItems();
						break;
				}
			} else {
				// sellMode false means no row was selected, since ShopItemRow.setSelected is what
				// sets it, so this path calls sellAllStackables and goes back to page 0.
				scene.playSound("SeBuy");
				scene.inventory.sellAllStackables();
				scene.itemStock = scene.inventory.getItems(false);
				scene.pageIndex = 0;
				setVisible(false);
			}
		}

		scene.refreshCurrency();
		scene.showPageNumber(scene.pageIndex);
		scene.updateBagLabel();
	}
}
