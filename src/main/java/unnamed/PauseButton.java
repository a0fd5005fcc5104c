/*
 * Pause button. Pressing it plays a click, then pauses the game scene unless a transition is
 * running.
 */
package unnamed;

final class PauseButton extends TouchButton {
    private GameScene gameScene;

    PauseButton(GameScene gameScene, Layer layer, float x, float y, ButtonTexture region) {
        super(layer, 620.0F, 10.0F, region);
        this.gameScene = gameScene;
    }

    @Override
    public final void onPress() {
        this.gameScene.playSound("SeClick");
        // The click sound still plays during a transition, but the press changes nothing else.
        if (!this.gameScene.transitioning) {
            this.gameScene.paused = true;
            this.gameScene.showLayer("PauseScene");
            // The frame counter and movement are reset so play does not jump when it resumes.
            this.gameScene.frameCount = 0;
            this.gameScene.resetMovement();
            this.gameScene.showHud(null);
        }
    }
}
