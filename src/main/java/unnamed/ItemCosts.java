/*
 * Starting item costs, held as shared MutableInt objects whose values can change at run time while
 * the field references stay final.
 */
package unnamed;

public interface ItemCosts
{
    public static final MutableInt potionCost = new MutableInt(5);
    public static final MutableInt scrollCost = new MutableInt(1);
    public static final MutableInt keyCost = new MutableInt(1);
    public static final MutableInt armorCost = new MutableInt(20);
    public static final MutableInt swordCost = new MutableInt(3);
    public static final MutableInt shieldCost = new MutableInt(3);
    public static final MutableInt bootCost = new MutableInt(50);
    public static final MutableInt ringCost = new MutableInt(6);
    public static final MutableInt amuletCost = new MutableInt(6);
}
