package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

/**
 * base must be an Armor, or the cast throws ClassCastException.
 */
public final class ArmorBagItem extends ConsumableItem {
	public String typeName;
	public ArmorBagItem(BagItem base, int key, int priceMod) {
		super(base, key);
		
		Armor ba = (Armor)base;
		super.bonusValue.set(ba.defense.get());
		this.typeName = ba.name2;
		super.maxDurability.set(ba.durability.get());
		// durability starts at 0, so adding the maximum leaves it full.
		super.durability.add(super.maxDurability);
		this.useRepeatedly(priceMod);
		// baseBonus keeps the plain defense; useWithBonus sets bonusValue back to it.
		super.baseBonus.set(ba.defense.get());
	}

	@Override
	public final void setDurability(int val) {
		this.durability.set(val);
	}

	@Override
	public final int getDurability() {
		return this.durability.get();
	}
	
	@Override
	public final void repairFully() {
		this.durability.set(this.maxDurability);
	}

	@Override
	public final int getMaxDurability() {
		return this.maxDurability.get();
	}
	
	@Override
	public final String getDescription() {
		this.description = YoActivity.getInstance().getString(R.string.bagDesc_Def) + " " + super.bonusValue.get() + "    " + YoActivity.getInstance().getString(R.string.bagDesc_Durability) + super.durability.get() + "/ " + super.maxDurability.get();
		return this.description;
	}
}
