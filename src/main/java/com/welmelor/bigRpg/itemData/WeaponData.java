/*
 * Weapon item with attack, durability, a weapon type number and an outward name; the constructor
 * sets type code 1 after the base constructor has set 6. Its bag text shows attack and durability
 * next to two looked-up labels.
 */
package com.welmelor.bigRpg.itemData;

import com.welmelor.lib.YoActivity;

import unnamed.ExpCounter;

public class WeaponData extends ItemData{

	ExpCounter mDurability = new ExpCounter();
	/**
	 * Stored exactly as passed; nothing here checks its range.
	 */
	int mWeaponType = 0;
	ExpCounter mAtk = new ExpCounter();
	String mOutwardName = "null";
	
	public WeaponData(String name, String iconName, String outwardName, int weaponType,
			ExpCounter atk, ExpCounter price, ExpCounter durability, String desc, boolean isTokenItem) {
		super(name, iconName, price, desc, isTokenItem);
		
		mWeaponType = weaponType;
		mAtk.setValue(atk);
		mOutwardName = outwardName;
		mType = 1;
		mDurability.setValue(durability);
	}

	public int getAtk(){
		return mAtk.getValue();
	}
	
	@Override
	public String getBagDesc(){
		// Rebuilds the shared mBagDesc field on every call from the current attack and durability
		// counters.
		mBagDesc = YoActivity.getBaseActivity().getRString(2131034304) + " " +
				mAtk + "    " +
				YoActivity.getBaseActivity().getRString(2131034303) + " " +
				mDurability;
		
		return mBagDesc;
	}
	
	public int getDurability(){
		return mDurability.getValue();
	}
	
	public String getOutwardName(){
		return mOutwardName;
	}
	
	public int getWeaponType(){
		return mWeaponType;
	}
}
