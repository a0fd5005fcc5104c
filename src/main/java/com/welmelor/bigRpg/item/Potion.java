/*
 * Stackable healing item that holds a flat heal amount and a whole-number heal percentage, both
 * read from its PotionData record.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.R;
import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.bigRpg.itemData.PotionData;
import com.welmelor.lib.YoActivity;

public class Potion extends StackableItem
{
	int mHealValue = 10;
	int mHealPercent = 0;
	
	public Potion(ItemData iData)
	{
		super(iData, -1);
		
		PotionData potionData = ((PotionData)iData);
		mHealValue = potionData.getHealValue();
		mHealPercent = potionData.getHealPercent(); 
	}

	
	@Override
	public String getBagDesc()
	{
		mBagDesc = YoActivity.getBaseActivity().getRString(R.string.recover_bag_desc);
		// Only the parts above zero are added: percent 20 and value 50 give the recover text, "20
		// %", " +", "50 ", the hp text, then " HP".
		if (mHealPercent > 0)
		{
			mBagDesc += mHealPercent + " %"; 
		}
		if (mHealValue > 0)
		{
			if (mHealPercent > 0)
			{
				mBagDesc += " +";
			}
			mBagDesc += mHealValue + " " + YoActivity.getBaseActivity().getRString(R.string.hp);
		}
		mBagDesc += " HP";
		
		return mBagDesc;
	}
	
	public float getHealPercent()
	{
		// Stored as a whole percent and returned as a fraction, so 25 becomes 0.25.
		return mHealPercent / 100f;
	}

	public int getHealValue()
	{
		return mHealValue;
	}

}
