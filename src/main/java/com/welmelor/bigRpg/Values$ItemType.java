/*
 * Item category codes 1 to 6, with 0 meaning no item.
 */
package com.welmelor.bigRpg;

public interface Values$ItemType {
	// 物品種類
	int NONE = 0;
	int WEAPON = 1;
	int ARMOR = 2;
	int ACC = 3;
	int POTION = 4;
	int ENHANCE = 5;
	int JUNK = 6;
}
