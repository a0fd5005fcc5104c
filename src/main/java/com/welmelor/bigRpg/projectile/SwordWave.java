/*
 * Projectile subclass that only fixes its type at 5.
 */
package com.welmelor.bigRpg.projectile;

import unnamed.TextureRegion;

public class SwordWave extends Projectile {

	public SwordWave(float pX, float pY, TextureRegion pTR) {
		super(pX, pY, pTR, 5);
	}

}
