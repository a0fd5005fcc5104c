package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class Bow extends BagItem {

    public MutableInt accuracy = new MutableInt();

    public MutableInt durability = new MutableInt();

    public Bow(final String code, final String name,
            final MutableInt baseDurability, final MutableInt price,
            final MutableInt accuracy, final String icon, final boolean visual) {
        super(code, name, price, icon, visual);
        this.durability.set(baseDurability);
        // type is always 3 for this class.
        this.type = 3;
        // accuracy keeps the caller's MutableInt object itself, while durability goes through
        // copyFrom.
        this.accuracy = accuracy;
    }

    @Override
    public final String getDescription() {
        description = YoActivity.getInstance().getString(R.string.bagDesc_Acc)
                + " " + this.durability + "    "
                + YoActivity.getInstance().getString(R.string.bagDesc_Durability)
                + " " + this.accuracy;
        return description;
    }
}
