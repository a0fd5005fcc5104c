package unnamed;

// The button to open the item window
final class ItemWindowButton extends TouchButton {

    private EnhanceScene owner;

    ItemWindowButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 350, 7, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSound("SeClick");
        // Reselects the current item with the current equipMode flag before the window opens.
        EnhanceScene.showItemInfo(this.owner, owner.selectedItem, owner.equipMode);
        this.owner.showLayer("ItemWindow");
    }

}
