package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The item templates read from the item database, and the factory of owned items made from them.
 * add stores a template both in its typed list (addressed by insertion index) and in itemDB (keyed
 * by code, such as "s1"). A repeated code replaces the map entry, but the list keeps both entries.
 */
public class ItemCatalog {
	public static ItemCatalog instance = null;
	
	/**
	 * Incremented once for each sword, bow, staff, armor or accessory created, so every instance
	 * gets a new id. Potions, enhances and junk do not use it.
	 */
	int bagID = 0;
	
	HashMap <String, BagItem> itemDB = new HashMap <String, BagItem>();
	ArrayList <Weapon> weapons = new ArrayList <Weapon>();
	ArrayList <Armor> armors = new ArrayList <Armor>();
	ArrayList <Accessory> accessories = new ArrayList <Accessory>();
	ArrayList <RecoverItem> recoverItems = new ArrayList <RecoverItem>();
	ArrayList <EnhanceItem> enhanceItems = new ArrayList <EnhanceItem>();
	ArrayList <JunkItem> junkItems = new ArrayList <JunkItem>();
	
	private ItemCatalog() {
		
	}
	
	public static ItemCatalog getInstance () {
		if (instance == null) {
			instance = new ItemCatalog();
		}
		
		return instance;
	}

	/**
	 * The list is picked by the template's type: 1 weapon, 2 armor, 3 accessory, 4 potion,
	 * 5 enhance, anything else junk.
	 */
	public void add(BagItem item) {
		switch (item.type) {
		case 1:
			weapons.add((Weapon) item);
			break;
		case 2:
			armors.add((Armor) item);
			break;
		case 3:
			accessories.add((Accessory) item);
			break;
		case 4:
			recoverItems.add((RecoverItem) item);
			break;
		case 5:
			enhanceItems.add((EnhanceItem) item);
			break;
		default:
			junkItems.add((JunkItem) item);
			break;
		}
		itemDB.put(item.name, item);
	}
	
	public ArrayList <Accessory> getAccessories () {
		return accessories;
	}
	
	/**
	 * Input is "code+refine", such as "c2+3" giving code "c2" and refine 3. With no '+', refine is
	 * 0. A code that maps to another kind of template throws ClassCastException.
	 */
	public AccBagItem getRareItem(String input) {
		AccBagItem acc;
		
		String[] param = input.split("\\+");
		String type = param[0];
		
		Accessory accData = (Accessory) itemDB.get(type);
		if (accData == null)
			return null;
		// The id is consumed before refine is parsed, so a non-numeric refine still advances the
		// counter before Integer.valueOf throws.
		bagID++;
		String refine = "0";
		if (param.length > 1)
			refine = param[1];
		acc = new AccBagItem(accData, bagID, Integer.valueOf(refine));
		
		return acc;
	}
	
	public ArmorBagItem getCommonItem(String input) {
		ArmorBagItem armor;
		
		String[] param = input.split("\\+");
		String type = param[0];
		
		Armor armorData = (Armor) itemDB.get(type);
		if (armorData == null)
			return null;
		bagID++;
		String refine = "0";
		if (param.length > 1)
			refine = param[1];
		armor = new ArmorBagItem(armorData, bagID, Integer.valueOf(refine));
		
		return armor;
	}
	
	public ArrayList <Armor> getArmors () {
		return armors;
	}
	
	/**
	 * The armor's outward image. Only the part before '+' is looked up. Returns null for an unknown
	 * code.
	 */
	public String getArmorIcon(String input) {
		String[] param = input.split("\\+");
		String type = param[0];
		
		Armor armorData = (Armor) itemDB.get(type);
		if (armorData == null)
			return null;
		return armorData.name2;
	}
	
	public EnhanceBagItem createEnhance(String type) {
		EnhanceBagItem enhance;
		
		EnhanceItem enhanceData = (EnhanceItem) itemDB.get(type);
		if (enhanceData == null)
			return null;
		enhance = new EnhanceBagItem(enhanceData);
		return enhance;
	}
	
	public ArrayList <EnhanceItem> getEnhanceItems () {
		return enhanceItems;
	}
	
	public BagItem findItem(String type) {
		return itemDB.get(type);
	}
	
	public JunkBagItem getJunkBagItem(String type) {
		JunkBagItem junk;
		
		JunkItem junkData = (JunkItem) itemDB.get(type);
		if (junkData == null)
			return null;
		junk = new JunkBagItem(junkData);
		
		return junk;
	}
	
	public ArrayList <JunkItem> getJunkItems () {
		return junkItems;
	}
	
	public PotionBagItem createPotion(String type) {
		PotionBagItem potion;
		
		RecoverItem potionData = (RecoverItem) itemDB.get(type);
		if (potionData == null)
			return null;
		potion = new PotionBagItem(potionData);
		return potion;
	}

	public ArrayList <RecoverItem> getRecoverItems () {
		return recoverItems;
	}
	
	/**
	 * Refine is parsed before any lookup, so a bad refine throws without changing bagID. The
	 * first character of the code picks the class: 'b' bow, 's' sword, 't' staff; any other
	 * returns null, as does an unknown code. Empty input throws StringIndexOutOfBoundsException at
	 * charAt(0). The cast throws ClassCastException if the code belongs to a non-weapon template.
	 */
	public Equipment getItem(String input) {
		Equipment weapon;
		
		String[] param = input.split("\\+");
		String type = param[0];
		
		int refine = 0;
		if (param.length > 1)
			refine = Integer.valueOf(param[1]);
		
		char kind = type.charAt(0);
		if (kind != 'b' && kind != 's' && kind != 't')
			return null;
		Weapon weaponData = (Weapon) itemDB.get(type);
		if (weaponData == null)
			return null;
		bagID++;
		switch (kind) {
		case 'b':
			weapon = new MeleeAttackAction(weaponData, bagID, refine);
			break;
		case 's':
			weapon = new SwordItem(weaponData, bagID, refine);
			break;
		default:
			weapon = new SkillAttackAction(weaponData, bagID, refine);
			break;
		}
		
		return weapon;
	}
	
	public ArrayList <Weapon> getWeapons () {
		return weapons;
	}
	
	/**
	 * The weapon's outward image, such as "Sword1" for "s1+2". Only the part before '+' is looked
	 * up. Returns null for an unknown code.
	 */
	public String getImageName(String input) {
		String[] param = input.split("\\+");
		String type = param[0];
		
		Weapon weaponData = (Weapon) itemDB.get(type);
		if (weaponData == null)
			return null;
		return weaponData.label;
	}
	
	/**
	 * One level more for an item (ConsumableItem.recordUse): its bonus becomes nextValue of the
	 * current bonus at its use count. Overwrites the stored value, so calling this twice at the
	 * same level applies the bonus twice.
	 */
	public void add(ConsumableItem item) {
		int originValue = item.getEffectiveBonus();
		int afterAddLevel = nextValue(originValue, item.getUseCount());
		item.bonusValue.set(afterAddLevel);
	}
	
	/**
	 * Levels 1-10 add the level. Levels 11-20 also add (level-10) percent of value, and 21-32 add
	 * a flat 10 percent. Any other level, including 0, returns value unchanged. Division
	 * truncates: value 150 at level 13 gives 150 + 13 + 4 = 167. A very large value can overflow
	 * in value * 10.
	 */
	public static int nextValue(int value, int level) {
		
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
