/*
 * Base inventory entry holding an identifier key, display name, texture name, price and
 * sell/enable flags; subclasses overwrite the type code after calling this constructor.
 */
package unnamed;

public class BagItem {
	public int type = 0;
	public String name = "null";
	public String key = "null";
	public String texture = "null";
	String description = "null";
	public MutableInt price = new MutableInt();
	public boolean sellable = false;
	public boolean enabled = true;
	
	/**
	 * Always sets type 6 and fills price through price.set(p) instead of replacing the field.
	 */
	public BagItem(String i, String n, MutableInt p, String t, boolean g) {
		type = 6;
		name = n;
		key = i;
		price.set(p);
		texture = t;
		sellable = g;
	}
	
	public String getDescription() {
    	return description;
    }
	
	public final int getPrice() {
		return price.get();
	}	
}
