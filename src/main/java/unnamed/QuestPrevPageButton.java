/*
 * Moves PtQuestScene back one page, never below 0, and shows or hides each arrow so that neither
 * points past the first or last page.
 */
package unnamed;

final class QuestPrevPageButton extends TouchButton {
	private PtQuestScene scene;

	QuestPrevPageButton(final PtQuestScene scene, final BaseScene baseScene, final float n, final float n2, final ButtonTexture buttonTexture) {
		super(baseScene, 715.0f, 135.0f, buttonTexture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		final PtQuestScene scene = this.scene;
		--scene.page;
		if (this.scene.page < 0) {
			this.scene.page = 0;
		}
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
		if (this.scene.page == 0) {
			this.scene.prevButton.setVisible(false);
		}
		else {
			this.scene.prevButton.setVisible(true);
		}
		// With 9 quests the last page is 1, so stepping back from 1 to 0 hides the previous arrow
		// and shows the next one.
		if (this.scene.page == size) {
			this.scene.nextButton.setVisible(false);
		}
		else {
			this.scene.nextButton.setVisible(true);
		}
		this.scene.showPage(this.scene.page);
	}
}
