/*
 * Button at 284,383 on the title scene that plays the click sound and switches to the scene named
 * ShopScene.
 */
package unnamed;

final class ShopSceneButton extends TouchButton {

	private TitleSceneLoader scene;

	ShopSceneButton(TitleSceneLoader scene, BaseScene parent, float x, float y, ButtonTexture tex) {
		super(parent, 284, 383, tex);
		this.scene = scene;
	}

	@Override
	public final void onClick() {

		scene.titleScene.playSound("SeClick");
		scene.titleScene.switchScene("ShopScene");

	}

}
