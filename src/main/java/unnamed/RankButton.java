/*
 * Tab for the ranking view. On press every tab goes to tile 1 and this one to tile 0, its own
 * label drops to y 15 and the random label rises to 8. The scene's prepareRankList then fills the
 * list.
 */
package unnamed;

final class RankButton extends TouchArea {

	private TitleSceneMain scene;
	private final LabelButton rankLabel;
	private final LabelButton randomLabel;

	RankButton(TitleSceneMain c, BaseScene pScene, float pX, float pY,
			SelectTexture pTiledTextureRegion, LabelButton l2, LabelButton l1) {
		super(pScene, 562, 10, pTiledTextureRegion);
		scene = c;
		this.rankLabel = l2;
		this.randomLabel = l1;
	}

	@Override
	public final void onClick() {
		setTileIndex(1);
	}

	@Override
	public final void onPress() {
		scene.playSound("SeClick");
		for (int i = 0; i < scene.buttons.length; i++) {
			scene.buttons[i].setTileIndex(1);
		}
		setTileIndex(0);
		rankLabel.setPosition(rankLabel.getX(), 15f);
		randomLabel.setPosition(randomLabel.getX(), 8f);

		scene.prepareRankList();
	}

}
