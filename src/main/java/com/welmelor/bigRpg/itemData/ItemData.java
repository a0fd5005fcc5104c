/*
 * Base record shared by every item kind: name, icon, price, descriptions, shop and token flags and
 * an integer type code. Subclasses overwrite the code after this constructor runs: weapon 1, armor
 * 2, accessory 3, potion 4, enhancement 5. Junk keeps 6.
 */
package com.welmelor.bigRpg.itemData;

import unnamed.ExpCounter;

public class ItemData {

	boolean mIsTokenItem = false;
	/**
	 * Every item starts as a shop item until setShopItem clears the flag.
	 */
	boolean mIsShopItem = true;
	String mIconName = "null";
	String mName = "null";
	int mType = 0;
	ExpCounter mPrice = new ExpCounter();
	String mDesc = "null";
	String mBagDesc = "null";
	
	public ItemData(String name, String iconName,
			ExpCounter price, String desc,
			boolean isTokenItem){
		mType = 6;
		
		mIconName = iconName;
		mName = name;
		mPrice.setValue(price);
		mDesc = desc;
		mIsTokenItem = isTokenItem;
	}
	
	/**
	 * Returns the "null" text unless a subclass override has filled mBagDesc.
	 */
	public String getBagDesc(){
		return mBagDesc;
	}
	
	public String getDesc(){
		return mDesc;
	}
	
	public String getIconName(){
		return mIconName;
	}
	
	public String getName(){
		return mName;
	}
	
	public int getPrice(){
		return mPrice.getValue();
	}
	
	public int getType(){
		return mType;
	}
	
	public boolean isShopItem(){
		return mIsShopItem;
	}
	
	public boolean isTokenItem(){
		return mIsTokenItem;
	}
	
	public void setShopItem(boolean isShopItem){
		mIsShopItem = isShopItem;
	}
}
