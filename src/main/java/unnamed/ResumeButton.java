package unnamed;

final class ResumeButton extends Button {
    private GameScene gameScene;

    ResumeButton(GameScene gameScene, MenuLayer layer, float x, float y, Region region) {
        super(layer, 560.0F, 318.0F, region);
        this.gameScene = gameScene;
    }

    @Override
    public final void onPress() {
        if (this.gameScene.timer.getRemaining() <= 0.0F) {
            return;
        }
        if (!this.gameScene.paused) {
            this.gameScene.stage.resume();
            setScale(0.9F);
        }
    }

    @Override
    public final void onRelease() {
        setScale(1.0F);
    }
}
