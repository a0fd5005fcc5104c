/*
 * Enhance bonus by level, up to MAX_ENHANCE_LV (32). The bonus is 0 through level 10. It then
 * rises by one per level, so level 15 gives 5. From level 20 it stays at 10.
 */
package com.welmelor.bigRpg;

public interface Values$EnhanceValue {
	int MAX_ENHANCE_LV = 32;
	int LV1PLUS = 0;
	int LV2PLUS = 0;
	int LV3PLUS = 0;
	int LV4PLUS = 0;
	int LV5PLUS = 0;
	int LV6PLUS = 0;
	int LV7PLUS = 0;
	int LV8PLUS = 0;
	int LV9PLUS = 0;
	
	int LV10PLUS = 0;
	int LV11PLUS = 1;
	int LV12PLUS = 2;
	int LV13PLUS = 3;
	int LV14PLUS = 4;
	int LV15PLUS = 5;
	int LV16PLUS = 6;
	int LV17PLUS = 7;
	int LV18PLUS = 8;
	int LV19PLUS = 9;
	
	int LV20PLUS = 10;
	int LV21PLUS = 10;
	int LV22PLUS = 10;
	int LV23PLUS = 10;
	int LV24PLUS = 10;
	int LV25PLUS = 10;
	int LV26PLUS = 10;
	int LV27PLUS = 10;
	int LV28PLUS = 10;
	int LV29PLUS = 10;
	
	int LV30PLUS = 10;
	int LV31PLUS = 10;
	int LV32PLUS = 10;
}
