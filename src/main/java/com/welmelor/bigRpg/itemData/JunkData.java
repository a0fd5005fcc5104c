/*
 * Sellable junk item that is never a token item and keeps base type code 6; its bag text shows the
 * sell price.
 */
package com.welmelor.bigRpg.itemData;

import com.welmelor.bigRpg.Values;
import com.welmelor.lib.YoActivity;

import unnamed.ExpCounter;

public class JunkData extends ItemData{
	
	public JunkData(String name, String iconName,
			ExpCounter price, String desc) {
		super(name, iconName, price, desc, false);
	}
	
	@Override
	public String getBagDesc(){
		// Price divided by the sell rate, e.g. a price of 100 with a rate of 4 shows 25.
		mBagDesc = YoActivity.getBaseActivity().getRString(2131034308) + " " + (mPrice.getValue()/Values.SELL_RATE.getValue());
		
		return mBagDesc;
	}
}
