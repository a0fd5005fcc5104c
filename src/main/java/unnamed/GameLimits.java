/*
 * Shared tuning values kept as MutableInt objects. The interface fields are final references, but
 * any code holding one can change its value through set, and every reader of that field sees the
 * change. Each field starts from the number given here.
 */
package unnamed;

public interface GameLimits
{
    public static final MutableInt maxScore = new MutableInt(10000);
    public static final MutableInt maxLives = new MutableInt(5);
    public static final MutableInt maxLevel = new MutableInt(3);
    public static final MutableInt maxCombo = new MutableInt(50);
    public static final MutableInt maxGold = new MutableInt(120);
    public static final MutableInt maxDamage = new MutableInt(9999999);
    public static final MutableInt maxKills = new MutableInt(9999);
    public static final MutableInt maxWave = new MutableInt(999);
    public static final MutableInt maxAngle = new MutableInt(360);
    public static final MutableInt maxRange = new MutableInt(50);
    public static final MutableInt maxSpeed = new MutableInt(88);
    public static final MutableInt minCount = new MutableInt(1);
    public static final MutableInt maxUpgrade = new MutableInt(10);
}
