/*
 * Weapon kind codes; XMLReader tags each weapon SWORD, BOW or STAFF, never NONE.
 */
package com.welmelor.bigRpg;

public interface Values$WeaponType {
	int NONE = 0;
	int SWORD = 1;
	int BOW = 2;
	int STAFF = 3;
}
