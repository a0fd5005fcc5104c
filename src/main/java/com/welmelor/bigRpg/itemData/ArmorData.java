/*
 * Armor item holding a defense value, a durability and an outward name; the constructor sets type
 * code 2 after the base constructor has set 6, and the bag text shows defense and durability next
 * to two looked-up labels.
 */
package com.welmelor.bigRpg.itemData;

import com.welmelor.lib.YoActivity;

import unnamed.ExpCounter;

public class ArmorData extends ItemData{
	
	ExpCounter mDurability = new ExpCounter();
	ExpCounter mDef = new ExpCounter();
	String mOutwardName = "null";
	
	public ArmorData(String name, String iconName, String outwardName,
			ExpCounter def, ExpCounter price, ExpCounter durability, String desc, boolean isTokenItem) {
		super(name, iconName, price, desc, isTokenItem);
		mDef.setValue(def);
		mOutwardName = outwardName;
		mType = 2;
		mDurability.setValue(durability);
	}
	
	public int getDef(){
		return mDef.getValue();
	}
	
	public int getDurability(){
		return mDurability.getValue();
	}
	
	public String getOutwardName(){
		return mOutwardName;
	}
	
	@Override
	public String getBagDesc(){
		// Rebuilds the shared mBagDesc field on every call; the counters are joined by string
		// concatenation, so their text comes from ExpCounter's string conversion.
		mBagDesc = YoActivity.getBaseActivity().getRString(2131034305) + " " +
				mDef + "    " +
				YoActivity.getBaseActivity().getRString(2131034303) + " " +
				mDurability;
		
		return mBagDesc;
	}
}
