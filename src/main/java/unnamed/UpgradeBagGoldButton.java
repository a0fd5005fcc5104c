/*
 * Enlarges the bag by one through the gold path, then refreshes the stats, the bag label and the
 * upgrade-bag window.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class UpgradeBagGoldButton extends TouchButton {

    private EnhanceScene owner;

    UpgradeBagGoldButton(EnhanceScene owner, Layer layer, float x, float y, ButtonTexture f) {
        super(layer, 0, 0, f);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        // Expansion proceeds only when isGoldFull() returns true; otherwise the fail sound plays
        // and infoText shows the no-gold string.
        if (!this.owner.bag.isGoldFull()) {
            this.owner.playSound("SeFail");
            this.owner.infoText.setText(this.owner
                    .getString(R.string.noGold));
            this.owner.infoText.setVisible(true);
        } else {
            this.owner.playSound("SeBuy");
            // Expands by 1, with true as the second argument.
            this.owner.bag.expandBag(new MutableInt(1).get(), true);
            this.owner.refreshStats();
            this.owner.refreshBagLabel();
            EnhanceScene.refreshUpgradeBagWindow(this.owner);
        }
    }

}
