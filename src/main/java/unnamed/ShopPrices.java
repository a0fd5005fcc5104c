/*
 * Starting shop prices held as shared MutableInt objects, so code holding a field can change the
 * value every reader sees.
 */
package unnamed;

public interface ShopPrices
{
    public static final MutableInt basePrice = new MutableInt(100);
    public static final MutableInt towerPrice = new MutableInt(10);
    public static final MutableInt upgradePrice = new MutableInt(10);
    public static final MutableInt repairPrice = new MutableInt(10);
    public static final MutableInt gemPrice = new MutableInt(20);
}
