/*
 * Projectile built with type 4, the same type that Bullet passes.
 */
package com.welmelor.bigRpg.projectile;

import com.welmelor.bigRpg.scene.GameScene;

import unnamed.TextureRegion;

public class Bullet2 extends Projectile {

	public Bullet2(GameScene pScene, float pX, float pY, TextureRegion pTR) {
		super(pX, pY, pTR, 4);

	}

}
