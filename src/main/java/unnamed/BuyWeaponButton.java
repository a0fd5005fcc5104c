package unnamed;

// The button to repair with gold
final class BuyWeaponButton extends TouchButton {

    private EnhanceScene owner;

    BuyWeaponButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 285, 90, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSound("SeBuy");
        // Passes false, where BuyConfirmButton passes true, selecting the gold path of
        // EnhanceScene.repairSelectedItem.
        EnhanceScene.repairSelectedItem(this.owner, false);
    }

}
