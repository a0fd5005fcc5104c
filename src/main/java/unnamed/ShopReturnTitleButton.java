/*
 * Button fixed at (752, 0) whatever x and y are passed; a click plays the click sound and switches
 * owner to TitleScene.
 */
package unnamed;

final class ShopReturnTitleButton extends TouchButton {

	private DatabaseScene owner;

	ShopReturnTitleButton(final DatabaseScene parent, final BaseScene scene,
			float x, float y, final ButtonTexture texture) {
		super(scene, 752f, 0f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.playSound("SeClick");
		this.owner.switchScene("TitleScene");
	}

}
