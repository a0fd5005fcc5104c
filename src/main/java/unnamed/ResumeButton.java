/*
 * Held button. On press it calls player.retreat and shrinks to 0.9 scale while the game is not
 * paused. On release it returns to full scale.
 */
package unnamed;

final class ResumeButton extends TouchButton {
    private GameScene gameScene;

    ResumeButton(GameScene gameScene, Layer layer, float x, float y, ButtonTexture region) {
        super(layer, 560.0F, 318.0F, region);
        this.gameScene = gameScene;
    }

    @Override
    public final void onPress() {
        // An empty HP bar (scale 0 or below) makes the press do nothing, including the scale
        // change.
        if (this.gameScene.hpBar.getScaleX() <= 0.0F) {
            return;
        }
        if (!this.gameScene.paused) {
            this.gameScene.player.retreat();
            setScale(0.9F);
        }
    }

    @Override
    public final void onRelease() {
        setScale(1.0F);
    }
}
