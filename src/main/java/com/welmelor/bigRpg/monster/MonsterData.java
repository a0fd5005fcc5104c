/*
 * Stat template for one monster kind: look, shooting, air and boss flags, bullet type, hp, attack,
 * defense and exp. setSuperMonsterRandomValue overwrites level, exp, hp, attack and defense with
 * random values scaled by level and hero count.
 */
package com.welmelor.bigRpg.monster;

import com.welmelor.bigRpg.HeroManager;

import unnamed.RandomUtil;

public class MonsterData {

	String mOutwardName = "null";
	boolean mIsShoot = false;
	boolean mIsAir = false;
	boolean mIsBoss = false;
	int mBulletType = 1;
	int mExp = 1;
	int mMaxHp = 100;
	int mAtk = 1;
	int mDef = 1;
	/**
	 * Zero means no level was set, and getLevel then reports mExp instead.
	 */
	int mLevel = 0;

	public MonsterData(String outwardName, boolean isShoot, int bulletType, boolean isBoss, boolean isAir, int maxHp,
			int atk, int def) {
		mOutwardName = outwardName;
		mIsShoot = isShoot;
		mIsAir = isAir;
		mMaxHp = maxHp;
		mAtk = atk;
		mDef = def;
		mBulletType = bulletType;
		mIsBoss = isBoss;
	}

	public int getAtk() {
		return mAtk;
	}
	public int getBulletType(){
		return mBulletType;
	}
	public int getDef() {
		return mDef;
	}

	public int getExp() {
		return mExp;
	}
	public boolean getIsAir() {
		return mIsAir;
	}
	public boolean getIsBoss(){
		return mIsBoss;
	}
	public boolean getIsShoot(){
		return mIsShoot;
	}
	public int getLevel() {
		return mLevel > 0 ? mLevel : mExp;
	}
	public int getMaxHp() {
		return mMaxHp;
	}

	public String getOutwardName() {
		return mOutwardName;
	}

	public void setAtk(int atk) {
		mAtk = atk;
	}

	public void setDef(int def) {
		mDef = def;
	}

	public void setExp(int exp) {
		mExp = exp;
	}

	public void setMaxHp(int maxHp) {
		mMaxHp = maxHp;
	}

	public void setSuperMonsterRandomValue(int level) {
		HeroManager heroMgr = HeroManager.getInstance();
		int tempAtk = 1595;
		int tempDef = 2000;
		
		mLevel = level;
		mExp = level * 10;
		// Integer division, e.g. level 20 adds 133 to a roll of 450 to 650.
		mMaxHp = RandomUtil.random(450, 650) + (int)((level * level)/3);
		// (heroes + 1) / 2 truncates: 1 or 2 heroes keep the hp, 3 or 4 double it, and 0 heroes
		// gives 0.
		mMaxHp = ((heroMgr.getHeroAmount() + 1) / 2) * mMaxHp;
		
		// Levels 25 to 33 scale hp by 1.1 to 1.9, truncated. Every other level, including any
		// below 20, takes the default branch with twice the hp and attack 2530. Cases that set no
		// attack or no defense keep 1595 and 2000.
		switch(level){
		case 20:
			tempAtk = 532;
			tempDef = 375;
			break;
		case 21:
			tempAtk = 608;
			tempDef = 433;
			break;
		case 22:
			tempAtk = 693;
			tempDef = 481;
			break;
		case 23:
			tempAtk = 792;
			tempDef = 552;
			break;
		case 24:
			tempAtk = 880;
			tempDef = 631;
			break;
		case 25:
			mMaxHp *= 1.1f;
			tempAtk = 990;
			tempDef = 719;
			break;
		case 26:
			mMaxHp *= 1.2f;
			tempAtk = 1100;
			tempDef = 816;
			break;
		case 27:
			mMaxHp *= 1.3f;
			tempAtk = 1210;
			tempDef = 924;
			break;
		case 28:
			mMaxHp *= 1.4f;
			tempAtk = 1430;
			tempDef = 1044;
			break;
		case 29:
			mMaxHp *= 1.5f;
			tempDef = 1177;
			break;
		case 30:
			mMaxHp *= 1.6f;
			tempDef = 1324;
			break;
		case 31:
			mMaxHp *= 1.7f;
			tempAtk = 2090;
			tempDef = 1487;
			break;
		case 32:
			mMaxHp *= 1.8f;
			tempAtk = 2310;
			tempDef = 1669;
			break;
		case 33:
			mMaxHp *= 1.9f;
			tempAtk = 2530;
			break;
		default:
			mMaxHp *= 2f;
			tempAtk = 2530;
			break;
		}
		
		// Attack rolls 1.1 to 1.3 times its base and defense 0.9 to 0.98 times, both truncated,
		// e.g. level 20 gives attack 585 to 691 and defense 337 to 367.
		mAtk = (int) (RandomUtil.random(tempAtk * 1.1f, tempAtk * 1.3f));
		mDef = (int)(RandomUtil.random(tempDef * 0.9f, tempDef * 0.98f));
		
	}
}
