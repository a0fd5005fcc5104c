/*
 * Projectile subclass that only fixes its type at 2.
 */
package com.welmelor.bigRpg.projectile;

import unnamed.TextureRegion;

public class Thunder extends Projectile {

	public Thunder(float pX, float pY, TextureRegion pTR) {
		super(pX, pY, pTR, 2);
	}

}
