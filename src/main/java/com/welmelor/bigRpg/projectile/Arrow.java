/*
 * Projectile of type 0 whose three attack methods each only make the sprite visible.
 */
package com.welmelor.bigRpg.projectile;

import unnamed.TextureRegion;

public class Arrow extends Projectile {

	public Arrow(float pX, float pY, TextureRegion pTR) {
		super(pX, pY, pTR, 0);
	}

	public void airAttack() {
		setVisible(true);
	}

	public void normalAttack() {
		setVisible(true);
	}

	public void rightAttack() {
		setVisible(true);
	}

}
