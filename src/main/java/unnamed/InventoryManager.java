/*
 * Holds the player's bag: gold and token balances, a capacity and a unit count, and four maps of
 * items keyed by full code (weapons, armors, accessories, and stackable potions, enhances and
 * junk). The one shared instance from getInstance is changed by buy, addItem, the sell, use and
 * remove methods, and expandBag. Every insertion into the maps goes through addItem, which
 * enforces the capacity. The listing methods copy map values into arrays and sort them with the
 * private quickSort overloads. load and loadDefaults rebuild state from a SaveFile of
 * "@"-separated records, and save writes those records back to two files.
 */
package unnamed;

import com.welmelor.bigRpg.R;
import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class InventoryManager {
	private static InventoryManager instance = null;
	/**
	 * Default capacity comes from ShopPrices.gemPrice; clear and both loaders fall back to the
	 * same value.
	 */
	private MutableInt bagCapacity = new MutableInt(ShopPrices.gemPrice.get());
	/**
	 * Counts units, not map entries: a stack counts once per unit, which is how load totals it and
	 * how usePotion and sellAllStackables take units back.
	 */
	private MutableInt bagCount = new MutableInt();
	private MutableInt gold = new MutableInt();
	private MutableInt token = new MutableInt();	
	private HashMap weapons = new HashMap();
	private HashMap armors = new HashMap();
	private HashMap accessories = new HashMap();
	private HashMap items = new HashMap();
	/**
	 * Fetched when the instance is built; save writes here first and sets its "init" flag, which
	 * load checks to prefer this file over the "item" file.
	 */
	private SaveFile prefs = SaveManager.getInstance().getFile("itemint");
	private boolean adEnabled = false;

	private InventoryManager() {
		
	}
	
	/**
	 * Only an upper clamp at GameLimits.maxKills is applied; negative amounts pass straight
	 * through, so the balance can drop below zero.
	 */
	public final void addToken(int value) {
		this.token.add(value);
		if (this.token.get() > GameLimits.maxKills.get())
			this.token.set(GameLimits.maxKills);
	}
	
	/**
	 * The ratio starts at 10 and gains 5 for each full step of 10 above a capacity of 20, then is
	 * multiplied by the capacity. With capacity 35, tempPower is 15; one step to 5 adds 5, and the
	 * next goes to -5 and breaks, giving 15 * 35 = 525. Capacity 40 gives 20 * 40 = 800, and 20 or
	 * less gives 10 * capacity.
	 */
	public final int getMaxGold() {
		int ratio = 10;
		int tempPower;
		tempPower = this.bagCapacity.get() - 20;
		while (tempPower > 0) {
			tempPower -= 10;
			if (tempPower < 0)
				break;
			ratio += 5;
		}
		return new MutableInt(ratio * this.bagCapacity.get()).get();
	}
	
	/**
	 * Same shape as addToken, with the upper clamp at GameLimits.maxDamage.
	 */
	public final void addGold(int value) {
		this.gold.add(value);
		if (this.gold.get() > GameLimits.maxDamage.get())
			this.gold.set(GameLimits.maxDamage);
	}
	
	/**
	 * Returns an empty string when nothing failed, or a localized warning. A full bag is checked
	 * before any payment. Items flagged sellable are paid in tokens and others in gold. Only after
	 * payment succeeds is a fresh item built from ItemCatalog, with the factory chosen by
	 * item.type 1 to 5, and passed to addItem.
	 */
	public final String buy(BagItem item) {
		
		String red = "";
		// Set to false on a failed payment so that no item is created.
		boolean flag = true;
		
		if (bagCount.get() >= bagCapacity.get()) {
		    red = YoActivity.getInstance().getString(R.string.warning_bagFull);
		} else {
			if (item.sellable) {
				if (token.get() >= item.price.get()) {
					addToken(-item.price.get());
			    } else {
			    	red = YoActivity.getInstance().getString(R.string.warning_notEnoughToken);
			    	flag = false;
			    }
			} else {
				if (gold.get() >= item.price.get()) {
					addGold(-item.price.get());
				} else {
					red = YoActivity.getInstance().getString(R.string.warning_notEnoughGold);
					flag = false;
				}
			}
			if (flag) {
	    		ItemCatalog mg = ItemCatalog.getInstance();
	    		switch (item.type)
	    		{
	    			case 1:
	    				this.addItem(mg.getItem(item.name));
	    				break;
	    			case 2:
	    				this.addItem(mg.getCommonItem(item.name));
	    				break;
	    			case 3:
	    				this.addItem(mg.getRareItem(item.name));
	    				break;
	    			case 4:
	    				this.addItem(mg.createPotion(item.name));
	    				break;
	    			case 5:
	    				this.addItem(mg.createEnhance(item.name));
	    				break;
	    		}
			}
		}
		return red;
	}
	
	/**
	 * Becomes true as soon as any stacked entry has kind 6, the kind that sellAllStackables sells
	 * and addItem caps. Every value in items is cast to StackableItem.
	 */
	public final boolean hasSpecialItem() {
		boolean flag = false;
		Iterator iterator = this.items.entrySet().iterator();
		while (iterator.hasNext()) {
			StackableItem item = (StackableItem)((Map.Entry)iterator.next()).getValue();
			if (item.kind == 6) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * The code must be a key in weapons, because the lookup result is used without a null check.
	 * The refund is price divided by GameLimits.maxUpgrade using integer division; for example, a
	 * price of 250 with a divisor of 4 credits 62.
	 */
	public final void sellWeapon(String code) {
		Equipment weapon = (Equipment)this.weapons.get(code);
		this.addGold(weapon.price.get() / GameLimits.maxUpgrade.get());
		this.weapons.remove(code);
		this.bagCount.add(-1);
	}
	
	/**
	 * Same steps as sellWeapon, applied to the armors map.
	 */
	public final void sellArmor(String code) {
		ArmorBagItem armor = (ArmorBagItem)this.armors.get(code);
		this.addGold(armor.price.get() / GameLimits.maxUpgrade.get());
		this.armors.remove(code);
		this.bagCount.add(-1);
	}
	
	/**
	 * Same steps as sellWeapon, applied to the accessories map.
	 */
	public final void sellAccessory(String code) {
		AccBagItem accessory = (AccBagItem)this.accessories.get(code);
		this.addGold(accessory.price.get() / GameLimits.maxUpgrade.get());
		this.accessories.remove(code);
		this.bagCount.add(-1);
	}
	
	/**
	 * Potions are stored under the code with ".-1" appended, the same key findPotion and
	 * getPotionCount use. A missing key is ignored. Otherwise one unit is used, the entry is
	 * dropped when its count reaches zero, and bagCount falls by one because it counts units.
	 */
	public final void usePotion(String code) {
		StackableItem potion = (StackableItem)this.items.get(code + ".-1");
		if (potion != null) {
			potion.addCount(-1);
			if (potion.getCount() <= 0)
				this.items.remove(code + ".-1");
			this.bagCount.add(-1);
		}
	}
	
	/**
	 * Unlike usePotion, the code here is the full key and must be present. Each use credits price
	 * / GameLimits.maxUpgrade gold, whatever the kind. Only kinds 4 to 6 are decremented and
	 * removed at zero, but bagCount falls for every kind.
	 */
	public final void useItem(String code) {
		BaseItem item = (BaseItem)this.items.get(code);
		this.addGold(item.price.get() / GameLimits.maxUpgrade.get());
		this.bagCount.add(-1);
		switch (item.kind)
		{
			case 4:
				PotionBagItem potion = (PotionBagItem)item;
				potion.addCount(-1);
				if (potion.getCount() <= 0)
					this.items.remove(code);
				break;
			case 5:
				EnhanceBagItem enhance = (EnhanceBagItem)item;
				enhance.addCount(-1);
				if (enhance.getCount() <= 0)
					this.items.remove(code);
				break;
			case 6:
				JunkBagItem junk = (JunkBagItem)item;
				junk.addCount(-1);
				if (junk.getCount() <= 0)
					this.items.remove(code);
				break;
		}
	}
	
	/**
	 * Matching items are gathered first and removed after the loop, because removing from the
	 * HashMap while its entry iterator is live would throw ConcurrentModificationException.
	 */
	public final void sellAllStackables() {
		Iterator iterator = this.items.entrySet().iterator();
		int gold = 0;
		int exp = 0;
		ArrayList keys = new ArrayList();
		while (iterator.hasNext()) {
			StackableItem item = (StackableItem)((Map.Entry)iterator.next()).getValue();
			switch (item.kind) {
			case 6:
				// Price times count is summed before the single division below, so rounding
				// happens only once. Two junk items priced 3 and 5 with a divisor of 4 give 8 / 4
				// = 2 gold, where dividing per item would give 0 + 1 = 1.
				gold += item.price.get() * item.getCount();
				keys.add(item);
				// exp totals the sold units, so bagCount drops by one per unit.
				exp += item.getCount();
				break;
			}
		}
		iterator = keys.iterator();
		while (iterator.hasNext()) {
			BaseItem item = (BaseItem)iterator.next();
			this.items.remove(item.getFullCode());
		}
		gold = gold / GameLimits.maxUpgrade.get();
		this.bagCount.add(-exp);
		this.addGold(gold);
	}
	
	/**
	 * Looks up the full key exactly as given and returns null when it is absent.
	 */
	public final StackableItem findHeld(String code) {
		return (StackableItem)this.items.get(code);
	}
	
	public final StackableItem findPotion(String code) {
		return (StackableItem)this.items.get(code + ".-1");
	}
	
	/**
	 * Gives no refund, unlike sellWeapon. bagCount is lowered even when the code is not a key; the
	 * two methods below behave the same way.
	 */
	public final void removeWeapon(String code) {
		this.bagCount.subtract(1);
		this.weapons.remove(code);
	}
	
	public final void removeArmor(String code) {
		this.bagCount.subtract(1);
		this.armors.remove(code);
	}
	
	public final void removeAccessory(String code) {
		this.bagCount.subtract(1);
		this.accessories.remove(code);
	}
	
	/**
	 * Splits weapons by level 1, 2 or 3, sorts each group, then joins the groups in an order set
	 * by the job of unit 0: job 0 gives 1, 2, 3; job 1 gives 2, 1, 3; job 2 gives 3, 1, 2. The
	 * array is sized to the whole map, so weapons of other levels, or any other job value, leave
	 * null slots.
	 */
	public final Equipment[] getWeapons(boolean ascend) {
		int index = 0;
		int equip = GameData.getInstance().getUnit(0).getJob();
		Equipment[] cell = new Equipment[this.weapons.size()];
		ArrayList level1 = new ArrayList();
		ArrayList level2 = new ArrayList();
		ArrayList level3 = new ArrayList();
		Iterator iterator = this.weapons.entrySet().iterator();
		while (iterator.hasNext()) {
			Equipment weapon = (Equipment)((Map.Entry)iterator.next()).getValue();
			switch (weapon.level) {
				case 1:
					level1.add(weapon);
					break;
				case 2:
					level2.add(weapon);
					break;
				case 3:
					level3.add(weapon);
					break;
			}
		}
		Equipment[] cell1 = new Equipment[level1.size()];
		level1.toArray(cell1);
		// An empty or one-element group passes right = length - 1, which is at most left, so
		// quickSort's loop does not run.
		this.quickSort(cell1, 0, cell1.length - 1, ascend);
		Equipment[] cell2 = new Equipment[level2.size()];
		level2.toArray(cell2);
		this.quickSort(cell2, 0, cell2.length - 1, ascend);
		Equipment[] cell3 = new Equipment[level3.size()];
		level3.toArray(cell3);
		this.quickSort(cell3, 0, cell3.length - 1, ascend);
		// The group matching the character's job is listed first
		switch (equip) {
			case 0:
				for (Equipment weapon : cell1) {
					cell[index] = weapon;
					index++;
				}
				for (Equipment weapon : cell2) {
					cell[index] = weapon;
					index++;
				}
				for (Equipment weapon : cell3) {
					cell[index] = weapon;
					index++;
				}
				break;
			case 1:
				for (Equipment weapon : cell2) {
					cell[index] = weapon;
					index++;
				}
				for (Equipment weapon : cell1) {
					cell[index] = weapon;
					index++;
				}
				for (Equipment weapon : cell3) {
					cell[index] = weapon;
					index++;
				}
				break;
			case 2:
				for (Equipment weapon : cell3) {
					cell[index] = weapon;
					index++;
				}
				for (Equipment weapon : cell1) {
					cell[index] = weapon;
					index++;
				}
				for (Equipment weapon : cell2) {
					cell[index] = weapon;
					index++;
				}
				break;
		}
		return cell;
	}
	
	/**
	 * Copies every armor into an array and sorts it by getUseCount through quickSort.
	 */
	public final ArmorBagItem[] getArmors(boolean ascend) {
		ArmorBagItem[] cell = new ArmorBagItem[this.armors.size()];
		int i = 0;
		Iterator iterator = this.armors.entrySet().iterator();

		while (iterator.hasNext()) {
			cell[i] = (ArmorBagItem)((Map.Entry)iterator.next()).getValue();
			i++;
		}

		this.quickSort(cell, 0, cell.length - 1, ascend);
		return cell;
	}
	
	/**
	 * Copies every accessory into an array and sorts it by getUseCount through quickSort.
	 */
	public final AccBagItem[] getAccessories(boolean ascend) {
		AccBagItem[] cell = new AccBagItem[this.accessories.size()];
		int i = 0;
		Iterator iterator = this.accessories.entrySet().iterator();
		while (iterator.hasNext()) {
			cell[i] = (AccBagItem)((Map.Entry)iterator.next()).getValue();
			i++;
		}
		this.quickSort(cell, 0, cell.length - 1, ascend);
		return cell;
	}
	
	/**
	 * Each group (kind 4 potions, 5 enhances, 6 junk) is always sorted with ascend set to true.
	 * The ascend argument only picks the group order: potions, enhances, junk when true, otherwise
	 * junk, potions, enhances. Items of any other kind are left out and their slots stay null.
	 */
	public final BaseItem[] getItems(boolean ascend) {
		int index = 0;
		BaseItem[] cell = new BaseItem[this.items.size()];
		ArrayList banks = new ArrayList();
		ArrayList potions = new ArrayList();
		ArrayList junks = new ArrayList();
		Iterator iterator = this.items.entrySet().iterator();
		while (iterator.hasNext()) {
			BaseItem item = (BaseItem)((Map.Entry)iterator.next()).getValue();
			switch (item.kind) {
				case 4:
					PotionBagItem asasins = (PotionBagItem)item;
					potions.add(asasins);
					break;
				case 5:
					EnhanceBagItem exorcists = (EnhanceBagItem)item;
					banks.add(exorcists);
					break;
				case 6:
					JunkBagItem kills = (JunkBagItem)item;
					junks.add(kills);
					break;
			}
		}
		PotionBagItem[] asasins = new PotionBagItem[potions.size()];
		potions.toArray(asasins);
		this.quickSort(asasins, 0, asasins.length - 1, true);
		EnhanceBagItem[] exorcists = new EnhanceBagItem[banks.size()];
		banks.toArray(exorcists);
		this.quickSort(exorcists, 0, exorcists.length - 1, true);
		JunkBagItem[] kills = new JunkBagItem[junks.size()];
		junks.toArray(kills);
		this.quickSort(kills, 0, kills.length - 1, true);
		if (ascend) {
			for (PotionBagItem item : asasins) {
				cell[index] = item;
				index++;
			}
			for (EnhanceBagItem item : exorcists) {
				cell[index] = item;
				index++;
			}
			for (JunkBagItem item : kills) {
				cell[index] = item;
				index++;
			}
		} else {
			for (JunkBagItem item : kills) {
				cell[index] = item;
				index++;
			}
			for (PotionBagItem item : asasins) {
				cell[index] = item;
				index++;
			}
			for (EnhanceBagItem item : exorcists) {
				cell[index] = item;
				index++;
			}
		}
		return cell;
	}
	
	/**
	 * Returns false without changes for null, for a full bag, or for a junk stack already holding
	 * GameLimits.maxWave units. Otherwise bagCount rises by exactly one per call, whatever count
	 * the item carries.
	 */
	public final boolean addItem(BaseItem item) {
		if (item == null)
			return false;
		if (this.bagCount.get() >= this.bagCapacity.get())
			return false;
		BaseItem temp = (BaseItem)this.items.get(item.getFullCode());
		if (temp != null)
			if (temp.kind == 6)
				if (((JunkBagItem)temp).getCount() >= GameLimits.maxWave.get())
					return false;
		this.bagCount.add(1);
		switch (item.kind)
		{
			// Equipment goes into the map for its kind (1, 2 or 3) and overwrites any entry with
			// the same full code.
			case 1:
				Equipment weapon = (Equipment)item;
				this.weapons.put(weapon.getFullCode(), weapon);
				break;
			case 2:
				ArmorBagItem asasins = (ArmorBagItem)item;
				this.armors.put(asasins.getFullCode(), asasins);
				break;
			case 3:
				AccBagItem exorcists = (AccBagItem)item;
				this.accessories.put(exorcists.getFullCode(), exorcists);
				break;
			default:
				// A new stackable key stores the passed object itself, keeping whatever count was
				// set on it, which load relies on. An existing key gains one unit instead.
				StackableItem kills = (StackableItem)item;
				BaseItem x_temp = (BaseItem)this.items.get(kills.getFullCode());
				if (x_temp == null) {
					this.items.put(kills.getFullCode(), kills);
				} else {
					switch (x_temp.kind) {
						case 4:
							((PotionBagItem)x_temp).addCount(1);
							break;
						case 5:
							((EnhanceBagItem)x_temp).addCount(1);
							break;
						case 6:
							((JunkBagItem)x_temp).addCount(1);
							break;
					}
				}
				break;
		}
		return true;
	}
	
	// Quicksort on the upgrade level; with ascend set, higher values come first.
	// The other overloads do the same on their own keys.
	private void quickSort(Equipment[] array, int left, int right, boolean ascend) {
		// Hoare-style partition with array[left] as the pivot element and getUseCount() as the
		// key. The forward scan stops on an element that belongs right of the pivot and the
		// backward scan on one that belongs left of it. Mismatched pairs are swapped until the
		// scans cross.
		while (left < right) {
			int j = right + 1;
			int pivot = left;
			while (true) {
				if (ascend) {
					// The scans are bounded by the array ends, not by left and right. The j scan
					// stops at left at the latest, since array[left] compares equal to itself.
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].getUseCount() <= array[left].getUseCount())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].getUseCount() < array[left].getUseCount());
				} else {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].getUseCount() >= array[left].getUseCount())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].getUseCount() > array[left].getUseCount());
				}
				// Once the scans cross, j is the last slot of the left part, so swapping
				// array[left] into j puts the pivot in its final place.
				if (pivot >= j)
					break;
				swap(array, pivot, j);
			}

			swap(array, left, j);
			// Only the left part recurses. The right part is handled by the next pass of the outer
			// loop with left = j + 1, which keeps that side off the call stack.
			this.quickSort(array, left, j - 1, ascend);
			left = j + 1;
		}
	}
	
	/**
	 * Same algorithm, keyed on the armors' getUseCount().
	 */
	private void quickSort(ArmorBagItem[] array, int left, int right, boolean ascend) {
		while (left < right) {
			int j = right + 1;
			int pivot = left;
			while (true) {
				if (ascend) {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].getUseCount() <= array[left].getUseCount())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].getUseCount() < array[left].getUseCount());
				} else {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].getUseCount() >= array[left].getUseCount())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].getUseCount() > array[left].getUseCount());
				}
				if (pivot >= j)
					break;
				swap(array, pivot, j);
			}

			swap(array, left, j);
			this.quickSort(array, left, j - 1, ascend);
			left = j + 1;
		}
	}
	
	/**
	 * Same algorithm, keyed on successRate.
	 */
	private void quickSort(EnhanceBagItem[] array, int left, int right, boolean ascend) {
		while (left < right) {
			int j = right + 1;
			int pivot = left;
			while (true) {
				if (ascend) {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].successRate <= array[left].successRate)
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].successRate < array[left].successRate);
				} else {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].successRate >= array[left].successRate)
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].successRate > array[left].successRate);
				}
				if (pivot >= j)
					break;
				swap(array, pivot, j);
			}

			swap(array, left, j);
			this.quickSort(array, left, j - 1, ascend);
			left = j + 1;
		}
	}
	
	/**
	 * Same algorithm, keyed on the accessories' getUseCount().
	 */
	private void quickSort(AccBagItem[] array, int left, int right, boolean ascend) {
		while (left < right) {
			int j = right + 1;
			int pivot = left;
			while (true) {
				if (ascend) {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].getUseCount() <= array[left].getUseCount())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].getUseCount() < array[left].getUseCount());
				} else {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].getUseCount() >= array[left].getUseCount())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].getUseCount() > array[left].getUseCount());
				}
				if (pivot >= j)
					break;
				swap(array, pivot, j);
			}

			swap(array, left, j);
			this.quickSort(array, left, j - 1, ascend);
			left = j + 1;
		}
	}
	
	/**
	 * Same algorithm, keyed on healAmount.
	 */
	private void quickSort(PotionBagItem[] array, int left, int right, boolean ascend) {
		while (left < right) {
			int j = right + 1;
			int pivot = left;
			while (true) {
				if (ascend) {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].healAmount <= array[left].healAmount)
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].healAmount < array[left].healAmount);
				} else {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].healAmount >= array[left].healAmount)
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].healAmount > array[left].healAmount);
				}
				if (pivot >= j)
					break;
				swap(array, pivot, j);
			}

			swap(array, left, j);
			this.quickSort(array, left, j - 1, ascend);
			left = j + 1;
		}
	}
	
	/**
	 * Same algorithm, keyed on price.get().
	 */
	private void quickSort(JunkBagItem[] array, int left, int right, boolean ascend) {
		while (left < right) {
			int j = right + 1;
			int pivot = left;
			while (true) {
				if (ascend) {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].price.get() <= array[left].price.get())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].price.get() < array[left].price.get());
				} else {
					while (pivot + 1 < array.length) {
						pivot++;
						if (array[pivot].price.get() >= array[left].price.get())
							break;
					}
					do {
						if (j - 1 < 0)
							break;
						j--;
					} while (array[j].price.get() > array[left].price.get());
				}
				if (pivot >= j)
					break;
				swap(array, pivot, j);
			}
			swap(array, left, j);
			this.quickSort(array, left, j - 1, ascend);
			left = j + 1;
		}
	}
	
	/**
	 * Takes BaseItem[] so every overload can share it. Subclass arrays are accepted through array
	 * covariance, and storing elements taken from the same array raises no ArrayStoreException.
	 */
	private static void swap(BaseItem[] array, int a, int b) {
		BaseItem temp = array[a];
        array[a] = array[b];
        array[b] = temp;
	}
	
	/**
	 * Creates the shared instance on the first call. The field initializers, including the
	 * SaveFile lookup, run at that point.
	 */
	public static InventoryManager getInstance() {
		if (instance == null) {
			instance = new InventoryManager();
		}
		
		return instance;
	}
	
	/**
	 * Reads the "itemint" file when its "init" flag is set, otherwise the "item" file. Balances
	 * and capacity are set before any item is added, so addItem's capacity check uses the loaded
	 * capacity. A stored capacity of zero or less falls back to the default.
	 */
	public final void load() {
		SaveFile obj = null;
		if (this.prefs.getBoolean("init"))
			obj = this.prefs;
		else
			obj = SaveManager.getInstance().getFile("item");
		this.adEnabled = obj.getBoolean("ad");
		ItemCatalog mg = ItemCatalog.getInstance();		
		this.gold.set(obj.getInt("gold"));
		this.token.set(obj.getInt("token"));
		int temp = obj.getInt("bag");
		if (temp <= 0)
			temp = ShopPrices.gemPrice.get();
		this.bagCapacity.set(temp);
		String gear = obj.getString("weapon");
		int bagCount = 0;
		// Equipment records are separated by "@", and each is split on "!" into a catalog name in
		// field 0 and a durability in field 1. String.split drops trailing empty strings, so the
		// "@" that save writes after the last record adds no empty entry. The string "null" means
		// no records.
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str : stuff) {
				String[] label = str.split("!");
				str = label[0];
				int upgrades = Integer.valueOf(label[1]).intValue();
				ConsumableItem jewels = mg.getItem(str);
				jewels.setDurability(upgrades);
				this.addItem(jewels);
				// This local counts one per equipment record and the full stack size per item
				// record. It replaces the field at the end, because addItem raised the field by
				// only one per call.
				bagCount++;
			}
		}
		gear = obj.getString("armor");
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str: stuff) {
				String[] label = str.split("!");
				str = label[0];
				int upgrades = Integer.valueOf(label[1]).intValue();
				ConsumableItem jewels = mg.getCommonItem(str);
				jewels.setDurability(upgrades);
				this.addItem(jewels);
				bagCount++;
			}
		}
		gear = obj.getString("acc");
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str : stuff) {
				String[] label = str.split("!");
				str = label[0];
				int upgrades = Integer.valueOf(label[1]).intValue();
				ConsumableItem jewels = mg.getRareItem(str);
				jewels.setDurability(upgrades);
				this.addItem(jewels);
				bagCount++;
			}
		}
		gear = obj.getString("item");
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str : stuff) {
				String[] keys = str.split("!");
				// Field 0 of an item record is the kind, and the part after "!" splits on "x" into
				// the catalog code and the stack size. For example, "4!p2x3" yields kind 4, code
				// "p2" and 3 units.
				String[] keys2 = keys[1].split("x");				
				int kind = Integer.valueOf(keys[0]).intValue();
				int golds = Integer.valueOf(keys2[1]).intValue();
				bagCount += golds;
				switch (kind)
				{
					case 4:
						PotionBagItem sellPotion = mg.createPotion(keys2[0]);
						sellPotion.setCount(golds);
						this.addItem(sellPotion);
						break;
					case 5:
						EnhanceBagItem sellEnhance = mg.createEnhance(keys2[0]);
						sellEnhance.setCount(golds);
						this.addItem(sellEnhance);
						break;
					case 6:
						JunkBagItem sellJunk = mg.getJunkBagItem(keys2[0]);
						sellJunk.setCount(golds);
						this.addItem(sellJunk);
						break;
				}
			}
		}
		this.bagCount.set(bagCount);
	}
	
	/**
	 * Writes the same records to the "itemint" file and then to the "item" file, setting "init" in
	 * both so the next load reads "itemint". Every record is followed by "@".
	 */
	public final void save() {
		this.prefs.putInt("gold", this.gold.get());
		this.prefs.putInt("token", this.token.get());
		this.prefs.putInt("bag", this.bagCapacity.get());
		String store = "";
		Iterator iterator = this.weapons.entrySet().iterator();
		String line;
		Equipment temp;
		while (iterator.hasNext()) {
			temp = (Equipment)((Map.Entry)iterator.next()).getValue();
			// An equipment line is code, "+", useCount, "!", durability.
			line = temp.code + "+" + temp.useCount.get() + "!" + temp.getDurability();
			store = store.concat(line).concat("@");
		}
		this.prefs.putString("weapon", store);
		store = "";
		iterator = this.armors.entrySet().iterator();
		ArmorBagItem temp2;
		while (iterator.hasNext()) {
			temp2 = (ArmorBagItem)((Map.Entry)iterator.next()).getValue();			
			line = temp2.code + "+" + temp2.useCount.get() + "!" + temp2.durability.get();
			store = store.concat(line).concat("@");
		}
		this.prefs.putString("armor", store);
		store = "";
		iterator = this.accessories.entrySet().iterator();
		AccBagItem temp3;
		while (iterator.hasNext()) {
			temp3 = (AccBagItem)((Map.Entry)iterator.next()).getValue();
			line = temp3.code + "+" + temp3.useCount.get() + "!" + temp3.getDurability();
			store = store.concat(line).concat("@");
		}
		this.prefs.putString("acc", store);
		store = "";
		BaseItem temp4;
		iterator = this.items.entrySet().iterator();
		while (iterator.hasNext()) {
			temp4 = (BaseItem)((Map.Entry)iterator.next()).getValue();
			int totalxp = 0;
			switch (temp4.kind)
			{
			case 4:
				totalxp = ((PotionBagItem)temp4).getCount();
				break;
			case 5:
				totalxp = ((EnhanceBagItem)temp4).getCount();
				break;
			case 6:
				totalxp = ((JunkBagItem)temp4).getCount();
				break;
			}
			// A stack line is kind, "!", code, "x", unit count; a kind outside 4 to 6 is written
			// with count 0.
			line = temp4.kind + "!" + temp4.code + "x" + totalxp;
			store = store.concat(line).concat("@");
		}
		this.prefs.putString("item", store);
		this.prefs.putBoolean("ad", this.adEnabled);
		this.prefs.putBoolean("init", true);
		this.prefs.save();
		SaveFile obj = SaveManager.getInstance().getFile("item");
		obj.putInt("gold", this.gold.get());
		obj.putInt("token", this.token.get());
		// This copy stores the absolute value of the capacity, while the first file stores it as
		// is.
		obj.putInt("bag", Math.abs(this.bagCapacity.get()));
		store = "";
		iterator = this.weapons.entrySet().iterator();
		while (iterator.hasNext()) {
			temp = (Equipment)((Map.Entry)iterator.next()).getValue();
			line = temp.code + "+" + temp.useCount.get() + "!" + temp.getDurability();
			store = store.concat(line).concat("@");
		}
		obj.putString("weapon", store);
		store = "";
		iterator = this.armors.entrySet().iterator();
		while (iterator.hasNext()) {
			temp2 = (ArmorBagItem)((Map.Entry)iterator.next()).getValue();
			line = temp2.code + "+" + temp2.useCount.get() + "!" + temp2.durability.get();
			store = store.concat(line).concat("@");
		}
		obj.putString("armor", store);
		store = "";
		iterator = this.accessories.entrySet().iterator();
		while (iterator.hasNext()) {
			temp3 = (AccBagItem)((Map.Entry)iterator.next()).getValue();
			line = temp3.code + "+" + temp3.useCount.get() + "!" + temp3.getDurability();
			store = store.concat(line).concat("@");
		}
		obj.putString("acc", store);
		store = "";		
		iterator = this.items.entrySet().iterator();
		while (iterator.hasNext()) {
			temp4 = (BaseItem)((Map.Entry)iterator.next()).getValue();
			int totalxp = 0;
			switch (temp4.kind)
			{
			case 4:
				totalxp = ((PotionBagItem)temp4).getCount();
				break;
			case 5:
				totalxp = ((EnhanceBagItem)temp4).getCount();
				break;
			case 6:
				totalxp = ((JunkBagItem)temp4).getCount();
				break;
			}
			line = temp4.kind + "!" + temp4.code + "x" + totalxp;
			store = store.concat(line).concat("@");
		}
		obj.putString("item", store);
		obj.putBoolean("ad", this.adEnabled);
		obj.putBoolean("init", true);
		obj.save();		
	}
	
	/**
	 * The gold cost is read before the capacity grows, so it is getMaxGold at the old capacity;
	 * the token cost is GameLimits.maxLevel. No balance check is made here, and index is added to
	 * the capacity as given.
	 */
	public final void expandBag(int index, boolean silver) {
		if (silver) {
			this.addGold(-this.getMaxGold());
		} else {
			this.addToken(-GameLimits.maxLevel.get());
		}
		this.bagCapacity.add(index);
	}
	
	/**
	 * Clears state, then reads the "itemint" file under YoActivity's save key and rebuilds the bag
	 * with the same record parsing as load. It also copies the "rate" flag into prefs. Here only a
	 * stored capacity of exactly zero falls back to the default.
	 */
	public final void loadDefaults() {
		this.clear();
		SaveFile obj = null;
		obj = SaveManager.getInstance().getFile("itemint").withKey(YoActivity.getInstance().getSaveKey()).load();
		this.adEnabled = obj.getBoolean("ad");
		this.prefs.putBoolean("rate", obj.getBoolean("rate"));
		ItemCatalog mg = ItemCatalog.getInstance();		
		this.gold.set(obj.getInt("gold"));
		this.token.set(obj.getInt("token"));
		int temp = obj.getInt("bag");
		if (temp == 0)
			temp = ShopPrices.gemPrice.get();
		this.bagCapacity.set(temp);
		String gear = obj.getString("weapon");
		int bagCount = 0;
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str : stuff) {
				String[] label = str.split("!");
				str = label[0];
				int upgrades = Integer.valueOf(label[1]).intValue();
				ConsumableItem jewels = mg.getItem(str);
				jewels.setDurability(upgrades);
				this.addItem(jewels);
				bagCount++;
			}
		}
		gear = obj.getString("armor");
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str: stuff) {
				String[] label = str.split("!");
				str = label[0];
				int upgrades = Integer.valueOf(label[1]).intValue();
				ConsumableItem jewels = mg.getCommonItem(str);
				jewels.setDurability(upgrades);
				this.addItem(jewels);
				bagCount++;
			}
		}
		gear = obj.getString("acc");
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str : stuff) {
				String[] label = str.split("!");
				str = label[0];
				int upgrades = Integer.valueOf(label[1]).intValue();
				ConsumableItem jewels = mg.getRareItem(str);
				jewels.setDurability(upgrades);
				this.addItem(jewels);
				bagCount++;
			}
		}
		gear = obj.getString("item");
		if (!gear.equals("null") && !gear.equals("")) {
			String[] stuff = gear.split("@");
			for (String str : stuff) {
				String[] keys = str.split("!");
				String[] keys2 = keys[1].split("x");
				int kind = Integer.valueOf(keys[0]).intValue();
				int golds = Integer.valueOf(keys2[1]).intValue();
				bagCount += golds;
				switch (kind)
				{
					case 4:
						PotionBagItem sellPotion = mg.createPotion(keys2[0]);
						sellPotion.setCount(golds);
						this.addItem(sellPotion);
						break;
					case 5:
						EnhanceBagItem sellEnhance = mg.createEnhance(keys2[0]);		
						sellEnhance.setCount(golds);
						this.addItem(sellEnhance);
						break;
					case 6:
						JunkBagItem sellJunk = mg.getJunkBagItem(keys2[0]);		
						sellJunk.setCount(golds);
						this.addItem(sellJunk);
						break;
				}
			}
		}
		this.bagCount.set(bagCount);
	}
	
	/**
	 * adEnabled and prefs keep their values.
	 */
	public final void clear() {
		this.bagCapacity.set(ShopPrices.gemPrice);
		this.bagCount.set(0);
		this.gold.set(0);
		this.token.set(0);
		this.weapons.clear();
		this.armors.clear();
		this.accessories.clear();
		this.items.clear();
	}
	
	/**
	 * Compares against getMaxGold, which grows with bag capacity.
	 */
	public final boolean isGoldFull() {
		if (this.gold.get() >= this.getMaxGold()) {
			return true;
		}
		return false;
	}
	
	public final boolean isBagFull() {
		if (this.bagCount.get() >= this.bagCapacity.get()) {
			return true;
		}
		return false;
	}
	
	/**
	 * The potion code is "p" followed by the level; findPotion then adds the ".-1" suffix.
	 */
	public final int getPotionCount(int level) {
		StackableItem sellPotion = this.findPotion("p" + level);
		if (sellPotion == null)
			return 0;
		return sellPotion.getCount();
	}
	
	/**
	 * A negative count is clamped to zero and written back to the field, not just returned.
	 */
	public final int getBagCount() {
		if (this.bagCount.get() <= 0)
			this.bagCount.set(0);
		return this.bagCount.get();
	}
	
	public final boolean isAdEnabled() {
		return adEnabled;
	}
	
	public final int getGold() {
		return gold.get();
	}
	
	public final int getToken() {
		return token.get();
	}

	public final int getBagCapacity() {
		return bagCapacity.get();
	}
}
