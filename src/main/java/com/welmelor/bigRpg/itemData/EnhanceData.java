/*
 * Enhancement item carrying one enhance value under type code 5; its bag text is a single
 * looked-up string and does not show the value.
 */
package com.welmelor.bigRpg.itemData;

import com.welmelor.lib.YoActivity;

import unnamed.ExpCounter;

public class EnhanceData extends ItemData{
	
	ExpCounter mEnhanceValue = new ExpCounter();
	
	public EnhanceData(String name, String iconName,
			ExpCounter enhanceValue, ExpCounter price, String desc, boolean isTokenItem) {
		super(name, iconName, price, desc, isTokenItem);
		mEnhanceValue.setValue(enhanceValue);
		mType = 5;
	}
	
	public int getEnhanceValue(){
		return mEnhanceValue.getValue();
	}
	
	@Override
	public String getBagDesc(){
		// Overwrites the shared mBagDesc field on each call.
		mBagDesc = YoActivity.getBaseActivity().getRString(2131034309);
		
		return mBagDesc;
	}
}
