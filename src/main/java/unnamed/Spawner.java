/*
 * Draws random items for a scene, with the odds and item codes set by the level given to the
 * constructor. pickItem rolls 1 to 100 and maps the roll onto five bands of twenty. It builds a
 * code from a letter prefix and a number capped by the level row, fetches that code from
 * ItemCatalog, stores it on the scene returned by game.getGame(), and writes the code into the
 * "db" save file. pickEncounter rolls the same way against a per-level junk bag table, tallies
 * each code in the scene's itemMap and writes the same kind of save entry. A SpawnTimer is built
 * and started in the constructor, and only stopBehavior stops it.
 */
package unnamed;

/**
 * Extends Sprite, so position and texture go to the super constructor. The class is final, so no
 * subclass can replace either pick table or the accessors.
 */
public final class Spawner extends Sprite {
    /**
     * Looked up as each instance is built. Both pick methods reach the scene through
     * game.getGame() on every call rather than keeping a scene field, so each call acts on
     * whatever scene that call returns at that moment.
     */
    EffectPool game = unnamed.EffectPool.peekInstance();
    InventoryManager settings = InventoryManager.getInstance();
    /**
     * Selects the row of both tables. The initial 1 is replaced by the constructor argument, since
     * the only constructor assigns it. Levels below 1 or above 60 reach the default branch of both
     * switches, because no case lists them.
     */
    private int level = 1;
    /**
     * Read and written only through getDone and setDone. Neither pick method nor the timer setup
     * reads it, so it holds state for callers and does not gate any pick.
     */
    boolean done = false;
    /**
     * Both pick methods write into this one save file, keyed by item code. It is fetched per
     * instance by the name "db", so each Spawner holds whatever file getFile returns for that
     * name.
     */
    private unnamed.SaveFile database =
        unnamed.SaveManager.getInstance().getFile("db");
    /**
     * Holds the timer started in the constructor so that stopBehavior can reach it later. It is
     * assigned only once, in the constructor, so it is non-null from then on.
     */
    private unnamed.IntervalTimer behavior;
    
    
    /**
     * Java runs the field initializers above after super(x, y, texture) returns and before the
     * body's remaining statements. So game, settings and database are already set when the timer
     * is created below.
     */
    public Spawner(float x, float y, ButtonTexture texture, int level) {
        super(x, y, texture);
        // The level is assigned before the timer is created and started. Any pick made through
        // this Spawner from the moment the timer runs therefore uses the given level, never the
        // initial 1.
        this.level = level;
        // The timer receives this Spawner itself along with 0.1f. The reference is handed out
        // before the constructor returns.
        behavior = new SpawnTimer(this, 0.1f);
        // Started inside the constructor. Nothing else in this class stops it except stopBehavior,
        // so the timer keeps running until a caller invokes that method.
        behavior.start();
    }
    
    /**
     * A plain setter with no side effects. It neither stops the timer nor blocks either pick
     * method.
     */
    public final void setDone(boolean x) {
        done = x;
    }
    
    public final boolean getDone() {
        return done;
    }
    
