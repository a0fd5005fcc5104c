package com.welmelor.bigRpg;

import unnamed.ExpCounter;

/**
 * Shared game constants; most are wrapped in ExpCounter rather than kept as plain int.
 */
public interface Values {
	
	final static int LEFT_BORDER = 20;
	final static int RIGHT_BORDER = 1540;
	
	final static int AI_HEAL_COUNT = 30;
	
	// 改良用價錢
	ExpCounter CARD1_PRICE = new ExpCounter(10000);
	ExpCounter CARD2_PRICE = new ExpCounter(5);
	ExpCounter EX_BAG_PRICE = new ExpCounter(3);
	ExpCounter REDUCE_DURABILITY_WIN = new ExpCounter(50);    // 50
	ExpCounter REDUCE_DURABILITY_LOSE = new ExpCounter(120); // 120
	/**
	 * A plain float multiplier, not an ExpCounter like its neighbours.
	 */
	float WEAK_VALUE = 0.7f;
	
	// 上限
	ExpCounter MAX_GOLD = new ExpCounter(9999999);
	ExpCounter MAX_TOKEN = new ExpCounter(9999);
	ExpCounter MAX_ITEM = new ExpCounter(999);
	
	// 任務
	ExpCounter MAX_MISSION = new ExpCounter(25);
	ExpCounter MAX_PT = new ExpCounter(14);
	
	// 修理費用
	ExpCounter FIX_TOKEN_COST = new ExpCounter(1);
	
	// 賣出收益
	ExpCounter SELL_RATE = new ExpCounter(10);
}
