/*
 * Turns a Weapon bag entry into an equippable weapon, copying its level, attack, label and maximum
 * durability at construction, with current durability starting full. Subclasses supply the start,
 * hit and end attack animations.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

/**
 * A weapon built from a Weapon template. Current durability starts at the maximum.
 */
public abstract class Equipment extends ConsumableItem {

    /**
     * Stays null until set elsewhere; SwordItem's animations do nothing while it is null.
     */
    public BattleUnit owner;
    public int level = 0;

    public boolean attacking = false;
    public String displayName = "null";
    
    /**
     * Each SwordItem animation phase overwrites this before use, and some phases pass it to the
     * effect's setPower.
     */
    public float scale = 1;
    
    public Equipment(BagItem item, int place, int stack) {
        super(item, place);
        // This cast throws ClassCastException unless item is a Weapon.
        Weapon refined = (Weapon) item;
        this.level = refined.level;
        this.bonusValue.set(refined.attack.get());
        this.displayName = refined.label;
        this.maxDurability.set(refined.durability.get());
        this.durability.set(this.maxDurability);
        this.useRepeatedly(stack);
        
        // Attack lands in both bonusValue and baseBonus, so both start equal.
        this.baseBonus.set(refined.attack.get());
    }

    @Override
    public final String getDescription() {
        // Example: the attack label, a space, 12, four spaces, then the durability label directly
        // followed by 30/ 50.
        description = YoActivity.getInstance().getString(
                R.string.bagDesc_Atk)
                + " "
                + bonusValue.get()
                + "    "
                + YoActivity.getInstance().getString(
                        R.string.bagDesc_Durability)
                + durability.get() + "/ " + maxDurability.get();
        return description;
    }
    
    /**
     * 攻擊開始 將武器動畫套用到attackSprite
     */
    public abstract void playStartAnim();
    
    /**
     * 命中時的動畫
     */
    public abstract void playHitAnim();
    
    /**
     * 攻擊結束時的動畫
     */
    public abstract void playEndAnim();
}
