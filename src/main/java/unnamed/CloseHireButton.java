/*
 * Close button on the hire window; a tap calls the scene's hideLayer to dismiss it.
 */
package unnamed;

final class CloseHireButton extends TouchButton {

	private TitleSceneMain scene;

	CloseHireButton(TitleSceneMain c, Layer pScene, float pX, float pY,
			ButtonTexture pTextureRegion) {
		super(pScene, 178, 5, pTextureRegion);
		scene = c;
	}

	@Override
	public final void onClick() {
		scene.hideLayer();
	}
}
