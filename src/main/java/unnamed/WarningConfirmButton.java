package unnamed;

/**
 * Confirms leaving the title with a party of two or more and goes to CharSelectScene.
 */
final class WarningConfirmButton extends TouchButton {
	private TitleScene titleScene;

	WarningConfirmButton(TitleScene scene, Layer pLayer, float pX, float pY, ButtonTexture pTexture) {
		// Placed at (0, 0); the caller positions it after attaching it to the window.
		super(pLayer, 0f, 0f, pTexture);
		this.titleScene = scene;
	}

	@Override
	public final void onClick() {
		titleScene.playSound("SeClick");
		titleScene.switchScene("CharSelectScene");
	}
}
