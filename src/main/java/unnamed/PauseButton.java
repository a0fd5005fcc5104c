package unnamed;

final class PauseButton extends Button {
    private GameScene gameScene;

    PauseButton(GameScene gameScene, MenuLayer layer, float x, float y, Region region) {
        super(layer, 620.0F, 10.0F, region);
        this.gameScene = gameScene;
    }

    @Override
    public final void onPress() {
        this.gameScene.playSound("SeClick");
        if (!this.gameScene.transitioning) {
            this.gameScene.paused = true;
            this.gameScene.showLayer("PauseScene");
            this.gameScene.menuIndex = 0;
            this.gameScene.resetMenu();
            this.gameScene.setTouchTarget(null);
        }
    }
}
