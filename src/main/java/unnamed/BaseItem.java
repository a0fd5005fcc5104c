/*
 * Holds the fields shared by every bag item, copied from a catalog BagItem: the key becomes name,
 * the catalog name becomes code, alongside price, type and texture.
 */
package unnamed;

public class BaseItem {

	public String name = "null";
	public int kind = 0;
	public MutableInt price = new MutableInt();
	public String code = "null";
	public String imageName = "null";
	protected String description = "null";
	private int slot = 0;
	
	public BaseItem(BagItem bi, int key) {
		this.name = bi.key;
		this.price = new MutableInt(bi.price.get());
		this.kind = bi.type;
		this.code = bi.name;
		this.slot = key;
		this.imageName = bi.texture;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * Joins code and slot with a dot, so code p2 with slot -1 gives p2.-1.
	 */
	public final String getFullCode() {
		return this.code + "." + this.slot;
	}

	public final int getPrice() {
		return this.price.get();
	}
}
