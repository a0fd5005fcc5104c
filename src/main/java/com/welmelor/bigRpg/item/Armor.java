/*
 * Armor item that takes its defense and durability from an ArmorData record, then raises its level
 * through the shared RepairableItem leveling path. The durability overrides work on the same
 * counters as the base class. The equipped flag is only stored here, for callers to set and read.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.R;
import com.welmelor.bigRpg.itemData.ArmorData;
import com.welmelor.bigRpg.itemData.ItemData;
import com.welmelor.lib.YoActivity;

public class Armor extends RepairableItem
{
	boolean mIsEquiped = false;
	String mOutwardName;

	public Armor(ItemData iData, int iBagID, int iLevel)
	{
		super(iData , iBagID);
		
		ArmorData armorData = (ArmorData)iData;
		mValue.set( armorData.getDef() );
		mOutwardName  = armorData.getOutwardName();
		
		// Durability
		mMaxDurability.set( armorData.getDurability() );
		
		// Starts at full durability, so the max must be set first or only the initial counter
		// would be copied.
		mDurability.copyFrom(mMaxDurability);
		
		setLevel( iLevel );
		
		// Set after leveling, so it keeps the unleveled defense that setLevelDirect restores
		// before it reapplies levels.
		mBaseValue.set( armorData.getDef() );
	}

	@Override
	public String getBagDesc()
	{
		mBagDesc = YoActivity.getBaseActivity().getRString(R.string.defense) + " " + mValue.get() + "    "
				+ YoActivity.getBaseActivity().getRString(R.string.durability) + mDurability.get() + "/ " + mMaxDurability.get();
		
		return mBagDesc;
	}

	@Override
	public int getDurability()
	{
		return mDurability.get();
	}

	public boolean getIsEquiped()
	{
		return mIsEquiped;
	}

	@Override
	public int getMaxDurability()
	{
		return mMaxDurability.get();
	}

	public String getOutwardName()
	{
		return mOutwardName;
	}
	
	@Override
	public void recoverDurability()
	{
		mDurability.copyFrom(mMaxDurability);
	}
	
	@Override
	public void setDurability(int iDur)
	{
		mDurability.set(iDur);
	}
	
	public void setEquiped(boolean iIsEquiped)
	{
		mIsEquiped = iIsEquiped;
	}
}
