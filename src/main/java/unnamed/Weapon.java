/*
 * Bag item holding a weapon's level, attack, durability and sprite label. getDescription rebuilds
 * the text on every call from the localized attack and durability labels and the current values,
 * and stores it in the inherited description.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class Weapon extends BagItem {
    public MutableInt durability = new MutableInt();
    public int level = 0;
    public MutableInt attack = new MutableInt();
    public String label = "null";

    public Weapon(final String uniqueID, final String name, final String sprite, final int level, final MutableInt power, final MutableInt price, final MutableInt health, final String iconPath, final boolean isActive) {
        super(uniqueID, name, price, iconPath, isActive);
        this.level = level;
        this.attack.set(power);
        this.label = sprite;
        // Type 1 is set after the super call, so it replaces whatever BagItem put there.
        super.type = 1;
        this.durability.set(health);
    }

    @Override
    public final String getDescription() {
        super.description = YoActivity.getInstance().getResString(com.welmelor.bigRpg.R.string.bagDesc_Atk) + " " + this.attack + "    " + YoActivity.getInstance().getResString(com.welmelor.bigRpg.R.string.bagDesc_Durability) + " " + this.durability;
        return super.description;
    }
}
