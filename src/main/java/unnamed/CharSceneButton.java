/*
 * Button at 20,383 on the title scene that plays the click sound and switches to the scene named
 * CharScene.
 */
package unnamed;

final class CharSceneButton extends TouchButton {

	private TitleSceneLoader scene;

	CharSceneButton(TitleSceneLoader scene, BaseScene parent, float x, float y, ButtonTexture tex) {
		super(parent, 20, 383, tex);
		this.scene = scene;
	}

	@Override
	public final void onClick() {

		scene.titleScene.playSound("SeClick");
		scene.titleScene.switchScene("CharScene");

	}

}
