package com.welmelor.bigRpg;

import com.welmelor.bigRpg.item.Acc;
import com.welmelor.bigRpg.item.Armor;
import com.welmelor.bigRpg.item.Bow;
import com.welmelor.bigRpg.item.Enhance;
import com.welmelor.bigRpg.item.Junk;
import com.welmelor.bigRpg.item.Potion;
import com.welmelor.bigRpg.item.RepairableItem;
import com.welmelor.bigRpg.item.Staff;
import com.welmelor.bigRpg.item.Sword;
import com.welmelor.bigRpg.item.Weapon;
import com.welmelor.bigRpg.itemData.AccData;
import com.welmelor.bigRpg.itemData.ArmorData;
import com.welmelor.bigRpg.itemData.EnhanceData;
import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.bigRpg.itemData.JunkData;
import com.welmelor.bigRpg.itemData.PotionData;
import com.welmelor.bigRpg.itemData.WeaponData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each add method stores data in both its typed list (addressed by insertion index) and mItemDB
 * (keyed by icon name). A repeated icon name replaces the map entry, but the list keeps both
 * entries.
 */
public class ItemManager {
	public static ItemManager instance = null;
	
	/**
	 * Incremented once for each sword, bow, staff, armor or accessory created, so every instance
	 * gets a new id. Potions, enhances and junk do not use it.
	 */
	int mBagID = 0;
	
	HashMap <String, ItemData> mItemDB = new HashMap <String, ItemData>();
	ArrayList <WeaponData> mWeaponDataList = new ArrayList <WeaponData>();
	ArrayList <ArmorData> mArmorDataList = new ArrayList <ArmorData>();
	ArrayList <AccData> mAccDataList = new ArrayList <AccData>();
	ArrayList <PotionData> mPotionDataList = new ArrayList <PotionData>();
	ArrayList <EnhanceData> mEnhanceDataList = new ArrayList <EnhanceData>();
	ArrayList <JunkData> mJunkDataList = new ArrayList <JunkData>();
	
	private ItemManager() {
		
	}
	
	public static ItemManager getInstance () {
		if (instance == null) {
			instance = new ItemManager();
		}
		
		return instance;
	}

	public void addAccData(AccData accData) {
		mAccDataList.add(accData);
		mItemDB.put(accData.getIconName(), accData);
	}
	
	public void addArmorData(ArmorData armorData) {
		mArmorDataList.add(armorData);
		mItemDB.put(armorData.getIconName(), armorData);
	}
	
	public void addEnhanceData(EnhanceData enhanceData) {
		mEnhanceDataList.add(enhanceData);
		mItemDB.put(enhanceData.getIconName(), enhanceData);
	}
	
	public void addJunkData(JunkData junkData) {
		mJunkDataList.add(junkData);
		mItemDB.put(junkData.getIconName(), junkData);
	}
	
	public void addPotionData(PotionData potionData) {
		mPotionDataList.add(potionData);
		mItemDB.put(potionData.getIconName(), potionData);
	}
	
	public void addWeaponData(WeaponData weaponData) {
		mWeaponDataList.add(weaponData);
		mItemDB.put(weaponData.getIconName(), weaponData);
	}
	
	public AccData getAccData(int i) {
		return mAccDataList.get(i);
	}
	
	public ArrayList getAccDataList () {
		return mAccDataList;
	}
	
	/**
	 * Input is "name+refine", such as "x+3" giving type "x" and refine 3. With no '+', refine is
	 * 0. A name that maps to another data kind throws ClassCastException.
	 */
	public Acc getAccessory(String input) {
		Acc acc;
		
		String[] param = input.split("\\+");
		String type = param[0];
		
		AccData accData = (AccData) mItemDB.get(type);
		if (accData == null)
			return null;
		// The id is consumed before refine is parsed, so a non-numeric refine still advances the
		// counter before Integer.valueOf throws.
		mBagID++;
		String refine = "0";
		if (param.length > 1)
			refine = param[1];
		acc = new Acc(accData, mBagID, Integer.valueOf(refine));
		
		return acc;
	}
	
	public Armor getArmor(String input) {
		Armor armor;
		
		String[] param = input.split("\\+");
		String type = param[0];
		
		ArmorData armorData = (ArmorData) mItemDB.get(type);
		if (armorData == null)
			return null;
		mBagID++;
		String refine = "0";
		if (param.length > 1)
			refine = param[1];
		armor = new Armor(armorData, mBagID, Integer.valueOf(refine));
		
		return armor;
	}
	
	public ArmorData getArmorData(int i) {
		return mArmorDataList.get(i);
	}
	
	public ArrayList getArmorDataList () {
		return mArmorDataList;
	}
	
	/**
	 * Only the part before '+' is looked up. Returns null for an unknown name.
	 */
	public String getArmorTextureName(String input) {
		String[] param = input.split("\\+");
		String type = param[0];
		
		ArmorData armorData = (ArmorData) mItemDB.get(type);
		if (armorData == null)
			return null;
		return armorData.getOutwardName();
	}
	
