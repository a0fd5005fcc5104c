/*
 * Base item whose constructor copies name, price, type, icon, description and bag slot from an
 * ItemData record. Subclasses overwrite mBagDesc inside their own getBagDesc; this version returns
 * whatever is stored, "null" until then.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.itemData.ItemData;

import unnamed.ExpCounter;

public class Item
{
	String mName = "null";			// ex: 毒蜘蛛的腳
	int mType = 0;
	ExpCounter mPrice = new ExpCounter();
	String mIconName = "null";
	String mDesc = "null";
	protected String mBagDesc = "null";
	
	int mBagID = 0;
	
	public Item(ItemData iData, int iBagID)
	{
		mName = iData.getName();
		mPrice = new ExpCounter( iData.getPrice() );
		
		mType = iData.getType();
		mIconName = iData.getIconName();
		mBagID = iBagID;
		mDesc = iData.getDesc();
	}
	
	public String getBagDesc()
	{
		return mBagDesc;
	}
	
	/**
	 * 回傳 mIconName + "." + mBagID
	 */
	public String getBagID()
	{
		// For example, icon "shield" with bag id 3 gives "shield.3", and stackable subclasses that
		// pass -1 give "shield.-1".
		return mIconName + "." + mBagID;
	}
	
	public String getDesc()
	{
		return mDesc;
	}
	
	public String getIconName()
	{
		return mIconName;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public int getPrice()
	{
		return mPrice.get();
	}
	
	public int getType()
	{
		return mType;
	}
}
