/*
 * An accessory template for the item catalog: it adds hp and durability values to BagItem's
 * fields, and getDescription builds its shown text from two string resources and those values,
 * storing the result in description.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class Accessory extends BagItem {

    public MutableInt durability = new MutableInt();

    public MutableInt hp = new MutableInt();

    public Accessory(final String code, final String name,
            final MutableInt hp, final MutableInt price,
            final MutableInt durability, final String icon, final boolean visual) {
        super(code, name, price, icon, visual);
        this.hp.set(hp);
        // type is always 3 for this class.
        this.type = 3;
        // durability keeps the caller's MutableInt object itself, while hp goes through
        // copyFrom.
        this.durability = durability;
    }

    @Override
    public final String getDescription() {
        // Rebuilt on every call, so changes to hp or durability show up the next time it is
        // called.
        description = YoActivity.getInstance().getString(R.string.bagDesc_Acc)
                + " " + this.hp + "    "
                + YoActivity.getInstance().getString(R.string.bagDesc_Durability)
                + " " + this.durability;
        return description;
    }
}
