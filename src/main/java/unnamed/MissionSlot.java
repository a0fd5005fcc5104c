/*
 * Selectable row button for TitleSceneMain that lists a level, a text, a price, a stock count and
 * a job icon. setSlotData stores position, tier and the parsed item and condition strings.
 * setValues fills or hides the labels and records count, label, progress and stock, which the
 * getters return. onClick stores the slot in owner.nextPageRow before calling
 * owner.onSlotSelected, so the owner reads the clicked slot from that field.
 */
package unnamed;

final class MissionSlot extends TouchButton {
	private int slotX, slotY, stock, index;
	int count, tier, extra;
	private String label;
	String title, itemType, itemName, condType, condTarget, condValue;
	private TextLabel levelLabel, labelText, priceLabel, stockLabel;
	private SelectSprite jobIcon;
	MutableInt progress = new MutableInt();
	private TitleSceneMain owner;
	private boolean selected = false;
	
	public MissionSlot(TitleSceneMain owner, BaseScene parent, float x, float y, ButtonTexture slot) {
		// Only y is used; x is fixed at 230.
		super(parent, 230, y, slot);
		this.owner = owner;
		
		levelLabel = new TextLabel(10, 10, owner.getFont("White20"), "Lv 999");
		labelText = new TextLabel(140, 10, owner.getFont("White20"), "", 20);
		priceLabel = new TextLabel(300, 10, owner.getFont("White20"), "$ 999999999");
		stockLabel = new TextLabel(400, 10, owner.getFont("White20"), " 999999999");
		
		levelLabel.setColor(0, 0, 0);
		labelText.setColor(0, 0, 0);
		priceLabel.setColor(0, 0, 0);
		stockLabel.setColor(0, 0, 0);
		
		this.attachChild(levelLabel);
		this.attachChild(labelText);
		this.attachChild(priceLabel);
		this.attachChild(stockLabel);
		
		jobIcon = new SelectSprite(0, 0, owner.getTiledTexture("JobIcon").deepCopy());
		this.attachChild(jobIcon);
		jobIcon.setPosition(100, 10);
	}
	
	/**
	 * item must contain at least one "_" and cond at least two, as in "a_b" and "a_b_c". With
	 * fewer, split leaves too few parts and the indexing throws ArrayIndexOutOfBoundsException;
	 * any extra parts are ignored.
	 */
	public final void setSlotData(int count, int index, int x, int y, int tier, String item, String cond, int extra) {
		this.index = index;
		slotX = x;
		slotY = y;
		this.tier = tier;
		stock = count;
		this.extra = extra;
		
		String[] itemArr = item.split("_");
		itemType = itemArr[0];
		itemName = itemArr[1];
		
		String[] condArr = cond.split("_");
		condType = condArr[0];
		condTarget = condArr[1];
		condValue = condArr[2];
		
		String ex = (extra > 0) ? "Ex " : "";
		// The level text uses the count field from the last setValues, not the count argument,
		// which goes into stock. A positive extra adds the "Ex " prefix.
		levelLabel.setText(ex + this.count);
		// The icon tile follows tier.
		jobIcon.setTileIndex(tier);
	}
	
	public final void setValues(int l, String t, int p, int s) {
		// A negative level hides all four labels and leaves the stored fields as they were.
		if (l < 0) {
			levelLabel.setVisible(false);
			labelText.setVisible(false);
			priceLabel.setVisible(false);
			stockLabel.setVisible(false);
		} else {
			levelLabel.setVisible(true);
			labelText.setVisible(true);
			priceLabel.setVisible(true);
			stockLabel.setVisible(true);
			
			levelLabel.setText("" + l);
			labelText.setText(t);
			priceLabel.setText("$ " + p);
			stockLabel.setText("" + s);
			count = l;
			label = t;
			
			// Progress keeps the magnitude of p: -150 gives 150, while the price label still shows
			// "$ -150". For Integer.MIN_VALUE the negation overflows and the value stays negative.
			int cap = (p < 0) ? (-p) : p;
			progress.set(cap);
			stock = s;
		}
	}

	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final void setSelected(boolean selected) {
		// Selected slots are tinted green; unselected slots go back to white.
		this.selected = selected;
		if (this.selected)
			this.setColor(0.3f, 1f, 0.3f);
		else
			this.setColor(1f, 1f, 1f);
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final String getLabel() {
		return label;
	}
	
	public final int getCount() {
		return count;
	}
	
	public final int getIndex() {
		return index;
	}
	
	public final int getSlotX() {
		return slotX;
	}
	
	public final int getSlotY() {
		return slotY;
	}
	
	public final int getStock() {
		return stock;
	}
	
	public final int getExtra() {
		return extra;
	}
	
	public final String getItemType() {
		return itemType;
	}
	
	public final String getItemName() {
		return itemName;
	}
	
	public final int getTier() {
		return tier;
	}
	
	public final String getCondType() {
		return condType;
	}
	
	public final String getCondTarget() {
		return condTarget;
	}
	
	public final String getCondValue() {
		return condValue;
	}
	
	public final int getProgress() {
		return progress.get();
	}

	@Override
	public final void onClick() {
		owner.playSound("SeClick");
		owner.nextPageRow = this;
		
		owner.onSlotSelected();
	}
}
