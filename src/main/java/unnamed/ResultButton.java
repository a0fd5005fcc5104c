/*
 * Button on the result layer. Releasing it plays a click and opens the title scene, except at
 * chapter 6, stage 10 in hard mode.
 */
package unnamed;

final class ResultButton extends TouchButton {
    private GameScene gameScene;

    ResultButton(GameScene gameScene, MenuLayer layer, float x, float y, ButtonTexture region) {
        super(layer, 245.0F, 355.0F, region);
        this.gameScene = gameScene;
    }

    @Override
    public final void onRelease() {
        this.gameScene.playSound("SeClick");
        // The end scene is chosen only while pendingReset is false. Setting it here means a later
        // release with the same chapter and stage goes to the title scene.
        if (this.gameScene.chapter == 6 && this.gameScene.stage == 10 && this.gameScene.hardMode && !this.gameScene.pendingReset) {
            this.gameScene.pendingReset = true;
            GameScene.showMessage(this.gameScene, "EndScene");
            return;
        }
        GameScene.showMessage(this.gameScene, "TitleScene");
    }
}
