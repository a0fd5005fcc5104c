/*
 * Starting hero stats as MutableInt: 100 HP, 10 attack, 10 defence, 10 experience and 20 bag
 * slots.
 */
package com.welmelor.bigRpg;

import unnamed.MutableInt;

// 初始屬性值
public interface Values$InitHeroAttribute {
	MutableInt HP = new MutableInt(100);	// 血量
	MutableInt ATK = new MutableInt(10);	// 攻擊
	MutableInt DEF = new MutableInt(10);	// 防禦
	MutableInt EXP = new MutableInt(10);	// 下次升等經驗值
	MutableInt BAG = new MutableInt(20);	// 一開始的背包數量
}
