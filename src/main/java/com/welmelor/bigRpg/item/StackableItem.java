/*
 * Item with a count that starts at 1. The count is capped at Values.MAX_ITEM whenever it is
 * written and again when it is read.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.Values;
import com.welmelor.bigRpg.itemData.ItemData;

import unnamed.ExpCounter;

public class StackableItem extends Item
{
	// 物品的數量
	protected ExpCounter mAmount = new ExpCounter(1);

	public StackableItem(ItemData iData, int iBagID)
	{
		super(iData, iBagID);
	}

	public void addAmount(int iValue)
	{
		// There is no lower bound, so a negative add can take the amount to zero or below.
		mAmount.add(iValue);
		if (mAmount.get() > Values.MAX_ITEM.get())
			mAmount.copyFrom(Values.MAX_ITEM);
	}
	
	public int getAmount()
	{
		// Reading also clamps, which lowers a stored amount that is above the cap.
		if (mAmount.get() > Values.MAX_ITEM.get())
			mAmount.copyFrom(Values.MAX_ITEM);
		
		return mAmount.get();
	}
	
	public void setAmount(int iValue)
	{
		mAmount.set(iValue);
		if (mAmount.get() > Values.MAX_ITEM.get())
			mAmount.copyFrom(Values.MAX_ITEM);
	}
}
