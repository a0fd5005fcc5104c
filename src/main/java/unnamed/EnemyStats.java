/*
 * Holds one enemy kind's settings and rolls its hp, attack, defense and exp for a stage level.
 * applyLevel reads GameData for levels 18 and 19 and uses fixed base values for 20 to 33. For any
 * other level it grows a base with grow. Each base becomes an attack of 101 to 110 percent and a
 * defense of 85 to 90 percent of it. The flags record whether the kind shoots, flies or is a boss.
 */
package unnamed;

import android.util.Log;

public final class EnemyStats
{
    public String name;
    public boolean isShooter;
    /**
     * isAir and isShooter are only stored here; applyLevel reads just isBoss.
     */
    public boolean isAir;
    public boolean isBoss;
    public int bulletType;
    public int exp;
    /**
     * hp, attack and defense hold the values applyLevel last rolled, or whatever the setters wrote
     * after it.
     */
    public int hp;
    public int attack;
    public int defense;

    /**
     * Only name, the three flags and bulletType come from the arguments; hp, attack, defense and
     * exp stay at 1 until applyLevel or the setters replace them.
     */
    public EnemyStats(final String name, final boolean isShooter, final int bulletType, final boolean isBoss, final boolean isAir, final int hp, final int attack, final int defense) {
        this.name = "null";
        this.isShooter = false;
        this.isAir = false;
        this.isBoss = false;
        this.bulletType = 1;
        this.exp = 1;
        this.hp = 100;
        this.attack = 1;
        this.defense = 1;
        this.name = name;
        this.isShooter = isShooter;
        this.isAir = isAir;
        this.hp = 1;
        this.attack = 1;
        this.defense = 1;
        this.bulletType = bulletType;
        this.isBoss = isBoss;
    }

    // grows a base stat by one step for levels beyond the fixed table
    private static int grow(final int value, final int level) {
        // Adds the level and 1 percent of the value, using integer division: grow(2053, 34) = 2053
        // + 34 + 20 = 2107.
        return value + level + value * 1 / 100;
    }

    public final int getHp() {
        return this.hp;
    }

    public final void setHp(final int hp) {
        this.hp = hp;
    }

    public final int getAttack() {
        return this.attack;
    }

    public final void setAttack(final int attack) {
        this.attack = attack;
    }

    public final void setDefense(final int defense) {
        this.defense = defense;
    }

    public final void setExp(final int exp) {
        this.exp = exp;
    }

    public final void applyLevel(final int level) {
        final GameData data = GameData.getInstance();
        // Level 30 gives 300 experience.
        this.exp = level * 10;
        // For example, level 30 adds 300 to the 750-950 roll. A boss doubles it, and the switch
        // may scale it again.
        this.hp = RandomUtil.randomBetween(750, 950) + level * level / 3;
        if (this.isBoss) {
            // Boss hp is doubled before the level-specific multipliers, so those multipliers apply
            // to the doubled figure.
            this.hp *= 2;
        }
        // Levels 18 to 33 have their own cases; any other level, including those below 18, falls
        // to default.
        switch (level) {
            default: {
                // Default doubles hp once more, so a boss at such a level has four times the
                // rolled hp.
                this.hp *= 2;
                int baseAttack = 2053;
                int baseDefense = 1713;
                // The loop runs level - 32 times, so levels up to 32 keep the bases 2053 and 1713;
                // level 34 grows them twice, to 2162 attack and 1815 defense.
                for (int step = 0; step < level - 32; ++step) {
                    baseAttack = grow(baseAttack, level);
                    baseDefense = grow(baseDefense, level);
                }
                // At level 34 this rolls attack between 2183.62 and 2378.2 and defense between
                // 1542.75 and 1633.5, truncated to whole numbers.
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 20: {
                final int baseAttack = 493;
                final int baseDefense = 375;
                // Level 20 gives attack between 497.93 and 542.3 and defense between 318.75 and
                // 337.5, before truncation.
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 21: {
                final int baseAttack = 564;
                final int baseDefense = 433;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 22: {
                final int baseAttack = 642;
                final int baseDefense = 481;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 23: {
                final int baseAttack = 734;
                final int baseDefense = 552;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 24: {
                final int baseAttack = 816;
                final int baseDefense = 631;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 25: {
                // Levels 25 to 33 scale hp again by 1.1 up to 1.9 in steps of 0.1, truncated; at
                // level 25 a 1000 hp figure becomes 1100.
                this.hp = (int)(this.hp * 1.1f);
                final int baseAttack = 918;
                final int baseDefense = 719;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 26: {
                this.hp = (int)(this.hp * 1.2f);
                final int baseAttack = 1020;
                final int baseDefense = 816;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 27: {
                this.hp = (int)(this.hp * 1.3f);
                final int baseAttack = 1122;
                final int baseDefense = 924;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 28: {
                this.hp = (int)(this.hp * 1.4f);
                final int baseAttack = 1326;
                final int baseDefense = 1044;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 29: {
                this.hp = (int)(this.hp * 1.5f);
                final int baseAttack = 1479;
                final int baseDefense = 1177;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 30: {
                this.hp = (int)(this.hp * 1.6f);
                final int baseAttack = 1675;
                final int baseDefense = 1324;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 31: {
                this.hp = (int)(this.hp * 1.7f);
                final int baseAttack = 1874;
                final int baseDefense = 1487;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 32: {
                this.hp = (int)(this.hp * 1.8f);
                final int baseAttack = 2094;
                final int baseDefense = 1667;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 33: {
                this.hp = (int)(this.hp * 1.9f);
                final int baseAttack = 2148;
                final int baseDefense = 1713;
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 19: {
                // Level 19 takes the first party unit's attack and 70 percent of GameData's
                // defense, and logs both at error level.
                int baseAttack = data.getUnit(0).getAttack();
                int baseDefense = (int)(data.getDefense() * 0.7f);
                Log.e("DATA", "ATK = " + baseAttack);
                Log.e("DATA", "Def = " + baseDefense);
                // Strong parties are softened: an attack of 800 becomes 680, while an attack under
                // 300 is raised to 300, as is a defense under 300.
                if (baseAttack >= 630) {
                    baseAttack = (int)(baseAttack * 0.85f);
                }
                if (baseAttack < 300) {
                    baseAttack = 300;
                }
                if (baseDefense < 300) {
                    baseDefense = 300;
                }
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
            case 18: {
                // For a boss this stacks with the earlier doubling, giving 10 times the rolled
                // hp.
                if (this.isBoss) {
                    this.hp *= 5;
                }
                int partyAttack = data.getUnit(0).getAttack();
                // Unlike level 19, level 18 takes GameData's defense in full.
                int baseDefense = data.getDefense();
                if (partyAttack >= 630) {
                    partyAttack = (int)(partyAttack * 0.85f);
                }
                if (partyAttack < 300) {
                    partyAttack = 300;
                }
                if (baseDefense < 300) {
                    baseDefense = 300;
                }
                // small parties face a proportionally stronger boss
                final int baseAttack = (int)((data.getPartyCount() <= 3 ? 3.0f / (1.0f * data.getPartyCount()) : 1.0f) * partyAttack);
                this.attack = (int)RandomUtil.randomFloat(1.01f * baseAttack, baseAttack * 1.1f);
                this.defense = (int)RandomUtil.randomFloat(0.85f * baseDefense, baseDefense * 0.9f);
                break;
            }
        }
    }
}
