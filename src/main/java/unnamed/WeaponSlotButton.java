/*
 * Equipped weapon icon at 500, 70; pressing it sets isSlotOne so the window runs the class check,
 * and opens it in unequip mode.
 */
package unnamed;

final class WeaponSlotButton extends TouchButton {
	private WeaponSlotUpdater owner;

	WeaponSlotButton(WeaponSlotUpdater owner, BaseScene scene, float x, float y, ButtonTexture btntexture) {
		super(scene, 500f, 70f, btntexture);
		this.owner = owner;
	}

	@Override
	public final void onPress() {
		owner.owner.playSound("SeClick");
		owner.owner.isSlotOne = true;
		EnhanceScene.showItemInfo(owner.owner, owner.owner.character.weapon, false);
	}
}
