/*
 * Tab button for monsters. When the scene is not busy, a press marks only this tab as selected,
 * switches to tab 4, page 0, and reloads the page.
 */
package unnamed;

final class MonsterTabButton extends TouchArea {
	private DatabaseScene scene;

	MonsterTabButton(DatabaseScene scene, BaseScene parentScene, float x, float y, SelectTexture texture) {
		super(parentScene, 358.0F, 43.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.setTileIndex(0);
	}

	@Override
	public final void onPress() {
		if (!this.scene.busy) {
			this.scene.playSound("SeClick");

			// Tile 1 is the unselected look for all five tabs; tile 0 then marks this one.
			for (int i = 0; i < 5; ++i) {
				this.scene.tagButtons[i].setTileIndex(1);
			}

			this.setTileIndex(0);
			this.scene.tab = 4;
			this.scene.page = 0;
			this.scene.refreshPaging();
			this.scene.selectTab(0);
		}

	}
}
