/*
 * Equipped accessory icon; pressing it opens the item window for that accessory in unequip mode.
 */
package unnamed;

final class AccessorySlotButton extends TouchButton {
	private AccessorySlotUpdater updater;

	AccessorySlotButton(AccessorySlotUpdater updater, BaseScene scene, float x, float y, ButtonTexture btntexture) {
		super(scene, 690f, 70f, btntexture);
		this.updater = updater;
	}

	@Override
	public final void onPress() {
		this.updater.screen.playSound("SeClick");
		// Cleared so the item window skips the weapon class check.
		this.updater.screen.isSlotOne = false;
		EnhanceScene
				.showItemInfo(this.updater.screen, this.updater.screen.character.accessory, false);
	}
}
