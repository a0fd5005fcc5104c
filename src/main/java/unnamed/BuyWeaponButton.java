package unnamed;

// The button to buy weapon
final class BuyWeaponButton extends TouchButton {

    private EnhanceScene owner;

    BuyWeaponButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 285, 90, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSe("SeBuy");
        // Passes false, where BuyConfirmButton passes true, selecting the other path of
        // EnhanceScene.buy.
        EnhanceScene.buy(this.owner, false);
    }

}
