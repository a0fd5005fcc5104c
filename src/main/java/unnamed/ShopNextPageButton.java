/*
 * Advances the shop list one page and clamps it to the last page of the list chosen by tabIndex
 * and buyMode. Taps are ignored while the scene is busy. refreshItems runs before the lists are
 * measured, and updatePageButtons and showPageNumber run after the clamp.
 */
package unnamed;

final class ShopNextPageButton extends TouchButton {
	private ShopScene scene;

	ShopNextPageButton(ShopScene scene, final BaseScene owner, float x, float y,
			final ButtonTexture buttonTexture) {
		super(owner, 750f, 262f, buttonTexture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		if (!scene.busy) {
			scene.playSound("SeClick");
			int length = 0;

			scene.refreshItems();
			scene.pageIndex++;

			// A tab outside 0-3 leaves length at 0, so the page stays at 0.
			switch (scene.tabIndex) {
			case 0: {
				if (scene.buyMode) {
					// The last page index is size / slots, less one on an exact multiple: with 4
					// slots, 8 items give 1 and 9 give 2.
					length = (scene.weapons.size() / scene.slots.length);

					if ((scene.weapons.size() % scene.slots.length) == 0) {
						length--;
					}
				} else {
					// Sell mode measures the stock array instead of the buy list.
					length = (scene.weaponStock.length / scene.slots.length);

					if ((scene.weaponStock.length % scene.slots.length) == 0) {
						length--;
					}
				}
				break;
			}
			case 1: {
				if (scene.buyMode) {
					length = (scene.armors.size() / scene.slots.length);

					if ((scene.armors.size() % scene.slots.length) == 0) {
						length--;
					}
				} else {
					length = (scene.armorStock.length / scene.slots.length);

					if ((scene.armorStock.length % scene.slots.length) == 0) {
						length--;
					}
				}
				break;
			}
			case 2: {
				if (scene.buyMode) {
					length = (scene.accessories.size() / scene.slots.length);

					if ((scene.accessories.size() % scene.slots.length) == 0) {
						length--;
					}
				} else {
					length = (scene.accessoryStock.length / scene.slots.length);

					if ((scene.accessoryStock.length % scene.slots.length) == 0) {
						length--;
					}
				}
				break;
			}
			case 3: {
				if (scene.buyMode) {
					length = (scene.items.size() / scene.slots.length);

					if ((scene.items.size() % scene.slots.length) == 0) {
						length--;
					}
				}

				else {
					length = (scene.itemStock.length / scene.slots.length);

					if ((scene.itemStock.length % scene.slots.length) == 0) {
						length--;
					}
				}

				break;
			}
			}

			// An empty list yields -1, which is raised to 0 so the page index stays non-negative.
			if (length < 0) {
				length = 0;
			}

			if (scene.pageIndex > length) {
				scene.pageIndex = length;
			}

			if (scene.pageIndex < 0) {
				scene.pageIndex = 0;
			}

			scene.updatePageButtons();

			scene.showPageNumber(scene.pageIndex);
		}
	}
}
