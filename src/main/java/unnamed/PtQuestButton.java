/*
 * Touch area that plays the click sound when pressed, then switches to the scene named
 * PtQuestScene.
 */
package unnamed;

final class PtQuestButton extends TouchArea {

	private TitleSceneMain scene;

	PtQuestButton(TitleSceneMain c, BaseScene pScene, float pX, float pY,
			SelectTexture pTiledTextureRegion) {
		super(pScene, 200, 10, pTiledTextureRegion);
		scene = c;
	}

	@Override
	public final void onPress() {
		scene.playSound("SeClick");
		// 切換場景
		scene.switchScene("PtQuestScene");
	}
}