    // Picks an item from a level-dependent table, stores it as the scene's current item and marks it as seen.
    public final unnamed.ConsumableItem pickItem() {
        // Every branch of the switch below, down to each else, assigns this variable. After the
        // switch it holds exactly what the chosen ItemCatalog call returned, which may be null if
        // the catalog returns null.
        unnamed.ConsumableItem item = null;
        // One roll picks the band in every level row. 1 to 20 asks getCommonItem for an a code, 21
        // to 40 an s code, 41 to 60 a t code, 61 to 80 a b code (all three via getItem), and 81 to
        // 100 asks getRareItem for a c code. For example, level 25 with roll 37 lands in 21 to 40,
        // so the code is "s" plus a draw from 1 to 4, such as "s3".
        int roll = unnamed.RandomUtil.randomBetween(1, 100);
        // Level rows raise the top suffix for each prefix (a/s/t/b/c). Levels 1 to 8 use number 1
        // only; 9 to 10 cap at 4/2/2/2/1; 11 to 20 at 8/3/3/3/2; 21 to 30 at 12/4/4/4/3; 31 to 40
        // at 16/5/5/5/4; and 41 to 59 at 20/6/6/6/6. Level 60 adds special codes, and every other
        // level falls to default.
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // There is no second draw in this row. Each band maps to one literal code, so at
                // levels 1 to 8 the roll alone decides the result; for example, roll 65 gives
                // getItem("b1").
                if (roll <= 20) {
                    item = unnamed.ItemCatalog.getInstance().getCommonItem("a1");
                } else if (roll > 20 && roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getItem("s1");
                } else if (roll > 40 && roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getItem("t1");
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getItem("b1");
                } else {
                    // As the final else, this band takes every roll above 80. Any roll at or below
                    // 20 lands in the first band, so no roll value leaves this row without a code.
                    item = unnamed.ItemCatalog.getInstance().getRareItem("c1");
                }
                break;
            case 9:
            case 10:
                if (roll <= 20) {
                    // The suffix draw is separate from roll, so band and number are independent.
                    // At level 9, a roll of 10 with a suffix draw of 3 asks for the common item
                    // "a3".
                    item = unnamed.ItemCatalog.getInstance().getCommonItem("a" + 
                            unnamed.RandomUtil.randomBetween(1, 4));
                } else if (roll > 20 && roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getItem("s" + 
                            unnamed.RandomUtil.randomBetween(1, 2));
                } else if (roll > 40 && roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getItem("t" + 
                            unnamed.RandomUtil.randomBetween(1, 2));
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getItem("b" + 
                            unnamed.RandomUtil.randomBetween(1, 2));
                } else {
                    // A range of 1 to 1 allows only one suffix. This band therefore asks for the
                    // same code as at levels 1 to 8, built by concatenation instead of as a
                    // literal.
                    item = unnamed.ItemCatalog.getInstance().getRareItem("c" + 
                            unnamed.RandomUtil.randomBetween(1, 1));
                }
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                if (roll <= 20) {
                    // Common codes widen to eight here, while s, t and b share a cap of three and
                    // c stops at two. Each prefix draws its own suffix, so two picks in the same
                    // band can give different numbers.
                    item = unnamed.ItemCatalog.getInstance().getCommonItem("a" + 
                            unnamed.RandomUtil.randomBetween(1, 8));
                } else if (roll > 20 && roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getItem("s" + 
                            unnamed.RandomUtil.randomBetween(1, 3));
                } else if (roll > 40 && roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getItem("t" + 
                            unnamed.RandomUtil.randomBetween(1, 3));
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getItem("b" + 
                            unnamed.RandomUtil.randomBetween(1, 3));
                } else {
                    item = unnamed.ItemCatalog.getInstance().getRareItem("c" + 
                            unnamed.RandomUtil.randomBetween(1, 2));
                }
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                if (roll <= 20) {
                    // The caps rise to twelve common codes, four each for s, t and b, and three
                    // rare codes. The next two rows keep the same shape with larger caps.
                    item = unnamed.ItemCatalog.getInstance().getCommonItem("a" + 
                            unnamed.RandomUtil.randomBetween(1, 12));
                } else if (roll > 20 && roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getItem("s" + 
                            unnamed.RandomUtil.randomBetween(1, 4));
                } else if (roll > 40 && roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getItem("t" + 
                            unnamed.RandomUtil.randomBetween(1, 4));
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getItem("b" + 
                            unnamed.RandomUtil.randomBetween(1, 4));
                } else {
                    item = unnamed.ItemCatalog.getInstance().getRareItem("c" + 
                            unnamed.RandomUtil.randomBetween(1, 3));
                }
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                if (roll <= 20) {
                    // This row caps common codes at 16, s, t and b at 5, and rare codes at 4.
                    item = unnamed.ItemCatalog.getInstance().getCommonItem("a" + 
                            unnamed.RandomUtil.randomBetween(1, 16));
                } else if (roll > 20 && roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getItem("s" + 
                            unnamed.RandomUtil.randomBetween(1, 5));
                } else if (roll > 40 && roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getItem("t" + 
                            unnamed.RandomUtil.randomBetween(1, 5));
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getItem("b" + 
                            unnamed.RandomUtil.randomBetween(1, 5));
                } else {
                    item = unnamed.ItemCatalog.getInstance().getRareItem("c" + 
                            unnamed.RandomUtil.randomBetween(1, 4));
                }
                break;
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
                if (roll <= 20) {
                    // Levels 41 to 50 and the next row, 51 to 59, use identical caps of 20 and 6.
                    // A change to the odds of one row leaves the other unchanged unless it is
                    // edited too.
                    item = unnamed.ItemCatalog.getInstance().getCommonItem("a" + 
                            unnamed.RandomUtil.randomBetween(1, 20));
                } else if (roll > 20 && roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getItem("s" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                } else if (roll > 40 && roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getItem("t" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getItem("b" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                } else {
                    item = unnamed.ItemCatalog.getInstance().getRareItem("c" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                }
                break;
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
                if (roll <= 20) {
                    // Same caps as levels 41 to 50. Level 60 is kept separate below because it
                    // adds the special codes.
                    item = unnamed.ItemCatalog.getInstance().getCommonItem("a" + 
                            unnamed.RandomUtil.randomBetween(1, 20));
                } else if (roll > 20 && roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getItem("s" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                } else if (roll > 40 && roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getItem("t" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getItem("b" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                } else {
                    item = unnamed.ItemCatalog.getInstance().getRareItem("c" + 
                            unnamed.RandomUtil.randomBetween(1, 6));
                }
                break;
            // Each band makes a second draw from 1 to 100, and only the value 50 swaps in a fixed
            // code (a33, s12, t12, b12 or c11) instead of the normal suffix. Otherwise the caps
            // match 51 to 59. A special code therefore needs both the band roll and that one
            // value; for example, roll 90 with a second draw of 50 gives getRareItem("c11").
            case 60:
                if (roll <= 20) {
                    // This second draw is made on every pick that reaches the band, hit or miss.
                    // So each pick at level 60 uses at least two random numbers, and three when
                    // the test fails and a suffix is drawn.
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50) {
                        item = unnamed.ItemCatalog.getInstance().getCommonItem("a33");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getCommonItem("a"
                                + unnamed.RandomUtil.randomBetween(1, 20));
                    }
                } else if (roll <= 40) {
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50) {
                        item = unnamed.ItemCatalog.getInstance().getItem("s12");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getItem("s"
                                + unnamed.RandomUtil.randomBetween(1, 6));
                    }
                } else if (roll <= 60) {
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50) {
                        item = unnamed.ItemCatalog.getInstance().getItem("t12");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getItem("t"
                                + unnamed.RandomUtil.randomBetween(1, 6));
                    }
                } else if (roll <= 80) {
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50) {
                        item = unnamed.ItemCatalog.getInstance().getItem("b12");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getItem("b"
                                + unnamed.RandomUtil.randomBetween(1, 6));
                    }
                } else {
                    // The rare band is the else, so it takes every roll above 80, as in the other
                    // rows.
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50) {
                        item = unnamed.ItemCatalog.getInstance().getRareItem("c11");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getRareItem("c"
                                + unnamed.RandomUtil.randomBetween(1, 6));
                    }
                }
                break;
            // Reached by level 61 and above, and also by 0 and negative levels. Caps rise to 24
            // for common codes and 8 for the other prefixes. A second draw of 50 gives a35, s14,
            // t14, b14 or c13 only when level is at least 161, so levels 61 to 160 and any level
            // below 1 never get those codes.
            default:
                if (roll <= 20) {
                    // The draw sits to the left of && and runs first. It is therefore made on
                    // every pick, even when level is below 161 and its result is thrown away.
                    // Swapping the operands would skip the draw and change how many random numbers
                    // each pick uses.
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50 && level >= 161) {
                        item = unnamed.ItemCatalog.getInstance().getCommonItem("a35");
                    } else {
                        // Example: at level 200, roll 15 with a second draw of 7 fails the 50
                        // test, so a suffix draw of 19 gives getCommonItem("a19").
                        item = unnamed.ItemCatalog.getInstance().getCommonItem("a"
                                + unnamed.RandomUtil.randomBetween(1, 24));
                    }
                } else if (roll <= 40) {
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50 && level >= 161) {
                        item = unnamed.ItemCatalog.getInstance().getItem("s14");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getItem("s"
                                + unnamed.RandomUtil.randomBetween(1, 8));
                    }
                } else if (roll <= 60) {
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50 && level >= 161) {
                        item = unnamed.ItemCatalog.getInstance().getItem("t14");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getItem("t"
                                + unnamed.RandomUtil.randomBetween(1, 8));
                    }
                } else if (roll <= 80) {
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50 && level >= 161) {
                        item = unnamed.ItemCatalog.getInstance().getItem("b14");
                    } else {
                        item = unnamed.ItemCatalog.getInstance().getItem("b"
                                + unnamed.RandomUtil.randomBetween(1, 8));
                    }
                } else {
                    if (unnamed.RandomUtil.randomBetween(1, 100) == 50 && level >= 161) {
                        item = unnamed.ItemCatalog.getInstance().getRareItem("c13");
                    } else {
                        // The rare band here shares the cap of 8 with s, t and b, unlike the lower
                        // rows, where c has the smallest cap.
                        item = unnamed.ItemCatalog.getInstance().getRareItem("c"
                                + unnamed.RandomUtil.randomBetween(1, 8));
                    }
                }
                break;
        }
        
        // consumable is overwritten on every pick, so it holds only the latest item.
        // pickEncounter never sets it.
        game.getGame().consumable = item;
        // The save key is the item's own code and the value is always the string "true", so
        // picking the same code again rewrites one entry instead of adding one. This line reads
        // item.code, so a null from the catalog throws here, after consumable has already been
        // set to null on the line above.
        database.putString(item.code, "true");
        // Returns the same object reference that was just stored on the scene, so the caller and
        // the scene field point to one item until the next pick.
        return item;
    }

    // Picks a junk bag from a level-dependent table and counts how often each code was picked.
    public final unnamed.StackableItem pickEncounter() {
        // One roll, drawn before the switch, decides the bag. Unlike pickItem, there is no suffix
        // draw, since every code here is a literal. The cut points in each row split 1 to 100 into
        // bands; at level 4, rolls 1 to 38 give j1, 39 to 71 give j2 and 72 to 100 give j4, a
        // split of 38, 33 and 29 out of 100.
        int roll = unnamed.RandomUtil.randomBetween(1, 100);
        // Declared as JunkBagItem although the method returns StackableItem. This compiles only
        // because JunkBagItem is assignable to StackableItem; callers see just the wider type.
        unnamed.JunkBagItem item = null;
        // Each level from 1 to 50 has its own case, and many neighbours repeat one table: 2–3,
        // 4–5, 6–7, 8–9, 14–15, 16–17, 18–19, 22–23, 24–25, 26–27, 28–29, 32–33, 34–35, 36–37,
        // 38–39, 42–43, 44–45, 46–47 and 48–49. Editing the odds of one level leaves its twin
        // unchanged.
        switch (level) {
            // Levels 1, 11, 21 and 31 ignore roll and return one code each: j1, j2, j5 and j6.
            case 1:
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j1");
                    break;
            case 2:
                // Because the last test is bounded at 100, a roll above 100 would match no band
                // and leave item null, which the check after the switch handles. Within 1 to 100,
                // roll 54 gives j1 and 55 gives j2, a 54 to 46 split.
                if (roll <= 54) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j1");
                } else if (roll > 54 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } 
                break;
            case 3:
                if (roll <= 54) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j1");
                } else if (roll > 54 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } 
                break;
            case 4:
                if (roll <= 38) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j1");
                } else if (roll > 38 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 71 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j4");
                } 
                break;
            case 5:
                if (roll <= 38) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j1");
                } else if (roll > 38 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 71 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j4");
                } 
                break;
            case 6:
                // Four bands of 31, 26, 23 and 20 rolls, for j1, j2, j4 and j5.
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j1");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j4");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } 
                break;
            case 7:
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j1");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j4");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } 
                break;
            case 8:
                // j1 drops out from this level. The bands are 34, 29, 25 and 12 rolls for j2, j4,
                // j5 and j7.
                if (roll <= 34) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 34 && roll <= 63) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j4");
                } else if (roll > 63 && roll <= 88) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 88 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j7");
                }
                break;
            case 9:
                if (roll <= 34) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 34 && roll <= 63) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j4");
                } else if (roll > 63 && roll <= 88) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 88 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j7");
                } 
                break;
            case 10:
                // j2 on 38 rolls, j3 on 34 (39 to 72) and j11 on 28 (73 to 100).
                if (roll <= 38) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 38 && roll <= 72) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } else if (roll > 72 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j11");
                } 
                break;
            case 11:
                item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                break;
            case 12:
                // j2 on 75 rolls and j3 on the remaining 25. Level 13 shifts this split to 54 and
                // 46.
                if (roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 75 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } 
                break;
            case 13:
                if (roll <= 54) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 54 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } 
                break;
            case 14:
                if (roll <= 38) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 38 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } else if (roll > 71 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } 
                break;
            case 15:
                if (roll <= 38) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 38 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } else if (roll > 71 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } 
                break;
            case 16:
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } 
                break;
            case 17:
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j2");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } 
                break;
            case 18:
                // Five bands of 27, 24, 21, 18 and 10 rolls, for j3, j5, j6, j7 and j10.
                if (roll <= 27) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } else if (roll > 27 && roll <= 51) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 51 && roll <= 72) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 72 && roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j7");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j10");
                } 
                break;
            case 19:
                if (roll <= 27) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j3");
                } else if (roll > 27 && roll <= 51) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 51 && roll <= 72) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 72 && roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j7");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j10");
                } 
                break;
            case 20:
                // j6 on 85 rolls and j14 on 15.
                if (roll <= 85) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 85 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j14");
                } 
                break;
            case 21:
                item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                break;
            case 22:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 60 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } 
                break;
            case 23:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 60 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } 
                break;
            case 24:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j9");
                } 
                break;
            case 25:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 60 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j9");
                } 
                break;
            case 26:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 60 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } else if (roll > 75 && roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j9");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j10");
                } 
                break;
            case 27:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 60 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } else if (roll > 75 && roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j9");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j10");
                } 
                break;
            case 28:
                // Five bands of 55, 15, 15, 10 and 5 rolls, for j6, j8, j9, j12 and j13.
                if (roll <= 55) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 55 && roll <= 70) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } else if (roll > 70 && roll <= 85) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j9");
                } else if (roll > 85 && roll <= 95) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 95 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j13");
                } 
                break;
            case 29:
                if (roll <= 55) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 55 && roll <= 70) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j8");
                } else if (roll > 70 && roll <= 85) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j9");
                } else if (roll > 85 && roll <= 95) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 95 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j13");
                } 
                break;
            case 30:
                // j5 on 70 rolls, j13 on 20 and j20 on 10.
                if (roll <= 70) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j5");
                } else if (roll > 70 && roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j13");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j20");
                } 
                break;
            case 31:
                item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                break;
            case 32:
                if (roll <= 54) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 54 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } 
                break;
            case 33:
                if (roll <= 54) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 54 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } 
                break;
            case 34:
                if (roll <= 38) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 38 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 71 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j14");
                } 
                break;
            case 35:
                if (roll <= 38) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 38 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 71 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j14");
                } 
                break;
            case 36:
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j14");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j15");
                } 
                break;
            case 37:
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j14");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j15");
                } 
                break;
            case 38:
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j14");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j15");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j16");
                } 
                break;
            case 39:
                if (roll <= 31) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j12");
                } else if (roll > 31 && roll <= 57) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j14");
                } else if (roll > 57 && roll <= 80) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j15");
                } else if (roll > 80 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j16");
                } 
                break;
            case 40:
                // j6 on 40 rolls, j16 on 35 and j21 on 25.
                if (roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j6");
                } else if (roll > 40 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j16");
                } else if (roll > 75 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j21");
                } 
                break;
            case 41:
                // j17 on 90 rolls and j22 on 10.
                if (roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j22");
                } 
                break;
            case 42:
                if (roll <= 50) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 50 && roll <= 85) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 85 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j22");
                } 
                break;
            case 43:
                if (roll <= 50) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 50 && roll <= 85) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 85 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j22");
                } 
                break;
            case 44:
                // j17 on 60 rolls, j18 on 15, j19 on 13 (76 to 88) and j20 on 12. Levels 46 and 47
                // keep these cut points but give j22 in the last band.
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 60 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 75 && roll <= 88) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j19");
                } else if (roll > 88 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j20");
                } 
                break;
            case 45:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 60 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 75 && roll <= 88) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j19");
                } else if (roll > 88 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j20");
                } 
                break;
            case 46:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 60 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 75 && roll <= 88) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j19");
                } else if (roll > 88 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j22");
                } 
                break;
            case 47:
                if (roll <= 60) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 60 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 75 && roll <= 88) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j19");
                } else if (roll > 88 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j22");
                } 
                break;
            case 48:
                // Five bands of 25, 23, 23, 19 and 10 rolls, for j17, j18, j19, j20 and j23.
                if (roll <= 25) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 25 && roll <= 48) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 48 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j19");
                } else if (roll > 71 && roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j20");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j23");
                } 
                break;
            case 49:
                if (roll <= 25) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j17");
                } else if (roll > 25 && roll <= 48) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j18");
                } else if (roll > 48 && roll <= 71) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j19");
                } else if (roll > 71 && roll <= 90) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j20");
                } else if (roll > 90 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j23");
                } 
                break;
            case 50:
                // j23 on 40 rolls, j24 on 35 and j25 on 25. Levels 51 to 60 below use this same
                // table.
                if (roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j23");
                } else if (roll > 40 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j24");
                } else if (roll > 75 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j25");
                } 
                break;
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
                if (roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j23");
                } else if (roll > 40 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j24");
                } else if (roll > 75 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j25");
                }
                break;
            default:
                // Covers level 0, negative levels and everything above 60. Rolls 41 to 75 and 76
                // to 100 both give j25, so this branch yields j24 on 40 rolls and j25 on 60.
                if (roll <= 40) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j24");
                } else if (roll > 40 && roll <= 75) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j25");
                } else if (roll > 75 && roll <= 100) {
                    item = unnamed.ItemCatalog.getInstance().getJunkBagItem("j25");
                }
                break;
        }
        
        // A null item, whether from a null catalog result or a roll that matched no band, skips
        // both the tally and the save write and is returned as null. Unlike in pickItem, nothing
        // here dereferences it.
        if (item == null) {
            item = null;
        } else {
            // itemMap counts picks per code. The first pick of a code stores 1, and each later
            // pick adds 1; for example, three picks of j5 leave 3 under "j5".
            GameScene g = game.getGame(); String s = item.code; 
            // A get that returns null is treated as a code never counted. This also covers a key
            // stored with a null value, which restarts at 1.
            if (g.itemMap.get(s) == null) {
                g.itemMap.put(s, 1);
            } else {
                // The stored value is cast to Integer and unboxed before 1 is added, so a value of
                // any other type under this code throws ClassCastException. put then replaces the
                // old count.
                g.itemMap.put(s, (Integer) g.itemMap.get(s) + 1);
            }
            // This is the same save entry pickItem writes: the key is the code and the value is
            // "true". Repeat picks therefore keep one entry per code, while itemMap above keeps
            // the count.
            database.putString(item.code, "true");
        }
        // Returns the same bag object that was counted, not a copy.
        return item;
    }
    
    /**
     * Stops the timer made in the constructor. behavior is never reassigned and nothing in this
     * class starts it again, so once stopped it stays stopped as far as this class goes.
     */
    public final void stopBehavior() {
        behavior.stop();
    }
}
