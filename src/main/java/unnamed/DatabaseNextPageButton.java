/*
 * Advances the database scene one page, clamped to the last page of the active tab's list, then
 * redraws the arrows and loads that page. Presses are ignored while the scene is busy.
 */
package unnamed;

final class DatabaseNextPageButton extends TouchButton {
	private DatabaseScene scene;

	DatabaseNextPageButton(DatabaseScene scene, BaseScene parentScene, float x, float y, ButtonTexture texture) {
		super(parentScene, 715.0F, 320.0F, texture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		if (!this.scene.busy) {
			this.scene.playSound("SeClick");
			++this.scene.page;
			// This uses the same last-page formula as refreshPaging: 17 entries give 17/8 = 2 with
			// remainder 1, so pages 0 to 2, and 16 entries give 2 - 1, so pages 0 to 1. A tab
			// outside 0 to 4 leaves the last page at 0.
			int lastPage = 0;
			int pages;
			switch (this.scene.tab) {
			case 0:
				pages = this.scene.weaponList.size() / 8;
				if (this.scene.weaponList.size() % 8 == 0) {
					--pages;
				}

				lastPage = pages;
				break;
			case 1:
				pages = this.scene.armorList.size() / 8;
				if (this.scene.armorList.size() % 8 == 0) {
					--pages;
				}

				lastPage = pages;
				break;
			case 2:
				pages = this.scene.accList.size() / 8;
				if (this.scene.accList.size() % 8 == 0) {
					--pages;
				}

				lastPage = pages;
				break;
			case 3:
				pages = this.scene.itemList.size() / 8;
				if (this.scene.itemList.size() % 8 == 0) {
					--pages;
				}

				lastPage = pages;
				break;
			case 4:
				pages = this.scene.monsterList.size() / 8;
				if (this.scene.monsterList.size() % 8 == 0) {
					--pages;
				}

				lastPage = pages;
			}

			if (this.scene.page > lastPage) {
				this.scene.page = lastPage;
			}

			// An empty list gives a last page of -1, and the clamp above sets the page to that, so
			// this lifts it back to 0.
			if (this.scene.page < 0) {
				this.scene.page = 0;
			}

			this.scene.refreshPaging();
			this.scene.selectTab(this.scene.page);
		}

	}
}
