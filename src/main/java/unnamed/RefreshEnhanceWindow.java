/*
 * Rebuilds the enhance window for the scene's selected item, then shows the EnhanceWindow layer.
 * It titles the item with its use count and shows a MAX state once the count reaches 100. Below
 * that it shows the current and next bonus, picks one of four tier sprites and material potions by
 * count, and shows the gold fee and success rate from EnhanceScene. tabButton ends up visible only
 * when the bag holds both enough gold and at least one matching potion.
 */
package unnamed;

import com.welmelor.bigRpg.R;

// Refreshes the upgrade window.
final class RefreshEnhanceWindow implements Runnable {

    private EnhanceScene owner;

    RefreshEnhanceWindow(EnhanceScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A previous tier sprite is moved far off screen, hidden and reset before a new one may be
        // created below, so only the current tier's icon is seen.
        if (this.owner.enhanceSprite != null) {
            this.owner.enhanceSprite.setPosition(-10000, -10000);
            this.owner.enhanceSprite.setVisible(false);
            this.owner.enhanceSprite.isAnimating();
            this.owner.enhanceSprite.reset();
        }
        // Count 0 shows the bare name; count 3 shows the name followed by +3.
        int count = this.owner.selectedItem.getUseCount();
        if (count > 0)
            this.owner.repairText.setText(this.owner.selectedItem.name + " +"
                    + count);
        else
            this.owner.repairText.setText(this.owner.selectedItem.name);
        // Centres the text horizontally in jobSprite: a width of 300 with text 120 wide gives x
        // 90. The text is set first so getWidth measures the new string.
        this.owner.repairText.setPosition(
                (this.owner.jobSprite.getWidth() - this.owner.repairText.getWidth()) / 2, 15);
        // At 100 or more no fee, tier or material is shown, and enhanceSprite is not recreated, so
        // it stays hidden from the step above.
        if (this.owner.selectedItem.getUseCount() >= 100) {
            this.owner.repairCostText.setText("MAX");
            this.owner.repairCostText.setPosition(
                    (this.owner.jobSprite.getWidth() - this.owner.repairCostText.getWidth()) / 2,
                    45);
            this.owner.slotOneText.setVisible(false);
            this.owner.slotTwoText.setVisible(false);
            this.owner.tabButton.setVisible(false);
            this.owner.tabText.setVisible(false);
        } else {
            this.owner.slotOneText.setVisible(true);
            int preTotal = this.owner.selectedItem.getEffectiveBonus();
            ItemCatalog.getInstance();
            // nextValue takes the effective bonus and the next count. If preTotal is 40 and
            // nextValue returns 45, the text reads 40 + 5  →  45.
            int postTotal = ItemCatalog.nextValue(this.owner.selectedItem.getEffectiveBonus(),
                    this.owner.selectedItem.getUseCount() + 1);
            this.owner.repairCostText.setText(preTotal + " + " + (postTotal - preTotal) + "  →  "
                    + postTotal);
            this.owner.repairCostText.setPosition(
                    (this.owner.jobSprite.getWidth() - this.owner.repairCostText.getWidth()) / 2,
                    45);
            StackableItem ef = null;
            // Tiers by use count are 0-9 e1, 10-19 e2, 20-24 e3 and 25-99 e4. The same key picks
            // both the sprite texture and the potion looked up in the bag, so count 12 shows e2
            // and needs an e2 potion.
            if (this.owner.selectedItem.getUseCount() < 10) {
                this.owner.enhanceSprite = new Sprite(17, 148,
                        this.owner.getTexture("e1"));
                this.owner.jobSprite.attachChild(this.owner.enhanceSprite);
                this.owner.slotTwoText.setText(this.owner
                        .getString(R.string.enhance_Lv1));
                this.owner.slotTwoText.setVisible(true);
                ef = this.owner.bag.findPotion("e1");
            } else if (this.owner.selectedItem.getUseCount() < 20) {
                this.owner.enhanceSprite = new Sprite(17, 148,
                        this.owner.getTexture("e2"));
                this.owner.jobSprite.attachChild(this.owner.enhanceSprite);
                this.owner.slotTwoText.setText(this.owner
                        .getString(R.string.enhance_Lv2));
                this.owner.slotTwoText.setVisible(true);
                ef = this.owner.bag.findPotion("e2");
            } else if (this.owner.selectedItem.getUseCount() < 25) {
                this.owner.enhanceSprite = new Sprite(17, 148,
                        this.owner.getTexture("e3"));
                this.owner.jobSprite.attachChild(this.owner.enhanceSprite);
                this.owner.slotTwoText.setText(this.owner
                        .getString(R.string.enhance_Lv3));
                this.owner.slotTwoText.setVisible(true);
                ef = this.owner.bag.findPotion("e3");
            } else {
                this.owner.enhanceSprite = new Sprite(17, 148,
                        this.owner.getTexture("e4"));
                this.owner.jobSprite.attachChild(this.owner.enhanceSprite);
                this.owner.slotTwoText.setText(this.owner
                        .getString(R.string.enhance_Lv4));
                this.owner.slotTwoText.setVisible(true);
                ef = this.owner.bag.findPotion("e4");
            }
            // Fee and success rate both come from the current use count. With enough gold the rate
            // shows in black; with too little, tabButton is hidden and the no-gold line shows in
            // red.
            int gold = EnhanceScene.getEnhanceCost(this.owner.selectedItem.getUseCount());
            if (this.owner.bag.getGold() >= gold) {
                this.owner.tabButton.setVisible(true);
                this.owner.slotOneText.setColor(0, 0, 0);
                this.owner.slotOneText.setText(this.owner
                        .getString(R.string.enhanceFee)
                        + " "
                        + gold
                        + " "
                        + this.owner.getString(R.string.gold)
                        + "\n"
                        + this.owner.getString(R.string.successRate)
                        + " : "
                        + EnhanceScene.getSuccessRate(this.owner.selectedItem
                                .getUseCount()) + "%");
            } else {
                this.owner.tabButton.setVisible(false);
                this.owner.slotOneText.setText(this.owner
                        .getString(R.string.enhanceFee)
                        + " "
                        + gold
                        + " "
                        + this.owner.getString(R.string.gold)
                        + "\n"
                        + this.owner.getString(R.string.noGold));
                this.owner.slotOneText.setColor(1, 0, 0);
            }
            // This runs after the gold check, so a missing or empty potion hides tabButton even
            // when gold suffices. Counts under 10 get a leading space, so 7 shows as " 7" and 12
            // as "12".
            if (ef != null && ef.getCount() > 0) {
                if (ef.getCount() < 10)
                    this.owner.tabText.setText(" " + ef.getCount());
                else
                    this.owner.tabText.setText(ef.getCount() + "");
                this.owner.slotTwoText.setColor(0, 0, 0);
            } else {
                this.owner.tabText.setText(" 0");
                this.owner.tabButton.setVisible(false);
                this.owner.slotTwoText.setColor(1, 0, 0);
            }
            this.owner.tabText.setVisible(true);
        }
        // The z order keeps tabText (10) above the tier sprite (5).
        if (this.owner.enhanceSprite != null)
            this.owner.enhanceSprite.setZIndex(5);
        this.owner.tabText.setZIndex(10);
        this.owner.tabText.getParent().attach();
        this.owner.showLayer("EnhanceWindow");
    }
}
