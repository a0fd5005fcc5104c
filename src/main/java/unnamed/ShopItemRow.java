/*
 * Draws one shop row with name, description and price labels and marks it selected on click.
 * SlotRefresher fills rows through the two setItem overloads, one for catalogue BagItems and one
 * for plain text with a price. Selecting a row stores its slot index in the scene, sets sellMode
 * and shows confirmButton, which ActionButton then reads. Unselected rows are transparent with
 * black text.
 */
package unnamed;

import com.welmelor.bigRpg.R;

final class ShopItemRow extends TouchButton {

	private ShopScene scene;
	private boolean selected;
	/**
	 * Position of this row within a page, and the list index adds the page offset to it.
	 */
	private int slotIndex;

	/**
	 * Only the BagItem overload sets this. When it is null, a selected row's price label turns
	 * yellow instead of cyan.
	 */
	private BagItem entry;
	private TextLabel nameLabel, subLabel;
	private TextLabel priceLabel;

	public ShopItemRow(ShopScene script, BaseScene layer, float x, float y, float width, float height, ButtonTexture texture, int slotIndex) {
		super(layer, x, y, 345, 60, texture);

		this.scene = script;
		this.slotIndex = slotIndex;

		nameLabel = new TextLabel(60, 5, script.getFont("White20"), "", 15);
		subLabel = new TextLabel(80, 30, script.getFont("White15"), "", 30);
		priceLabel = new TextLabel(220, 5, script.getFont("White15"), "", 20);

		nameLabel.setColor(0, 0, 0);
		subLabel.setColor(0, 0, 0);
		priceLabel.setColor(0, 0, 0);

		attachChild(nameLabel);
		attachChild(subLabel);
		attachChild(priceLabel);

		setAlpha(0);
	}

	@Override
	public final void onClick() {

		scene.refreshItems();
		scene.playSound("SeClick");
		// Slot 3 on page 1 with eight rows gives index 11, and rows past the end of the tab's list
		// stay unselected.
		int index = scene.pageIndex * scene.itemSlots.length + slotIndex;

		switch (scene.tabIndex) {

			case 0:	// Weapons

				if (scene.buyMode) {

					if (index < scene.weapons.size())
						setSelected(true);
				} else {

					if (index < scene.weaponStock.length)
						setSelected(true);
				}
				break;

			case 1:	// Armors

				if (scene.buyMode) {

					if (index < scene.armors.size())
						setSelected(true);
				} else {

					if (index < scene.armorStock.length)
						setSelected(true);
				}
				break;

			case 2:	// Accessories

				if (scene.buyMode) {

					if (index < scene.accessories.size())
						setSelected(true);
				} else {

					if (index < scene.accessoryStock.length)
						setSelected(true);
				}
				break;

			case 3:	// Items

				if (scene.buyMode) {

					if (index < scene.items.size())
						setSelected(true);
				} else {

					if (index < scene.itemStock.length)
						setSelected(true);
				}
				break;

			// Tab 4 reads diamondPacks in both buy and sell mode.
			case 4:	// YoCash

				if (index < scene.diamondPacks.size())
					setSelected(true);
				break;
		}
	}

	public final void setItem(String name, BagItem item) {

		this.entry = item;
		nameLabel.setText(name);
		subLabel.setText(item.getDescription());

		String shortText = "";
		MutableInt price = new MutableInt(item.getPrice());

		// A price of 0 or less blanks the price label. Colours change only on an unselected row,
		// so a selected row keeps its highlight.
		if (price.get() > 0) {

			shortText = scene.getString(R.string.price) + ": " + price + " ";

			// Sellable entries are priced in tokens and drawn blue, and the others are priced in
			// gold and drawn black.
			if (item.sellable) {

				shortText += scene.getString(R.string.token);

				if (!selected)
					priceLabel.setColor(0, 0, 1);
			} else {

				shortText += scene.getString(R.string.gold);

				if (!selected)
					priceLabel.setColor(0, 0, 0);
			}

			priceLabel.setText(shortText);
		} else
			priceLabel.setText("");
	}

	public final void setItem(String name, String description, MutableInt price) {

		this.entry = null;
		nameLabel.setText(name);
		subLabel.setText(description);

		String shortString = "";

		if (price.get() > 0) {

			shortString = scene.getString(R.string.price) + ": " + price + " ";

			if (scene.tabIndex != 4) {
				shortString += scene.getString(R.string.gold);

				if (!selected)
					priceLabel.setColor(0, 0, 0);
			} else {
				shortString += scene.getString(R.string.yoCash);

				if (!selected)
					priceLabel.setColor(0, 0, 0);
			}

			priceLabel.setText(shortString);
		} else
			priceLabel.setText("");
	}

	public final void setSelected(boolean status) {

		selected = status;

		if (status) {

			nameLabel.setColor(1, 1, 1);
			subLabel.setColor(1, 1, 1);

			if (entry != null && entry.sellable)
				priceLabel.setColor(0, 1, 1);
			else
				priceLabel.setColor(1, 1, 0);
			setAlpha(1);
			scene.confirmButton.setVisible(true);
			// Selecting sets sellMode, and deselecting leaves both sellMode and selectedIndex as
			// they were.
			scene.sellMode = true;

			if (!scene.buyMode && scene.tabIndex == 3)
				scene.updateBuyLabel();

			// This index is page-relative, and ActionButton and PurchaseButton add slots.length
			// times pageIndex to it.
			scene.selectedIndex = slotIndex;
		} else {

			nameLabel.setColor(0, 0, 0);
			subLabel.setColor(0, 0, 0);

			if (entry != null && entry.sellable)
				priceLabel.setColor(0, 0, 1);
			else
				priceLabel.setColor(0, 0, 0);

			setAlpha(0);
		}
	}
}
