/*
 * Switches the shop to the weapon tab (index 0). A press shows tile 1. A click, ignored while the
 * scene is busy, marks only this tab with tile 0, goes back to page 0, and refreshes currency,
 * page arrows, selection and the page number.
 */
package unnamed;

final class WeaponTabButton extends TouchArea {
	private ShopScene scene;

	WeaponTabButton(ShopScene scene, BaseScene owner, float x, float y,
			final SelectTexture selectTexture) {
		super(owner, 412f, 50f, selectTexture);
		this.scene = scene;
	}

	@Override
	public final void onPress() {
		setTileIndex(1);
	}

	@Override
	public final void onClick() {
		if (!scene.busy) {
			scene.playSound("SeClick");

			scene.goldIndicator.setTileIndex(0);
			for (int i = 0; i < scene.tabs.length; i++) {
				scene.tabs[i].setTileIndex(1);
			}

			setTileIndex(0);
			scene.tabIndex = 0;
			scene.pageIndex = 0;

			// Currency is refreshed first, then updatePageButtons clamps pageIndex before
			// showPageNumber shows it.
			scene.refreshCurrency();

			scene.updatePageButtons();
			scene.refreshItems();

			scene.showPageNumber(scene.pageIndex);
		}
	}
}
