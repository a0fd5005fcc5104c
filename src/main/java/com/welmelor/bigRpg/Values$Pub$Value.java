/*
 * Key strings for Pub hero fields: account as "uid", plus name, job, HP, attack, defence, level,
 * PT, looking, hire times and equipment.
 */
package com.welmelor.bigRpg;

public interface Values$Pub$Value {
	final static String ACCOUNT = "uid";
	final static String NAME = "name";
	final static String JOB = "job";
	final static String HP = "hp";		
	final static String ATK = "atk";
	final static String DEF = "def";
	final static String LV = "lv";
	final static String PT = "pt";
	final static String LOOKING = "looking";
	final static String HIRE_TIMES = "hireTime";
	final static String EQUIP = "equip";
}
