/*
 * Projectile built with type 4, the same type that Bullet2 passes.
 */
package com.welmelor.bigRpg.projectile;

import com.welmelor.bigRpg.scene.GameScene;

import unnamed.TextureRegion;

public class Bullet extends Projectile {

	public Bullet(GameScene pScene, float pX, float pY, TextureRegion pTR) {
		super(pX, pY, pTR, 4);
	}

}
