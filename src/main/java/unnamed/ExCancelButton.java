/*
 * Behaves like CloseButton: at 0,0 on its layer, a click plays the click sound and hides the
 * current layer.
 */
package unnamed;

final class ExCancelButton extends TouchButton {

    private EnhanceScene owner;

    ExCancelButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 0, 0, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSound("SeClick");
        this.owner.hideLayer();
    }
}
