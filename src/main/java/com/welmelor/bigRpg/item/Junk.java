/*
 * Stackable junk whose bag text shows its sale price, worked out as the item price divided by
 * Values.SELL_RATE.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.R;
import com.welmelor.bigRpg.Values;
import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.lib.YoActivity;

public class Junk extends StackableItem
{
	public Junk(ItemData iData)
	{
		super(iData, -1);
	}


	@Override
	public String getBagDesc()
	{
		mBagDesc = YoActivity.getBaseActivity().getRString(R.string.junk_bag_desc) + " " + (mPrice.get() / Values.SELL_RATE.get() );
		
		return mBagDesc;
	}

}
