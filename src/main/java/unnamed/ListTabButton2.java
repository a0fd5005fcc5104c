/*
 * Tab 2 of owner's scene at (563, 138): a press highlights it over popupCache 0 to 3, sets
 * tabIndex 2 and, unless the scene is busy, resets the page and queues a list refresh.
 */
package unnamed;

final class ListTabButton2 extends TouchArea {

	CharSceneInit owner;

	ListTabButton2(final CharSceneInit parent, final BaseScene scene,
			float x, float y, final SelectTexture texture) {
		super(scene, 563f, 138f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.setTileIndex(1);
	}

	@Override
	public final void onPress() {
		this.owner.scene.playSound("SeClick");
		for (int i = 0; i < 4; i++)
			this.owner.scene.popupCache[i].setTileIndex(1);
		this.setTileIndex(0);
		this.owner.scene.tabIndex = 2;
		// When busy, only the tiles and tabIndex change.
		if (!this.owner.scene.busy) {
			this.owner.scene.pageIndex = 0;
			EnhanceScene.updatePageButtons(this.owner.scene);
			this.owner.scene.activity.runOnUpdateThread(new ListTabRefresh2(this));
		}
	}

}
