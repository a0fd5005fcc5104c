/*
 * Handles a tap on the hire screen's back button: it plays the click sound, then switches to the
 * title scene.
 */
package unnamed;

final class BackToTitleButton extends TouchButton {

	private HireSceneSetup loader;

	BackToTitleButton(HireSceneSetup c, BaseScene pScene, float pX, float pY,
			ButtonTexture backToTitleTexture) {
		super(pScene, 752, 0, backToTitleTexture);
		loader = c;
	}

	@Override
	public final void onClick() {
		loader.scene.playSound("SeClick");
		loader.scene.switchScene("TitleScene");
	}

}
