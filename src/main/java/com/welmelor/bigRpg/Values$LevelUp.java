/*
 * Stat gain per level up: 10 HP, 2 attack, 2 defence.
 */
package com.welmelor.bigRpg;

import unnamed.MutableInt;

// 升等加乘
public interface Values$LevelUp {
	MutableInt HP = new MutableInt(10);
	MutableInt ATK = new MutableInt(2);
	MutableInt DEF = new MutableInt(2);
}
