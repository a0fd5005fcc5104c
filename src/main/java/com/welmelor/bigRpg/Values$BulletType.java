/*
 * Integer codes 0 to 4 for the five bullet kinds.
 */
package com.welmelor.bigRpg;

public interface Values$BulletType {
	int LEAF = 0;
	int ENERGY = 1;
	int WIND = 2;
	int FIRE = 3;
	int ICE = 4;
}
