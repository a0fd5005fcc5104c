/*
 * Base for items with durability, a level and a value that is damage or defense. Each level step
 * increments the counter and hands the item to the ItemManager singleton, so that manager must
 * exist before any leveled item is built. Subclasses seed mValue and mBaseValue from their data.
 * getValue reports zero once durability reaches zero.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.ItemManager;
import com.welmelor.bigRpg.itemData.ItemData;

import unnamed.ExpCounter;

/**
 * 一般可以利用升級提高值的物品,例如:武器、盔甲
 */
public class RepairableItem extends Item
{
	ExpCounter mMaxDurability = new ExpCounter(0);
	ExpCounter mDurability = new ExpCounter(0);
	ExpCounter mLevel = new ExpCounter(0);
	ExpCounter mValue = new ExpCounter(0); // value ＝ damage或defense
	
	protected ExpCounter mBaseValue = new ExpCounter(0); // value ＝ damage或defense
	
	public RepairableItem(ItemData iData, int iBagID)
	{
		super(iData, iBagID);
	}

	public void addLevel()
	{
		mLevel.add( new ExpCounter(1).get()); // mLevel++
		
		// Note 這邊有使用到ItemManager, 所以在最上層的初始化物品時,要先初始化好ItemManager才能使用
		ItemManager.getInstance().repairableAddLevel(this);
	}
	
	public int getBaseValue()
	{
		return mBaseValue.get();
	}
	
	public int getDurability()
	{
		return mDurability.get();
	}

	/**
	 * Divides by the max, so a max of zero gives NaN or infinity rather than a fraction between 0
	 * and 1.
	 */
	public float getDurabilityPercent()
	{
		float max = (float)mMaxDurability.get();
		float now = (float)mDurability.get();
		
		return now / max;		// will be a value between 0 and 1
	}

	public int getLevel()
	{
		return mLevel.get();
	}

	public int getMaxDurability()
	{
		return mMaxDurability.get();
	}
	public int getValue()
	{
		if ( mDurability.get() <= 0) return 0;
		
		return mValue.get();
	}
	
	public void recoverDurability()
	{
		mDurability.copyFrom(mMaxDurability);
	}
	
	public void reduceDurability(int iVal)
	{
		// Clamped at zero: durability 3 reduced by 5 ends at 0, not -2.
		mDurability.add( -iVal );
		if (mDurability.get() <= 0)
		{
			mDurability.set(0);
		}
	}
	
	public void setDurability(int iDura)
	{
		mDurability.set( iDura );
	}
	
	public void setLevel(int iLevel)
	{
		// Adds levels on top of the current level and value, with one ItemManager call per step.
		for (int i =0; i < iLevel; i++)
		{
			addLevel();
		}
	}
	
	public void setLevelDirect(int iLevel)
	{
		// Resets the level to 0 and the value to the base first, so calling it twice with 3 leaves
		// level 3 rather than 6.
		mLevel.set(0);
		mValue.copyFrom(mBaseValue);
		
		for (int i = 0; i < iLevel; i++)
		{
			addLevel();
		}
	}
	
	public void setValue(int iVal)
	{
		mValue.set(iVal);
	}

}
