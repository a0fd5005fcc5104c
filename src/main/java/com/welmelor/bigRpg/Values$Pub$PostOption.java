/*
 * String codes naming Pub operations: raise or clear the hire count, fetch rank or random, add or
 * modify PT, upload, get or set time, current time, and version check.
 */
package com.welmelor.bigRpg;

public interface Values$Pub$PostOption {
	final static String INCREASE_HIRE_COUNT = "HIRE";
	final static String CLEAR_HIRE_COUNT = "HIRECL";
	final static String GET_RANK = "RANK";
	final static String GET_RANDOM = "RAND";
	final static String ADD_PT = "ADDPT";
	final static String MOD_PT = "MODPT";
	final static String UPLOAD = "UP";
	final static String GET_TIME = "GT";
	final static String SET_TIME = "ST";
	final static String GET_CURRENT_TIME = "GCT";
	final static String VERSION_CHECK = "VER";
}
