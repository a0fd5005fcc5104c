package com.welmelor.bigRpg;

import unnamed.ExpCounter;

// 初始屬性值
public interface Values$InitHeroAttribute {
	/**
	 * Starting values; Values$LevelUp holds the matching level-up values.
	 */
	ExpCounter HP = new ExpCounter(100);	// 血量
	ExpCounter ATK = new ExpCounter(10);	// 攻擊
	ExpCounter DEF = new ExpCounter(10);	// 防禦
	ExpCounter EXP = new ExpCounter(10);	// 下次升等經驗值
	ExpCounter BAG = new ExpCounter(20);	// 一開始的背包數量
}
