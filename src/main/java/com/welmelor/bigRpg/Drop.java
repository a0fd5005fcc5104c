/*
 * Drop is an on-map sprite that, when opened, rolls random loot for the stage it was created on.
 * openChest picks one piece of equipment from a five-way 20-point split (armor, three weapon
 * families, accessory), and higher stages draw the id suffix from wider ranges. openDrop picks one
 * junk item from a weighted table chosen per stage. Both methods register the item with the scene
 * reached through ProjectileManager and write its icon name as "true" into the "db" save data. A
 * DropTimer is started on this drop at construction and keeps running until stopTimer is called.
 */
package com.welmelor.bigRpg;

import com.welmelor.bigRpg.item.RepairableItem;
import com.welmelor.bigRpg.item.StackableItem;

import unnamed.DropTimer;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.UpdateTimer;
import unnamed.Sprite;
import unnamed.RandomUtil;
import unnamed.TextureRegion;

/**
 * Drop (extends Sprite),
 * to be picked up by the hero
 */
public class Drop
extends Sprite{
	/**
	 * Singletons captured when the drop is built; getScene() on this manager is how both open
	 * methods hand the rolled item to the scene.
	 */
	public ProjectileManager mProjectileMgr = ProjectileManager.getInstance();
	public Bag mBag = Bag.getInstance();
	/**
	 * Stage number that selects the branch in both switches; the default of 1 is always replaced
	 * by the constructor argument.
	 */
	int mStage = 1;
	public boolean mIsChest = false;
	/**
	 * Save data fetched with the key "db"; both open methods write the rolled item's icon name
	 * here.
	 */
	SaveData mDBSave = SaveManager.getInstance().getSave("db");
	/**
	 * Fetched with the same "db" key as mDBSave, and written only by openChest, which sets the
	 * same entry in both fields.
	 */
	SaveData mDatabaseSave = SaveManager.getInstance().getSave("db");
	
	UpdateTimer mUpdateTimer;
	
	/**
	 * Stores the stage before anything can open the drop, so a roll made later uses the stage
	 * passed here rather than the default.
	 */
	public Drop(float pX, float pY, TextureRegion pTextureRegion, int stage) {
		super(pX, pY, pTextureRegion);
		mStage = stage;
		// The timer is given this drop and started immediately, so it runs from creation until
		// stopTimer.
		mUpdateTimer = new DropTimer(this, 0.1f);
		mUpdateTimer.start();
	}
	
	/**
	 * To open a chest, contains repairableItem
	 */
	public RepairableItem openChest(){
		RepairableItem item = null;
		// The thresholds below treat this roll as a percentage, and every stage group splits it
		// into five bands of 20.
		int chance = RandomUtil.nextInt(1, 100);

		// depends on which map (stage), give certain range of items
		switch (mStage){
		// Stages 1 to 8 use fixed ids with no second roll: a1, s1, t1, b1 or c1.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			// Bands: up to 20 gives armor, 21 to 40 an "s" weapon, 41 to 60 a "t" weapon, 61 to 80
			// a "b" weapon, and anything above 80 falls to the else and gives an accessory, so
			// this chain always assigns item.
			if (chance <= 20)
				item = ItemManager.getInstance().getArmor("a1");
			else if (chance > 20 && chance <= 40)
				item = ItemManager.getInstance().getWeapon("s1");
			else if (chance > 40 && chance <= 60)
				item = ItemManager.getInstance().getWeapon("t1");
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getWeapon("b1");
			else
				item = ItemManager.getInstance().getAccessory("c1");
			// Without the break, control would fall into the stage 9 to 10 code and overwrite item
			// with a second roll.
			break;
			
		// Stages 9 and 10 add a second roll for the id suffix: armor uses nextInt(1, 4), weapons
		// nextInt(1, 2) and accessories nextInt(1, 1). For example, chance 30 lands in the 21 to
		// 40 band, so the id is "s" followed by the nextInt(1, 2) result.
		case 9:
		case 10:
			if (chance <= 20)
				item = ItemManager.getInstance().getArmor("a" + RandomUtil.nextInt(1, 4));
			else if (chance > 20 && chance <= 40)
				item = ItemManager.getInstance().getWeapon("s" + RandomUtil.nextInt(1, 2));
			else if (chance > 40 && chance <= 60)
				item = ItemManager.getInstance().getWeapon("t" + RandomUtil.nextInt(1, 2));
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getWeapon("b" + RandomUtil.nextInt(1, 2));
			else
				item = ItemManager.getInstance().getAccessory("c" + RandomUtil.nextInt(1, 1));
			// Ends the stage 9 to 10 group so its roll is not replaced by the next group's.
			break;
			
		// Stages 11 to 20 widen the suffix ranges to 1 to 8 for armor, 1 to 3 for each weapon
		// family and 1 to 2 for accessories. For example, chance 45 gives "t" plus the nextInt(1,
		// 3) result.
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
			if (chance <= 20)
				item = ItemManager.getInstance().getArmor("a" + RandomUtil.nextInt(1, 8));
			else if (chance > 20 && chance <= 40)
				item = ItemManager.getInstance().getWeapon("s" + RandomUtil.nextInt(1, 3));
			else if (chance > 40 && chance <= 60)
				item = ItemManager.getInstance().getWeapon("t" + RandomUtil.nextInt(1, 3));
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getWeapon("b" + RandomUtil.nextInt(1, 3));
			else
				item = ItemManager.getInstance().getAccessory("c" + RandomUtil.nextInt(1, 2));
			// Ends the stage 11 to 20 group.
			break;
			
		// Stages 21 to 30 use suffix ranges of 1 to 12 for armor, 1 to 4 for weapons and 1 to 3
		// for accessories; the five bands of chance stay at 20 points each.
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
			if (chance <= 20)
				item = ItemManager.getInstance().getArmor("a" + RandomUtil.nextInt(1, 12));
			else if (chance > 20 && chance <= 40)
				item = ItemManager.getInstance().getWeapon("s" + RandomUtil.nextInt(1, 4));
			else if (chance > 40 && chance <= 60)
				item = ItemManager.getInstance().getWeapon("t" + RandomUtil.nextInt(1, 4));
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getWeapon("b" + RandomUtil.nextInt(1, 4));
			else
				item = ItemManager.getInstance().getAccessory("c" + RandomUtil.nextInt(1, 3));
			// Ends the stage 21 to 30 group.
			break;
			
		// Stages 31 to 40 use suffix ranges of 1 to 16 for armor, 1 to 5 for weapons and 1 to 4
		// for accessories.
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
			if (chance <= 20)
				item = ItemManager.getInstance().getArmor("a" + RandomUtil.nextInt(1, 16));
			else if (chance > 20 && chance <= 40)
				item = ItemManager.getInstance().getWeapon("s" + RandomUtil.nextInt(1, 5));
			else if (chance > 40 && chance <= 60)
				item = ItemManager.getInstance().getWeapon("t" + RandomUtil.nextInt(1, 5));
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getWeapon("b" + RandomUtil.nextInt(1, 5));
			else
				item = ItemManager.getInstance().getAccessory("c" + RandomUtil.nextInt(1, 4));
			// Ends the stage 31 to 40 group.
			break;
			
		// Stages 41 to 50 use 1 to 20 for armor, and weapons and accessories share the upper bound
		// 6.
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
			if (chance <= 20)
				item = ItemManager.getInstance().getArmor("a" + RandomUtil.nextInt(1, 20));
			else if (chance > 20 && chance <= 40)
				item = ItemManager.getInstance().getWeapon("s" + RandomUtil.nextInt(1, 6));
			else if (chance > 40 && chance <= 60)
				item = ItemManager.getInstance().getWeapon("t" + RandomUtil.nextInt(1, 6));
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getWeapon("b" + RandomUtil.nextInt(1, 6));
			else
				item = ItemManager.getInstance().getAccessory("c" + RandomUtil.nextInt(1, 6));
			// Ends the stage 41 to 50 group.
			break;
			
		// Any stage outside 1 to 50, including zero or negative values, lands here and gets the
		// widest pools: armor suffixes up to 24, and weapons and accessories up to 8.
		default:
			if (chance <= 20)
				item = ItemManager.getInstance().getArmor("a" + RandomUtil.nextInt(1, 24));
			else if (chance > 20 && chance <= 40)
				item = ItemManager.getInstance().getWeapon("s" + RandomUtil.nextInt(1, 8));
			else if (chance > 40 && chance <= 60)
				item = ItemManager.getInstance().getWeapon("t" + RandomUtil.nextInt(1, 8));
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getWeapon("b" + RandomUtil.nextInt(1, 8));
			else
				item = ItemManager.getInstance().getAccessory("c" + RandomUtil.nextInt(1, 8));
				break;
		}
		// The scene receives the item object itself through addChest, whereas openDrop passes only
		// an icon name.
		mProjectileMgr.getScene().addChest((RepairableItem)item);

		// The icon name is the save key, so a repeated roll of the same item sets the same entry
		// again instead of adding a new one.
		mDBSave.set(item.getIconName(), "true");
		// Writes the same key into the second "db" save field.
		mDatabaseSave.set(item.getIconName(), "true");
		// The cast does not change the value, since item is already declared as RepairableItem.
		return (RepairableItem)item;
	}
	
	/**
	 * To randomly get a drop for the current stage
	 */
	public StackableItem openDrop(){
		// Starts as null; it stays null if the roll matches no band of the stage's table, and the
		// method then returns without recording anything.
		StackableItem item = null;
		// Each case below reads this roll against cumulative upper bounds, and the width of each
		// band is that item's weight.
		int chance = RandomUtil.nextInt(1, 100);

		// depends on which map (stage), give certain range of items
		switch (mStage){
		// Stage 1 ignores the roll and always yields j1.
		case 1:
			item = ItemManager.getInstance().getJunk("j1");
			break;
			
		case 2:
			// Stage 2 splits 54 points for j1 and 46 points for j2.
			if (chance <= 54)
				item = ItemManager.getInstance().getJunk("j1");
			else if (chance > 54 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j2");
			break;
			
		// Stage 3 copies stage 2, and several later stages come in identical pairs (4/5, 6/7, 8/9,
		// 14/15, 16/17, 18/19, 22/23, 24/25, 26/27, 28/29, 32/33, 34/35, 36/37, 38/39, 42/43,
		// 44/45, 46/47, 48/49). Changing a pair's weights means editing both cases.
		case 3:
			if (chance <= 54)
				item = ItemManager.getInstance().getJunk("j1");
			else if (chance > 54 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j2");
			break;
			
		case 4:
			// Stage 4 uses three bands of widths 38, 33 and 29 for j1, j2 and j4; for example,
			// chance 72 exceeds 71 and gives j4.
			if (chance <= 38)
				item = ItemManager.getInstance().getJunk("j1");
			else if (chance > 38 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 71 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j4");
			break;
			
		case 5:
			if (chance <= 38)
				item = ItemManager.getInstance().getJunk("j1");
			else if (chance > 38 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 71 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j4");
			break;
			
		case 6:
			// Stage 6 uses four bands of widths 31, 26, 23 and 20.
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j1");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j4");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j5");
			break;
			
		case 7:
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j1");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j4");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j5");
			break;
			
		case 8:
			// From stage 8 the table no longer contains j1; the weights are 34, 29, 25 and 12,
			// with j7 as the rare item.
			if (chance <= 34)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 34 && chance <= 63)
				item = ItemManager.getInstance().getJunk("j4");
			else if (chance > 63 && chance <= 88)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 88 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j7");
			break;
			
		case 9:
			if (chance <= 34)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 34 && chance <= 63)
				item = ItemManager.getInstance().getJunk("j4");
			else if (chance > 63 && chance <= 88)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 88 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j7");
			break;
			
		case 10:
			// Stage 10 uses widths 38, 34 and 28 for j2, j3 and j11.
			if (chance <= 38)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 38 && chance <= 72)
				item = ItemManager.getInstance().getJunk("j3");
			else if (chance > 72 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j11");
			break;
			
		case 11:
			// Stage 11 ignores the roll and always yields j2.
			item = ItemManager.getInstance().getJunk("j2");
			break;
			
		case 12:
			// Stage 12 gives j2 for chance up to 75 and j3 for the remaining 25 points.
			if (chance <= 75)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 75 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j3");
			break;
			
		case 13:
			if (chance <= 54)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 54 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j3");
			break;
			
		case 14:
			// For example, chance 50 exceeds 38 and is at most 71, so this stage gives j3.
			if (chance <= 38)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 38 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j3");
			else if (chance > 71 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j5");
			break;
			
		case 15:
			if (chance <= 38)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 38 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j3");
			else if (chance > 71 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j5");
			break;
			
		case 16:
			// Stages 16 and 17 use widths 31, 26, 23 and 20, with j6 as the top band.
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j3");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j6");
			break;
			
		case 17:
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j2");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j3");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j6");
			break;
			
		case 18:
			// Stage 18 is the first five-band table, with widths 27, 24, 21, 18 and 10; j10 needs
			// a roll above 90.
			if (chance <= 27)
				item = ItemManager.getInstance().getJunk("j3");
			else if (chance > 27 && chance <= 51)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 51 && chance <= 72)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 72 && chance <= 90)
				item = ItemManager.getInstance().getJunk("j7");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j10");
			break;
			
		case 19:
			if (chance <= 27)
				item = ItemManager.getInstance().getJunk("j3");
			else if (chance > 27 && chance <= 51)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 51 && chance <= 72)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 72 && chance <= 90)
				item = ItemManager.getInstance().getJunk("j7");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j10");
			break;
			
		case 20:
			// Stage 20 gives j6 for 85 points and j14 for the remaining 15.
			if (chance <= 85)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 85 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j14");
			break;
			
		case 21:
			// Stage 21 ignores the roll and always yields j5.
			item = ItemManager.getInstance().getJunk("j5");
			break;
			
		case 22:
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 60 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j8");
			break;
			
		case 23:
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 60 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j8");
			break;
			
		case 24:
			// Stage 24 uses 60, 20 and 20; for example, chance 85 is above 80 and gives j9.
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j8");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j9");
			break;
			
		case 25:
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 60 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j8");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j9");
			break;
			
		case 26:
			// Stage 26 adds j10 as a fourth band, with widths 60, 15, 15 and 10.
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 60 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j8");
			else if (chance > 75 && chance <= 90)
				item = ItemManager.getInstance().getJunk("j9");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j10");
			break;
			
		case 27:
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 60 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j8");
			else if (chance > 75 && chance <= 90)
				item = ItemManager.getInstance().getJunk("j9");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j10");
			break;
			
		case 28:
			// Stage 28 uses five bands of 55, 15, 15, 10 and 5, so j13 needs a roll above 95.
			if (chance <= 55)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 55 && chance <= 70)
				item = ItemManager.getInstance().getJunk("j8");
			else if (chance > 70 && chance <= 85)
				item = ItemManager.getInstance().getJunk("j9");
			else if (chance > 85 && chance <= 95)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 95 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j13");
			break;
			
		case 29:
			if (chance <= 55)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 55 && chance <= 70)
				item = ItemManager.getInstance().getJunk("j8");
			else if (chance > 70 && chance <= 85)
				item = ItemManager.getInstance().getJunk("j9");
			else if (chance > 85 && chance <= 95)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 95 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j13");
			break;
			
		case 30:
			// Stage 30 uses 70, 20 and 10 for j5, j13 and j20.
			if (chance <= 70)
				item = ItemManager.getInstance().getJunk("j5");
			else if (chance > 70 && chance <= 90)
				item = ItemManager.getInstance().getJunk("j13");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j20");
			break;
			
		case 31:
			// Stage 31 ignores the roll and always yields j6.
			item = ItemManager.getInstance().getJunk("j6");
			break;
			
		case 32:
			if (chance <= 54)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 54 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j12");
			break;
			
		case 33:
			if (chance <= 54)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 54 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j12");
			break;
			
		case 34:
			if (chance <= 38)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 38 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 71 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j14");
			break;
			
		case 35:
			if (chance <= 38)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 38 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 71 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j14");
			break;
			
		case 36:
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j14");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j15");
			break;
			
		case 37:
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j14");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j15");
			break;
			
		case 38:
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j14");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j15");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j16");
			break;
			
		case 39:
			if (chance <= 31)
				item = ItemManager.getInstance().getJunk("j12");
			else if (chance > 31 && chance <= 57)
				item = ItemManager.getInstance().getJunk("j14");
			else if (chance > 57 && chance <= 80)
				item = ItemManager.getInstance().getJunk("j15");
			else if (chance > 80 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j16");
			break;
			
		case 40:
			// Stage 40 uses 40, 35 and 25 for j6, j16 and j21.
			if (chance <= 40)
				item = ItemManager.getInstance().getJunk("j6");
			else if (chance > 40 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j16");
			else if (chance > 75 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j21");
			break;
			
		case 41:
			// Stage 41 gives j17 for 90 points and j22 for 10.
			if (chance <= 90)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j22");
			break;
			
		case 42:
			// Stage 42 uses 50, 35 and 15.
			if (chance <= 50)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 50 && chance <= 85)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 85 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j22");
			break;
			
		case 43:
			if (chance <= 50)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 50 && chance <= 85)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 85 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j22");
			break;
			
		case 44:
			// Stage 44 uses 60, 15, 13 and 12, ending in j20.
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 60 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 75 && chance <= 88)
				item = ItemManager.getInstance().getJunk("j19");
			else if (chance > 88 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j20");
			break;
			
		case 45:
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 60 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 75 && chance <= 88)
				item = ItemManager.getInstance().getJunk("j19");
			else if (chance > 88 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j20");
			break;
			
		case 46:
			// Stage 46 has the same band widths as stage 44, but the last band gives j22 instead
			// of j20.
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 60 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 75 && chance <= 88)
				item = ItemManager.getInstance().getJunk("j19");
			else if (chance > 88 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j22");
			break;
			
		case 47:
			if (chance <= 60)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 60 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 75 && chance <= 88)
				item = ItemManager.getInstance().getJunk("j19");
			else if (chance > 88 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j22");
			break;
			
		case 48:
			// Stage 48 uses five bands of 25, 23, 23, 19 and 10, with j23 on top.
			if (chance <= 25)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 25 && chance <= 48)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 48 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j19");
			else if (chance > 71 && chance <= 90)
				item = ItemManager.getInstance().getJunk("j20");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j23");
			break;
			
		case 49:
			if (chance <= 25)
				item = ItemManager.getInstance().getJunk("j17");
			else if (chance > 25 && chance <= 48)
				item = ItemManager.getInstance().getJunk("j18");
			else if (chance > 48 && chance <= 71)
				item = ItemManager.getInstance().getJunk("j19");
			else if (chance > 71 && chance <= 90)
				item = ItemManager.getInstance().getJunk("j20");
			else if (chance > 90 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j23");
			break;
			
		case 50:
			// Stage 50 uses 40, 35 and 25 for j23, j24 and j25.
			if (chance <= 40)
				item = ItemManager.getInstance().getJunk("j23");
			else if (chance > 40 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j24");
			else if (chance > 75 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j25");
			break;
			
		default:
			// Stages outside 1 to 50 land here. The two upper branches both give j25, so j25
			// covers every roll above 40 and j24 covers the rest.
			if (chance <= 40)
				item = ItemManager.getInstance().getJunk("j24");
			else if (chance > 40 && chance <= 75)
				item = ItemManager.getInstance().getJunk("j25");
			else if (chance > 75 && chance <= 100)
				item = ItemManager.getInstance().getJunk("j25");
			break;
		}
		
		// A null item is returned as is, so neither the scene nor the save sees anything from this
		// roll.
		if (item == null)
			return null;
		else{
			// The scene is given only the icon name here, not the item object.
			mProjectileMgr.getScene().addDropToList(item.getIconName());
			// Only mDBSave is written for drops, while openChest writes both "db" fields.
			mDBSave.set(item.getIconName(), "true");
			// The cast leaves the value unchanged, since item is already a StackableItem.
			return (StackableItem)item;
		}
	}

	/**
	 * Set boolean of this drop being a chest or not
	 * 
	 * @param isChest boolean
	 */
	public void setIsChest(boolean isChest){
		// Neither open method reads this flag, so a caller chooses between openChest and openDrop.
		mIsChest = isChest;
	}
	
	
	/**
	 * Stopping here is the only way this class ends the timer started in the constructor.
	 */
	public void stopTimer() {
		mUpdateTimer.stop();
	}
}
