/*
 * Back button fixed at 730, 10 on the stage picker: from the small-stage view it returns to the
 * big stages, from the big-stage view to TitleScene.
 */
package unnamed;

final class StageBackButton extends TouchButton {
	private StageSelectScene stageScene;

	StageBackButton(StageSelectScene scene, BaseScene psLoad, float psX, float psY, ButtonTexture psTexture) {
		super(psLoad, 730, 10, psTexture);
		this.stageScene = scene;
	}

	@Override
	public final void onClick() {
		if (stageScene.smallStageButtons[0].isVisible()) {
			stageScene.showBigStages();
		} else {
			stageScene.switchScene("TitleScene");
		}
	}
}
