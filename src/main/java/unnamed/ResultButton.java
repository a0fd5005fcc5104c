package unnamed;

final class ResultButton extends Button {
    private GameScene gameScene;

    ResultButton(GameScene gameScene, MenuLayer layer, float x, float y, Region region) {
        super(layer, 245.0F, 355.0F, region);
        this.gameScene = gameScene;
    }

    @Override
    public final void onRelease() {
        this.gameScene.playSound("SeClick");
        if (this.gameScene.stage.getCount() != 0) {
            this.gameScene.dialog.dismiss();
        }
        if (this.gameScene.chapter == 6 && this.gameScene.level == 10 && this.gameScene.cleared && !this.gameScene.ending) {
            this.gameScene.ending = true;
            GameScene.access$800(this.gameScene, "EndScene");
            return;
        }
        GameScene.access$800(this.gameScene, "TitleScene");
    }
}
