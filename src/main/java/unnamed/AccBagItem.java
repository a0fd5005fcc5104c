/*
 * Builds an equipped accessory from a catalog Accessory entry: its hp becomes both bonusValue and
 * baseBonus, and its durability sets a full durability. getDescription rebuilds the bonus and
 * current/max durability text from string resources on each call.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

/**
 * base must be a Accessory, or the cast throws ClassCastException.
 */
public final class AccBagItem extends ConsumableItem {
	public AccBagItem(BagItem base, int key, int priceMod) {
		super(base, key);
		
		Accessory ba = (Accessory)base;
		super.bonusValue.set(ba.hp.get());
		super.maxDurability.set(ba.durability.get());
		// durability starts at 0, so adding the maximum fills it; a durability of 50 gives 50/50.
		super.durability.add(super.maxDurability);
		this.useRepeatedly(priceMod);
		super.baseBonus.set(ba.hp.get());
	}

	@Override
	public final String getDescription() {
		this.description = YoActivity.getInstance().getString(R.string.bagDesc_Acc) + " " + super.bonusValue.get() + "    " + YoActivity.getInstance().getString(R.string.bagDesc_Durability) + super.durability.get() + "/ " + super.maxDurability.get();
		return this.description;
	}
}
