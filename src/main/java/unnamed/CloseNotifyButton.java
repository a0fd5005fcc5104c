/*
 * Close button on the notification window; a tap calls the scene's hideLayer to dismiss it.
 */
package unnamed;

final class CloseNotifyButton extends TouchButton {

	private TitleSceneMain scene;

	CloseNotifyButton(TitleSceneMain c, Layer pScene, float pX, float pY,
			ButtonTexture pTextureRegion) {
		super(pScene, 340, 5, pTextureRegion);
		scene = c;
	}

	@Override
	public final void onClick() {
		scene.hideLayer();
	}
}
