/*
 * Accessory item whose bag text pairs its hp bonus with its durability; the constructor replaces
 * the base type code 6 with 3 after the base constructor has run.
 */
package com.welmelor.bigRpg.itemData;

import com.welmelor.lib.YoActivity;

import unnamed.ExpCounter;

public class AccData extends ItemData{
	
	ExpCounter mDurability = new ExpCounter();
	ExpCounter mHp = new ExpCounter();
	
	public AccData(String name, String iconName,
			ExpCounter hp, ExpCounter price, ExpCounter durability, String desc, boolean isTokenItem) {
		super(name, iconName, price, desc, isTokenItem);
		mHp.setValue(hp);
		mType = 3;
		// Keeps the caller's durability counter object itself instead of copying its value with
		// setValue, so later changes made through that object show up here.
		mDurability = durability;
	}
	
	public int getDurability(){
		return mDurability.getValue();
	}
	
	public int getHp(){
		return mHp.getValue();
	}
	
	@Override
	public String getBagDesc(){
		mBagDesc = YoActivity.getBaseActivity().getRString(2131034306) + " " +
				mHp + "    " +
				YoActivity.getBaseActivity().getRString(2131034303) + " " +
				mDurability;
		
		return mBagDesc;
	}
}
