package unnamed;

// The button to confirm buying weapon
final class BuyConfirmButton extends TouchButton {

    private EnhanceScene owner;

    BuyConfirmButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 285, 150, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSe("SeBuy");
        // Passes true, where BuyWeaponButton passes false, selecting the other path of
        // EnhanceScene.buy.
        EnhanceScene.buy(this.owner, true);
    }

}
