/*
 * Base sprite for the shots in this package. Each subclass fixes mType through the constructor,
 * which also creates an update timer on this sprite and starts it. setDamage and setIsPlayerOwner
 * fill the combat fields afterwards, and stopTimer halts the timer.
 */
package com.welmelor.bigRpg.projectile;

import unnamed.GameSprite;
import unnamed.TextureRegion;
import unnamed.TimerHandler;
import unnamed.UpdateTimer;

public abstract class Projectile extends GameSprite {

	public int mType = 0;
	public int mDamage = 0;
	public float mAtkPlus = 1;
	public boolean mIsPlayerOwner = true;
	UpdateTimer mUpdateTimer;

	public Projectile(float pX, float pY, TextureRegion pTR, int pType) {
		super(pX, pY, pTR);
		mType = pType;
		mUpdateTimer = new TimerHandler(this, 0.05f);
		mUpdateTimer.start();
	}

	public void setDamage(int pDamage, float pAtkPlus) {
		mDamage = pDamage;
		mAtkPlus = pAtkPlus;
	}

	public void setIsPlayerOwner(boolean pState) {
		mIsPlayerOwner = pState;
	}

	public void stopTimer() {
		mUpdateTimer.stop();
	}

}
