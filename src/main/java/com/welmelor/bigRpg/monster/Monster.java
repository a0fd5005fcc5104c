/*
 * Enemy sprite that walks toward heroes, attacks and takes damage until it spins away and dies.
 * The constructor starts a 0.3 s attack timer and a 0.1 s update timer, each given this monster,
 * and reduceHp stops both on death. mState is set to 0 in standBy, 1 in walkToTarget and 2 in
 * attack. Shooters fire a pooled bullet at the nearest hero, while melee monsters hurt every hero
 * whose body overlaps them. mIsBeHit and mIsShooting are set here but never cleared in this class,
 * so each one blocks its path until other code resets it.
 */
package com.welmelor.bigRpg.monster;

import com.welmelor.bigRpg.Hero;
import com.welmelor.bigRpg.HeroManager;
import com.welmelor.bigRpg.ProjectileManager;
import com.welmelor.bigRpg.projectile.Bullet;
import com.welmelor.bigRpg.scene.GameScene;

import java.util.ArrayList;

import unnamed.AnimatedSprite;
import unnamed.AtkTimer;
import unnamed.BeHitListener;
import unnamed.BulletListener;
import unnamed.BulletListenerBase;
import unnamed.DieListener;
import unnamed.LoopModifier;
import unnamed.MonsterUpdateTimer;
import unnamed.MoveListenerModifier;
import unnamed.MoveModifier;
import unnamed.MoveYModifier;
import unnamed.RandomUtil;
import unnamed.RotateModifier;
import unnamed.SequenceModifier;
import unnamed.TextureRegion;
import unnamed.UpdateTimer;

public class Monster extends AnimatedSprite {

	// ////////////////////////////////////////////////////
	// 怪物的各种状态, 是否射击, 挨打, 死掉, 是个头目......等等
	// 还有hp, atk, def, state.......
	// ////////////////////////////////////////////////////
	public int mState = 0;
	public int mLevel = 1;
	int mMaxHp = 100;
	/**
	 * Starts from the field default of 100; setMaxHp changes both values together.
	 */
	int mHp = mMaxHp;
	int mAtk = 1;
	int mDef = 1;
	int mBulletType = 1;
	public boolean mIsShoot = false;
	public boolean mIsBeHit = false;
	public boolean mIsDie = false;
	public boolean mIsBoss = false;
	boolean mIsAir = false;
	/**
	 * Set when a bullet is launched; while it is true, a shooter's attack does nothing.
	 */
	public boolean mIsShooting = false;

	public GameScene mScene;

	// ////////////////////////////////////////////////////
	// alias of other class
	// ////////////////////////////////////////////////////
	public HeroManager mHeroMgr = HeroManager.getInstance();
	ProjectileManager mProjectileMgr = ProjectileManager.getInstance();

	public LoopModifier mLoopEntityModifier2;
	LoopModifier mStandByLoopModifier;
	MoveModifier mMoverModifier;

	// ////////////////////////////////////////////////////
	// listener
	// ////////////////////////////////////////////////////
	BulletListenerBase mBeHitListener, mDieListener, mBulletListener;

	// ////////////////////////////////////////////////////
	// Timer
	// ////////////////////////////////////////////////////
	UpdateTimer mAtkTimer, mUpdateTimer;

	// ////////////////////////////////////////////////////
	// 构造器
	// ////////////////////////////////////////////////////
	public Monster(GameScene scene, boolean isShoot, int bulletType,
			boolean isAir, float x, float y, TextureRegion textureRegion) {
		super(x, y, textureRegion);
		mScene = scene;
		mIsShoot = isShoot;
		mBulletType = bulletType;
		mIsAir = isAir;

		// Endless sway of ten degrees either side of the starting rotation, one second each way;
		// beHit removes it.
		mLoopEntityModifier2 = new LoopModifier(
				new SequenceModifier(new RotateModifier(1f, getRotation() - 10,
						getRotation() + 10), new RotateModifier(1f,
						getRotation() + 10, getRotation() - 10)));
		registerEntityModifier(mLoopEntityModifier2);

		mBeHitListener = new BeHitListener(this);
		mDieListener = new DieListener(this);
		mBulletListener = new BulletListener(this);
		mAtkTimer = new AtkTimer(this, 0.3f);
		mAtkTimer.start();
		mUpdateTimer = new MonsterUpdateTimer(this, 0.1f);
		mUpdateTimer.start();
	}

