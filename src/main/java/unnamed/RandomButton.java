/*
 * Tab that puts the hire list in random mode (listMode 0). On press it sets every tab to tile 1
 * and itself to tile 0. It drops its own label to y 15 and lifts the rank label to 8. Then it
 * clears, regenerates and redraws the rows starting from page 1.
 */
package unnamed;

final class RandomButton extends TouchArea {

	private TitleSceneMain scene;
	private final LabelButton randomLabel;
	private final LabelButton rankLabel;

	RandomButton(TitleSceneMain c, BaseScene pScene, float pX, float pY,
			SelectTexture pTiledTextureRegion, LabelButton l1, LabelButton l2) {
		super(pScene, 378, 10, pTiledTextureRegion);
		scene = c;
		this.randomLabel = l1;
		this.rankLabel = l2;
	}

	@Override
	public final void onClick() {
		setTileIndex(0);
	}

	@Override
	public final void onPress() {
		scene.playSound("SeClick");
		for (int i = 0; i < scene.buttons.length; i++) {
			scene.buttons[i].setTileIndex(1);
		}
		setTileIndex(0);
		randomLabel.setPosition(randomLabel.getX(), 15f);
		rankLabel.setPosition(rankLabel.getX(), 8f);

		// 隨機招募列表
		scene.listMode = 0;
		// 清除角色列表
		scene.clearRows();
		// 重新產生角色列表
		scene.generateRankingData();
		// 頁碼保持在第一頁
		scene.pageIndex = 0;
		// 修改頁碼
		scene.pageLabel.setText(Integer.toString(scene.pageIndex + 1));
		// 重整角色列表
		scene.refreshRows();
		// 重設頁碼並重設角色列表
		scene.resetPageAndRefresh();
	}

}
