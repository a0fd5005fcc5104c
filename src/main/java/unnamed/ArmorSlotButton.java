/*
 * Equipped armor icon at the fixed position 595, 70; pressing it opens the item window for that
 * armor in unequip mode.
 */
package unnamed;

final class ArmorSlotButton extends TouchButton {
	private ArmorSlotUpdater updater;

	ArmorSlotButton(ArmorSlotUpdater updater, BaseScene scene, float x, float y, ButtonTexture btntexture) {
		super(scene, 595f, 70f, btntexture);
		this.updater = updater;
	}

	@Override
	public final void onPress() {
		this.updater.screen.playSound("SeClick");
		this.updater.screen.isSlotOne = false;
		EnhanceScene
				.showItemInfo(this.updater.screen, this.updater.screen.character.armor, false);
	}
}
