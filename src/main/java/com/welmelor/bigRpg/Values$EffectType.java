/*
 * Integer effect codes 0 to 4; NORMAL is 4, after ARROW and SWORD.
 */
package com.welmelor.bigRpg;

public interface Values$EffectType {
	int THUNDER = 0;
	int FIRE = 1;
	int NORMAL = 4;
	int ARROW = 2;
	int SWORD = 3;
}
