/*
 * Button fixed at (690, 70) and bound to one AccBagItem; a click marks the selection as not slot
 * one, stores the item as selectedItem and shows its info.
 */
package unnamed;

final class ItemDetailButton extends TouchButton {

	private CharSceneInit owner;
	private final AccBagItem item;

	ItemDetailButton(final CharSceneInit parent, final BaseScene scene,
			float x, float y, final ButtonTexture texture, final AccBagItem item1) {
		super(scene, 690f, 70f, texture);
		this.owner = parent;
		this.item = item1;
	}

	@Override
	public final void onClick() {
		this.owner.scene.playSound("SeClick");
		this.owner.scene.isSlotOne = false;
		this.owner.scene.selectedItem = this.item;
		EnhanceScene.showItemInfo(this.owner.scene,
				this.owner.scene.selectedItem, false);
	}

}
