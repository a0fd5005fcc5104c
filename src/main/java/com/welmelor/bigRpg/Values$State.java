/*
 * Actor state codes: standby 0, walk 1, attack 2.
 */
package com.welmelor.bigRpg;

public interface Values$State {		
	int STANDBY = 0;
	int WALK = 1;
	int ATTACK = 2;
}
