/*
 * Confirms an enhancement by calling EnhanceScene.enhanceSelectedItem with true; unlike the repair
 * buttons, it plays no sound itself.
 */
package unnamed;

// The button to confirm upgrade
final class UpgradeConfirmButton extends TouchButton {

    private EnhanceScene owner;

    UpgradeConfirmButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 285, 150, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        EnhanceScene.enhanceSelectedItem(owner, true);
    }
}
