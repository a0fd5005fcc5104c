package unnamed;

/**
 * Closes the leave warning and stays on the title.
 */
final class WarningCancelButton extends TouchButton {
	private TitleScene titleScene;

	WarningCancelButton(TitleScene scene, Layer pLayer, float pX, float pY, ButtonTexture pTexture) {
		// Placed at (0, 0); the caller positions it after attaching it to the window.
		super(pLayer, 0f, 0f, pTexture);
		this.titleScene = scene;
	}

	@Override
	public final void onClick() {
		this.titleScene.playSound("SeClick");
		this.titleScene.hideLayer();
	}
}
