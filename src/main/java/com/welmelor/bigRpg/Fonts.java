/*
 * Holds three shared string constants, reachable through the interface name without any instance.
 */
package com.welmelor.bigRpg;

public interface Fonts {
	public static final String WHITE15 = "White15";
	public static final String WHITE20 = "White20";
	public static final String WHITE30 = "White30";

}