	/**
	 * Flight time is horizontal distance over 150, with the distance raised to at least 50 and the
	 * time to at least 1 s. Heroes more than 400 away are skipped, so the time runs from 1 s to
	 * about 2.67 s; a hero 300 away gives 2 s.
	 */
	private void fireToTarget(Bullet bullet, Hero ank) {
		if (bullet != null && ank != null) {
			float deltaX = Math.abs(ank.getX() - getX());
			if (deltaX > 400f)
				return;

			if (deltaX <= 50f) {
				deltaX = 50f;
			}

			float moveTime = deltaX / 150;

			if (moveTime <= 1f) {
				moveTime = 1f;
			}

			// ------------------------------------------------------------------------
			// 子弹带着mBulletListener移动到目标位置
			// ------------------------------------------------------------------------
			bullet.clearEntityModifiers();
			if (mIsBoss) {
				// Boss shots are drawn twice as large and deal a random 1.1 to 1.5 times attack,
				// truncated, e.g. attack 100 gives 110 to 150.
				bullet.setScale(2f);
				bullet.setDamage(
						(int) (mAtk * RandomUtil.random(1.1f, 1.5f)),
						1f);
			} else {
				bullet.setScale(1f);
				bullet.setDamage(mAtk, 1f);
			}

			// 当怪物的攻击力较高的时候, 子弹的移动速度会越快
			if (mAtk > 90 * 7) {
				// Above 630 attack the flight takes a third of the time; the bullet aims 20 above
				// the hero's y and hands off to mBulletListener when it arrives.
				bullet.registerEntityModifier(new MoveListenerModifier(
						moveTime / 3f, getX(), ank.getX(), getY(), ank.getY()
								+ 20f,
						mBulletListener));
			} else {
				bullet.registerEntityModifier(new MoveListenerModifier(
						moveTime, getX(), ank.getX(), getY(), ank.getY()
								+ 20f,
						mBulletListener));
			}

			mIsShooting = true;
		}
	}

	public void attack() {
		// Shooters wait until mIsShooting is cleared; on both attack paths mAtkTimer.ready is
		// cleared.
		if (mIsShoot && !mIsShooting) {
			mState = 2;
			mAtkTimer.ready = false;

			// If the pool returns no bullet or no hero is found, mState and ready are still
			// changed but nothing fires.
			Bullet bullet = mProjectileMgr.getBullet();

			if (bullet != null) {
				bullet.setCurrentTileIndex(mBulletType);
				Hero ank = HeroManager.getInstance().getNearHero(getX());
				if (ank != null) {
					fireToTarget(bullet, ank);
				}
			}
		} else if (!mIsShoot) {
			mState = 2;
			mAtkTimer.ready = false;

			// 近身攻击: 所有碰到怪物的英雄都会受到伤害
			for (Hero ank : (ArrayList<Hero>) HeroManager.getInstance().getHeroList()) {
				// Each overlapping hero takes the full attack value once per call.
				if (ank.getBody().collidesWith(this)) {
					ank.reduceHp(mAtk);
				}
			}
		}
	}

	public void beHit() {
		mIsBeHit = true;
		// The projectile manager's flag lets only one hit sound play until something sets it back
		// to true.
		if (mProjectileMgr.getIsCanPlayHitSound()) {
			mScene.playSound("SeHit");
			mProjectileMgr.setIsCanPlayHitSound(false);
		}

		// The sway is removed for good, since this class registers it only in the constructor.
		unregisterEntityModifier(mLoopEntityModifier2);
		// A 0.2 s move of one pixel gives mBeHitListener a callback when the hit reaction ends.
		registerEntityModifier(new MoveListenerModifier(0.2f, getX(),
				getX() + 1, getY(), getY(), mBeHitListener));
	}

	public int getAtk() {
		return mAtk;
	}

	public int getDef() {
		return mDef;
	}

	public boolean getIsAir() {
		return mIsAir;
	}

	public boolean getIsBoss() {
		return mIsBoss;
	}

