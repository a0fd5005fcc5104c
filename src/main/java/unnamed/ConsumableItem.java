package unnamed;

/**
 * Equipment state: durability, recorded uses, and a bonus that grows by baseBonus.
 */
public class ConsumableItem extends BaseItem {
	MutableInt maxDurability = new MutableInt(0);
	public MutableInt durability = new MutableInt(0);
	public MutableInt useCount = new MutableInt(0);
	public MutableInt bonusValue = new MutableInt(0);
	protected MutableInt baseBonus = new MutableInt(0);
	
	public ConsumableItem(BagItem bi, int key) {
		super(bi, key);
	}

	public void setDurability(int d) {
		this.durability.set(d);
	}

	public int getDurability() {
		return this.durability.get();
	}

	public final void useRepeatedly(int priceMod) {
		for (int i = 0; i < priceMod; ++i) {
			this.recordUse();
		}
	}

	public void repairFully() {
		this.durability.set(this.maxDurability);
	}

	public final void useWithBonus(int times) {
		// Resets the use count, sets bonusValue back to baseBonus, then records the given number of
		// uses.
		this.useCount.set(0);
		this.bonusValue.set(this.baseBonus);
		for (int i = 0; i < times; ++i) {
			this.recordUse();
		}
	}

	public int getMaxDurability() {
		return this.maxDurability.get();
	}

	/**
	 * Durability never goes below 0 through this method.
	 */
	public final void damage(int demage) {
		this.durability.add(-demage);
		if (this.durability.get() <= 0) {
			this.durability.set(0);
		}
	}

	public final int getBaseBonus() {
		return this.baseBonus.get();
	}

	public final void recordUse() {
		this.useCount.add(new MutableInt(1).get());
		// Every recorded use passes this item to the catalog.
		ItemCatalog.getInstance().add(this);
	}


	public final int getEffectiveBonus() {
		if(this.durability.get() <= 0)
			return 0; // No bonus can be received
		return this.bonusValue.get();
	}


	public final int getUseCount() {
		return this.useCount.get();
	}
	
	public final float getDurabilityRatio() {
		// Float division: a maxDurability of 0 gives NaN or Infinity instead of throwing.
		float d = (float)this.maxDurability.get();
		return ((float)this.durability.get())/d;
	}
}
