/*
 * Monster outward names are "Monster" followed by a number. XMLReader gives each Monster element
 * an id counted from 1 in document order, so MONSTER3 names the third one.
 */
package com.welmelor.bigRpg;

public interface Values$MonsterOutwardName {
		String MONSTER1 = "Monster1";
		String MONSTER2 = "Monster2";
		String MONSTER3 = "Monster3";
		String MONSTER4 = "Monster4";
		String MONSTER5 = "Monster5";
		String MONSTER6 = "Monster6";
		String MONSTER7 = "Monster7";
		String MONSTER8 = "Monster8";
		String MONSTER9 = "Monster9";
		String MONSTER10 = "Monster10";
		String MONSTER11 = "Monster11";
		String MONSTER12 = "Monster12";
		String MONSTER13 = "Monster13";
		String MONSTER14 = "Monster14";
		String MONSTER15 = "Monster15";
		String MONSTER16 = "Monster16";
		String MONSTER17 = "Monster17";
		String MONSTER18 = "Monster18";
		String MONSTER19 = "Monster19";
		String MONSTER20 = "Monster20";
		String MONSTER21 = "Monster21";
		String MONSTER22 = "Monster22";
		String MONSTER23 = "Monster23";
		String MONSTER24 = "Monster24";
		String MONSTER25 = "Monster25";
		String MONSTER26 = "Monster26";
		String MONSTER27 = "Monster27";
		String MONSTER28 = "Monster28";
		String MONSTER29 = "Monster29";
		String MONSTER30 = "Monster30";
		
		/**
		 * Boss names share no numbering with the thirty regular monsters above, so Boss1 is not
		 * Monster31.
		 */
		String BOSS1 = "Boss1";
		String BOSS2 = "Boss2";
		String BOSS3 = "Boss3";
		String BOSS4 = "Boss4";
		String BOSS5 = "Boss5";
		
		/**
		 * LAST equals the number of regular monster names, so a run from 1 to LAST covers Monster1
		 * through Monster30 and leaves out the bosses.
		 */
		int LAST = 30;	// 最後一個怪物
	}
