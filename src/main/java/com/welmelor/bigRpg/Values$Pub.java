/*
 * AP_URL, AP_FILE and AP_NAME build WebAccessor's WebAccessorData, and AP_KEY becomes its key.
 */
package com.welmelor.bigRpg;

public interface Values$Pub {
	final static String AP_FILE = "BigRPG";
	final static String AP_NAME = "ThePub";
	final static String AP_KEY = "ticket";
	final static String AP_URL = "http://rpg-server.example/php/";
	final static String POST_OPTION = "o";
}
