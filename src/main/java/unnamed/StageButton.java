package unnamed;

/**
 * Big-stage button. When unlocked, it opens the small-stage view of its stage.
 */
final class StageButton extends TouchButton {
    private StageSelectScene stageScene;
    private int stageNumber;
    private final int stageIndex;

	StageButton(StageSelectScene scene, BaseScene psLoad, float psX, float psY, ButtonTexture psTexture, int stageNum) {
		super(psLoad, psX, 110, psTexture);
		this.stageScene = scene;
		this.stageNumber = this.stageIndex = stageNum;
	}
	
	@Override
	public final void onRelease() {
		// onCreate runs inside super(), before stageIndex is set, so the constructor sets stageNumber.
		boolean locked = this.stageScene.bigStageLocks[this.stageNumber - 1].isVisible();
		if (!locked) {
			this.stageScene.playSound("SeClick");
			// switch from the big stages to the small stages of the chosen one
			for (int i = 0; i < 6; i++)
				this.stageScene.bigStageButtons[i].setVisible(false);
			for (int i = 0; i < 10; i++)
				this.stageScene.smallStageButtons[i].setVisible(true);
			// Stored so that SmallStageButton can pass the big stage on to GameScene.
			this.stageScene.currentStage = stageNumber;
			this.stageScene.updateStageLocks(this.stageScene.currentStage);
		} else {
			this.stageScene.playSound("SeFail");
		}
	}

	@Override
	public final void onCreate() {
		this.stageNumber = stageIndex;
	}
}
