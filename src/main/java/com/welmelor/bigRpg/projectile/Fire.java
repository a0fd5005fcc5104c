/*
 * Projectile subclass that only fixes its type at 1.
 */
package com.welmelor.bigRpg.projectile;

import unnamed.TextureRegion;

public class Fire extends Projectile {

	public Fire(float pX, float pY, TextureRegion pTR) {
		super(pX, pY, pTR, 1);
	}

}
