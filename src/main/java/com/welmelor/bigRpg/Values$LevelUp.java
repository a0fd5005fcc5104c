package com.welmelor.bigRpg;

import unnamed.ExpCounter;

// 升等加乘
public interface Values$LevelUp {
	/**
	 * The HP step of 10 is five times the ATK and DEF step of 2.
	 */
	ExpCounter HP = new ExpCounter(10);
	ExpCounter ATK = new ExpCounter(2);
	ExpCounter DEF = new ExpCounter(2);
}
