/*
 * Numbered small-stage button. Releasing an unlocked one starts the pair (currentStage,
 * stageNumber) in GameScene and switches there; releasing a locked one only plays the fail sound.
 */
package unnamed;

final class SmallStageButton extends TouchButton {
	private StageSelectScene stageScene;
	private int stageNumber;
	private final int stageIndex;

	SmallStageButton(StageSelectScene scene, BaseScene psLoad, float psX, float psY, ButtonTexture psTexture, int i) {
		super(psLoad, psX, psY, psTexture);
		this.stageScene = scene;
		this.stageNumber = this.stageIndex = i;
	}

	@Override
	public final void onRelease() {
		// A visible lock sprite means the stage is locked; stageNumber runs from 1 to 10, hence
		// the minus one.
		if (stageScene.smallStageLocks[stageNumber - 1].isVisible()) {
			stageScene.playSound("SeFail");
		} else {
			stageScene.playSound("SeClick");
			((GameScene) stageScene.getScene("GameScene"))
					.startStage(stageScene.currentStage, this.stageNumber);
			stageScene.switchScene("GameScene");
		}
	}

	@Override
	public final void onCreate() {
		this.stageNumber = this.stageIndex;
	}
}
