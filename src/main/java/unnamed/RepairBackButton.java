/*
 * Plays the click sound and shows ItemWindow directly, without first calling
 * EnhanceScene.showItemInfo as ItemWindowButton does.
 */
package unnamed;

// The button to open the item window
final class RepairBackButton extends TouchButton {

    private EnhanceScene owner;

    RepairBackButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 350, 7, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSound("SeClick");
        this.owner.showLayer("ItemWindow");
    }

}
