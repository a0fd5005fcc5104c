/*
 * Projectile subclass that only fixes its type at 3.
 */
package com.welmelor.bigRpg.projectile;

import unnamed.TextureRegion;

public class Wind extends Projectile {

	public Wind(float pX, float pY, TextureRegion pTR) {
		super(pX, pY, pTR, 3);
	}

}
