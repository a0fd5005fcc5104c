/*
 * A button at 0,0 on its layer; a click plays the click sound and hides the scene's current layer.
 */
package unnamed;

final class CloseButton extends TouchButton {

    private EnhanceScene owner;

    CloseButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 0, 0, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSound("SeClick");
        this.owner.hideLayer();
    }
}