	public Bow getBow(String type, int refine) {
		Bow bow;
		
		// The cast throws ClassCastException if the key belongs to non-weapon data.
		WeaponData weaponData = (WeaponData) mItemDB.get(type);
		if (weaponData == null)
			return null;
		mBagID++;
		bow = new Bow(weaponData, mBagID, refine);
		
		return bow;
	}
	
	public Enhance getEnhance(String type) {
		Enhance enhance;
		
		EnhanceData enhanceData = (EnhanceData) mItemDB.get(type);
		if (enhanceData == null)
			return null;
		enhance = new Enhance(enhanceData);
		return enhance;
	}
	
	public ArrayList getEnhanceDataList () {
		return mEnhanceDataList;
	}
	
	public ItemData getItemData(String type) {
		return mItemDB.get(type);
	}
	
	public Junk getJunk(String type) {
		Junk junk;
		
		JunkData junkData = (JunkData) mItemDB.get(type);
		if (junkData == null)
			return null;
		junk = new Junk(junkData);
		
		return junk;
	}
	
	public ArrayList getJunkDataList () {
		return mJunkDataList;
	}
	
	public Potion getPotion(String type) {
		Potion potion;
		
		PotionData potionData = (PotionData) mItemDB.get(type);
		if (potionData == null)
			return null;
		potion = new Potion(potionData);
		return potion;
	}

	public ArrayList getPotionDataList () {
		return mPotionDataList;
	}

	public Staff getStaff(String type, int refine) {
		Staff staff;
		
		WeaponData weaponData = (WeaponData) mItemDB.get(type);
		if (weaponData == null)
			return null;
		mBagID++;
		staff = new Staff(weaponData, mBagID, refine);
		return staff;
	}
	
	public Sword getSword(String type, int refine) {
		Sword sword;
		
		WeaponData weaponData = (WeaponData) mItemDB.get(type);
		if (weaponData == null)
			return null;
		mBagID++;
		sword = new Sword(weaponData, mBagID, refine);
		return sword;
	}
	
	/**
	 * Refine is parsed before any lookup, so a bad refine throws without changing mBagID. The
	 * first character of the name picks the class: 'b' bow, 's' sword, 't' staff; any other
	 * returns null. Empty input throws StringIndexOutOfBoundsException at charAt(0).
	 */
	public Weapon getWeapon(String input) {
		Weapon weapon;
		
		String[] param = input.split("\\+");
		String type = param[0];
		
		int refine = 0;
		if (param.length > 1)
			refine = Integer.valueOf(param[1]);
		
		switch (type.charAt(0)) {
		case 'b':
			weapon = getBow(type, refine);
			break;
		case 's':
			weapon = getSword(type, refine);
			break;
		case 't':
			weapon = getStaff(type, refine);
			break;
		default:
			weapon = null;
			break;
		}
		
		return weapon;
	}
	
	public WeaponData getWeaponData(int i) {
		return mWeaponDataList.get(i);
	}
	
	public ArrayList getWeaponDataList () {
		return mWeaponDataList;
	}
	
	public String getWeaponTextureName(String input) {
		String[] param = input.split("\\+");
		String type = param[0];
		
		WeaponData weaponData = (WeaponData) mItemDB.get(type);
		if (weaponData == null)
			return null;
		return weaponData.getOutwardName();
	}
	
	/**
	 * Overwrites the stored value, so calling this twice at the same level applies the bonus
	 * twice.
	 */
	public void repairableAddLevel(RepairableItem item) {
		int originValue = item.getValue();
		int afterAddLevel = upgradeValue(originValue, item.getLevel());
		item.setValue(afterAddLevel);
	}
	
	/**
	 * Levels 1-10 add the level. Levels 11-20 also add (level-10) percent of value, and 21-32 add
	 * a flat 10 percent. Any other level, including 0, returns value unchanged. Division
	 * truncates: value 150 at level 13 gives 150 + 13 + 4 = 167. A very large value can overflow
	 * in value * 10.
	 */
	public int upgradeValue(int value, int level) {
		
		switch (level) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			return value + level;
			
		case 11:
			return value + level + value * 1 / 100;
		case 12:
			return value + level + value * 2 / 100;
		case 13:
			return value + level + value * 3 / 100;
		case 14:
			return value + level + value * 4 / 100;
		case 15:
			return value + level + value * 5 / 100;
		case 16:
			return value + level + value * 6 / 100;
		case 17:
			return value + level + value * 7 / 100;
		case 18:
			return value + level + value * 8 / 100;
		case 19:
			return value + level + value * 9 / 100;
		case 20:
			return value + level + value * 10 / 100;
		
		case 21:
			return value + level + value * 10 / 100;
		case 22:
			return value + level + value * 10 / 100;
		case 23:
			return value + level + value * 10 / 100;
		case 24:
			return value + level + value * 10 / 100;
		case 25:
			return value + level + value * 10 / 100;
		case 26:
			return value + level + value * 10 / 100;
		case 27:
			return value + level + value * 10 / 100;
		case 28:
			return value + level + value * 10 / 100;
		case 29:
			return value + level + value * 10 / 100;
		case 30:
			return value + level + value * 10 / 100;
			
		case 31:
			return value + level + value * 10 / 100;
		case 32:
			return value + level + value * 10 / 100;
		default:
			return value;
		}
	}
}
