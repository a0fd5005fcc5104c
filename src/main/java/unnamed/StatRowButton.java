/*
 * One row of the paged item list: it shows a name, a value and a change marker, and a press opens
 * the item window for the item that row stands for in the current tab and page.
 */
package unnamed;

final class StatRowButton extends TouchButton {

	public StatRowButton(EnhanceScene screenHandle, BaseScene layer, float x, float y, float width, float height,
			ButtonTexture btntexture, int index) {
		// Row x, width and height are fixed at 360, 370 and 55; only y comes from the caller.
		super(layer, 360f, y, 370f, 55f, btntexture);
		this.screen = screenHandle;
		this.index = index;
		this.nameLabel = new TextLabel(60f, 5f, this.screen.getFont("White20"), "", 20);
		this.valueLabel = new TextLabel(80f, 30f, this.screen.getFont("White15"), "", 30);
		this.deltaLabel = new TextLabel(-15f, 10f, this.screen.getFont("White20"), "", 1);
		this.attachChild(this.nameLabel);
		this.attachChild(this.valueLabel);
		this.attachChild(this.deltaLabel);
	}
	
	
	public final void setDelta(int delta) {
		// Only -1 gives the red down arrow and values below -1 hide the marker; the other branches
		// change text and color without making it visible again, which setLabels does.
		if (delta < -1) { // hide the marker
			this.deltaLabel.setVisible(false);
		} else if (delta < 0) { // lower
			this.deltaLabel.setText("↓");
			this.deltaLabel.setColor(1f, 0f, 0f);
		} else if (delta > 0) {
			this.deltaLabel.setText("↑");
			this.deltaLabel.setColor(0.1f, 0.7f, 0.1f);
		} else {
			this.deltaLabel.setText("■");
			this.deltaLabel.setColor(0.5f, 0.5f, 0.5f);
		}
	}


	public final void setLabels(String label1, String label2) {
		this.nameLabel.setText(label1);
		this.valueLabel.setText(label2);
		// An empty name hides the marker; any other name shows it.
		if (label1.equals("")) {
			this.deltaLabel.setVisible(false);
		} else {
			this.deltaLabel.setVisible(true);
		}
	}
	
	

	@Override
	public final void onPress() {
		this.screen.playSound("SeClick");

		// index of the item in the current list
		int itemIndex = this.screen.pageIndex * 4 + this.index;
		EnhanceScene screen = this.screen;

		// Tab 0 lists weapons and is the only tab that sets isSlotOne, which turns on the class
		// check in the item window.
		switch (this.screen.tabIndex) {
		case 0:
			if (itemIndex < this.screen.slotOneItems.length) {
				this.screen.isSlotOne = true;
				EnhanceScene.showItemInfo(screen, this.screen.slotOneItems[itemIndex], true);
			}
			break;
		case 1:
			if (itemIndex < this.screen.slotTwoItems.length) {
				this.screen.isSlotOne = false;
				EnhanceScene.showItemInfo(screen, this.screen.slotTwoItems[itemIndex], true);
			}
			break;
		case 2:
			if (itemIndex < this.screen.slotThreeItems.length) {
				this.screen.isSlotOne = false;
				EnhanceScene.showItemInfo(screen, this.screen.slotThreeItems[itemIndex], true);
			}
			break;
		default:
			break;
		}
		return;
	}
	
	
	

	private int index;
	private TextLabel nameLabel;
	private TextLabel valueLabel;
	private TextLabel deltaLabel;
	private EnhanceScene screen;
}
