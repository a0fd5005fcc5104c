package com.welmelor.bigRpg;

import unnamed.MutableInt;

/**
 * Shared game constants; most are wrapped in MutableInt rather than kept as plain int.
 */
public interface Values {
	
	final static int LEFT_BORDER = 20;
	final static int RIGHT_BORDER = 1540;
	
	final static int AI_HEAL_COUNT = 30;
	
	// 改良用價錢
	MutableInt CARD1_PRICE = new MutableInt(10000);
	MutableInt CARD2_PRICE = new MutableInt(5);
	MutableInt EX_BAG_PRICE = new MutableInt(3);
	MutableInt REDUCE_DURABILITY_WIN = new MutableInt(50);    // 50
	MutableInt REDUCE_DURABILITY_LOSE = new MutableInt(120); // 120
	/**
	 * A plain float multiplier, not an MutableInt like its neighbours.
	 */
	float WEAK_VALUE = 0.7f;
	
	// 上限
	MutableInt MAX_GOLD = new MutableInt(9999999);
	MutableInt MAX_TOKEN = new MutableInt(9999);
	MutableInt MAX_ITEM = new MutableInt(999);
	
	// 任務
	MutableInt MAX_MISSION = new MutableInt(25);
	MutableInt MAX_PT = new MutableInt(14);
	
	// 修理費用
	MutableInt FIX_TOKEN_COST = new MutableInt(1);
	
	// 賣出收益
	MutableInt SELL_RATE = new MutableInt(10);
}
