/*
 * Returns to HireScene on click, the same target as the back key in PtQuestScene; the position
 * arguments are ignored.
 */
package unnamed;

final class QuestBackButton extends TouchButton {
	private PtQuestScene scene;

	QuestBackButton(final PtQuestScene scene, final BaseScene baseScene, final float n, final float n2, final ButtonTexture buttonTexture) {
		super(baseScene, 752.0f, 0.0f, buttonTexture);
		this.scene = scene;
	}

	@Override
	public final void onClick() {
		this.scene.playSound("SeClick");
		this.scene.switchScene("HireScene");
	}
}
