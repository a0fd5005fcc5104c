/*
 * Bag entry kept as a count, clamped to the range 0 to GameLimits.maxWave on every set, add and
 * read. Any key passed in is replaced by slot -1.
 */
package unnamed;

public class StackableItem extends BaseItem {
	private MutableInt count = new MutableInt(1);
	
	public StackableItem(BagItem base, int key) {
		super(base, -1);
	}
	
	public final void setCount(int val) {
		this.count.set(val);
		if(this.count.get() > GameLimits.maxWave.get())
			this.count.set(GameLimits.maxWave);
		else if(this.count.get() <= 0)
			this.count.set(0);
	}
	
	public final int getCount() {
		// Reading also clamps, so a limit lowered after a store still caps the count; a count of
		// 12 with a limit of 10 returns and stores 10.
		if(this.count.get() > GameLimits.maxWave.get())
			this.count.set(GameLimits.maxWave);
		else if(this.count.get() <= 0)
			this.count.set(0);
		return this.count.get();
	}
	
	public final void addCount(int val) {
		this.count.add(val);
		if(this.count.get() > GameLimits.maxWave.get())
			this.count.set(GameLimits.maxWave);
		else if(this.count.get() <= 0)
			this.count.set(0);
	}
}
