/*
 * Prefixes that start icon codes (one letter) and outward names (a word). XMLReader appends a
 * counter starting at 1 to each, so SWORD plus 3 gives "s3".
 */
package com.welmelor.bigRpg;

public interface Values$Prefex {
	String ACC = "c";
	String ARMOR = "a";
	String BOW = "b";
	String ENHANCE = "e";
	String JUNK = "j";
	String MONSTER = "m";
	String SWORD = "s";		
	String POTION = "p";
	String SWORD_OUTWARD = "Sword";
	String ARMOR_OUTWARD = "Armor";
	String BOW_OUTWARD = "Bow";
	String STAFF_OUTWARD = "Staff";
	String MONSTER_OUTWARD = "Monster";
	String STAFF = "t";  // 為何要叫做 t 咧...把 s 佔了
}
