package unnamed;

final class TabToggleButton extends TouchArea {

	private ShopScene scene;

	TabToggleButton(ShopScene script, BaseScene layer, float x, float y, SelectTexture selectedTexture) {
		super(layer, 190, 0, selectedTexture);

		this.scene = script;
	}

	@Override
	public final void onPress() {

		// Presses are ignored while busy; SlotRefresher clears busy when it finishes.
		if (scene.busy)
			return;

		scene.playSound("SeClick");
		scene.buyMode = !scene.buyMode;
		scene.resetTabs(scene.buyMode);

		if (scene.buyMode)
			setTileIndex(0);
		else {
			// All four stock arrays are reloaded on entering sell mode. The toggle shows tile 1 in
			// sell mode and tile 0 in buy mode.
			scene.weaponStock = scene.inventory.getWeapons(false);
			scene.armorStock = scene.inventory.getArmors(false);
			scene.accessoryStock = scene.inventory.getAccessories(false);
			scene.itemStock = scene.inventory.getItems(false);
			setTileIndex(1);
		}
	}
}