	public boolean getIsDie() {
		return mIsDie;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getMaxHp() {
		return mMaxHp;
	}

	public void init() {
		// The bob loop captures the current y, so call this after the sprite is positioned; it
		// rises 8 in 0.3 s and drops back in 0.2 s.
		animate(200);

		mStandByLoopModifier = new LoopModifier(new SequenceModifier(
				new MoveYModifier(0.3f, getY(), getY() - 8), new MoveYModifier(
						0.2f, getY() - 8, getY())));
		registerEntityModifier(mStandByLoopModifier);
	}

	public void reduceHp(int atk, float ankAtkScale, int damageType) {
		// Damage is kept as a negative number that is added to mHp; hits that land while mIsBeHit
		// is set are ignored entirely.
		if (!mIsBeHit) {
			int baseDamage = mDef - atk;
			boolean isCrit = false;

			// Defense at or above attack still costs at least 1 hp. For damageType 0 a smaller hit
			// is raised to the full max hp, e.g. max hp 100, attack 50 and defense 10 give -100
			// instead of -40.
			if (baseDamage >= -1) {
				baseDamage = -1;
			} else if (damageType == 0 && baseDamage > -mMaxHp) {
				baseDamage = -mMaxHp;
			}

			// Spreads a tenth either side using integer division, e.g. -100 rolls between -110 and
			// -90; hits below 10 have no spread.
			int damage = RandomUtil.random(
					baseDamage - -baseDamage / 10, -baseDamage / 10 + baseDamage);

			// A roll of 10 or less replaces the spread roll with double the base damage.
			if (RandomUtil.random(0, 100) <= 10) {
				// 必杀的话就让攻击力*2
				damage = baseDamage * 2;
				isCrit = true;
			}

			if (damage >= -1) {
				damage = -1;
			}

			// Compound assignment truncates the float product toward zero, e.g. -90 times 1.5
			// gives -135; a tiny scale can give 0, which the next check lifts to -1.
			damage *= ankAtkScale;

			if (damage >= -1) {
				damage = -1;
			}

			mProjectileMgr.showDamageText(
					getX(), getY(), 
					Math.abs(damage), isCrit,
					false, damageType);

			mHp += damage;

			// Runs even on the killing blow, so the death branch below wipes its wobble through
			// clearEntityModifiers.
			beHit();

			if (mHp <= 0) {
				// The drop is shown only when the roll is 0.
				if(RandomUtil.random(0, 1) == 0){
					mProjectileMgr.showDrop(getX());
				}
				
				mHp = 0;
				// The death spin makes a full turn every 0.5 s while the body flies over 1 s to y
				// -300 and a random x within 700 either side, then mDieListener takes over; both
				// timers stop so the monster no longer acts.
				clearEntityModifiers();
				registerEntityModifier(new LoopModifier(new RotateModifier(
						0.5f, getRotation(), getRotation() + 360f)));
				registerEntityModifier(new MoveListenerModifier(1f, getX(), 
						RandomUtil.random(getX() - 700f, getX() + 700f), getY(), -300,
						mDieListener));
				mAtkTimer.stop();
				mUpdateTimer.stop();
				mScene.playSound("SeHit");
			}
		}
	}

	public void removeMonster() {
		// Silent removal: hp is zeroed and motion and timers halt, with no drop, no sound and no
		// death flight, and mIsDie is left unchanged.
		mHp = 0;
		clearEntityModifiers();
		mAtkTimer.stop();
		mUpdateTimer.stop();
	}

	public void setAtk(int atk) {
		mAtk = atk;
	}

	public void setDef(int def) {
		mDef = def;
	}

	public void setIsBoss(boolean isBoss) {
		mIsBoss = isBoss;
	}

	public void setIsDie(boolean isDie) {
		mIsDie = isDie;
	}

	public void setLevel(int level) {
		mLevel = level;
	}

	public void setMaxHp(int maxHp) {
		// Also refills current hp, so calling it mid-fight heals the monster to full.
		mMaxHp = maxHp;
		mHp = mMaxHp;
	}

	public void standBy() {
		mState = 0;
	}

	// --------------------
	// 移动与攻击
	// --------------------
	public void walkToTarget(float targetX) {
		if(!mIsBeHit){
			// 目标已在怪物的范围内就不执行walkToTarget()
			if (targetX > getX() && targetX < getX() + getWidth()) {
				return;
			}
			
			// The sprite is flipped when the target is at or right of its center.
			if(targetX >= getX() + getWidth() / 2f){
				setFlippedHorizontal(true);
			}else if(targetX < getX() + getWidth() / 2f){
				setFlippedHorizontal(false);
			}

			mState = 1;
			
			float deltaX = Math.abs(targetX - getX());

			if (deltaX <= 50f) {
				deltaX = 50f;
			}

			// Time is distance over 130 plus a random -0.3 to +1.0 s, at least 0.1 s, with the
			// distance raised to at least 50; a target 260 away gives 1.7 to 3.0 s.
			float moveTime = deltaX / 130f + RandomUtil.random(-3f, 10f) / 10f;

			if (moveTime <= 0.1f) {
				moveTime = 0.1f;
			}

			// Drops the previous walk so that two moves never compete over x.
			unregisterEntityModifier(mMoverModifier);
			// When flipped, the destination is shifted left by the sprite width.
			if (getTextureRegion().isFlippedHorizontal()) {
				mMoverModifier = new MoveModifier(moveTime, getX(), targetX
						- getWidth());
			} else {
				mMoverModifier = new MoveModifier(moveTime, getX(), targetX);
			}

			registerEntityModifier(mMoverModifier);
		}
	}
}
