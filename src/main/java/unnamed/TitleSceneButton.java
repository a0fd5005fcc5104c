/*
 * Button at 752,0 on the shop scene that plays the click sound and switches back to TitleScene.
 */
package unnamed;

final class TitleSceneButton extends TouchButton {

	private ShopScene scene;

	TitleSceneButton(ShopScene scene, BaseScene parent, float x, float y, ButtonTexture tex) {
		super(parent, 752, 0, tex);
		this.scene = scene;
	}

	@Override
	public final void onClick() {

		scene.playSound("SeClick");
		scene.switchScene("TitleScene");

	}

}
