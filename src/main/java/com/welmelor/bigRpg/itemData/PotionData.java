/*
 * Potion item with a flat heal amount and a heal percent under type code 4; its bag text lists
 * whichever of the two is above zero.
 */
package com.welmelor.bigRpg.itemData;

import com.welmelor.lib.YoActivity;

import unnamed.ExpCounter;

public class PotionData extends ItemData{
	ExpCounter mHealValue = new ExpCounter();
	ExpCounter mHealPercent = new ExpCounter();
	
	public PotionData(String name, String iconName,
			ExpCounter healValue, ExpCounter healPercent, ExpCounter price, String desc, boolean isTokenItem) {
		super(name, iconName, price, desc, isTokenItem);
		mHealValue.setValue(healValue);
		mHealPercent.setValue(healPercent);
		mType = 4;
		
	}
	
	public int getHealPercent(){
		return mHealPercent.getValue();
	}
	
	public int getHealValue(){
		return mHealValue.getValue();
	}
	
	@Override
	public String getBagDesc(){
		// With percent 20 and value 50 this gives the lookup text, "20 %", " +", "50", a space, a
		// second lookup and " HP"; with both at zero only the first lookup and " HP" remain.
		mBagDesc = YoActivity.getBaseActivity().getRString(2131034307);
		
		if(mHealPercent.getValue()>0){
			mBagDesc += mHealPercent + " %" ;
		}				

		if(mHealValue.getValue()>0){
			if(mHealPercent.getValue()>0){
				// The plus sign only joins two parts, so it is left out when no percent was
				// written.
				mBagDesc += " +";
			}
			
			mBagDesc += mHealValue + " " +
					YoActivity.getBaseActivity().getRString(2131034301);
		}
		
		mBagDesc += " HP";
		
		return mBagDesc;
	}
}
