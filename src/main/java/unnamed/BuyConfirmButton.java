package unnamed;

// The button to repair with tokens
final class BuyConfirmButton extends TouchButton {

    private EnhanceScene owner;

    BuyConfirmButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 285, 150, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSound("SeBuy");
        // Passes true, where BuyWeaponButton passes false, selecting the token path of
        // EnhanceScene.repairSelectedItem.
        EnhanceScene.repairSelectedItem(this.owner, true);
    }

}
