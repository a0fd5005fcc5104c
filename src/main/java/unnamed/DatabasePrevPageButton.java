/*
 * Moves the database scene back one page, never below 0, then redraws the arrows and loads that
 * page; presses are ignored while the scene is busy.
 */
package unnamed;

final class DatabasePrevPageButton extends TouchButton {
	private DatabaseScene scene;

	DatabasePrevPageButton(DatabaseScene scene, BaseScene parentScene, float x, float y, ButtonTexture texture) {
		super(parentScene, 715.0F, 135.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		if (!this.scene.busy) {
			this.scene.playSound("SeClick");
			--this.scene.page;
			if (this.scene.page < 0) {
				this.scene.page = 0;
			}

			this.scene.refreshPaging();
			this.scene.selectTab(this.scene.page);
		}

	}
}
