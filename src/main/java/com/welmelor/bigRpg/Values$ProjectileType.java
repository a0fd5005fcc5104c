/*
 * Projectile kind codes 0 to 5, from arrow to sword wave.
 */
package com.welmelor.bigRpg;

// 子彈型態
public interface Values$ProjectileType {
	int ARROW = 0;
	int FIRE = 1;
	int THUNDER = 2;
	int WIND = 3;
	int BULLET = 4;
	int SWORDWAVE = 5;
}
