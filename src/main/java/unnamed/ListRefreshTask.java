/*
 * Rebuilds one page of entries for the tab chosen in owner. It clears the previous buttons and
 * cards, then for each slot picks this page's list entry, fills its card and creates a button in a
 * left or right column. It then attaches the new buttons and finally clears owner's busy flag.
 * Tabs 0 to 4 read weaponList, armorList, accList, itemList and monsterList; any other tab leaves
 * the page empty. cardSlots must have at least as many entries as monsterSlots, because the same
 * slot indexes both.
 */
package unnamed;

final class ListRefreshTask implements Runnable {

	private DatabaseScene owner;
	/**
	 * Zero-based page whose entries are shown.
	 */
	private final int pageIndex;

	ListRefreshTask(final DatabaseScene parent, final int page) {
		this.owner = parent;
		this.pageIndex = page;
	}

	@Override
	public final void run() {
		// Old buttons are moved to -10000, hidden and reset rather than detached here, and every
		// card is blanked, so slots that get no entry stay empty.
		for (int i = 0; i < this.owner.monsterSlots.length; i++) {
			if (this.owner.monsterSlots[i] != null) {
				this.owner.monsterSlots[i].setPosition(-10000f, -10000f);
				this.owner.monsterSlots[i].setVisible(false);
				this.owner.monsterSlots[i].isAnimating();
				this.owner.monsterSlots[i].reset();
			}
			this.owner.monsterSlots[i] = null;
			this.owner.cardSlots[i].setInfo("", "");
		}
		// Even entries go to the left column, odd ones to the right;
		// entries not found in the database are shown as "???".
		int itemIndex, leftY, rightY;
		BagItem item;
		Armor armor;
		Accessory accessory;
		MonsterData monster;
		switch (this.owner.tab) {
		case 0: // Weapon
			leftY = rightY = 0;
			for (int slot = 0; slot < this.owner.monsterSlots.length; slot++) {
				// Index into the list: with 6 slots, slot 1 on page 2 reads entry 1 + 6 * 2 = 13.
				itemIndex = slot + this.owner.monsterSlots.length * this.pageIndex;
				// The page stops at the list's end; later slots keep a null button and a blank
				// card.
				if (itemIndex >= this.owner.weaponList.size())
					break;
				item = (BagItem) this.owner.weaponList.get(itemIndex);
				// A null entry leaves its slot empty and advances neither column.
				if (item == null)
					continue;
				if (this.owner.db.getString(item.name).equals("null")) {
					this.owner.cardSlots[slot].setInfo("???", "???");
					// The column follows the entry's index, not the slot: with 6 slots, entries 0,
					// 2 and 4 go left at x 40 and y 120, 215 and 310. With 5 slots, page 1 starts
					// at entry 5, so its slot 0 goes right.
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture("?"));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture("?"));
						rightY += 95;
					}
				} else {
					// Known weapons show key and texture as the card's two texts and use name for
					// the button image.
					this.owner.cardSlots[slot].setInfo(item.key, item.texture);
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture(item.name));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture(item.name));
						rightY += 95;
					}
				}
			}
			break;
		case 1: // Armor
			leftY = rightY = 0;
			for (int slot = 0; slot < this.owner.monsterSlots.length; slot++) {
				itemIndex = slot + this.owner.monsterSlots.length * this.pageIndex;
				if (itemIndex >= this.owner.armorList.size())
					break;
				armor = (Armor) this.owner.armorList.get(itemIndex);
				if (armor == null)
					continue;
				if (this.owner.db.getString(armor.name).equals("null")) {
					this.owner.cardSlots[slot].setInfo("???", "???");
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture("?"));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture("?"));
						rightY += 95;
					}
				} else {
					// Armor card text comes from key and texture, and the button image from name.
					this.owner.cardSlots[slot].setInfo(armor.key, armor.texture);
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture(armor.name));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture(armor.name));
						rightY += 95;
					}
				}
			}
			break;
		case 2:
			leftY = rightY = 0;
			for (int slot = 0; slot < this.owner.monsterSlots.length; slot++) {
				itemIndex = slot + this.owner.monsterSlots.length * this.pageIndex;
				if (itemIndex >= this.owner.accList.size())
					break;
				// Accessories follow the same steps as weapons, reading accList.
				accessory = (Accessory) this.owner.accList.get(itemIndex);
				if (accessory == null)
					continue;
				if (this.owner.db.getString(accessory.name).equals("null")) {
					this.owner.cardSlots[slot].setInfo("???", "???");
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture("?"));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture("?"));
						rightY += 95;
					}
				} else {
					this.owner.cardSlots[slot].setInfo(accessory.key, accessory.texture);
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture(accessory.name));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture(accessory.name));
						rightY += 95;
					}
				}
			}
			break;
		case 3: // Item
			leftY = rightY = 0;
			for (int slot = 0; slot < this.owner.monsterSlots.length; slot++) {
				itemIndex = slot + this.owner.monsterSlots.length * this.pageIndex;
				if (itemIndex >= this.owner.itemList.size())
					break;
				// Items follow the same steps, reading itemList.
				item = (BagItem) this.owner.itemList.get(itemIndex);
				if (item == null)
					continue;
				if (this.owner.db.getString(item.name).equals("null")) {
					this.owner.cardSlots[slot].setInfo("???", "???");
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture("?"));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture("?"));
						rightY += 95;
					}
				} else {
					this.owner.cardSlots[slot].setInfo(item.key, item.texture);
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture(item.name));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture(item.name));
						rightY += 95;
					}
				}
			}
			break;
		// Monsters use getKey() for lookup and texture, but name and value for the card text.
		case 4: // Monster
			leftY = rightY = 0;
			for (int slot = 0; slot < this.owner.monsterSlots.length; slot++) {
				itemIndex = slot + this.owner.monsterSlots.length * this.pageIndex;
				if (itemIndex >= this.owner.monsterList.size())
					break;
				monster = (MonsterData) this.owner.monsterList.get(itemIndex);
				if (monster == null)
					continue;
				if (this.owner.db.getString(monster.getKey()).equals("null")) {
					this.owner.cardSlots[slot].setInfo("???", "???");
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture("?"));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture("?"));
						rightY += 95;
					}
				} else {
					this.owner.cardSlots[slot].setInfo(monster.name, monster.value);
					if (itemIndex % 2 == 0) {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 40f, leftY + 120,
								this.owner.getTexture(monster.getKey()));
						leftY += 95;
					} else {
						this.owner.monsterSlots[slot] = new TouchButton(
								this.owner, 400f, rightY + 120,
								this.owner.getTexture(monster.getKey()));
						rightY += 95;
					}
				}
			}
			break;
		}
		// Buttons are attached only after every slot is filled, and empty slots are skipped.
		for (int j = 0; j < this.owner.monsterSlots.length; j++) {
			if (this.owner.monsterSlots[j] != null)
				this.owner.sceneEntities.attachChild(this.owner.monsterSlots[j]);
		}
		// Clearing busy last lets the slot tab buttons accept presses again once the page is
		// built.
		this.owner.busy = false;
	}

}
