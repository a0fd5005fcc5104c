/*
 * Button fixed at (752, 0) whatever x and y are passed; a click plays the click sound and switches
 * owner's scene to TitleScene.
 */
package unnamed;

final class BagReturnTitleButton extends TouchButton {

	private CharSceneInit owner;

	BagReturnTitleButton(final CharSceneInit parent, final BaseScene scene,
			float x, float y, final ButtonTexture texture) {
		super(scene, 752f, 0f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.owner.scene.playSound("SeClick");
		this.owner.scene.switchScene("TitleScene");
	}

}
