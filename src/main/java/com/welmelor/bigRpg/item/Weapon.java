/*
 * Base for items a Hero wields: it loads attack, durability and outward name from WeaponData,
 * holds the wielding hero and per-attack state, and leaves the three attack animations to
 * subclasses.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.Hero;
import com.welmelor.bigRpg.R;
import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.bigRpg.itemData.WeaponData;
import com.welmelor.lib.YoActivity;

/**
 * 武器基类
 */
public abstract class Weapon extends RepairableItem {

	/**
	 * Must be set through setHero before subclass attack methods such as Sword's do anything,
	 * because they check it for null.
	 */
	public Hero mHero;

	int mWeaponType = 0;
	boolean mIsCanHit = false; // 是否能攻击到怪物
	String mOutwardName = "null";
	/**
	 * Stays 1 until a subclass attack stores its own factor.
	 */
	float mAtkPlus = 1f;
	boolean mIsEquiped = false;
	
	public Weapon(ItemData itemData, int id, int level) {
		super(itemData, id);
		// Throws ClassCastException unless itemData is a WeaponData.
		WeaponData weaponData = (WeaponData) itemData;
		mWeaponType = weaponData.getWeaponType();
		mValue.a(weaponData.getAtk());
		mOutwardName = weaponData.getOutwardName();
		mMaxDurability.a(weaponData.getDurability());
		// Runs after mMaxDurability has been given the data's durability, so mDurability.b
		// receives the filled object.
		mDurability.b(mMaxDurability);
		setLevel(level);
		mBaseValue.a(weaponData.getAtk());

	}

	public void setHero(Hero hero) {
		mHero = hero;
	}

	public Hero getHero() {
		return mHero;
	}

	public void setIsCanHit(boolean isCanHit) {
		mIsCanHit = isCanHit;
	}

	public boolean getIsCanHit() {
		return mIsCanHit;
	}

	public int getFinalAtk() {
		return getValue();
	}

	public abstract void normalAttack();

	public abstract void rightAttack();

	public abstract void airAttack();

	public int getWeaponType() {
		return mWeaponType;
	}

	public String getOutwardName() {
		return mOutwardName;
	}

	@Override
	public String getBagDesc() {
		// Rebuilt on every call; with values 12, 30 and 50 it yields "<damage label> 12
		// <durability label>30/ 50".
		mBagDesc = YoActivity.getBaseActivity().getRString(
				R.string.info_damage)
				+ " "
				+ mValue.a()
				+ "    "
				+ YoActivity.getBaseActivity().getRString(
						R.string.info_durability)
				+ mDurability.a() + "/ " + mMaxDurability.a();

		return mBagDesc;
	}

	public void setAtkPlus(float plus) {
		mAtkPlus = plus;
	}

	public float getAtkPlus() {
		return mAtkPlus;
	}

	public boolean getIsEquiped() {
		return mIsEquiped;
	}

	public void setEquiped(boolean isEquiped) {
		mIsEquiped = isEquiped;
	}

}
