package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

public final class Armor extends BagItem {

    public MutableInt durability = new MutableInt();
    public MutableInt defense = new MutableInt();
    public String name2 = "null";

    /**
     * n, ln, g and r fill the same superclass slots as Accessory's code, name, price and icon. an is
     * kept as name2.
     */
    public Armor(String n, String ln, String an, MutableInt df, MutableInt g,
            MutableInt d, String r, boolean visual) {
        super(n, ln, g, r, visual);
        defense.set(df);
        this.name2 = an;
        // type is always 2 for this class.
        this.type = 2;
        this.durability.set(d);
    }

    @Override
    public final String getDescription() {
        description = YoActivity.getInstance().getString(R.string.bagDesc_Def)
                + " " + this.defense + "    "
                + YoActivity.getInstance().getString(R.string.bagDesc_Durability)
                + " " + this.durability;
        return description;
    }

}
