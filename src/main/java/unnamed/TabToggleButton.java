package unnamed;

final class TabToggleButton extends MenuButton {

	private HireScene scene;

	TabToggleButton(HireScene script, BaseScene layer, float x, float y, Region2 selectedTexture) {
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
		HireScene.resetTabs(scene, scene.buyMode);

		if (scene.buyMode)
			selectTab(0);
		else {
			// All four stock arrays are reloaded on entering sell mode. Sell mode opens tab 1, and
			// buy mode opens tab 0.
			scene.weaponStock = scene.inventory.getWeapons(false);
			scene.armorStock = scene.inventory.getArmors(false);
			scene.accessoryStock = scene.inventory.getAccessories(false);
			scene.itemStock = scene.inventory.getItems(false);
			selectTab(1);
		}
	}
}
