/*
 * A click moves character type 0 to 1 and 1 to 2, leaving other types unchanged. It then resets
 * level to 1 and exp to 0, recalculates stats, saves, hides the layer and switches to TitleScene.
 */
package unnamed;

final class TitleButton extends TouchButton {

    private EnhanceScene owner;

    TitleButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 0, 0, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        this.owner.playSound("SeClick");
        switch (this.owner.character.getCharType()) {
        case 0:
            this.owner.character.setCharType(1);
            break;
        case 1:
            this.owner.character.setCharType(2);
            break;
        default:
            break;
        }
        // Level and exp are reset before recalcStats and save, so the saved data carries the
        // recalculated stats.
        this.owner.character.setLevel(1);
        this.owner.character.setExp(0);
        this.owner.character.recalcStats();
        GameData.getInstance().save();
        this.owner.hideLayer();
        this.owner.switchScene("TitleScene");
    }

}
