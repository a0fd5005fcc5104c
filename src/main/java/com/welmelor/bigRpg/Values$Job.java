/*
 * Job codes: warrior 0, archer 1, magician 2.
 */
package com.welmelor.bigRpg;

public interface Values$Job {
	// 職業
	int WARRIOR = 0;
	int ARCHER = 1;
	int MAGICIAN = 2;	
}
