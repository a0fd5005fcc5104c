/*
 * Stackable item that carries an enhance amount read from its EnhanceData record. It is built with
 * bag id -1 and always shows the same bag text.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.R;
import com.welmelor.bigRpg.itemData.EnhanceData;
import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.lib.YoActivity;

/**
 * 此類別是用來強化裝備質的
 */
public class Enhance extends StackableItem
{
	public Enhance(ItemData iData)
	{
		super(iData, -1);

		mEnhanceValue = ((EnhanceData) iData).getEnhanceValue();
	}

	@Override
	public String getBagDesc()
	{
		mBagDesc = YoActivity.getBaseActivity().getRString(R.string.enhance_bag_desc);

		return mBagDesc;
	}

	public int getEnhanceValue()
	{
		return mEnhanceValue;
	}

	int mEnhanceValue = 0;
}
