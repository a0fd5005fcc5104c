/*
 * Rebuilds the visible shop page for the current tab and mode. It first tears down the previous
 * sprites and blanks every row. It then walks the slice of the tab's list that belongs to the
 * page, filling each ShopItemRow and creating an icon sprite. Buy mode reads the catalogue lists
 * and sell mode the held stock arrays, while tab 4 always reads diamondPacks. The new sprites are
 * all attached together at the end.
 */
package unnamed;

import com.welmelor.bigRpg.R;

// Used to refresh the items in the shop slots.
final class SlotRefresher implements Runnable {
	private ShopScene scene;
	/**
	 * The page to show is fixed at construction, so a later change to scene.pageIndex does not
	 * affect this run.
	 */
	private final int page;

	SlotRefresher(ShopScene script, int page) {
		this.scene = script;
		this.page = page;
	}

	@Override
	public final void run() {

		for (int i = 0; i < scene.slots.length; ++i) {

			if (scene.slots[i] != null) {
				// Each old sprite is moved off screen, hidden, reset and detached from
				// sceneEntities before its slot is cleared, so no icon from the previous page
				// stays drawn.
				scene.slots[i].setPosition(-10000, -10000);
				scene.slots[i].setVisible(false);
				scene.slots[i].isAnimating();
				scene.slots[i].reset();
				scene.sceneEntities.detachChild(scene.slots[i]);
			}

			scene.slots[i] = null;
			// A price of 0 makes setItem blank the price label, and the text overload clears the
			// row's entry, so unused rows show nothing.
			scene.itemSlots[i].setItem("", "", new MutableInt(0));
		}

		int slotIndex, itemIndex, count;
		// The two columns keep separate vertical offsets. Even list indexes go in the left column
		// at x 20 and odd ones at x 370. Each column starts at y 110 and moves down 74 per icon.
		int leftPosition = 0, rightPosition = 0;
		BagItem item = null;
		ShopProduct product = null;
		Equipment weapon = null;
		ArmorBagItem armor = null;
		AccBagItem accessory = null;
		BaseItem storeItem = null;
		String name = null;

		switch (scene.tabIndex) {

			case 0:

				if (scene.buyMode) {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						// With eight slots on page 1, slot 0 is index 8 and goes left at y 110,
						// slot 1 is index 9 and goes right at y 110, and slot 2 is index 10 at
						// left y 184. Parity follows the list index rather than the slot, so an
						// odd slot count would start page 1 in the right column.
						itemIndex = slotIndex + scene.slots.length * page;

						// The loop stops at the end of the list, and the remaining rows stay blank
						// from the teardown above.
						if (itemIndex >= scene.weapons.size())
							break;

						item = (Weapon) scene.weapons.get(itemIndex);

						// A null entry is skipped. Its row stays blank and the column offset does
						// not move, so the next icon in that column moves up into its place.
						if (item != null)
							name = item.key;
						else
							continue;

						if (itemIndex % 2 == 0) {

							// Buy mode passes the BagItem, so the price comes from getPrice and
							// sellable chooses tokens or gold.
							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(item.name));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(item.name));
							rightPosition += 74;
						}
					}

				} else {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						itemIndex = slotIndex + scene.slots.length * page;

						if (itemIndex >= scene.weaponStock.length)
							break;

						weapon = scene.weaponStock[itemIndex];

						if (weapon != null)
							name = weapon.name;
						else
							continue;

						// A use count of 2, for example, appends " +2" to the held entry's name.
						if (weapon.getUseCount() > 0)
							name += " +" + weapon.getUseCount();

						if (itemIndex % 2 == 0) {

							// The shown price is an integer division by GameLimits.maxUpgrade.
							// For example, a price of 900 with a value of 3 shows 300.
							scene.itemSlots[slotIndex].setItem(name, weapon.getDescription(), new MutableInt(weapon.getPrice() / GameLimits.maxUpgrade.get()));
							// Held entries take their icon by code, while catalogue entries take
							// it by name.
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(weapon.code));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, weapon.getDescription(), new MutableInt(weapon.getPrice() / GameLimits.maxUpgrade.get()));
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(weapon.code));
							rightPosition += 74;
						}
					}
				}

				break;

			case 1:

				if (scene.buyMode) {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						itemIndex = slotIndex + scene.slots.length * page;

						if (itemIndex >= scene.armors.size())
							break;

						item = (Armor) scene.armors.get(itemIndex);

						if (item != null) {

							name = item.key;
						} else
							continue;

						if (itemIndex % 2 == 0) {

							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(item.name));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(item.name));
							rightPosition += 74;
						}
					}

				} else {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						itemIndex = slotIndex + scene.slots.length * page;

						if (itemIndex >= scene.armorStock.length)
							break;

						armor = scene.armorStock[itemIndex];

						if (armor != null)
							name = armor.name;
						else
							continue;

						if (armor.getUseCount() > 0)
							name += " +" + armor.getUseCount();

						if (itemIndex % 2 == 0) {
							scene.itemSlots[slotIndex].setItem(name, armor.getDescription(), new MutableInt(armor.getPrice() / GameLimits.maxUpgrade.get()));
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(armor.code));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, armor.getDescription(), new MutableInt(armor.getPrice() / GameLimits.maxUpgrade.get()));
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(armor.code));
							rightPosition += 74;
						}
					}
				}

				break;

			case 2:

				if (scene.buyMode) {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						itemIndex = slotIndex + scene.slots.length * page;

						if (itemIndex >= scene.accessories.size())
							break;

						item = (Accessory) scene.accessories.get(itemIndex);

						if (item != null)
							name = item.key;
						else
							continue;

						if (itemIndex % 2 == 0) {

							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(item.name));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(item.name));
							rightPosition += 74;
						}
					}
				} else {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						itemIndex = slotIndex + scene.slots.length * page;

						if (itemIndex >= scene.accessoryStock.length)
							break;

						accessory = scene.accessoryStock[itemIndex];

						if (accessory != null)
							name = accessory.name;
						else
							continue;

						if (accessory.getUseCount() > 0)
							name += " +" + accessory.getUseCount();

						if (itemIndex % 2 == 0) {
							scene.itemSlots[slotIndex].setItem(name, accessory.getDescription(), new MutableInt(accessory.getPrice() / GameLimits.maxUpgrade.get()));
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(accessory.code));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, accessory.getDescription(), new MutableInt(accessory.getPrice() / GameLimits.maxUpgrade.get()));
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(accessory.code));
							rightPosition += 74;
						}
					}
				}

				break;

			case 3:

				if (scene.buyMode) {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						itemIndex = slotIndex + scene.slots.length * page;

						if (itemIndex >= scene.items.size())
							break;

						item = (BagItem) scene.items.get(itemIndex);

						if (item != null) {

							// In buy mode the items tab shows how many of the entry are held. Type
							// 4 is looked up through findPotion as a PotionBagItem and type 5 as
							// an EnhanceBagItem, a missing one counts 0, and other types always
							// show x0.
							switch (item.type) {
								case 4:
									PotionBagItem character = (PotionBagItem) scene.inventory.findPotion(item.name);
									count = (character != null) ? character.getCount() : 0;
									break;

								case 5:
									EnhanceBagItem consumable = (EnhanceBagItem) scene.inventory.findPotion(item.name);
									count = (consumable != null) ? consumable.getCount() : 0;
									break;

								default:
									count = 0;
							}

							name = item.key + " x" + count;
						} else
							continue;

						if (itemIndex % 2 == 0) {

							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(item.name));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, item);
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(item.name));
							rightPosition += 74;
						}
					}
				} else {

					for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

						itemIndex = slotIndex + scene.slots.length * page;

						if (itemIndex >= scene.itemStock.length)
							break;

						storeItem = scene.itemStock[itemIndex];

						if (storeItem != null) {

							// Held items read their count from the class that their kind selects,
							// 4, 5 or 6, and any other kind shows x0.
							switch (storeItem.kind) {
								case 4:
									count = ((PotionBagItem) storeItem).getCount();
									break;

								case 5:
									count = ((EnhanceBagItem) storeItem).getCount();
									break;

								case 6:
									count = ((JunkBagItem) storeItem).getCount();
									break;

								default:
									count = 0;
							}

							name = storeItem.name + " x" + count;
						} else
							continue;

						if (itemIndex % 2 == 0) {

							scene.itemSlots[slotIndex].setItem(name, storeItem.getDescription(), new MutableInt(storeItem.getPrice() / GameLimits.maxUpgrade.get()));
							scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture(storeItem.code));
							leftPosition += 74;
						} else {

							scene.itemSlots[slotIndex].setItem(name, storeItem.getDescription(), new MutableInt(storeItem.getPrice() / GameLimits.maxUpgrade.get()));
							scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture(storeItem.code));
							rightPosition += 74;
						}
					}
				}

				break;

			case 4:
				for (slotIndex = 0; slotIndex < scene.slots.length; ++slotIndex) {

					itemIndex = slotIndex + scene.slots.length * page;

					if (itemIndex >= scene.diamondPacks.size())
						break;

					product = (ShopProduct) scene.diamondPacks.get(itemIndex);

					// Tab 4 rows show the product title, a text built from canEarn, the amount and
					// the token string, and the product's own price object. Every icon uses the
					// Token texture.
					if (product != null)
						name = scene.getString(R.string.canEarn) + " " + product.amount + " " + scene.getString(R.string.token);
					else
						continue;

					if (itemIndex % 2 == 0) {

						scene.itemSlots[slotIndex].setItem(product.title, name, product.price);
						scene.slots[slotIndex] = new Sprite(20f, leftPosition + 110, scene.getTexture("Token"));
						leftPosition += 74;
					} else {

						scene.itemSlots[slotIndex].setItem(product.title, name, product.price);
						scene.slots[slotIndex] = new Sprite(370f, rightPosition + 110, scene.getTexture("Token"));
						rightPosition += 74;
					}
				}

				break;
		}

		// Sprites are attached only after all slots are built, and empty slots stay null and are
		// skipped.
		for (int i = 0; i < scene.slots.length; ++i)
			if (scene.slots[i] != null)
				scene.sceneEntities.attachChild(scene.slots[i]);

		// Clearing busy last means ScrollDownButton and TabToggleButton ignore presses until the
		// page is fully rebuilt.
		scene.busy = false;
	}
}
