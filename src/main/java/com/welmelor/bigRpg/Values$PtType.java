/*
 * PT option codes 0 to 7, in big and small pairs; LAST is the highest code, 7.
 */
package com.welmelor.bigRpg;

// PT 設定
public interface Values$PtType {
	int ATK_BIG_UP = 0;
	int ATK_SMALL_UP = 1;
	int DEF_BIG_UP = 2;
	int DEF_SMALL_UP = 3;
	int HP_BIG_UP = 4;
	int HP_SMALL_UP = 5;
	int AMOUNT_BIG_UP = 6;
	int AMOUNT_SMALL_UP = 7;
	int LAST = AMOUNT_SMALL_UP;
}
