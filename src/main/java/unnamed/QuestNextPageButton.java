/*
 * Advances PtQuestScene by one page, clamps it between 0 and the last page, updates both arrows'
 * visibility and redraws with showPage.
 */
package unnamed;

final class QuestNextPageButton extends TouchButton {
	private PtQuestScene scene;

	QuestNextPageButton(final PtQuestScene scene, final BaseScene baseScene, final float n, final float n2, final ButtonTexture buttonTexture) {
		super(baseScene, 715.0f, 320.0f, buttonTexture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		final PtQuestScene scene = this.scene;
		++scene.page;
		// The last page is size/8, or one less when size is a multiple of 8: 20 quests give page 2
		// and 16 quests give page 1. With no quests this is -1, and the clamp below leaves page at
		// 0.
		int size = this.scene.quests.size() / 8;
		if (this.scene.quests.size() % 8 == 0) {
			--size;
		}
		if (this.scene.page > size) {
			this.scene.page = size;
		}
		if (this.scene.page < 0) {
			this.scene.page = 0;
		}
		int size2 = this.scene.quests.size() / 8;
		if (this.scene.quests.size() % 8 == 0) {
			--size2;
		}
		if (this.scene.page > size2) {
			this.scene.page = size2;
		}
		if (this.scene.page < 0) {
			this.scene.page = 0;
		}
		if (this.scene.page == 0) {
			this.scene.prevButton.setVisible(false);
		}
		else {
			this.scene.prevButton.setVisible(true);
		}
		if (this.scene.page == size2) {
			this.scene.nextButton.setVisible(false);
		}
		else {
			this.scene.nextButton.setVisible(true);
		}
		this.scene.showPage(this.scene.page);
	}
}
